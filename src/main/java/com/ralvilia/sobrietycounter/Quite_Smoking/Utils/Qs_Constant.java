/*
 * Holds static time spans in seconds and minutes, a set of ready-built date formats, and helpers
 * that convert between epoch milliseconds, Calendar objects and formatted strings. It also
 * produces floored two-decimal number text and prefixes prices with the currency stored in
 * Qs_AppPref. Because everything is static, each DateFormat field is one instance shared by every
 * caller in the process. The two alarm methods each send a broadcast PendingIntent to
 * Qs_DailyAlarmReceiver under their own request code, and schedule it only where exact alarms are
 * permitted.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ralvilia.sobrietycounter.Quite_Smoking.Reciver.Qs_DailyAlarmReceiver;

import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Qs_Constant {
    /**
     * Lowercase hh with a is a 12-hour clock with an AM/PM marker, so 13:05 renders as 01:05 PM.
     */
    private static String showTimePattern = "hh:mm a";
    private static String showDatePatternDDMMMMYYYYHHMMSS = "dd, MMMM, yyyy hh:mm a";
    public static String showDatePatternDDMMYYYY = "dd/MM/yyyy";
    private static String showTimePatternSeconds = "HH:mm:ss.SSS a";
    private static String showDatePatternYYYMMDD = "yyyy/MM/dd";
    public static int USER_PROFILE_RESULT = 101 ;
    public static String STARTING_FROM_DAY = "startingfromDay" ;
    public static String STARTING_FROM_MONTH = "startingfromMonth" ;
    public static String STARTING_FROM_YEAR = "startingfromYear" ;
    /**
     * Months count as 30 days and years as 365 days throughout, with no leap days; for example
     * SECOND_IN_MONTH = 30*86400 = 2,592,000.
     */
    public static double SECOND_IN_DAY = 86400;
    public static double SECOND_IN_HOUR = 3600;
    public static double SECOND_IN_MONTH = 30*86400;
    /**
     * The products are computed in int arithmetic and then widened to double. The largest,
     * SECOND_IN_5YEAR = 5*365*86400 = 157,680,000, still fits well inside int.
     */
    public static double SECOND_IN_1YEAR = 365*86400;
    public static double SECOND_IN_2WEEKS = 14*86400;
    public static double SECOND_IN_3DAYS = 3*86400;
    public static double SECOND_IN_4DAYS = 4*86400;
    public static double SECOND_IN_5DAYS = 5*86400;
    public static double SECOND_IN_6_DAYS = 6*86400;
    public static double SECOND_IN_3WEEKS = 21*86400;
    public static double SECOND_IN_6MONTH = 180*86400;
    public static double SECOND_IN_3MONTH = 90*86400;
    public static double MINUTE_IN_DAY = 24*60;
    public static double MINUTE_IN_HOUR = 60;
    /**
     * MINUTE_IN_1YEAR = 365*24*60 = 525,600, and MINUTE_IN_20YEAR scales that to 10,512,000.
     */
    public static double MINUTE_IN_1YEAR = 365*24*60;
    public static double MINUTE_IN_5YEAR = 5*365*24*60;
    public static double MINUTE_IN_10YEAR = 10*365*24*60;
    public static double MINUTE_IN_20YEAR = 20*365*24*60;
    public static double MINUTE_IN_MONTH = 30*24*60;
    public static double MINUTE_IN_WEEK = 7*24*60;
    public static double SECOND_IN_2DAYS = 2*24*60*60;
    public static double SECOND_IN_3YEAR = 3*365*86400;
    public static double SECOND_IN_5YEAR = 5*365*86400;
    public static double SECOND_IN_10DAYS = 10*24*60*60;
    public static long SECOND_IN_MINUTE = 60;
    public static double SECONDS_IN_WEEKS = 7*24*60*60;
    /**
     * Both values express the same span: 660 seconds is 11 minutes.
     */
    public static int SECOND_LOST_CIGRATTES = 660;
    public static double MINUTE_LOST_CIGARATTES = 11;



    /* Formate for showing date and Time */
    public static final DateFormat DATE_FORMAT_TIME = new SimpleDateFormat(showTimePattern);
    /**
     * Each format uses the pattern with the default locale, and the default time zone at the
     * moment it is built, so month and day names follow the device language.
     */
    public static final DateFormat DATE_FORMAT_DATE_YYYYMMDD = new SimpleDateFormat(showDatePatternYYYMMDD);
    public static final DateFormat DATE_FORMAT_DATE_DDMMMMYYYYHHMM = new SimpleDateFormat(showDatePatternDDMMMMYYYYHHMMSS);
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT_TIME = new SimpleDateFormat(showTimePattern);
    /**
     * The concatenated pattern is "dd, MMMM, yyyy hh:mm a,EEE - HH:mm:ss.SSS a". It repeats the
     * time, once on a 12-hour clock and once on a 24-hour clock with milliseconds.
     */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT_DATE_TIME = new SimpleDateFormat(showDatePatternDDMMMMYYYYHHMMSS + ",EEE - " + showTimePatternSeconds);
    /**
     * LLL is the stand-alone abbreviated month name, followed by the two-digit day.
     */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT_MONTH_DATE = new SimpleDateFormat("LLL dd");
    /*  Formate for Time Reward */
    public static String REWARD_FORMAT_YEAR = "dd-MM-yyyy";
    public static final DateFormat DATE_FORMAT_REWARD_FOR_YEAR = new SimpleDateFormat(REWARD_FORMAT_YEAR);

    public static final DateFormat DATE_FORMAT_REWARD_FOR_SEC = new SimpleDateFormat("MMMM dd, yyyy HH:mm:ss.SSS a");

    public static String REWARD_FORMAT_MONTH = "MMMM dd, yyyy";
    public static final DateFormat DATE_FORMAT_REWARD_FOR_MONTH = new SimpleDateFormat(REWARD_FORMAT_MONTH);
    public static final DateFormat DATE_FORMATE_CURRENT_BALANCE = new SimpleDateFormat(showDatePatternDDMMYYYY);

    public static String REWARD_FORMAT_YEAR_DAYS = "EEEE dd-MM-yyyy";
    public static final DateFormat DATE_FORMAT_REWARD_FOR_YEAR_DAYS = new SimpleDateFormat(REWARD_FORMAT_YEAR_DAYS);

    /**
     * Wraps the epoch milliseconds in a Date and renders it with whichever shared format the
     * caller passes.
     */
    public static String getFormattedDate(long timestamp, DateFormat dateFormat) {
        return dateFormat.format(new Date(timestamp));
    }

    /**
     * Parses dateStr with the given format and returns its epoch milliseconds through a Calendar,
     * which yields the same value as the parsed Date. On a ParseException only the stack trace is
     * printed, and date is still null when it reaches setTime.
     */
    public static long getDateInMillis(String dateStr, DateFormat dateFormat) {
        Date date = null;
        try {
            date = dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getTimeInMillis();
    }

    /**
     * Calendar.add on DAY_OF_MONTH carries over month and year boundaries and keeps the local
     * wall-clock time. For example, adding 1 day to the 31st gives the 1st of the next month.
     * Across a daylight-saving change the result can differ from 86,400,000 ms per day. A negative
     * numberOfDays reverses the direction chosen by the flag.
     */
    public static long getIncrementedDecrementedDay(long timeInMillis, boolean isNeedToIncrement, int numberOfDays) {
        Calendar calendar = getParsedDate(timeInMillis);
        if (isNeedToIncrement) {
            calendar.add(Calendar.DAY_OF_MONTH, numberOfDays);
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, -numberOfDays);
        }
        return calendar.getTimeInMillis();
    }

    /**
     * No parsing happens here: the millis are loaded into a Calendar in the default time zone.
     */
    public static Calendar getParsedDate(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return calendar;
    }

    /**
     * Multiplies by 365 with no leap-year adjustment, so 2 gives 730.
     */
    public static long yearinday(long days){
        return 365*days;
    }

    /**
     * Joins the stored currency and the price with a single space, so "5" becomes the currency
     * text, a space, then 5.
     */
    public static String getSymbolicPrice(Context context, String price) {
        return Qs_AppPref.getSelectedCurrency(context) + " " + price;
    }

    public static String getFlooredDecimalValue(float value) {
        // The pattern ##.## keeps at most two decimals and drops trailing zeros, so 2.50 renders
        // as 2.5. FLOOR rounds toward negative infinity, so 3.999 gives 3.99 and -1.234 gives
        // -1.24.
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        // Through the float's shortest decimal text, so 0.29f floors to 0.29 and not 0.28.
        return decimalFormat.format(Double.parseDouble(Float.toString(value)));
    }

    public static String getFlooredDecimalValue(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        // The double is formatted directly, without the Float.toString step that the float
        // overload uses.
        return decimalFormat.format(value);
    }

    /**
     * Sets one exact wake-up alarm for the coming midnight. There is no repeat, so it fires once
     * per call.
     */
    public static void remind24(Context context) {

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, Qs_DailyAlarmReceiver.class);
        i.putExtra("alarmRequestCode", 111);
        // Request code 111 identifies this alarm. FLAG_UPDATE_CURRENT reuses any existing
        // PendingIntent with that code, so calling again replaces the pending alarm instead of
        // adding a second one.
        PendingIntent pi = PendingIntent.getBroadcast(context, 111, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar targetCal = Calendar.getInstance();
        // Calendar is lenient by default, so hour 24 rolls over to 00:00 of the next day.
        targetCal.set(Calendar.HOUR_OF_DAY, 24);
        targetCal.set(Calendar.MINUTE, 0);
        targetCal.set(Calendar.SECOND, 0);
        targetCal.set(Calendar.MILLISECOND, 0);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(), pi);
        } else {
            // From Android 12 on, exact alarms need the exact-alarm permission. When it is not
            // granted, nothing is scheduled.
            if (am.canScheduleExactAlarms()) {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(), pi);
            }
        }
    }

    /**
     * Schedules a single exact alarm for 19:00 today under request code 112, separate from the
     * midnight alarm's code 111.
     */
    public static void remind3hour(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, Qs_DailyAlarmReceiver.class);
        i.putExtra("alarmRequestCode", 112);
        PendingIntent pi = PendingIntent.getBroadcast(context, 112, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar targetCal = Calendar.getInstance();
        targetCal.set(Calendar.HOUR_OF_DAY, 19);
        targetCal.set(Calendar.MINUTE, 0);
        targetCal.set(Calendar.SECOND, 0);
        targetCal.set(Calendar.MILLISECOND, 0);
        // When 19:00 has already passed the empty branch schedules nothing: a call at 20:15 sets
        // no alarm, while a call at 18:00 fires at 19:00.
        if (System.currentTimeMillis() > targetCal.getTimeInMillis()) {
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(), pi);
            } else {
                if (am.canScheduleExactAlarms()) {
                    am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(), pi);
                }
            }
        }
    }


}
