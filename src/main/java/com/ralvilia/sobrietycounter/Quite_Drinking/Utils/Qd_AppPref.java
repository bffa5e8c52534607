/*
 * Static getters and setters over one SharedPreferences file named by MyPref, with one key
 * constant per stored value: currency choice, quit start time, drinks and money per week, balance,
 * notification flags and one-off flags. Every setter writes with commit, so the value is stored by
 * the time it returns. Two setters do more than store: setFirstLaunch always calls
 * Qd_Constant.remind24 and remind3hour, and setDAILY does so when given true. When a key was never
 * written, each getter returns a fixed default, and callers such as the daily alarm receiver rely
 * on these defaults.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class Qd_AppPref {

    /**
     * All keys live in this one file. Renaming the file or any key string below leaves earlier
     * stored values unreachable, and each getter then falls back to its default.
     */
    static final String MyPref = "userPref";
    static final String SELECTED_CURRENCY = "Qd_selectedCurrency";
    static final String SELECTED_CURRENCY_CODE = "QD_selectedCurrencyCode";
    static final String IS_NEW_CURRENCY_SET = "QD_IS_NEW_CURRENCY_SET";
    static final String IS_FIRST_LUNCH = "QD_IS_FIRST_LUNCH";
    static final String DAILY_NOTIFICATION = "QD_dialynotification";
    static final String IS_DAILY = "QD_IS_DAILY";
    static final String IS_TERMS_ACCEPT = "QD_IS_TERMS_ACCEPT";
    static final String IS_ADFREE = "QD_IS_ADFREE";
    static final String IS_RATE_US_SHOWN = "QD_IS_RATE_US_SHOWN";
    static final String MONEY_SPENT = "QD_moneySpent";
    static final String TIMES_IN_MILLI = "QD_timeinMille";
    static final String AD_CLICK = "QD_AD_CLICK";
    /**
     * Unlike most keys, this one has no QD_ prefix; keys must stay distinct because every value
     * shares the userPref file.
     */
    static final String AM_PM_POSITION = "amPmPosition";
    static final String DISAPLAY_MINNIE = "QD_displayTimeInMilli";
    static final String TREAT = "QD_treat";
    static final String PUT_BALANCE = "QD_Balance";
    static final String QUITTING_HOUR = "QD_quitingHour";
    static final String DRINK_PER_WEEK = "QD_drinksPerWeek";
    static final String MONEY_SPENT_WEEKLY = "QD_moneySpentWeekly";
    static final String ONLY_DATE = "QD_quittingday";
    static final String TODAY_DATE = "QD_TODAY_DATE";
    static final String PRIZE = "QD_prize";

    public static String getTodayDate(Context context) {
        // Mode 0 equals Context.MODE_PRIVATE, so getters and setters open the same private file.
        // Returns an empty string until setTodayDate runs.
        return context.getApplicationContext().getSharedPreferences(MyPref, 0).getString(TODAY_DATE, "");
    }

    public static void setTodayDate(Context context, String date) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(TODAY_DATE, date);
        // commit writes synchronously on the calling thread and returns a success flag, which is
        // ignored here; apply would write in the background instead.
        editor.commit();
    }

    public static int getAdClickCount(Context context) {
        // Reads 0 when unset; this class only stores the count, and callers do any incrementing.
        return context.getApplicationContext().getSharedPreferences(MyPref, 0).getInt(AD_CLICK, 0);
    }

    public static void setAdClickCount(Context context, int count) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(AD_CLICK, count);
        editor.commit();
    }

    public static void setQuitingHour(Context context, long x) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong(QUITTING_HOUR, x);
        editor.commit();
    }

    public static long getQuittingHour(Context context) {
        // Returns -1 when unset, so callers can tell a missing quitting hour from a stored 0.
        return context.getApplicationContext().getSharedPreferences(MyPref, 0).getLong(QUITTING_HOUR, -1);
    }

    /**
     * Stored as a float, so amounts keep float precision of about seven significant digits.
     */
    public static void setMoneySpentWeekly(Context context, float x) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putFloat(MONEY_SPENT_WEEKLY, x);
        editor.commit();
    }

    public static float getMoneySpentWeeky(Context context) {
        return context.getApplicationContext().getSharedPreferences(MyPref, 0).getFloat(MONEY_SPENT_WEEKLY, 0);
    }

    public static void setDrinkPerWeek(Context context, long x) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong(DRINK_PER_WEEK, x);
        editor.commit();
    }

    public static long getDrinkPerWeek(Context context) {
        // Read as a long; returns 0 when unset.
        return context.getApplicationContext().getSharedPreferences(MyPref, 0).getLong(DRINK_PER_WEEK, 0);
    }

    /**
     * Writes the start time that getTimeInMilli returns. Storing 0 makes the daily receiver treat
     * it as unset and skip its notification.
     */
    public static void setTimesInMilli(Context context, long x) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong(TIMES_IN_MILLI, x);
        editor.commit();
    }

    public static long getTimeInMilli(Context context) {
        // 0 means never set; Qd_DailyAlarmReceiver checks for 0 before subtracting this value from
        // System.currentTimeMillis.
        return context.getApplicationContext().getSharedPreferences(MyPref, 0).getLong(TIMES_IN_MILLI, 0);
    }

    public static void setAmPmPosition(Context context, int x) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(AM_PM_POSITION, x);
        editor.commit();
    }

    public static int getAmPmPosition(Context context) {
        // Returns -1 when unset, so a stored position 0 stays distinguishable from no choice.
        return context.getApplicationContext().getSharedPreferences(MyPref, 0).getInt(AM_PM_POSITION, -1);
    }

    public static void setSelectedCurrencyCode(Context context, String code) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(SELECTED_CURRENCY_CODE, code);
        editor.commit();
    }

    /**
     * Code and symbol are separate keys with separate defaults, USD and $; setting one does not
     * update the other.
     */
    public static String getSelectedCurrencyCode(Context context) {
        return context.getApplicationContext().getSharedPreferences(MyPref, 0).getString(SELECTED_CURRENCY_CODE, "USD");
    }

    public static void setSelectedCurrency(Context context, String name) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(SELECTED_CURRENCY, name);
        editor.commit();
    }

    public static String getSelectedCurrency(Context context) {
        return context.getApplicationContext().getSharedPreferences(MyPref, 0).getString(SELECTED_CURRENCY, "$");
    }

    public static boolean IsNewCurrencySet(Context context) {
        return context.getApplicationContext().getSharedPreferences(MyPref, 0).getBoolean(IS_NEW_CURRENCY_SET, false);
    }

    /**
     * Only stores the flag; nothing here changes the currency code or symbol.
     */
    public static void setIsNewCurrencySet(Context context, boolean bool) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(IS_NEW_CURRENCY_SET, bool);
        editor.commit();
    }

    public static boolean isFirstLaunch(Context context) {
        // Reads false until setFirstLaunch stores a value.
        return context.getApplicationContext().getSharedPreferences(MyPref, 0).getBoolean(IS_FIRST_LUNCH, false);
    }

    public static void setFirstLaunch(Context context, boolean bool) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(IS_FIRST_LUNCH, bool);
        editor.commit();
        // These calls run whatever bool was passed, even false, and only after the commit has
        // written the flag.
        Qd_Constant.remind24(context);
        Qd_Constant.remind3hour(context);
    }

    public static void setDailyNotification(Context context, boolean bool) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(DAILY_NOTIFICATION, bool);
        editor.commit();
    }

    public static boolean getDailyNotification(Context context) {
        // Defaults to true, so the option reads as on until set to false.
        return context.getApplicationContext().getSharedPreferences(MyPref, 0).getBoolean(DAILY_NOTIFICATION, true);
    }

    public static boolean isDAILY(Context context) {
        // Defaults to true; Qd_DailyAlarmReceiver reads this before posting and before calling
        // remind24 again.
        return context.getApplicationContext().getSharedPreferences(MyPref, 0).getBoolean(IS_DAILY, true);
    }

    public static void setDAILY(Context context, boolean bool) {
        // Logs each value being stored, true or false, before the write.
        Log.d("isDaily", "setDaily" + bool);
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(IS_DAILY, bool);
        editor.commit();

        // Only true triggers the reminder calls; false is just stored, and the alarm receiver then
        // stops at its isDAILY check. The calls come after commit, so the flag is already written
        // when they start.
        if (bool) {
            Qd_Constant.remind24(context);
            Qd_Constant.remind3hour(context);
        }

    }

    public static boolean IsTermsAccept(Context context) {
        return context.getApplicationContext().getSharedPreferences(MyPref, 0).getBoolean(IS_TERMS_ACCEPT, false);
    }

    public static void setIsTermsAccept(Context context, boolean bool) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(IS_TERMS_ACCEPT, bool);
        editor.commit();
    }


    public static boolean getIsRateUsShown(Context context) {
        return context.getApplicationContext().getSharedPreferences(MyPref, 0).getBoolean(IS_RATE_US_SHOWN, false);
    }

    /**
     * Stores only the flag; getIsRateUsShown reads false until this stores true.
     */
    public static void setIsRateUsShown(Context context, boolean bool) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(IS_RATE_US_SHOWN, bool);
        editor.commit();
    }


    public static boolean getIsAdfree(Context context) {
        return context.getApplicationContext().getSharedPreferences(MyPref, 0).getBoolean(IS_ADFREE, false);
    }

    public static void setIsAdfree(Context context, boolean bool) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(IS_ADFREE, bool);
        editor.commit();
    }

    public static void putLastBalance(Context context, float x) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putFloat(PUT_BALANCE, x);
        editor.commit();
    }

    /**
     * The return type is the boxed Float, so the primitive from getFloat (0 when unset) is
     * autoboxed; comparing two results with == compares references, not values.
     */
    public static Float getLastBalance(Context context) {
        return context.getApplicationContext().getSharedPreferences(MyPref, 0).getFloat(PUT_BALANCE, 0F);
    }

    public static void setDisplayMille(Context context, long val) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MyPref,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong(DISAPLAY_MINNIE, val);
        editor.commit();
    }

    public static long getDisplayMille(Context context) {
        // Returns 0 when unset; stored and read as a long under the displayTimeInMilli key.
        return context.getApplicationContext().getSharedPreferences(MyPref, 0).getLong(DISAPLAY_MINNIE, 0L);
    }
}
