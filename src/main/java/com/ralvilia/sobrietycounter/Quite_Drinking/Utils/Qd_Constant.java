/*
 * Collects static values and helpers used across the app. Date formatters are built once from
 * fixed patterns, and hour counts are stored as doubles. Helpers turn epoch milliseconds into text
 * and prefix a price with the currency sign stored in Qd_AppPref. Two methods each arm a one-shot
 * exact alarm aimed at Qd_DailyAlarmReceiver, and one builds a list of currency label/value rows.
 * Every caller shares the same formatter objects, each fixed to the default time zone and locale
 * at class load. The alarm methods can be called in any order, because each owns its own request
 * code and never replaces the other's alarm.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_SpinnerRowModel;
import com.ralvilia.sobrietycounter.Quite_Drinking.Reciver.Qd_DailyAlarmReceiver;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds only static members, so callers use it without creating an instance. Static fields
 * initialize top to bottom when the class first loads, which is why each derived hour count sits
 * below the fields it multiplies. If one were moved above them and read them by qualified name, it
 * would see 0.0 instead of their values.
 */
public class Qd_Constant {

    /**
     * Not final, but reassigning this string later leaves DATE_FORMAT_REWARD_FOR_YEAR unchanged,
     * because that formatter was built from the value this field held at class load.
     */
    public static String REWARD_FORMAT_YEAR = "dd-MM-yyyy";
    public static int USER_PROFILE_RESULT = 101;
    /**
     * Renders a two-digit day, two-digit month and four-digit year joined by hyphens.
     * SimpleDateFormat keeps mutable state while formatting, so using this one shared instance
     * from several threads at once needs outside synchronization; the same holds for every
     * formatter in this class.
     */
    public static final DateFormat DATE_FORMAT_REWARD_FOR_YEAR = new SimpleDateFormat(REWARD_FORMAT_YEAR);
    public static String showDatePatternDDMMYYYY = "dd/MM/yyyy";
    /**
     * Same field order as the hyphen pattern but separated by slashes; dd and MM keep leading
     * zeros, so day 5 of month 3 prints as 05/03 before the year.
     */
    public static final DateFormat Date_FoRMAT_DDMMYY = new SimpleDateFormat(showDatePatternDDMMYYYY);
    public static String REWARD_FORMAT_YEAR_DAYS = "EEEE dd-MM-yyyy";
    /**
     * EEEE prints the full weekday name in the default locale ahead of the hyphenated date, so the
     * length of the result varies with the weekday and the device language.
     */
    public static final DateFormat DATE_FORMAT_REWARD_FOR_YEAR_DAYS = new SimpleDateFormat(REWARD_FORMAT_YEAR_DAYS);
    public static String HOUR = "HH";
    /**
     * HH is the 24-hour field, 00 to 23, always two digits: a time of 9:05 in the evening gives 21
     * and 7:00 in the morning gives 07.
     */
    public static final DateFormat HOUR_FORMATE = new SimpleDateFormat(HOUR);
    /**
     * Uses the same slash pattern as Date_FoRMAT_DDMMYY but is a separate instance, so callers of
     * the two do not share one formatter object.
     */
    public static final DateFormat DATE_FORMATE_CURRENT_BALANCE = new SimpleDateFormat(showDatePatternDDMMYYYY);
    /**
     * Being doubles, these hour values give fractional results in division: 36 hours / HOUR_IN_DAY
     * is 1.5 days, not 1.
     */
    public static double WEEK_DAY = 7.0;
    public static double HOUR_IN_DAY = 24.0;
    public static double LIFE_LOST = 0.333333;
    /**
     * Evaluates once at class load to 24.0 * 7.0 = 168.0; because it is not final, later changes
     * to HOUR_IN_DAY or WEEK_DAY do not recompute it.
     */
    public static double HOUR_IN_WEEK = HOUR_IN_DAY*WEEK_DAY;

    /**
     * Multiples of HOUR_IN_DAY: 3 days = 72.0, 2 days = 48.0, 4 days = 96.0, 5 days = 120.0 and 6
     * days = 144.0 hours. They are declared out of numeric order, which is harmless because none
     * of them reads another.
     */
    public static double HOUR_IN_3DAY = HOUR_IN_DAY*3;
    public static double HOUR_IN_2DAY = HOUR_IN_DAY*2;
    public static double HOUR_IN_4DAY = HOUR_IN_DAY*4;
    public static double HOUR_IN_5DAY = HOUR_IN_DAY*5;
    public static double HOUR_IN_6DAY = HOUR_IN_DAY*6;
    /**
     * 10 * 24.0 = 240.0 hours.
     */
    public static double HOUR_IN_10DAY = HOUR_IN_DAY*10;

    /**
     * Multiples of HOUR_IN_WEEK: 2 * 168.0 = 336.0 hours and 3 * 168.0 = 504.0 hours.
     */
    public static double HOUR_IN_2WEEK = HOUR_IN_WEEK*2;
    public static double HOUR_IN_3WEEK = HOUR_IN_WEEK*3;
    /**
     * The month values are literals, not products of HOUR_IN_DAY. 730.0 equals 8760 / 12, a
     * twelfth of the 365-day HOUR_IN_1YEAR below. The next four are 730.0 times 2, 3, 4 and 6:
     * 1460.0, 2190.0, 2920.0 and 4380.0.
     */
    public static double HOUR_IN_1MONTH = 730.0;
    public static double HOUR_IN_2MONTH = 1460.0;
    public static double HOUR_IN_3MONTH = 2190.0;
    public static double HOUR_IN_4MONTH = 2920.0;
    public static double HOUR_IN_6MONTH = 4380.0;
    /**
     * 365 * 24.0 = 8760.0 hours with no leap day. The multi-year values scale it to 17520.0,
     * 43800.0, 87600.0 and 175200.0 hours.
     */
    public static double HOUR_IN_1YEAR = HOUR_IN_DAY*365;
    public static double HOUR_IN_2YEAR = HOUR_IN_1YEAR*2;
    public static double HOUR_IN_5YEAR = HOUR_IN_1YEAR*5;
    public static double HOUR_IN_10YEAR = HOUR_IN_1YEAR*10;
    public static double HOUR_IN_20YEAR = HOUR_IN_1YEAR*20;

    /**
     * 720 is 30 * 24, a 30-day month, which is 10 hours short of the 730.0 in HOUR_IN_1MONTH.
     * Swapping one for the other changes any count or threshold built on it by 10 hours per month.
     */
    public static double HOUR_FOR_1MONTH_TIME = 720;
    /**
     * Private, so only the formatter below exposes it. The pattern prints no seconds: day, full
     * month name, year, then the 12-hour hh (01 to 12), minutes and an AM/PM marker from a.
     */
    private static String showDatePatternDDMMMMYYYYHHMMSS = "dd, MMMM, yyyy hh:mm a";
    /**
     * Month names and the AM/PM text come from the default locale at class load; an evening time
     * of 9:05 renders with hh as 09 followed by the locale's PM marker.
     */
    public static final DateFormat DATE_FORMAT_DATE_DDMMMMYYYYHHMM = new SimpleDateFormat(showDatePatternDDMMMMYYYYHHMMSS);
    /**
     * Reads mLong as milliseconds since the Unix epoch and returns whatever the given pattern
     * produces. The shown day and hour depend on the time zone held by that format, so the same
     * mLong can print differently on devices in other zones. A null format throws
     * NullPointerException at the format call.
     */
    public static String getFormattedDate(long mLong,DateFormat format) {
        // Date only wraps the raw millisecond value so DateFormat.format(Date) can be applied to
        // it.
        Date date = new Date(mLong);
        return format.format(date);
    }
    /**
     * Same body as getFormattedDate; it extracts no hour itself, so the result is an hour only
     * when a pattern such as HOUR_FORMATE is passed. Through that formatter, an evening timestamp
     * at 9:05 gives 21.
     */
    public static String getCurrentHour(long mLong,DateFormat format) {
        Date date = new Date(mLong);
        return format.format(date);
    }
    /**
     * Returns the stored currency sign, one space, then price exactly as given. With sign € and
     * price 12.50 the result is "€ 12.50". No number formatting happens, so price must already be
     * display text. A null sign would appear as the word null through Java string concatenation.
     */
    public static String getSymbolicPrice(Context mContext, String price) {
        // Read from Qd_AppPref on every call with no caching here, so a currency change saved
        // there appears on the next call.
        String sign = Qd_AppPref.getSelectedCurrency(mContext);
        return sign +" "+ price ;
    }
    /**
     * Arms a single exact wake-up at the next local midnight that broadcasts to
     * Qd_DailyAlarmReceiver. Nothing here repeats it, so an alarm for the following midnight
     * exists only if this method is called again.
     */
    public static void remind24(Context context){
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Explicit intent naming the receiver class, so the broadcast is delivered to that one
        // component.
        Intent notificationIntent = new Intent(context, Qd_DailyAlarmReceiver.class);
        // Request code 111 identifies this alarm. Calling again builds an equal PendingIntent, and
        // AlarmManager replaces the earlier alarm rather than adding a second. It must stay
        // different from the 112 used by remind3hour, or the two reminders would overwrite each
        // other.
        int alarmRequestCode = 111;
        // The same code travels as an extra so the shared receiver can tell which alarm fired. The
        // extra alone would not keep the two PendingIntents apart, because PendingIntent matching
        // ignores extras.
        notificationIntent.putExtra("alarmRequestCode", alarmRequestCode);
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent.
        // FLAG_IMMUTABLE is required for PendingIntents when targeting API 31 and above.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, alarmRequestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Starts from the current moment in the default time zone. Only the time-of-day fields are
        // overwritten below, so the date comes from today before the rollover.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 24);  // rolls over to midnight of the next day
        // Zeroing minute, second and millisecond puts the trigger exactly on the boundary. Without
        // this, the current minute and second would carry into the alarm time.
        cal.set(Calendar.MINUTE, 00);
        cal.set(Calendar.SECOND, 00);
        // Trace: called at 15:40:12, the fields resolve to 00:00:00.000 of the next day. Called at
        // exactly 00:00:00.000, the alarm is still 24 hours away. The target is always in the
        // future, so unlike remind3hour no past-time check is needed.
        cal.set(Calendar.MILLISECOND, 0);       // set milliseconds to zero

        // Below API 31 exact alarms need no runtime permission check, so the alarm is set
        // directly. canScheduleExactAlarms exists only from API 31, which is why it sits behind
        // this test.
        if (Build.VERSION.SDK_INT < 31) {
            // RTC_WAKEUP uses wall-clock time and wakes the device. The AllowWhileIdle variant
            // lets the alarm fire even while the device is idle in Doze.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
        } else {
            // From API 31 exact alarms can be denied. When they are, nothing is scheduled and no
            // error or inexact fallback follows, so the midnight reminder is silently skipped.
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
            }
        }

    }
    /**
     * Arms a single exact alarm for 19:00 today, aimed at the same receiver as remind24 but under
     * request code 112, so the two alarms coexist.
     */
    public static  void remind3hour(Context context){
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntent = new Intent(context, Qd_DailyAlarmReceiver.class);
        int alarmRequestCode = 112;
        // The extra mirrors request code 112 so the receiver can tell this alarm from the midnight
        // one.
        notificationIntent.putExtra("alarmRequestCode", alarmRequestCode);
        // Same matching rules as in remind24: repeated calls before 19:00 replace this alarm
        // instead of stacking copies.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, alarmRequestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Keeps today's date. Unlike HOUR_OF_DAY 24 in remind24, the value 19 never rolls into
        // another day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 19);  // 7 PM today
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        // No roll-forward to tomorrow happens in this method. Called at 18:59, the alarm fires
        // about a minute later. Called at 19:00:00.001 or later, the test below fails and no alarm
        // is set for that day.
        calendar.set(Calendar.MILLISECOND, 0); // set milliseconds to zero

        // only schedule if 7 PM has not passed yet today
        if (System.currentTimeMillis() <= calendar.getTimeInMillis()) {

            // Same version split as remind24: direct scheduling below API 31, and from API 31 only
            // when exact alarms are permitted, otherwise nothing.
            if (Build.VERSION.SDK_INT < 31) {
                alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadcast);
            } else {
                if (alarmMgr.canScheduleExactAlarms()) {
                    alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadcast);
                }
            }
        }

    }



    /**
     * Builds a new list on every call, so callers may modify it without affecting later calls.
     * Each row pairs a three-letter code as label with a display symbol as value, or with the code
     * repeated when no symbol is set. Rows are appended in alphabetical order of label, so
     * inserting a currency mid-list shifts the index of every row after it.
     */
    public static ArrayList<Qd_SpinnerRowModel> fillSpinnerList() {
        // Starts empty and grows by exactly one row per block. It is never sorted afterwards, so
        // its order is the order of the blocks below.
        ArrayList<Qd_SpinnerRowModel> countrySpinnerdata = new ArrayList<>();

        // First block. Label and value are both AED, the form used for every currency given no
        // separate symbol here.
        Qd_SpinnerRowModel countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("AED");
        countrySpinnerRowModel.setValue("AED");
        countrySpinnerdata.add(countrySpinnerRowModel);

        // A fresh row object is created before each add. Reusing one object would add the same
        // reference again, and every row would then show the last label and value set.
        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("AFN");
        countrySpinnerRowModel.setValue("AFN");
        countrySpinnerdata.add(countrySpinnerRowModel);

        // Label and value differ whenever a symbol is set; ALL displays as Lek.
        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("ALL");
        countrySpinnerRowModel.setValue("Lek");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("AMD");
        countrySpinnerRowModel.setValue("AMD");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("ANG");
        countrySpinnerRowModel.setValue("ƒ");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("AOA");
        countrySpinnerRowModel.setValue("AOA");
        countrySpinnerdata.add(countrySpinnerRowModel);

        // Many labels share the value $, including ARS, AUD, CAD and USD, so the value alone
        // cannot identify a row. Look rows up by label, which does not repeat anywhere in this
        // list.
        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("ARS");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("AUD");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("AWG");
        countrySpinnerRowModel.setValue("ƒ");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("AZN");
        countrySpinnerRowModel.setValue("AZN");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("BAM");
        countrySpinnerRowModel.setValue("KM");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("BBD");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("BDT");
        countrySpinnerRowModel.setValue("BDT");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("BGN");
        countrySpinnerRowModel.setValue("BGN");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("BHD");
        countrySpinnerRowModel.setValue("BHD");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("BIF");
        countrySpinnerRowModel.setValue("BIF");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("BMD");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("BND");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("BOB");
        countrySpinnerRowModel.setValue("$b");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("BOV");
        countrySpinnerRowModel.setValue("BOV");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("BRL");
        countrySpinnerRowModel.setValue("R$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("BSD");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        // BTC sits in its alphabetical place among the other codes and uses its code as value.
        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("BTC");
        countrySpinnerRowModel.setValue("BTC");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("BTN");
        countrySpinnerRowModel.setValue("BTN");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("BWP");
        countrySpinnerRowModel.setValue("P");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("BYR");
        countrySpinnerRowModel.setValue("p.");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("BZD");
        countrySpinnerRowModel.setValue("BZ$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("CAD");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("CDF");
        countrySpinnerRowModel.setValue("CDF");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("CHE");
        countrySpinnerRowModel.setValue("CHE");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("CHF");
        countrySpinnerRowModel.setValue("CHF");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("CHW");
        countrySpinnerRowModel.setValue("CHW");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("CLF");
        countrySpinnerRowModel.setValue("CLF");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("CLP");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("CNY");
        countrySpinnerRowModel.setValue("CNY");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("COP");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("COU");
        countrySpinnerRowModel.setValue("COU");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("CRC");
        countrySpinnerRowModel.setValue("CRC");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("CUC");
        countrySpinnerRowModel.setValue("UC$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("CUP");
        countrySpinnerRowModel.setValue("CUP");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("CVE");
        countrySpinnerRowModel.setValue("CVE");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("CYP");
        countrySpinnerRowModel.setValue("CYP");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("CZK");
        countrySpinnerRowModel.setValue("CZK");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("DJF");
        countrySpinnerRowModel.setValue("DJF");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("DKK");
        countrySpinnerRowModel.setValue("kr");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("DOP");
        countrySpinnerRowModel.setValue("RD$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("DZD");
        countrySpinnerRowModel.setValue("DZD");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("EEK");
        countrySpinnerRowModel.setValue("kr");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("EGP");
        countrySpinnerRowModel.setValue("£");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("ERN");
        countrySpinnerRowModel.setValue("ERN");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("ETB");
        countrySpinnerRowModel.setValue("ETB");
        countrySpinnerdata.add(countrySpinnerRowModel);

        // EUR displays as €.
        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("EUR");
        countrySpinnerRowModel.setValue("€");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("FJD");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("FKP");
        countrySpinnerRowModel.setValue("£");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("GBP");
        countrySpinnerRowModel.setValue("£");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("GEL");
        countrySpinnerRowModel.setValue("GEL");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("GGP");
        countrySpinnerRowModel.setValue("£");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("GHS");
        countrySpinnerRowModel.setValue("¢");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("GIP");
        countrySpinnerRowModel.setValue("£");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("GMD");
        countrySpinnerRowModel.setValue("GMD");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("GNF");
        countrySpinnerRowModel.setValue("GNF");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("GTQ");
        countrySpinnerRowModel.setValue("Q");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("GWP");
        countrySpinnerRowModel.setValue("GWP");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("GYD");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        // The value 元 is non-ASCII, like ƒ, £, ¢, ¥, € and ₩ elsewhere in this list. The source
        // file must stay in an encoding that preserves these characters, such as UTF-8, or they
        // will be corrupted at compile time.
        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("HKD");
        countrySpinnerRowModel.setValue("元");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("HNL");
        countrySpinnerRowModel.setValue("L");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("HRK");
        countrySpinnerRowModel.setValue("kn");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("HTG");
        countrySpinnerRowModel.setValue("HTG");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("HUF");
        countrySpinnerRowModel.setValue("Ft");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("IDR");
        countrySpinnerRowModel.setValue("Rp");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("ILS");
        countrySpinnerRowModel.setValue("ILS");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("IMP");
        countrySpinnerRowModel.setValue("£");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("INR");
        countrySpinnerRowModel.setValue("Rs.");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("IQD");
        countrySpinnerRowModel.setValue("IQD");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("IRR");
        countrySpinnerRowModel.setValue("IRR");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("ISK");
        countrySpinnerRowModel.setValue("kr");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("JEP");
        countrySpinnerRowModel.setValue("£");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("JMD");
        countrySpinnerRowModel.setValue("J$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("JOD");
        countrySpinnerRowModel.setValue("JOD");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("JPY");
        countrySpinnerRowModel.setValue("¥");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("KES");
        countrySpinnerRowModel.setValue("KES");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("KGS");
        countrySpinnerRowModel.setValue("KGS");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("KHR");
        countrySpinnerRowModel.setValue("KHR");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("KMF");
        countrySpinnerRowModel.setValue("KMF");
        countrySpinnerdata.add(countrySpinnerRowModel);

        // KPW and KRW both carry ₩, another value shared across labels.
        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("KPW");
        countrySpinnerRowModel.setValue("₩");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("KRW");
        countrySpinnerRowModel.setValue("₩");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("KWD");
        countrySpinnerRowModel.setValue("KWD");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("KYD");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("KZT");
        countrySpinnerRowModel.setValue("KZT");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("LAK");
        countrySpinnerRowModel.setValue("LAK");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("LBP");
        countrySpinnerRowModel.setValue("£");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("LKR");
        countrySpinnerRowModel.setValue("Rs");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("LRD");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("LSL");
        countrySpinnerRowModel.setValue("LSL");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("LTL");
        countrySpinnerRowModel.setValue("Lt");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("LVL");
        countrySpinnerRowModel.setValue("Ls");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("LYD");
        countrySpinnerRowModel.setValue("LYD");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("MAD");
        countrySpinnerRowModel.setValue("MAD");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("MDL");
        countrySpinnerRowModel.setValue("MDL");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("MGA");
        countrySpinnerRowModel.setValue("MGA");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("MKD");
        countrySpinnerRowModel.setValue("MKD");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("MMK");
        countrySpinnerRowModel.setValue("MMK");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("MNT");
        countrySpinnerRowModel.setValue("MNT");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("MOP");
        countrySpinnerRowModel.setValue("MOP");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("MRO");
        countrySpinnerRowModel.setValue("MRO");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("MTL");
        countrySpinnerRowModel.setValue("MTL");
        countrySpinnerdata.add(countrySpinnerRowModel);

        // The value Rp appears on MUR as well as on IDR, NPR and SCR.
        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("MUR");
        countrySpinnerRowModel.setValue("Rp");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("MVR");
        countrySpinnerRowModel.setValue("MVR");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("MWK");
        countrySpinnerRowModel.setValue("MWK");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("MXN");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("MXV");
        countrySpinnerRowModel.setValue("MXV");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("MYR");
        countrySpinnerRowModel.setValue("RM");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("MZN");
        countrySpinnerRowModel.setValue("MT");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("NAD");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("NGN");
        countrySpinnerRowModel.setValue("NGN");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("NIO");
        countrySpinnerRowModel.setValue("C$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        // kr is shared by DKK, EEK, ISK, NOK and SEK.
        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("NOK");
        countrySpinnerRowModel.setValue("kr");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("NPR");
        countrySpinnerRowModel.setValue("Rp");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("NZD");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("OMR");
        countrySpinnerRowModel.setValue("OMR");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("PAB");
        countrySpinnerRowModel.setValue("B/.");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("PEN");
        countrySpinnerRowModel.setValue("S/.");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("PGK");
        countrySpinnerRowModel.setValue("PGK");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("PHP");
        countrySpinnerRowModel.setValue("Php");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("PKR");
        countrySpinnerRowModel.setValue("Rs");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("PLN");
        countrySpinnerRowModel.setValue("PLN");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("PYG");
        countrySpinnerRowModel.setValue("Gs");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("QAR");
        countrySpinnerRowModel.setValue("QAR");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("ROL");
        countrySpinnerRowModel.setValue("ROL");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("RON");
        countrySpinnerRowModel.setValue("lei");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("RSD");
        countrySpinnerRowModel.setValue("RSD");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("RUB");
        countrySpinnerRowModel.setValue("RUB");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("RWF");
        countrySpinnerRowModel.setValue("RWF");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("SAR");
        countrySpinnerRowModel.setValue("SAR");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("SBD");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("SCR");
        countrySpinnerRowModel.setValue("Rp");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("SDD");
        countrySpinnerRowModel.setValue("SDD");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("SDG");
        countrySpinnerRowModel.setValue("SDG");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("SEK");
        countrySpinnerRowModel.setValue("kr");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("SGD");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("SHP");
        countrySpinnerRowModel.setValue("£");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("SIT");
        countrySpinnerRowModel.setValue("SIT");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("SKK");
        countrySpinnerRowModel.setValue("SKK");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("SLL");
        countrySpinnerRowModel.setValue("SLL");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("SOS");
        countrySpinnerRowModel.setValue("S");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("SRD");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("STD");
        countrySpinnerRowModel.setValue("STD");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("SVC");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("SYP");
        countrySpinnerRowModel.setValue("£");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("SZL");
        countrySpinnerRowModel.setValue("SZL");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("THB");
        countrySpinnerRowModel.setValue("THB");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("TJS");
        countrySpinnerRowModel.setValue("TJS");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("TMT");
        countrySpinnerRowModel.setValue("TMT");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("TND");
        countrySpinnerRowModel.setValue("TND");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("TOP");
        countrySpinnerRowModel.setValue("TOP");
        countrySpinnerdata.add(countrySpinnerRowModel);

        // TRL and TRY are adjacent labels with different values, TL and YTL.
        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("TRL");
        countrySpinnerRowModel.setValue("TL");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("TRY");
        countrySpinnerRowModel.setValue("YTL");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("TTD");
        countrySpinnerRowModel.setValue("TT$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("TVD");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("TWD");
        countrySpinnerRowModel.setValue("NT$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("TZS");
        countrySpinnerRowModel.setValue("TZS");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("UAH");
        countrySpinnerRowModel.setValue("UAH");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("UGX");
        countrySpinnerRowModel.setValue("UGX");
        countrySpinnerdata.add(countrySpinnerRowModel);

        // USD is one more $ row. Nothing in the list marks a default entry, so any preselection
        // has to be made by the caller.
        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("USD");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("UYI");
        countrySpinnerRowModel.setValue("UYI");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("UYU");
        countrySpinnerRowModel.setValue("$U");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("UZS");
        countrySpinnerRowModel.setValue("UZS");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("VEB");
        countrySpinnerRowModel.setValue("VEB");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("VEF");
        countrySpinnerRowModel.setValue("VEF");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("VND");
        countrySpinnerRowModel.setValue("VND");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("VUV");
        countrySpinnerRowModel.setValue("VUV");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("WST");
        countrySpinnerRowModel.setValue("WST");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("XAF");
        countrySpinnerRowModel.setValue("XAF");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("XCD");
        countrySpinnerRowModel.setValue("$");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("XDR");
        countrySpinnerRowModel.setValue("XDR");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("XOF");
        countrySpinnerRowModel.setValue("XOF");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("XPF");
        countrySpinnerRowModel.setValue("XPF");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("YER");
        countrySpinnerRowModel.setValue("YER");
        countrySpinnerdata.add(countrySpinnerRowModel);

        // ZAR displays as R.
        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("ZAR");
        countrySpinnerRowModel.setValue("R");
        countrySpinnerdata.add(countrySpinnerRowModel);

        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("ZMK");
        countrySpinnerRowModel.setValue("ZMK");
        countrySpinnerdata.add(countrySpinnerRowModel);

        // Last block. A row added after it keeps the alphabetical order only if its label sorts
        // after ZWD.
        countrySpinnerRowModel = new Qd_SpinnerRowModel();
        countrySpinnerRowModel.setLabel("ZWD");
        countrySpinnerRowModel.setValue("Z$");
        countrySpinnerdata.add(countrySpinnerRowModel);
        // Hands the list to the caller; this method keeps no reference to it.
        return countrySpinnerdata;
    }
}
