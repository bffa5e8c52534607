/*
 * Shows a grid of quit-smoking trophies and switches each one between an earned and a locked look,
 * based on how long it has been since the stored start time and on the user's smoking and price
 * settings. onCreateView inflates the layout, binds twenty badge images and their twenty labels to
 * fields, and then calls setUpAfterChange. setUpAfterChange reads the settings from Qs_AppPref and
 * derives four measures: smoke-free days, life regained, money saved and cigarettes not smoked. It
 * then sets every badge in each row. setUserVisibleHint runs the same refresh again when the
 * fragment becomes visible, but only after the views exist.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Fragement;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvilia.sobrietycounter.Quite_Smoking.Activity.Qs_MainActivity;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_AppPref;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_Constant;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.MyApplication;

/**
 * The badge fields stay null until onCreateView binds them, so setUpAfterChange must not run
 * before that point. The iscreateviewcalled flag is what keeps the visibility callback from
 * calling it too early.
 */
public class Qs_Trophies extends Fragment {
    View fragmentView;
    /**
     * Badge images in four rows: six smoke-free-day tiers (sm*), six life-regained tiers (lr*),
     * four money-saved tiers (ms*) and four cigarettes-not-smoked tiers (cns*). The number in each
     * name is the threshold its row compares against.
     */
    ImageView sm1, sm5, sm10, sm30, sm90, sm365, lr1, lr5, lr10, lr14, lr30, lr90, ms50, ms100, ms300, ms500, cns20, cns50, cns100, cns500;
    /**
     * Labels paired one-to-one with the images above. Their text colour shows whether the matching
     * trophy is earned.
     */
    TextView textsm1, textsm5, textsm10, textsm30, textsm90, textsm365, textlr1, textlr5, textlr10, textlr14, textlr30, textlr90, textms50, textms100, textms300, textms500, textcns20, textcns50, textcns100, textcns500;
    /**
     * Start time in epoch milliseconds, read from Qs_AppPref on every refresh. Elapsed time is
     * measured from this value.
     */
    long progrsstime;
    /**
     * Working values that setUpAfterChange refills on each call, so nothing carries over between
     * refreshes.
     */
    long diff, totalseconds, predaycig = 0, year =0, ciginpack = 0;
    float price=0;
    /**
     * Set once onCreateView has bound the views, and not cleared anywhere in this class.
     */
    boolean iscreateviewcalled = false;

    public Qs_Trophies() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The refresh runs only when the fragment becomes visible, the host is Qs_MainActivity and the
     * views have been inflated. Any visibility change that arrives before inflation is ignored,
     * and onCreateView then does the first refresh itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getActivity() instanceof Qs_MainActivity) {
                if (iscreateviewcalled) {
                    setUpAfterChange();
                }
            }
        }
    }

    /**
     * The layout must contain every ID looked up below. If one is missing, its field stays null,
     * and the first setImageResource on it throws inside setUpAfterChange's catch, which stops the
     * refresh at that badge.
     */
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.qs_fragment_trophies, container, false);
        // The flag is set here, before binding and before the first refresh, so later visibility
        // changes are allowed to refresh.
        iscreateviewcalled = true;
        Log.d("Fragement", "Fragement2");
        sm1 = fragmentView.findViewById(R.id.smokefreeday1);
        sm5 = fragmentView.findViewById(R.id.smokefreeday5);
        sm10 = fragmentView.findViewById(R.id.smokefreeday10);
        sm30 = fragmentView.findViewById(R.id.smokefreeday30);
        sm90 = fragmentView.findViewById(R.id.smokefreeday90);
        sm365 = fragmentView.findViewById(R.id.smokefreeday365);
        textsm1 = fragmentView.findViewById(R.id.textsf1);
        textsm5 = fragmentView.findViewById(R.id.textsf5);
        textsm10 = fragmentView.findViewById(R.id.textsf10);
        textsm30 = fragmentView.findViewById(R.id.textsf30);
        textsm90 = fragmentView.findViewById(R.id.textsf90);
        textsm365 = fragmentView.findViewById(R.id.textsf365);

        lr1 = fragmentView.findViewById(R.id.lr1);
        lr5 = fragmentView.findViewById(R.id.lr5);
        lr10 = fragmentView.findViewById(R.id.lr10);
        lr14 = fragmentView.findViewById(R.id.lr14);
        lr30 = fragmentView.findViewById(R.id.lr30);
        lr90 = fragmentView.findViewById(R.id.lr90);
        textlr1 = fragmentView.findViewById(R.id.textlr1);
        textlr5 = fragmentView.findViewById(R.id.textlr5);
        textlr10 = fragmentView.findViewById(R.id.textlr10);
        textlr14 = fragmentView.findViewById(R.id.textlr14);
        textlr30 = fragmentView.findViewById(R.id.textlr30);
        textlr90 = fragmentView.findViewById(R.id.textlr90);

        ms50 = fragmentView.findViewById(R.id.moneysaved50);
        ms100 = fragmentView.findViewById(R.id.moneysaved100);
        ms300 = fragmentView.findViewById(R.id.moneysaved300);
        ms500 = fragmentView.findViewById(R.id.moneysaved500);
        textms50 = fragmentView.findViewById(R.id.textms50);
        textms100 = fragmentView.findViewById(R.id.textms100);
        textms300 = fragmentView.findViewById(R.id.textms300);
        textms500 = fragmentView.findViewById(R.id.textms500);

        cns20 = fragmentView.findViewById(R.id.cignotsmocked20);
        cns50 = fragmentView.findViewById(R.id.cignotsmocked50);
        cns100 = fragmentView.findViewById(R.id.cignotsmocked100);
        cns500 = fragmentView.findViewById(R.id.cignotsmocked500);
        textcns20 = fragmentView.findViewById(R.id.textcn20);
        textcns50 = fragmentView.findViewById(R.id.textcn50);
        textcns100 = fragmentView.findViewById(R.id.textcn100);
        textcns500 = fragmentView.findViewById(R.id.textcn500);

        // The first refresh happens here, so the badges are correct as soon as the view is
        // returned.
        setUpAfterChange();
        return fragmentView;
    }

    /**
     * Recomputes every trophy state from the stored settings and the current clock. Each tier sets
     * both the image and the label colour in both branches, so a trophy earned earlier turns
     * locked again if the settings move the start time forward.
     */
    public void setUpAfterChange() {
        price= Qs_AppPref.getPricePerPack(MyApplication.getInstance());
        progrsstime = Qs_AppPref.getTimeInMilli(MyApplication.getInstance());
        predaycig = Qs_AppPref.getCigarattesSmokedPerDay(MyApplication.getInstance());
        price= Qs_AppPref.getPricePerPack(MyApplication.getInstance());
        ciginpack = Qs_AppPref.getCigarattesInPack(MyApplication.getInstance());
        progrsstime = Qs_AppPref.getTimeInMilli(MyApplication.getInstance());
        // diff is the elapsed time in milliseconds. If the stored time is in the future, it is
        // negative, and so are all the time-based measures, which leaves those trophies locked.
        diff = System.currentTimeMillis() - progrsstime;
        year=Qs_AppPref.getYearOfSmoking(MyApplication.getInstance());
        diff = System.currentTimeMillis() - progrsstime;
        try {
            // This is the daily spend. For example, 20 a day, a pack
            // price of 10 and 20 in a pack gives 10.0. It is float division, so a ciginpack of 0
            // gives Infinity or NaN instead of throwing, and the catch below does not see it.
            float pricePerDay = ((predaycig * price) / ciginpack);
            // Milliseconds are truncated to whole seconds. For example, 1,999 ms gives 1.
            totalseconds = diff / 1000;
            // The daily spend is prorated by the fraction of a day that has passed. For example, a
            // pricePerDay of 10.0 after 3 * SECOND_IN_DAY seconds gives a saving of 30.0.
            double saving = (totalseconds * pricePerDay) / Qs_Constant.SECOND_IN_DAY;
            // The balance stored in Qs_AppPref is added to the time-based saving, so money
            // trophies can be earned from that balance alone even when elapsed time is zero.
            double moneySaved = saving + Qs_AppPref.getLastBalance(MyApplication.getInstance()).floatValue();
            // Life regained is the cigarettes-not-smoked amount multiplied by
            // SECOND_LOST_CIGRATTES, giving a time value that setUptimerProgress later turns into
            // day units.
            double lifeRegained = (totalseconds * predaycig / Qs_Constant.SECOND_IN_DAY) * Qs_Constant.SECOND_LOST_CIGRATTES;
            // For example, predaycig = 20 after 3 * SECOND_IN_DAY seconds gives 60, which earns
            // the 20 and 50 trophies but not 100.
            double cigarattesNotSmocked = (totalseconds * predaycig / Qs_Constant.SECOND_IN_DAY);
            // This day count feeds only the first row. An elapsed time of 4.5 * SECOND_IN_DAY
            // seconds passes the 1-day tier but not the 5-day tier.
            double smokeFreeDays = totalseconds / Qs_Constant.SECOND_IN_DAY;
            // Each tier uses >= against its own threshold, so reaching the exact amount is enough.
            // Higher tiers are never earned while lower ones are still locked.
            if (smokeFreeDays >= 1) {
                sm1.setImageResource(R.drawable.trophie2);
                textsm1.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                sm1.setImageResource(R.drawable.trophie1);
                textsm1.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if (smokeFreeDays >= 5) {
                sm5.setImageResource(R.drawable.trophie2);
                textsm5.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                sm5.setImageResource(R.drawable.trophie1);
                textsm5.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if (smokeFreeDays >= 10) {
                sm10.setImageResource(R.drawable.trophie2);
                textsm10.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                sm10.setImageResource(R.drawable.trophie1);
                textsm10.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if (smokeFreeDays >= 30) {
                sm30.setImageResource(R.drawable.trophie2);
                textsm30.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                sm30.setImageResource(R.drawable.trophie1);
                textsm30.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }


            if (smokeFreeDays >= 90) {
                sm90.setImageResource(R.drawable.trophie2);
                textsm90.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                sm90.setImageResource(R.drawable.trophie1);
                textsm90.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }


            if (smokeFreeDays >= 365) {
                sm365.setImageResource(R.drawable.trophie2);
                textsm365.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                sm365.setImageResource(R.drawable.trophie1);
                textsm365.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            // The life-regained value becomes a whole-number count, and that count is compared
            // against 1, 5, 10, 14, 30 and 90.
            long timerProgress = setUptimerProgress(lifeRegained);

            // For example, the 1 tier is earned once cigarettesNotSmocked * SECOND_LOST_CIGRATTES
            // reaches SECOND_IN_DAY, since the division in setUptimerProgress then gives at least
            // 1.
            if (timerProgress >= 1) {
                lr1.setImageResource(R.drawable.trophie8);
                textlr1.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                lr1.setImageResource(R.drawable.trophie7);
                textlr1.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if (timerProgress >= 5) {
                lr5.setImageResource(R.drawable.trophie8);
                textlr5.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                lr5.setImageResource(R.drawable.trophie7);
                textlr5.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if (timerProgress >= 10) {
                lr10.setImageResource(R.drawable.trophie8);
                textlr10.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                lr10.setImageResource(R.drawable.trophie7);
                textlr10.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if (timerProgress >= 14) {
                lr14.setImageResource(R.drawable.trophie8);
                textlr14.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                lr14.setImageResource(R.drawable.trophie7);
                textlr14.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if (timerProgress >= 30) {
                lr30.setImageResource(R.drawable.trophie8);
                textlr30.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                lr30.setImageResource(R.drawable.trophie7);
                textlr30.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if (timerProgress >= 90) {
                lr90.setImageResource(R.drawable.trophie8);
                textlr90.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                lr90.setImageResource(R.drawable.trophie7);
                textlr90.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            // moneySaved is compared in the same units as the stored pack price. The label text is
            // the threshold passed through Qs_Constant.getSymbolicPrice, and it is set the same
            // way in both branches.
            if (moneySaved >= 50) {
                ms50.setImageResource(R.drawable.trophie6);
                textms50.setText(Qs_Constant.getSymbolicPrice(MyApplication.getInstance(), "50"));
                textms50.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                // Locked money trophies still show their amount, so only the image and the colour
                // tell earned and locked apart.
                ms50.setImageResource(R.drawable.trophie5);
                textms50.setText(Qs_Constant.getSymbolicPrice(MyApplication.getInstance(), "50"));

                textms50.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if (moneySaved >= 100) {
                ms100.setImageResource(R.drawable.trophie6);
                textms100.setText(Qs_Constant.getSymbolicPrice(MyApplication.getInstance(), "100"));
                textms100.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                ms100.setImageResource(R.drawable.trophie5);
                textms100.setText(Qs_Constant.getSymbolicPrice(MyApplication.getInstance(), "100"));
                textms100.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if (moneySaved >= 300) {
                ms300.setImageResource(R.drawable.trophie6);
                textms300.setText(Qs_Constant.getSymbolicPrice(MyApplication.getInstance(), "300"));
                textms300.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                ms300.setImageResource(R.drawable.trophie5);
                textms300.setText(Qs_Constant.getSymbolicPrice(MyApplication.getInstance(), "300"));
                textms300.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if (moneySaved >= 500) {
                ms500.setImageResource(R.drawable.trophie6);
                textms500.setText(Qs_Constant.getSymbolicPrice(MyApplication.getInstance(), "500"));
                textms500.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                ms500.setImageResource(R.drawable.trophie5);
                textms500.setText(Qs_Constant.getSymbolicPrice(MyApplication.getInstance(), "500"));
                textms500.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            // This row uses the unrounded cigarettes-not-smoked value directly, so a fractional
            // count such as 19.9 still leaves the 20 tier locked.
            if (cigarattesNotSmocked >= 20) {
                cns20.setImageResource(R.drawable.trophie4);
                textcns20.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                cns20.setImageResource(R.drawable.trophie3);
                textcns20.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }


            if (cigarattesNotSmocked >= 50) {
                cns50.setImageResource(R.drawable.trophie4);
                textcns50.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                cns50.setImageResource(R.drawable.trophie3);
                textcns50.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }


            if (cigarattesNotSmocked >= 100) {
                cns100.setImageResource(R.drawable.trophie4);
                textcns100.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                cns100.setImageResource(R.drawable.trophie3);
                textcns100.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }


            if (cigarattesNotSmocked >= 500) {
                cns500.setImageResource(R.drawable.trophie4);
                textcns500.setTextColor(getResources().getColor(R.color.homecolor));
            } else {
                cns500.setImageResource(R.drawable.trophie3);
                textcns500.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Converts regained life time into whole days
    private long setUptimerProgress(double lifeRegained) {
        // The cast truncates toward zero, so 2.9 gives 2 and -0.5 gives 0, which keeps a negative
        // elapsed time from going below zero here.
        return (long) (lifeRegained / Qs_Constant.SECOND_IN_DAY);
    }
}
