/*
 * Shows a quit-smoking progress screen with two kinds of figures, both built from values held in
 * Qs_AppPref. The first kind is fixed totals of what past smoking cost and will cost over set
 * periods. The second is a live readout, refreshed every second, of the time since the stored
 * start, money saved, life regained, cigarettes not smoked and progress toward a milestone.
 * onCreateView binds the views, and setUPview caches the preference values in fields. It then
 * starts a Timer whose ticks call timerforProgress, which posts its work to the UI thread. A popup
 * can pin the bar to a chosen milestone, and the reset dialog banks the current savings and
 * restarts the clock.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Fragement;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.ralvilia.sobrietycounter.Quite_Smoking.Activity.Qs_DiaryView;
import com.ralvilia.sobrietycounter.Quite_Smoking.Activity.Qs_MainActivity;
import com.ralvilia.sobrietycounter.Quite_Smoking.Activity.Qs_QuiteSmokingReasons;
import com.ralvilia.sobrietycounter.Quite_Smoking.Model.Qs_Reward;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_AppPref;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_Constant;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.SplashAcitivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.MyApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Qs_Progress extends Fragment {
    /**
     * Views for the fixed totals, the per-period projections and the live counters, all bound in
     * intialize from the inflated layout.
     */
    TextView timelost, moneylost, totalsmocked, moneyinweek, timeinweek, moneyinmonth, timeinmonth;
    TextView moneyin1year, timein1year, moeyin5year, timein5year, moneyin10year, timein10year, moneyin20year, timein20year;
    TextView timerprogress, moneysavedprogress, liferegained, cignotsmocked, progresspercentage, daycount;
    Button userprofile;
    View fragmentView;
    Timer timer;
    ProgressBar progressbar;
    /**
     * Smoking habits cached by setUPview from preferences and read by every tick; they stay 0
     * until setUPview has run.
     */
    long predaycig = 0, year = 0, ciginpack = 0;
    float price = 0;
    ImageView spinnerview, reset;
    EditText smokeperday;
    /**
     * Start time in epoch milliseconds; each tick measures elapsed time from it, and setUPview
     * reloads it after a reset.
     */
    long progrsstime;
    /**
     * When true, ticks stop moving the bar so a milestone picked in the popup stays shown; only
     * setTime clears it.
     */
    boolean menuselected = false;
    /**
     * Money saved as computed by the latest tick; resetTimer adds it to the stored balance.
     */
    double lost = 0;
    TextView bottometext;
    ArrayList<Qs_Reward> rewards;
    /**
     * Elapsed seconds from the latest tick, shared with the popup handler and cleared by reset.
     */
    double totalseconds;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Turning on the options menu is what makes the fragment receive onCreateOptionsMenu and
        // onOptionsItemSelected.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    /**
     * Inflates and binds the views first, so the timer's first tick, which runs at once, finds
     * every view ready. The timer then fires every 1000 ms on its own background thread.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.qs_fragment_progress, container, false);
        intialize();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerforProgress();
            }
        }, 0, 1000);
        Log.d("Fragement","Fragement0");
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops the background thread from queuing more UI updates against views
        // that are being discarded.
        super.onDestroyView();
        // The next onCreateView starts a new timer for the new view.
        timer.cancel();
    }

    /**
     * Must run after fragmentView is inflated. It looks up every view before calling setUPview,
     * because setUPview writes text into them.
     */
    public void intialize() {
        rewards = new ArrayList<>();
        timelost = fragmentView.findViewById(R.id.time);
        moneylost = fragmentView.findViewById(R.id.moneylost);
        totalsmocked = fragmentView.findViewById(R.id.totalsmoked);
        moneyinweek = fragmentView.findViewById(R.id.moneyinweek);
        timeinweek = fragmentView.findViewById(R.id.timeinweek);
        moneyinmonth = fragmentView.findViewById(R.id.moneyinmonth);
        timeinmonth = fragmentView.findViewById(R.id.timeinmonth);
        moneyin1year = fragmentView.findViewById(R.id.moneyin1year);
        timein1year = fragmentView.findViewById(R.id.timein1year);
        moeyin5year = fragmentView.findViewById(R.id.moneyin5year);
        timein5year = fragmentView.findViewById(R.id.timein5year);
        moneyin10year = fragmentView.findViewById(R.id.moneyin10year);
        timein10year = fragmentView.findViewById(R.id.timein10year);
        moneyin20year = fragmentView.findViewById(R.id.moneyin20year);
        timein20year = fragmentView.findViewById(R.id.timein20year);
        timerprogress = fragmentView.findViewById(R.id.timerprogress);
        moneysavedprogress = fragmentView.findViewById(R.id.moneysavedprogress);
        liferegained = fragmentView.findViewById(R.id.liferegained);
        cignotsmocked = fragmentView.findViewById(R.id.cignotsmocked);
        reset = fragmentView.findViewById(R.id.reset);
        progressbar = fragmentView.findViewById(R.id.ProgressBar);
        spinnerview = fragmentView.findViewById(R.id.spinnerview);
        bottometext = fragmentView.findViewById(R.id.bottomtext);
        progresspercentage = fragmentView.findViewById(R.id.percentageprogress);
        daycount = fragmentView.findViewById(R.id.daycount);
        setUPview();
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetTimer();
            }
        });
        spinnerview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenu(view);

            }
        });
    }

    public void setTime() {
        // Only clears the flag when hosted by Qs_MainActivity, which lets ticks drive the progress
        // bar again.
        if (getActivity() instanceof Qs_MainActivity) {
            menuselected = false;

        }

    }

    /**
     * Reloads every preference into the fields and redraws the fixed totals. It runs from
     * intialize, when the page becomes visible, and after a reset. If the views are not bound yet,
     * the first setText throws and the catch prints the trace, but the fields read above it are
     * already updated.
     */
    public void setUPview() {
        try {
            predaycig = Qs_AppPref.getCigarattesSmokedPerDay(MyApplication.getInstance());
            price = Qs_AppPref.getPricePerPack(MyApplication.getInstance());
            ciginpack = Qs_AppPref.getCigarattesInPack(MyApplication.getInstance());
            year = Qs_AppPref.getYearOfSmoking(MyApplication.getInstance());
            // Minutes lost so far: cigarettes per day times minutes lost per cigarette times the
            // number of days in the smoking years.
            double totalminutelost = Qs_AppPref.getCigarattesSmokedPerDay(MyApplication.getInstance()) * Qs_Constant.MINUTE_LOST_CIGARATTES * Qs_Constant.yearinday(year);
            progrsstime = Qs_AppPref.getTimeInMilli(MyApplication.getInstance());
            Log.d("in setupview", "insetupview" + price);
            // Total cigarettes smoked: days of smoking times cigarettes per day.
            totalsmocked.setText(String.valueOf(Qs_Constant.yearinday(year) * predaycig));
            // Daily cost is cigarettes per day times pack price over pack size. For example, 20 a
            // day at a price of 10 for 20 in a pack gives 10 per day, multiplied by the smoking
            // days.
            double totalmoneylost = ((double) (predaycig * price) / ciginpack) * Qs_Constant.yearinday(year);
            // The "##.##" pattern shows at most two decimals and drops trailing zeros, so 3.456
            // becomes "3.46" and 12.50 becomes "12.5".
            moneylost.setText(Qs_Constant.getSymbolicPrice(getActivity(), (String.valueOf(new DecimalFormat("##.##").format(totalmoneylost)))));
            timelost.setText(String.valueOf(setUptimer(totalminutelost)));
            // Each period row first turns the period's minutes into a count of days, then into
            // cigarettes, then into minutes lost. setUptimer formats that count.
            timeinweek.setText(String.valueOf(setUptimer(((Qs_Constant.MINUTE_IN_WEEK * predaycig) / Qs_Constant.MINUTE_IN_DAY) * Qs_Constant.MINUTE_LOST_CIGARATTES)));
            timeinmonth.setText(String.valueOf(setUptimer(((Qs_Constant.MINUTE_IN_MONTH * predaycig) / Qs_Constant.MINUTE_IN_DAY) * Qs_Constant.MINUTE_LOST_CIGARATTES)));

            timein1year.setText(String.valueOf(setUptimer(((Qs_Constant.MINUTE_IN_1YEAR * predaycig) / Qs_Constant.MINUTE_IN_DAY) * Qs_Constant.MINUTE_LOST_CIGARATTES)));
            timein5year.setText(String.valueOf(setUptimer(((Qs_Constant.MINUTE_IN_5YEAR * predaycig) / Qs_Constant.MINUTE_IN_DAY) * Qs_Constant.MINUTE_LOST_CIGARATTES)));
            timein10year.setText(String.valueOf(setUptimer(((Qs_Constant.MINUTE_IN_10YEAR * predaycig) / Qs_Constant.MINUTE_IN_DAY) * Qs_Constant.MINUTE_LOST_CIGARATTES)));
            timein20year.setText(String.valueOf(setUptimer(((Qs_Constant.MINUTE_IN_20YEAR * predaycig) / Qs_Constant.MINUTE_IN_DAY) * Qs_Constant.MINUTE_LOST_CIGARATTES)));

            // Each money row passes the daily cost and the period's minutes to setUpMoneyLost,
            // which scales the cost to the period and drops the fraction.
            moneyinweek.setText(Qs_Constant.getSymbolicPrice(getActivity(), String.valueOf(setUpMoneyLost((double) (predaycig * price) / ciginpack, Qs_Constant.MINUTE_IN_WEEK))));
            moneyinmonth.setText(Qs_Constant.getSymbolicPrice(getActivity(), String.valueOf(setUpMoneyLost((double) (predaycig * price) / ciginpack, Qs_Constant.MINUTE_IN_MONTH))));

            moneyin1year.setText(Qs_Constant.getSymbolicPrice(getActivity(), String.valueOf(setUpMoneyLost((double) (predaycig * price) / ciginpack, Qs_Constant.MINUTE_IN_1YEAR))));
            moeyin5year.setText(Qs_Constant.getSymbolicPrice(getActivity(), String.valueOf(setUpMoneyLost((double) (predaycig * price) / ciginpack, Qs_Constant.MINUTE_IN_5YEAR))));
            moneyin10year.setText(Qs_Constant.getSymbolicPrice(getActivity(), String.valueOf(setUpMoneyLost((double) (predaycig * price) / ciginpack, Qs_Constant.MINUTE_IN_10YEAR))));
            moneyin20year.setText(Qs_Constant.getSymbolicPrice(getActivity(), String.valueOf(setUpMoneyLost((double) (predaycig * price) / ciginpack, Qs_Constant.MINUTE_IN_20YEAR))));
            // A maximum of 100 lets setprogress pass a percentage straight to the bar.
            progressbar.setMax(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * this function update time for progress
     */
    private void timerforProgress() {
        // Ticks that arrive while the fragment has no activity do nothing. Views may only be
        // changed on the UI thread, so the work is posted there.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                            // For example, 90,061,000 ms splits below into 1 day, 1 h, 1 m and 1
                            // s, which shows as "1d 1h 1m 1s".
                            long elapsedmillis = System.currentTimeMillis() - progrsstime;
                            Log.d("systemtime", "" + System.currentTimeMillis());

                            long seconds = (elapsedmillis / 1000) % 60;
                            long mins = (elapsedmillis / (1000 * 60)) % 60;
                            long hour = (elapsedmillis / (1000 * 60 * 60)) % 24;
                            long days = (elapsedmillis / (1000 * 60 * 60 * 24));
                             // Kept as a fraction of a second so the money and cigarette figures
                             // grow smoothly between whole seconds.
                             totalseconds = (double) (elapsedmillis) / 1000;
                            double price_perday = 0;
                            try {
                                price_perday = (double) (predaycig * price) / ciginpack;
                            }
                            catch (Exception e){

                            }

                            // Days count from one, so the first 24 hours read "Day1" and the next
                            // 24 read "Day2".
                            daycount.setText("Day" + String.valueOf(days + 1));
                            // Leading units that are zero are left out. Under an hour, only
                            // minutes and seconds show, such as "5m 3s".
                            if (days > 0) {
                                timerprogress.setText(days + "d " + hour + "h " + mins + "m " + seconds + "s");

                            } else if (hour > 0) {
                                timerprogress.setText(hour + "h " + mins + "m " + seconds + "s");
                            } else {
                                timerprogress.setText(mins + "m " + seconds + "s");
                            }
                            // price_perday holds the cost of a full day's smoking. Savings are
                            // that daily cost times elapsed days. With 20 a day,
                            // a price of 10 and 20 in a pack, the daily cost is 10, so half a day
                            // of elapsed seconds gives 5.
                            lost = (totalseconds * price_perday) / Qs_Constant.SECOND_IN_DAY;
                            moneysavedprogress.setText(Qs_Constant.getSymbolicPrice(getActivity(), new DecimalFormat("##.##").format(lost)));
                            // Cigarettes not smoked so far, times the seconds of life lost per
                            // cigarette.
                            double regainseconds = (totalseconds * predaycig) / Qs_Constant.SECOND_IN_DAY * (Qs_Constant.SECOND_LOST_CIGRATTES);
                            liferegained.setText(String.valueOf(setUptimerProgress(regainseconds)));
                            // Elapsed days times cigarettes per day, shown to one decimal.
                            double notsmocked = totalseconds * predaycig / Qs_Constant.SECOND_IN_DAY;
                            Log.d("notsmocking", "" + notsmocked);
                            cignotsmocked.setText(new DecimalFormat("##.#").format(notsmocked));
                            // After a popup choice, the bar and percentage keep the value from the
                            // moment of the click while the other counters go on updating.
                            if (!menuselected) {
                                setUpProgressbar(totalseconds);
                            }
                        }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


    }

    /**
     * this is for setting time in progress
     */
    private String setUptimerProgress(double sec) {

        // Peels off whole days, then hours, then minutes, subtracting each from the total, and
        // drops any fraction of a second. For example, SECOND_IN_DAY + 2·SECOND_IN_HOUR +
        // 3·SECOND_IN_MINUTE + 4.7 gives "1d 2h 3m 4s".
        long day = (long) (sec / Qs_Constant.SECOND_IN_DAY);
        long hour = (long) ((sec - (day * Qs_Constant.SECOND_IN_DAY)) / Qs_Constant.SECOND_IN_HOUR);

        long mins = (long) ((sec - (day * Qs_Constant.SECOND_IN_DAY) - (hour * Qs_Constant.SECOND_IN_HOUR)) / Qs_Constant.SECOND_IN_MINUTE);
        long secon = (long) ((sec - (day * Qs_Constant.SECOND_IN_DAY) - (hour * Qs_Constant.SECOND_IN_HOUR) - (mins * Qs_Constant.SECOND_IN_MINUTE)));
        String timer = "";
        if (day != 0) {
            timer = day + "d " + hour + "h " + mins + "m " + secon + "s";
        } else if (hour != 0) {
            timer = hour + "h " + mins + "m " + secon + "s";
        } else {
            timer = mins + "m " + secon + "s";
        }

        return timer;
    }

    /**
     * this is for setting Money lost
     */
    private String setUpMoneyLost(double price, double min) {
        // Scales the daily cost to the span and drops the fraction. A daily cost of 2.5 over
        // 7·MINUTE_IN_DAY minutes gives 17.5, which shows as "17".
        return String.valueOf((long) ((min * price) / Qs_Constant.MINUTE_IN_DAY));

    }

    /**
     * this is for formatting a number of minutes as years, months, days, hours and minutes
     */
    private String setUptimer(double totalminute) {
        Log.d("totalminute", "" + totalminute);
        String timer = "";
        // Picks the largest unit the total reaches, years or else months or else days, and shows
        // that unit with the next two below it. Smaller units are dropped.
        if (totalminute / Qs_Constant.MINUTE_IN_1YEAR >= 1) {
            long year = (long) (totalminute / Qs_Constant.MINUTE_IN_1YEAR);
            double month = (totalminute - yeartoMinuteConvert(year)) / Qs_Constant.MINUTE_IN_MONTH;
            double restminute = (totalminute - yeartoMinuteConvert(year));
            // Whole years come first, then whole months of what is left, then whole days of the
            // rest.
            timer = year + "Y " + (long) month + "M " + (long) ((restminute - monthtoMinuteConvert((long) month)) / Qs_Constant.MINUTE_IN_DAY) + "d";
        } else if (totalminute / Qs_Constant.MINUTE_IN_MONTH >= 1) {
            long month = (long) (totalminute / Qs_Constant.MINUTE_IN_MONTH);
            double day = (totalminute - monthtoMinuteConvert(month)) / Qs_Constant.MINUTE_IN_DAY;
            double restminute = (totalminute - monthtoMinuteConvert(month));
            // For a span of months, whole days and then whole hours of the remainder follow the
            // months.
            timer = month + "M " + (long) day + "d " + (long) ((restminute - daytoMinuteConvert((long) day)) / Qs_Constant.MINUTE_IN_HOUR) + "h";
        } else {
            long day = (long) (totalminute / Qs_Constant.MINUTE_IN_DAY);
            double hr = (totalminute - daytoMinuteConvert(day)) / Qs_Constant.MINUTE_IN_HOUR;
            double mins = (totalminute - daytoMinuteConvert(day));
            // Under a month the output is days, hours and minutes. 2·MINUTE_IN_DAY +
            // 3·MINUTE_IN_HOUR + 5 gives "2d 3h 5m".
            timer = day + "d " + (long) hr + "h " + (long) (mins - hourtoMinuteConvert((long) hr)) + "m";
        }
        return timer;
    }

    /*
    this is function for year to minute convert
     */
    long yeartoMinuteConvert(long yearr) {
        // Casting to long turns the product into whole minutes. setUptimer subtracts that amount
        // to find the remainder.
        return (long) (Qs_Constant.MINUTE_IN_1YEAR * yearr);
    }

    /*
    this is function for month to minute convert
     */
    long monthtoMinuteConvert(long month) {
        return (long) (Qs_Constant.MINUTE_IN_MONTH * month);
    }

    /*
    this is function for day to minute convert
     */
    long daytoMinuteConvert(long day) {
        return (long) (Qs_Constant.MINUTE_IN_DAY * day);
    }

    /*
    this is function for hour to minute convert
     */
    long hourtoMinuteConvert(long hour) {
        return (long) (Qs_Constant.MINUTE_IN_HOUR * hour);
    }

    public void showMenu(View v) {
        // Each choice sets the bar once from the current totalseconds and changes the label. The
        // flag set below keeps later ticks from overriding that choice.
        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // This static flag is set on any choice, whichever item is clicked.
                SplashAcitivity.isRated=true;
                // Set before the switch, so even an unrecognised item stops automatic progress.
                menuselected = true;
                switch (item.getItemId()) {
                    case R.id.day2:
                        bottometext.setText("2 Days");
                        setprogress(totalseconds, Qs_Constant.SECOND_IN_2DAYS);
                        return true;
                    case R.id.month1:
                        setprogress(totalseconds, Qs_Constant.SECOND_IN_MONTH);
                        bottometext.setText("1 Month");
                        return true;
                    case R.id.month3:
                        setprogress(totalseconds, Qs_Constant.SECOND_IN_3MONTH);
                        bottometext.setText("3 Months");
                        return true;
                    case R.id.month6:
                        setprogress(totalseconds, Qs_Constant.SECOND_IN_6MONTH);
                        bottometext.setText("6 Months");
                        return true;
                    case R.id.day3:
                        setprogress(totalseconds, Qs_Constant.SECOND_IN_3DAYS);

                        bottometext.setText("3 Days");
                        return true;
                    case R.id.day4:
                        setprogress(totalseconds, Qs_Constant.SECOND_IN_4DAYS);

                        bottometext.setText("4 Days");
                        return true;
                    case R.id.day6:
                        setprogress(totalseconds, Qs_Constant.SECOND_IN_6_DAYS);

                        bottometext.setText("6 Days");
                        return true;
                    case R.id.day5:
                        setprogress(totalseconds, Qs_Constant.SECOND_IN_5DAYS);
                        bottometext.setText("5 Days");
                        return true;
                    case R.id.week:
                        setprogress(totalseconds, Qs_Constant.SECONDS_IN_WEEKS);

                        bottometext.setText("1 Week");
                        return true;
                    case R.id.week2:
                        setprogress(totalseconds, Qs_Constant.SECOND_IN_2WEEKS);
                        bottometext.setText("2 Weeks");

                        return true;
                    case R.id.week3:
                        setprogress(totalseconds, Qs_Constant.SECOND_IN_3WEEKS);
                        bottometext.setText("3 Weeks");

                        return true;
                    case R.id.year1:
                        setprogress(totalseconds, Qs_Constant.SECOND_IN_1YEAR);
                        bottometext.setText("1 Year");

                        return true;
                    case R.id.day10:
                        setprogress(totalseconds, Qs_Constant.SECOND_IN_10DAYS);
                        bottometext.setText("10 Days");

                        return true;
                    case R.id.year5:
                        setprogress(totalseconds, Qs_Constant.SECOND_IN_5YEAR);
                        bottometext.setText("5 Years");

                        return true;
                    default:
                        return true;
                }

            }
        });
        // The menu items are inflated into the popup after its listener is attached, and the popup
        // is then shown beside the tapped view.
        popup.getMenuInflater().inflate(R.menu.progresstimemenu, popup.getMenu());
        popup.show();
    }

    /**
     * this is for setting progressbar
     */
    private void setUpProgressbar(double seconds) {
        // Picks the first milestone whose upper bound is at or above the elapsed seconds, and
        // labels it. The checks are separate ifs, so they depend on the bounds rising in order. A
        // value exactly on a bound belongs to the smaller milestone, so one full day shows "24
        // Hours" at 100%.
        if (seconds <= Qs_Constant.SECOND_IN_DAY) {
            setprogress(seconds, Qs_Constant.SECOND_IN_DAY);
            bottometext.setText("24 Hours");

        }


        if (seconds > Qs_Constant.SECOND_IN_DAY && seconds <= Qs_Constant.SECOND_IN_2DAYS) {
            setprogress(seconds, Qs_Constant.SECOND_IN_2DAYS);
            bottometext.setText("2 Days");
        }
        if (seconds > Qs_Constant.SECOND_IN_2DAYS && seconds <= Qs_Constant.SECOND_IN_3DAYS) {
            setprogress(seconds, Qs_Constant.SECOND_IN_3DAYS);
            bottometext.setText("3 Days");


        }
        if (seconds > Qs_Constant.SECOND_IN_3DAYS && seconds <= Qs_Constant.SECOND_IN_4DAYS) {
            setprogress(seconds, Qs_Constant.SECOND_IN_4DAYS);
            bottometext.setText("4 Days");


        }
        if (seconds > Qs_Constant.SECOND_IN_4DAYS && seconds <= Qs_Constant.SECOND_IN_5DAYS) {
            setprogress(seconds, Qs_Constant.SECOND_IN_5DAYS);
            bottometext.setText("5 Days");


        }
        if (seconds > Qs_Constant.SECOND_IN_5DAYS && seconds <= Qs_Constant.SECOND_IN_6_DAYS) {
            setprogress(seconds, Qs_Constant.SECOND_IN_6_DAYS);
            bottometext.setText("6 Days");


        }
        if (seconds > Qs_Constant.SECOND_IN_6_DAYS && seconds <= Qs_Constant.SECONDS_IN_WEEKS) {
            setprogress(seconds, Qs_Constant.SECONDS_IN_WEEKS);
            bottometext.setText("1 Week");


        }
        if (seconds > Qs_Constant.SECONDS_IN_WEEKS && seconds <= Qs_Constant.SECOND_IN_10DAYS) {
            setprogress(seconds, Qs_Constant.SECOND_IN_10DAYS);
            bottometext.setText("10 Days");


        }
        if (seconds > Qs_Constant.SECOND_IN_10DAYS && seconds <= Qs_Constant.SECOND_IN_2WEEKS) {
            setprogress(seconds, Qs_Constant.SECOND_IN_2WEEKS);
            bottometext.setText("2 Weeks");

        }
        if (seconds > Qs_Constant.SECOND_IN_2WEEKS && seconds <= Qs_Constant.SECOND_IN_3WEEKS) {
            setprogress(seconds, Qs_Constant.SECOND_IN_3WEEKS);
            bottometext.setText("3 Weeks");

        }
        if (seconds > Qs_Constant.SECOND_IN_3WEEKS && seconds <= Qs_Constant.SECOND_IN_MONTH) {
            setprogress(seconds, Qs_Constant.SECOND_IN_MONTH);
            bottometext.setText("1 Month");


        }
        if (seconds > Qs_Constant.SECOND_IN_MONTH && seconds <= Qs_Constant.SECOND_IN_3MONTH) {
            setprogress(seconds, Qs_Constant.SECOND_IN_3MONTH);
            bottometext.setText("3 Months");


        }
        if (seconds > Qs_Constant.SECOND_IN_3MONTH && seconds <= Qs_Constant.SECOND_IN_6MONTH) {
            setprogress(seconds, Qs_Constant.SECOND_IN_6MONTH);
            bottometext.setText("6 Months");


        }
        if (seconds > Qs_Constant.SECOND_IN_6MONTH && seconds <= Qs_Constant.SECOND_IN_1YEAR) {
            setprogress(seconds, Qs_Constant.SECOND_IN_1YEAR);
            bottometext.setText("1 Year");


        }
        if (seconds > Qs_Constant.SECOND_IN_1YEAR && seconds <= Qs_Constant.SECOND_IN_5YEAR) {
            setprogress(seconds, Qs_Constant.SECOND_IN_5YEAR);
            bottometext.setText("5 Years");

        }

        // Past five years the target stays at five years. The percentage text is held at 100%, and
        // ProgressBar clamps any larger value to its maximum.
        if (seconds >= Qs_Constant.SECOND_IN_5YEAR) {
            setprogress(seconds, Qs_Constant.SECOND_IN_5YEAR);
            bottometext.setText("5 Years");
        }


    }

    /**
     * this is for setting progress on progress bar with respect to time
     */
    void setprogress(double totalseconds, double targetseconds) {
        // For example, 43,200 s toward 86,400 s gives 50, shown as "50.00%". One third gives
        // 33.333…, which rounding down cuts to "33.33%".
        double progresspecent=totalseconds * 100 / targetseconds;
        String value=String.valueOf( BigDecimal.valueOf(progresspecent)
                .setScale(2,RoundingMode.DOWN));
        // Anything over 100 shows as "100%" instead of the raw figure.
        if(progresspecent>100){
            progresspercentage.setText("100%");
        }
        else{
            progresspercentage.setText(value + "%");
        }
        Log.d("progreecalculation",progresspecent+"");

        // The cast drops the fraction, so the bar moves in whole percent.
        progressbar.setProgress((int)progresspecent);

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Runs only because of setHasOptionsMenu in onCreate, and adds the reasons and diary
        // entries to the host's app bar.
        inflater.inflate(R.menu.qs_progressfragementmenu,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.quitsmokingreason:
                Intent intent =new Intent(getActivity(), Qs_QuiteSmokingReasons.class);
                // FLAG_ACTIVITY_CLEAR_TOP means that if the target activity is already in the
                // task, the activities above it are finished instead of a copy being stacked on
                // top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            case R.id.diary:
                Intent diary =new Intent(getActivity(), Qs_DiaryView.class);
                diary.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(diary);
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Refreshes the fixed totals each time this page becomes visible, so changed settings
        // appear without the view being rebuilt.
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            Log.d("true","true");
            setUPview();
        }
    }
    /**
     * this is for setting resetting timer if needed
     */
    private void resetTimer() {
        // Builds a confirm dialog from a custom layout. Cancel only closes it; Save banks the
        // savings and restarts the clock.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_cleardata, null);
        dialogBuilder.setView(dialogView);
        TextView toptext = dialogView.findViewById(R.id.toptext);
        TextView savetext = dialogView.findViewById(R.id.savetext);
        TextView clearMessage = dialogView.findViewById(R.id.clearMessage);
        CardView cancel = dialogView.findViewById(R.id.cancel);
        CardView save = dialogView.findViewById(R.id.save);
        toptext.setText(getResources().getString(R.string.resetTitle));
        clearMessage.setText(getResources().getString(R.string.resetTimermessage));
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        // The window background is made transparent after show, so only the custom layout's own
        // drawing is visible.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();

            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared so that a popup choice made before the next tick measures from zero.
                totalseconds=0;
                // Adds the savings from the latest tick to the stored running balance, so the
                // money saved before each reset is kept.
                double balance=Qs_AppPref.getLastBalance(MyApplication.getInstance())+lost;
                Qs_AppPref.putLastBalance(MyApplication.getInstance(),(float)balance);
                // The new start time is stored before setUPview, because setUPview reloads
                // progrsstime from preferences and the next tick counts from there.
                Qs_AppPref.setTimesInMilli(getActivity(),System.currentTimeMillis());
                setUPview();
                alertDialog.dismiss();
            }
        });
    }


}
