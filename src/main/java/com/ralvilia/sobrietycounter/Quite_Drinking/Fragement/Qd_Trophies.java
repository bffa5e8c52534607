/*
 * Shows four groups of milestone badges and lights or greys each one, depending on whether a total
 * derived from elapsed time reaches that badge's threshold. onCreateView inflates the layout,
 * binds every image and label pair to a field, then calls setUpAfterChange. setUpAfterChange reads
 * the stored weekly spend, weekly drink count and start timestamp from Qd_AppPref, computes the
 * totals from the hours elapsed, and restyles every badge. setUserVisibleHint runs the same
 * refresh again when the fragment becomes visible, but only once the views have been bound.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_AppPref;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.MyApplication;

import java.util.Calendar;

public class Qd_Trophies extends Fragment {
    /**
     * Badge images. The numeric suffix of each name is the threshold it is checked against in
     * setUpAfterChange, and each image is paired with the label field that has the same suffix.
     */
    ImageView sm1,sm5,sm10,sm30,sm90,sm365,lr1,lr5,lr10,lr14,lr30,lr90,ms50,ms100,ms300,ms500,ms1000,ms5000,cns20,cns50,cns100,cns500;
    TextView textsm1,textsm5,textsm10,textsm30,textsm90,textsm365,textlr1,textlr5,textlr10,textlr14,textlr30,textlr90,textms50,textms100,textms300,textms500,textms1000,textms5000,textcns20,textcns50,textcns100,textcns500;
  /**
   * Loaded again from preferences on every refresh, so these zero defaults only hold until the
   * first call to setUpAfterChange.
   */
  long drinkPerWeek=0;
  long progresstime=0;
  float moneySpentWeekly=0;
  /**
   * Set in onCreateView and checked in setUserVisibleHint. The visibility hint can arrive before
   * the view exists, and at that point every badge field is still null. Nothing sets it back to
   * false.
   */
  boolean iscreateviewcalled=false;
 /**
  * Milliseconds from the stored start timestamp to now. If the stored time is later than the
  * clock, this is negative, and the day and drink totals fall below every threshold.
  */
 long diff;
 Calendar calendar;
 View fragmentView;
 /**
  * Elapsed time in hours, held as a double so partial hours still count toward the money and drink
  * totals.
  */
 double totalhours;

    public Qd_Trophies() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        fragmentView = inflater.inflate(R.layout.qd_fragment_trophies, container, false);
        iscreateviewcalled=true;
        // The layout IDs do not always match the field names (soberfreeday1 feeds sm1, textsf1
        // feeds textsm1). Keep each image and label pairing aligned with its threshold when
        // editing.
        sm1=fragmentView.findViewById(R.id.soberfreeday1);
        sm5=fragmentView.findViewById(R.id.soberfreeday5);
        sm10=fragmentView.findViewById(R.id.soberfreeday10);
        sm30=fragmentView.findViewById(R.id.soberfreeday30);
        sm90=fragmentView.findViewById(R.id.soberfreeday90);
        sm365=fragmentView.findViewById(R.id.soberfreeday365);
        textsm1=fragmentView.findViewById(R.id.textsf1);
        textsm5=fragmentView.findViewById(R.id.textsf5);
        textsm10=fragmentView.findViewById(R.id.textsf10);
        textsm30=fragmentView.findViewById(R.id.textsf30);
        textsm90=fragmentView.findViewById(R.id.textsf90);
        textsm365=fragmentView.findViewById(R.id.textsf365);
        lr1=fragmentView.findViewById(R.id.lr1);
        lr5=fragmentView.findViewById(R.id.lr5);
        lr10=fragmentView.findViewById(R.id.lr10);
        lr14=fragmentView.findViewById(R.id.lr14);
        lr30=fragmentView.findViewById(R.id.lr30);
        lr90=fragmentView.findViewById(R.id.lr90);
        textlr1=fragmentView.findViewById(R.id.textlr1);
        textlr5=fragmentView.findViewById(R.id.textlr5);
        textlr10=fragmentView.findViewById(R.id.textlr10);
        textlr14=fragmentView.findViewById(R.id.textlr14);
        textlr30=fragmentView.findViewById(R.id.textlr30);
        textlr90=fragmentView.findViewById(R.id.textlr90);
        ms50=fragmentView.findViewById(R.id.moneysaved50);
        ms100=fragmentView.findViewById(R.id.moneysaved100);
        ms300=fragmentView.findViewById(R.id.moneysaved300);
        ms500=fragmentView.findViewById(R.id.moneysaved500);
        ms1000=fragmentView.findViewById(R.id.moneysaved1000);
        ms5000=fragmentView.findViewById(R.id.moneysaved5000);
        textms50=fragmentView.findViewById(R.id.textms50);
        textms100=fragmentView.findViewById(R.id.textms100);
        textms300=fragmentView.findViewById(R.id.textms300);
        textms500=fragmentView.findViewById(R.id.textms500);
        textms1000=fragmentView.findViewById(R.id.textms1000);
        textms5000=fragmentView.findViewById(R.id.textms5000);
        cns20=fragmentView.findViewById(R.id.nodrinks20);
        cns50=fragmentView.findViewById(R.id.nodrinks50);
        cns100=fragmentView.findViewById(R.id.nodrinks100);
        cns500=fragmentView.findViewById(R.id.nodrinks500);
        textcns20=fragmentView.findViewById(R.id.textcn20);
        textcns50=fragmentView.findViewById(R.id.textcn50);
        textcns100=fragmentView.findViewById(R.id.textcn100);
        textcns500=fragmentView.findViewById(R.id.textcn500);

        // Runs the first refresh after every field is bound, so the badges are correct on first
        // display without waiting for a visibility hint.
        setUpAfterChange();

        return fragmentView;
    }

    public void setUpAfterChange(){
        // All three inputs are read again on every call, so values changed elsewhere in the app
        // show up on the next refresh without recreating the fragment.
        moneySpentWeekly= Qd_AppPref.getMoneySpentWeeky(MyApplication.getInstance());
        drinkPerWeek= Qd_AppPref.getDrinkPerWeek(MyApplication.getInstance());
        progresstime= Qd_AppPref.getTimeInMilli(MyApplication.getInstance());
        diff= System.currentTimeMillis()-progresstime;

        // The whole computation and restyling sits inside one try. If any step throws, the badges
        // already updated keep their new look and the rest keep whatever they showed before.
        try{

            // 3.6E06 is the number of milliseconds in an hour. For example, 172,800,000 ms elapsed
            // gives 48.0 hours.
            totalhours=diff/3.6E06;
            // Prorates the weekly spend over the elapsed hours, adds the stored last balance, then
            // truncates toward zero. A computed 49.9 becomes 49, which leaves the 50 badge greyed.
            long moneysaved=(long)(totalhours*moneySpentWeekly/Qd_Constant.HOUR_IN_WEEK+ Qd_AppPref.getLastBalance(MyApplication.getInstance()).floatValue());
            // Turns the weekly drink count into a per-day figure scaled by LIFE_LOST. It does not
            // depend on elapsed time, so it only changes when the drink count preference changes.
            double lifelost=drinkPerWeek/Qd_Constant.WEEK_DAY*Qd_Constant.LIFE_LOST;
            // Scales the per-day figure by the number of elapsed days (hours divided by
            // HOUR_IN_DAY).
            double hourlydrainlifelost=totalhours*lifelost/Qd_Constant.HOUR_IN_DAY;
            // setUptimerProgress divides by HOUR_IN_DAY again and truncates, and the whole-number
            // result is what the life-group thresholds are compared against.
            long lifelostdays=setUptimerProgress(hourlydrainlifelost);

            // Prorates the weekly drink count over the elapsed hours and truncates, so only whole
            // drinks count toward the drink thresholds.
            long drinknotconsumed=(long)(totalhours*drinkPerWeek/ Qd_Constant.HOUR_IN_WEEK);
            // Whole elapsed days. The cast truncates, so a partly completed day does not count
            // toward the next badge.
            long sf=(long) (totalhours/Qd_Constant.HOUR_IN_DAY);

            //Sober free days
            if (sf >= 1) {
                // Each threshold is a separate if, not an else-if chain, so every badge at or
                // below the total lights up. Every other badge is explicitly set back to the
                // greyed image and colour, which matters because later refreshes reuse the same
                // views.
                sm1.setImageResource(R.drawable.trophie2);
                // homecolor marks a reached badge's label and disabletrophiecolor a badge not yet
                // reached. The same two colours are used in all four groups.
                textsm1.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                sm1.setImageResource(R.drawable.trophie1);
                textsm1.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }
            if (sf >= 5) {
                sm5.setImageResource(R.drawable.trophie2);
                textsm5.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                sm5.setImageResource(R.drawable.trophie1);
                textsm5.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }
            if (sf >= 10) {
                sm10.setImageResource(R.drawable.trophie2);
                textsm10.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                sm10.setImageResource(R.drawable.trophie1);
                textsm10.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }
            if (sf >= 30) {
                sm30.setImageResource(R.drawable.trophie2);
                textsm30.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                sm30.setImageResource(R.drawable.trophie1);
                textsm30.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }
            if (sf >= 90) {
                sm90.setImageResource(R.drawable.trophie2);
                textsm90.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                sm90.setImageResource(R.drawable.trophie1);
                textsm90.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }
            if (sf >= 365) {
                sm365.setImageResource(R.drawable.trophie2);
                textsm365.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                sm365.setImageResource(R.drawable.trophie1);
                textsm365.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }


            //Life lost or removed
            if (lifelostdays >= 1) {
                // The life group uses its own drawable pair, trophie8 when reached and trophie7
                // when not. Each group has a distinct pair, so copying a block between groups also
                // means changing the drawables.
                lr1.setImageResource(R.drawable.trophie8);
                textlr1.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                lr1.setImageResource(R.drawable.trophie7);
                textlr1.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }
            if (lifelostdays >= 5) {
                lr5.setImageResource(R.drawable.trophie8);
                textlr5.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                lr5.setImageResource(R.drawable.trophie7);
                textlr5.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }
            if (lifelostdays >= 10) {
                lr10.setImageResource(R.drawable.trophie8);
                textlr10.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                lr10.setImageResource(R.drawable.trophie7);
                textlr10.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }
            if (lifelostdays >= 14) {
                lr14.setImageResource(R.drawable.trophie8);
                textlr14.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                lr14.setImageResource(R.drawable.trophie7);
                textlr14.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }
            if (lifelostdays >= 30) {
                lr30.setImageResource(R.drawable.trophie8);
                textlr30.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                lr30.setImageResource(R.drawable.trophie7);
                textlr30.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }
            if (lifelostdays >= 90) {
                lr90.setImageResource(R.drawable.trophie8);
                textlr90.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                lr90.setImageResource(R.drawable.trophie7);
                textlr90.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            //Money saved
              if (moneysaved >= 50) {
                // Unlike the other groups, the money badges also set their label text on every
                // refresh. Both branches pass the same amount string through getSymbolicPrice with
                // the activity, so the text is the same whether or not the badge is reached.
                ms50.setImageResource(R.drawable.trophie6);
                textms50.setText(Qd_Constant.getSymbolicPrice(getActivity(),"50"));
                textms50.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                ms50.setImageResource(R.drawable.trophie5);
                textms50.setText(Qd_Constant.getSymbolicPrice(getActivity(),"50"));
                textms50.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }
            if (moneysaved >= 100) {
                ms100.setImageResource(R.drawable.trophie6);
                textms100.setText(Qd_Constant.getSymbolicPrice(getActivity(),"100"));
                textms100.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                ms100.setImageResource(R.drawable.trophie5);
                textms100.setText(Qd_Constant.getSymbolicPrice(getActivity(),"100"));
                textms100.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }
            if (moneysaved >= 300) {
                ms300.setImageResource(R.drawable.trophie6);
                textms300.setText(Qd_Constant.getSymbolicPrice(getActivity(),"300"));
                textms300.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                ms300.setImageResource(R.drawable.trophie5);
                textms300.setText(Qd_Constant.getSymbolicPrice(getActivity(),"300"));
                textms300.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }
            if (moneysaved >= 500) {
                ms500.setImageResource(R.drawable.trophie6);
                textms500.setText(Qd_Constant.getSymbolicPrice(getActivity(),"500"));
                textms500.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                ms500.setImageResource(R.drawable.trophie5);
                textms500.setText(Qd_Constant.getSymbolicPrice(getActivity(),"500"));
                textms500.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }
            if (moneysaved >= 1000) {
                ms1000.setImageResource(R.drawable.trophie6);
                textms1000.setText(Qd_Constant.getSymbolicPrice(getActivity(),"1000"));
                textms1000.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                ms1000.setImageResource(R.drawable.trophie5);
                textms1000.setText(Qd_Constant.getSymbolicPrice(getActivity(),"1000"));
                textms1000.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }
            if (moneysaved >= 5000) {
                ms5000.setImageResource(R.drawable.trophie6);
                textms5000.setText(Qd_Constant.getSymbolicPrice(getActivity(),"5000"));
                textms5000.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                ms5000.setImageResource(R.drawable.trophie5);
                textms5000.setText(Qd_Constant.getSymbolicPrice(getActivity(),"5000"));
                textms5000.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            //No drinks please
            if (drinknotconsumed >= 20) {
                // The drink group compares the truncated drinks-not-consumed total and uses
                // trophie10 when reached and trophie9 when not.
                cns20.setImageResource(R.drawable.trophie10);
                textcns20.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                cns20.setImageResource(R.drawable.trophie9);
                textcns20.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }
            if (drinknotconsumed >= 50) {
                cns50.setImageResource(R.drawable.trophie10);
                textcns50.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                cns50.setImageResource(R.drawable.trophie9);
                textcns50.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }
            if (drinknotconsumed >= 100) {
                cns100.setImageResource(R.drawable.trophie10);
                textcns100.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                cns100.setImageResource(R.drawable.trophie9);
                textcns100.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }
            if (drinknotconsumed >= 500) {
                cns500.setImageResource(R.drawable.trophie10);
                textcns500.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                cns500.setImageResource(R.drawable.trophie9);
                textcns500.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }
        }catch(Exception e){
            // The failure is only printed. There is no retry, so the badges stay as they were
            // until the next refresh succeeds.
            e.printStackTrace();
        }

    }

    /**
     * Divides by HOUR_IN_DAY and casts to long, which truncates toward zero. A value of 1.9 units
     * gives 1, and a negative value such as -0.5 gives 0.
     */
    private long setUptimerProgress(double hours) {
        //calculate days
        return (long) (hours/Qd_Constant.HOUR_IN_DAY);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes whenever the page becomes visible, so the time-based totals catch up with the
        // hours that passed while another page was showing. The flag stops this refresh from
        // running before onCreateView has bound the views.
        if (isVisibleToUser && iscreateviewcalled) {
            setUpAfterChange();
        }
    }
}
