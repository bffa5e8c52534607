package com.ralvilia.sobrietycounter.Quite_Drinking.Fragement;

import static com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant.HOUR_FOR_1MONTH_TIME;
import static com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant.HOUR_IN_10YEAR;
import static com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant.HOUR_IN_1YEAR;
import static com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant.HOUR_IN_20YEAR;
import static com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant.HOUR_IN_5YEAR;
import static com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant.HOUR_IN_DAY;
import static com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant.HOUR_IN_WEEK;
import static com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant.LIFE_LOST;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.ralvilia.sobrietycounter.Quite_Drinking.Activity.Qd_DiaryView;
import com.ralvilia.sobrietycounter.Quite_Drinking.Activity.Qd_QuiteDrinkingReasons;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_AppPref;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_Constant;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.SplashAcitivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.MyApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Progress screen for the drinking counter. Every second it shows the time since the stored start
 * time, life regained, drinks skipped and money saved, and fills a bar toward a milestone.
 * Projections for fixed periods come from the stored weekly drink count and weekly spend.
 */
public class Qd_Progress extends Fragment {


    TextView timertext, liferegained, drinkPassed, moneysaving, moneyinweek, moneyinmonth;
    TextView timein1year, timein5year, timein10year, timein20year, moneyin1year, moneyin10year, moneyin20year;
    TextView moeyin5year, bottometext, progresspercentage, daycount, timeinweek, timeinmonth;
    Calendar calendar;
    ProgressBar progressbar;

    View fragmentView;
    Timer timer;
    ImageView reset, spinnerview;
    long drinkPerWeek = 0;
    double savedmoney;
    long progresstime = 0;
    double totalhours;
    float moneySpentWeekly = 0;

    /**
     * Set once the user picks a target from the popup. From then on, ticks stop choosing the
     * milestone automatically. Nothing in this class sets it back to false.
     */
    boolean menuselected = false;
    /**
     * True between onCreateView and the next onPause. The first onResume after a new view skips
     * setupView, since intialize has already run it.
     */
    boolean iscreateviewcalled=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes reload the stored values, so changes made on other screens appear here.
        if (!iscreateviewcalled){
            setupView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag makes the next onResume call setupView again.
        iscreateviewcalled=false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        iscreateviewcalled=true;
        fragmentView = inflater.inflate(R.layout.qd_fragment_progress, container,false);
        intialize();
        // The first tick runs at once, then every 1000 ms. The task runs on the Timer's own
        // thread, so timerforProgress has to post its view updates to the UI thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerforProgress();
            }
        }, 0, 1000);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onCreateView starts a new timer for the new view.
        timer.cancel();
    }

    private void intialize() {
        timertext = fragmentView.findViewById(R.id.timertext);
        liferegained = fragmentView.findViewById(R.id.liferegained);
        drinkPassed = fragmentView.findViewById(R.id.drinkpassed);
        moneysaving = fragmentView.findViewById(R.id.moneysaving);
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
        bottometext = fragmentView.findViewById(R.id.bottomtext);
        progresspercentage = fragmentView.findViewById(R.id.percentageprogress);
        reset = fragmentView.findViewById(R.id.reset);
        daycount = fragmentView.findViewById(R.id.daycount);
        progressbar = fragmentView.findViewById(R.id.ProgressBar);
        spinnerview = fragmentView.findViewById(R.id.spinnerview);
        // The calendar is truncated to the start of the current hour.
        calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // On first creation totalhours is still 0, so this picks the 24-hour milestone until the
        // first tick. The bar and label views must already be looked up.
        if (!menuselected)
            setUpProgressbar(totalhours);
        spinnerview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v);
            }
        });
        setupView();
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTimer();
            }
        });
    }

    /**
     * Asks for confirmation, then restarts the count from now.
     */
    private void resetTimer(){
        AlertDialog.Builder alertdialogBuilder = new AlertDialog.Builder(getActivity());
        View dailogView = getLayoutInflater().inflate(R.layout.dialog_cleardata, null);
        alertdialogBuilder.setView(dailogView);
        TextView title = dailogView.findViewById(R.id.toptext);
        TextView savetext = dailogView.findViewById(R.id.savetext);
        TextView clearMessage = dailogView.findViewById(R.id.clearMessage);
        CardView cancel = dailogView.findViewById(R.id.cancel);
        CardView save = dailogView.findViewById(R.id.save);
        title.setText(getResources().getString(R.string.resetTitle));
        clearMessage.setText(getResources().getString(R.string.resetTimermessage));
        final AlertDialog mdialog = alertdialogBuilder.create();
        mdialog.show();
        mdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The money saved so far is added to the stored balance before the start time
                // moves, so it still counts once the count restarts. savedmoney comes from the
                // last tick, so it can be up to a second old.
                totalhours = 0;
                double lastBalance = Qd_AppPref.getLastBalance(MyApplication.getInstance());
                double currentBlance=lastBalance+savedmoney;
                Qd_AppPref.putLastBalance(MyApplication.getInstance(), (float) currentBlance);
                Qd_AppPref.setTimesInMilli(getActivity(),System.currentTimeMillis());
                // Reloads progresstime, so the next tick counts from zero.
                setupView();
                mdialog.dismiss();
            }
        });
    }

    /**
     * Reads weekly spend, weekly drinks and the start time from preferences and fills the
     * fixed-period projections. Each value is the weekly amount scaled by (period hours / week
     * hours). For example, a period of four weeks' hours with a weekly spend of 70 shows 280.
     * Money is cut to a whole number before formatting. Any failure is printed, and the fields
     * keep their old text.
     */
    public void setupView() {
        try {
            moneySpentWeekly = Qd_AppPref.getMoneySpentWeeky(MyApplication.getInstance());
            drinkPerWeek = Qd_AppPref.getDrinkPerWeek(MyApplication.getInstance());
            progresstime = Qd_AppPref.getTimeInMilli(MyApplication.getInstance());
            // The product is passed to setUptimer, which reads it as hours.
            timeinweek.setText(String.valueOf(setUptimer((HOUR_IN_WEEK * (drinkPerWeek * LIFE_LOST) / HOUR_IN_WEEK))));
            timeinmonth.setText(String.valueOf(setUptimer((HOUR_FOR_1MONTH_TIME * (drinkPerWeek * LIFE_LOST) / HOUR_IN_WEEK))));
            timein1year.setText(String.valueOf(setUptimer((HOUR_IN_1YEAR * (drinkPerWeek * LIFE_LOST) / HOUR_IN_WEEK))));
            timein5year.setText(String.valueOf(setUptimer((HOUR_IN_5YEAR * (drinkPerWeek * LIFE_LOST) / HOUR_IN_WEEK))));
            timein10year.setText(String.valueOf(setUptimer((HOUR_IN_10YEAR * (drinkPerWeek * LIFE_LOST) / HOUR_IN_WEEK))));
            timein20year.setText(String.valueOf(setUptimer((HOUR_IN_20YEAR * (drinkPerWeek * LIFE_LOST) / HOUR_IN_WEEK))));
            moneyinweek.setText(Qd_Constant.getSymbolicPrice(getActivity(),String.valueOf((long) (HOUR_IN_WEEK * moneySpentWeekly / HOUR_IN_WEEK))));
            moneyinmonth.setText(Qd_Constant.getSymbolicPrice(getActivity(),String.valueOf((long) (HOUR_FOR_1MONTH_TIME * moneySpentWeekly / HOUR_IN_WEEK))));
            moneyin1year.setText(Qd_Constant.getSymbolicPrice(getActivity(),String.valueOf((long) (HOUR_IN_1YEAR * moneySpentWeekly / HOUR_IN_WEEK))));
            moeyin5year.setText(Qd_Constant.getSymbolicPrice(getActivity(),String.valueOf((long) (HOUR_IN_5YEAR * moneySpentWeekly / HOUR_IN_WEEK))));
            moneyin10year.setText(Qd_Constant.getSymbolicPrice(getActivity(),String.valueOf((long) (HOUR_IN_10YEAR * moneySpentWeekly / HOUR_IN_WEEK))));
            moneyin20year.setText(Qd_Constant.getSymbolicPrice(getActivity(),String.valueOf((long) (HOUR_IN_20YEAR * moneySpentWeekly / HOUR_IN_WEEK))));
            spinnerview = fragmentView.findViewById(R.id.spinnerview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits an hour count into "Y M d", or "M d h" when under a year, or "0M d h" when under a
     * month. Every part is truncated, not rounded.
     */
    private String setUptimer(double hourcount) {
        String currentdate;
        if (hourcount / Qd_Constant.HOUR_IN_1YEAR >= 1) {
            long year = (long) (hourcount / Qd_Constant.HOUR_IN_1YEAR);
            double calculatedMonth = (hourcount - hourToYearConvert(year)) / Qd_Constant.HOUR_IN_1MONTH;
            double calculatedday = (hourcount - hourToYearConvert(year) - hourToMonthConvert((long) calculatedMonth)) / Qd_Constant.HOUR_IN_DAY;
            long month = (long) (calculatedMonth);
            long day = (long) calculatedday;
            currentdate = year + "Y " + month + "M " + day + "d";

        } else if (hourcount / Qd_Constant.HOUR_IN_1MONTH >= 1) {
            long month = (long) (hourcount / Qd_Constant.HOUR_IN_1MONTH);
            double calculatedday = (hourcount - hourToMonthConvert(month)) / Qd_Constant.HOUR_IN_DAY;
            double calculateHour = (hourcount - hourToMonthConvert(month)) - hourtoDayConvert((long) calculatedday);
            long day = (long) calculatedday;
            long hour = (long) calculateHour;
            currentdate = month + "M " + day + "d " + hour + "h";

        } else {
            long day = (long) (hourcount / Qd_Constant.HOUR_IN_DAY);
            double calculateHour = hourcount - hourtoDayConvert(day);
            long hour = (long) calculateHour;
            currentdate = "0M " + day + "d " + hour + "h";
        }
        return currentdate;

    }

    /**
     * The argument is a count of years, not hours, and the result is that many years in hours. The
     * constant is cast to long before multiplying, so any fractional part it has is dropped. The
     * two helpers below work the same way for months and days.
     */
    long hourToYearConvert(long year) {
        return (long) Qd_Constant.HOUR_IN_1YEAR * year;
    }

    long hourToMonthConvert(long month) {
        return (long) Qd_Constant.HOUR_IN_1MONTH * month;
    }

    long hourtoDayConvert(long day) {
        return (long) Qd_Constant.HOUR_IN_DAY * day;
    }

    /**
     * Runs on the Timer thread. The null check stops work once the fragment is detached.
     */
    private void timerforProgress() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Time since the start in ms. Seconds, minutes and hours wrap, but days do
                        // not. For example, 90,061,000 ms shows "1d 1h 1m 1s", and totalhours is
                        // about 25.02.
                        long difference = System.currentTimeMillis() - progresstime;
                        long second = (difference / 1000) % 60;
                        long minute = (difference / (1000 * 60)) % 60;
                        long hour = (difference / (1000 * 60 * 60)) % 24;
                        long day = (difference / (1000 * 60 * 60 * 24));
                        // Dividing by 60.0 keeps the fractional hours that the integer fields
                        // above drop.
                        totalhours = (difference / (1000 * 60 * 60.0));
                        if (day > 0) {
                            timertext.setText(day + "d " + hour + "h " + minute + "m " + second + "s");
                        } else if (hour > 0) {
                            timertext.setText(hour + "h " + minute + "m " + second + "s");
                        } else {
                            timertext.setText(minute + "m " + second + "s");
                        }
                        double life_One_eachHour = ((drinkPerWeek) / Qd_Constant.WEEK_DAY) * LIFE_LOST;
                        double liferegainedhour = totalhours * life_One_eachHour;
                        // Hours elapsed times the per-day loss, divided by hours per day, gives
                        // the life regained in hours.
                        double liferegainedhours = liferegainedhour / HOUR_IN_DAY;
                        liferegained.setText(setUptimerProgress(liferegainedhours));
                        double drinkMissedinAyear_eachhour = totalhours * drinkPerWeek / HOUR_IN_WEEK;
                        // Rounded down to one decimal, so the value never shows more drinks than
                        // the elapsed time covers.
                        drinkPassed.setText(String.valueOf(BigDecimal.valueOf(drinkMissedinAyear_eachhour).setScale(1, RoundingMode.DOWN)));
                        // Stored unrounded, because reset adds this exact value to the balance.
                        // Only the text is rounded down to cents.
                        savedmoney = totalhours * moneySpentWeekly / HOUR_IN_WEEK;
                        moneysaving.setText(Qd_Constant.getSymbolicPrice(getActivity(),String.valueOf(BigDecimal.valueOf(savedmoney).setScale(2, RoundingMode.DOWN))));
                        // Counts from 1, so the first 24 hours show "Day1".
                        daycount.setText("Day" + (day + 1));
                        if (!menuselected)
                            setUpProgressbar(totalhours);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Turns hours into "d h m s". Leading zero units are left out, but minutes and seconds are
     * always shown.
     */
    private String setUptimerProgress(double timeinhour) {
        String currentdate = "";
        double timeinseconds = timeinhour * 60 * 60;
        long day = (long) (timeinseconds / Qs_Constant.SECOND_IN_DAY);
        long hour = (long) ((timeinseconds - (day * Qs_Constant.SECOND_IN_DAY)) / Qs_Constant.SECOND_IN_HOUR);
        long minute = (long) ((timeinseconds - (day * Qs_Constant.SECOND_IN_DAY) - (hour * Qs_Constant.SECOND_IN_HOUR)) / Qs_Constant.SECOND_IN_MINUTE);
        long seconds = (long) ((timeinseconds - (day * Qs_Constant.SECOND_IN_DAY) - (hour * Qs_Constant.SECOND_IN_HOUR) - (minute * Qs_Constant.SECOND_IN_MINUTE)));
        if (day != 0) {
            currentdate = day + "d " + hour + "h " + minute + "m " + seconds + "s";
        } else if (hour != 0) {
            currentdate = hour + "h " + minute + "m " + seconds + "s";
        } else {
            currentdate = minute + "m " + seconds + "s";
        }
        return currentdate;
    }

    /**
     * The parameter holds hours, not days. The code picks the smallest milestone that is at least
     * the elapsed hours. Each range excludes its lower bound and includes its upper bound, so only
     * one branch matches below 5 years. At exactly HOUR_IN_5YEAR the last two branches both run
     * and set the same values.
     */
    private void setUpProgressbar(double hours) {
        if (hours <= Qd_Constant.HOUR_IN_DAY) {
            setprogress(hours, Qd_Constant.HOUR_IN_DAY);
            bottometext.setText("24 Hours");
        }
        if (hours > Qd_Constant.HOUR_IN_DAY && hours <= Qd_Constant.HOUR_IN_2DAY) {
            setprogress(hours, Qd_Constant.HOUR_IN_2DAY);
            bottometext.setText("2 Days");
        }
        if (hours > Qd_Constant.HOUR_IN_2DAY && hours <= Qd_Constant.HOUR_IN_3DAY) {
            setprogress(hours, Qd_Constant.HOUR_IN_3DAY);
            bottometext.setText("3 Days");
        }
        if (hours > Qd_Constant.HOUR_IN_3DAY && hours <= Qd_Constant.HOUR_IN_4DAY) {
            setprogress(hours, Qd_Constant.HOUR_IN_4DAY);
            bottometext.setText("4 Days");
        }
        if (hours > Qd_Constant.HOUR_IN_4DAY && hours <= Qd_Constant.HOUR_IN_5DAY) {
            setprogress(hours, Qd_Constant.HOUR_IN_5DAY);
            bottometext.setText("5 Days");
        }
        if (hours > Qd_Constant.HOUR_IN_5DAY && hours <= Qd_Constant.HOUR_IN_6DAY) {
            setprogress(hours, Qd_Constant.HOUR_IN_6DAY);
            bottometext.setText("6 Days");
        }
        if (hours > Qd_Constant.HOUR_IN_6DAY && hours <= Qd_Constant.HOUR_IN_WEEK) {
            setprogress(hours, Qd_Constant.HOUR_IN_WEEK);
            bottometext.setText("1 Week");
        }
        if (hours > Qd_Constant.HOUR_IN_WEEK && hours <= Qd_Constant.HOUR_IN_10DAY) {
            setprogress(hours, Qd_Constant.HOUR_IN_10DAY);
            bottometext.setText("10 Days");

        }
        if (hours > Qd_Constant.HOUR_IN_10DAY && hours <= Qd_Constant.HOUR_IN_2WEEK) {
            setprogress(hours, Qd_Constant.HOUR_IN_2WEEK);
            bottometext.setText("2 Weeks");
        }
        if (hours > Qd_Constant.HOUR_IN_2WEEK && hours <= Qd_Constant.HOUR_IN_3WEEK) {
            setprogress(hours, Qd_Constant.HOUR_IN_3WEEK);
            bottometext.setText("3 Weeks");
        }
        if (hours > Qd_Constant.HOUR_IN_3WEEK && hours <= Qd_Constant.HOUR_IN_1MONTH) {
            setprogress(hours, Qd_Constant.HOUR_IN_1MONTH);
            bottometext.setText("1 Month");
        }
        if (hours > Qd_Constant.HOUR_IN_1MONTH && hours <= Qd_Constant.HOUR_IN_3MONTH) {
            setprogress(hours, Qd_Constant.HOUR_IN_3MONTH);
            bottometext.setText("3 Months");
        }
        if (hours > Qd_Constant.HOUR_IN_3MONTH && hours <= Qd_Constant.HOUR_IN_6MONTH) {
            setprogress(hours, Qd_Constant.HOUR_IN_6MONTH);
            bottometext.setText("6 Months");
        }
        if (hours > Qd_Constant.HOUR_IN_6MONTH && hours <= Qd_Constant.HOUR_IN_1YEAR) {
            setprogress(hours, Qd_Constant.HOUR_IN_1YEAR);
            bottometext.setText("1 Year");
        }
        if (hours > Qd_Constant.HOUR_IN_1YEAR && hours <= Qd_Constant.HOUR_IN_5YEAR) {
            setprogress(hours, Qd_Constant.HOUR_IN_5YEAR);
            bottometext.setText("5 Years");

        }
        // Past five years the target stays at five years, and setprogress caps the text at 100%.
        if (hours >= Qd_Constant.HOUR_IN_5YEAR) {
            setprogress(hours, Qd_Constant.HOUR_IN_5YEAR);
            bottometext.setText("5 Years");
        }
    }

    /**
     * Percentage is elapsed hours × 100 / target hours. For example, 12 of 24 gives 50.00%. The
     * text is rounded down to two decimals and shows "100%" once the value goes above 100.
     */
    void setprogress(double hours, double targetHours) {
        double calculateprogres = (hours * 100) / targetHours;
        String roundprogress = String.valueOf(BigDecimal.valueOf(calculateprogres).setScale(2, RoundingMode.DOWN));
        if (calculateprogres > 100) {
            progresspercentage.setText("100" + "%");
        } else
            progresspercentage.setText(roundprogress + "%");
        // The cast truncates the value. The ProgressBar keeps values within its own range, so
        // results above 100 do not overflow the bar.
        progressbar.setProgress((int) calculateprogres);
    }

    public void showMenu(View v) {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                SplashAcitivity.isRated = true;
                // This is set before the switch, so even an item with no case stops the automatic
                // milestone.
                menuselected = true;
                switch (item.getItemId()) {
                    case R.id.day2:
                        bottometext.setText("2 Days");
                        setprogress(totalhours, Qd_Constant.HOUR_IN_2DAY);
                        return true;
                    case R.id.day3:
                        setprogress(totalhours, Qd_Constant.HOUR_IN_3DAY);
                        bottometext.setText("3 Days");
                        return true;
                    case R.id.day4:
                        setprogress(totalhours, Qd_Constant.HOUR_IN_4DAY);
                        bottometext.setText("4 Days");
                        return true;
                    case R.id.day5:
                        setprogress(totalhours, Qd_Constant.HOUR_IN_5DAY);
                        bottometext.setText("5 Days");
                        return true;
                    case R.id.day6:
                        setprogress(totalhours, Qd_Constant.HOUR_IN_6DAY);
                        bottometext.setText("6 Days");
                        return true;
                    case R.id.day10:
                        setprogress(totalhours, Qd_Constant.HOUR_IN_10DAY);
                        bottometext.setText("10 Days");
                        return true;
                    case R.id.week:
                        setprogress(totalhours, Qd_Constant.HOUR_IN_WEEK);
                        bottometext.setText("1 Week");
                        return true;
                    case R.id.week2:
                        setprogress(totalhours, Qd_Constant.HOUR_IN_2WEEK);
                        bottometext.setText("2 Weeks");
                        return true;
                    case R.id.week3:
                        setprogress(totalhours, Qd_Constant.HOUR_IN_3WEEK);
                        bottometext.setText("3 Weeks");
                        return true;
                    case R.id.month1:
                        setprogress(totalhours, Qd_Constant.HOUR_IN_1MONTH);
                        bottometext.setText("1 Month");
                        return true;
                    case R.id.month3:
                        setprogress(totalhours, Qd_Constant.HOUR_IN_3MONTH);
                        bottometext.setText("3 Months");
                        return true;
                    case R.id.month6:
                        setprogress(totalhours, Qd_Constant.HOUR_IN_6MONTH);
                        bottometext.setText("6 Months");
                        return true;
                    case R.id.year1:
                        setprogress(totalhours, Qd_Constant.HOUR_IN_1YEAR);
                        bottometext.setText("1 Year");
                        return true;
                    case R.id.year5:
                        setprogress(totalhours, Qd_Constant.HOUR_IN_5YEAR);
                        bottometext.setText("5 Years");
                        return true;
                }


                return true;
            }
        });
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.qd_progresstimemenu, popup.getMenu());
        popup.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.qd_progressfragementmenu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.quitsmokingreason:
                Intent i = new Intent(getActivity(), Qd_QuiteDrinkingReasons.class);
                // CLEAR_TOP removes any activities above an existing instance of the target, so
                // repeated taps do not stack copies.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                return true;
            case R.id.diary:
                Intent intent = new Intent(getActivity(), Qd_DiaryView.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
