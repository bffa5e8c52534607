/*
 * Static accessors over one private SharedPreferences file. Each setting pairs a key constant with
 * a typed getter, a setter, and a default returned when the key is absent. Every setter writes
 * synchronously with commit, so the value is on disk when the call returns. setFirstLaunch always,
 * and setDAILY when enabled, also call Qs_Constant.remind24 and remind3hour, the same pair
 * Qs_BootReceiver reschedules. getPricePerPack converts a stored long price to a float the first
 * time it reads one.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class Qs_AppPref {
    /**
     * Every method here reads or writes this single preferences file; renaming it would hide all
     * previously saved values.
     */
    static final String MyPref = "userPref";

    /**
     * Holds the start time in epoch milliseconds. A value of 0 means unset, and
     * Qs_DailyAlarmReceiver skips its notification in that case.
     */
    static final String TIMES_IN_MILLI = "Timeinmilli";
    static final String DISAPLAY_MINNIE = "displayTimeInMilli";
    static final String CIGARATTES_SMOKED_PER_DAY = "cigarattesSmokedPerDay";
    static final String MONEY_REWARDS_DIFF_SECOND = "diffsecond";
    static final String CIGARATTES_IN_PACK = "cigarattesinPack";
    static final String PRICE_PER_PACK = "pricePerPack";
    static final String YEAR_OF_SMOKING = "yearOfSmoking";
    static final String PASSWORD = "password";
    static final String SELECTED_CURRENCY = "selectedCurrency";
    static final String IS_FIRST_LUNCH = "IS_FIRST_LUNCH";
    static final String DAILY_NOTIFICATION = "dialynotification";
    static final String IS_DAILY = "IS_DAILY";
    static final String PUT_BALANCE = "putbalance";
    static final String TOTAL_BALANCE = "totalbalance";
    static final String SAVED_BALANCE = "savedbalance";
    static final String IS_TERMS_ACCEPT = "IS_TERMS_ACCEPT";
    static final String IS_ADFREE = "IS_ADFREE";
    static final String IS_ADFREE_ORG = "IS_ADFREE_ORG";
    static final String IS_RATEUS_SHOWN = "IS_RATEUS_SHOWN";

    /**
     * Both this getter and its setter use the IS_ADFREE_ORG key; the default is false.
     */
    public static boolean getIsAdfree(Context context){
        // The framework caches SharedPreferences per file name, so repeating this lookup in every
        // method is cheap.
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return preferences.getBoolean(IS_ADFREE_ORG,false);
    }
    public static void setIsAdfree(Context context, boolean isFree){
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_ADFREE_ORG,isFree);
        // commit blocks until the write finishes and returns a success flag, which every setter
        // here ignores.
        editor.commit();
    }

    public static void setCigarattesSmokedPerDay(Context context, long cpd){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(CIGARATTES_SMOKED_PER_DAY,cpd);
        edit.commit();
    }

    /**
     * Returns 0 when no count has been stored.
     */
    public static long getCigarattesSmokedPerDay(Context context){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return prefs.getLong(CIGARATTES_SMOKED_PER_DAY,0);
    }

    public static void setCigarattesInPack(Context context, long cigarattesPack){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(CIGARATTES_IN_PACK, cigarattesPack);
        edit.commit();
    }

    public static long getCigarattesInPack(Context context){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return prefs.getLong(CIGARATTES_IN_PACK, 0);
    }


    public static void setYearOfSmoking(Context context , long year){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(YEAR_OF_SMOKING, year);
        edit.commit();

    }

    /**
     * The default of -1, rather than 0, lets callers tell "never entered" apart from zero years.
     */
    public static long getYearOfSmoking(Context context){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return prefs.getLong(YEAR_OF_SMOKING, -1);
    }

    public static void setPricePerPack(Context context, float pricePerPack){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putFloat(PRICE_PER_PACK, pricePerPack);
        edit.commit();
    }

    /**
     * Reading a key stored as a long through getFloat would throw ClassCastException, so the raw
     * stored type is inspected through getAll first.
     */
    public static float getPricePerPack(Context context){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        // Older versions stored the price as a long; convert it to a float once
        if (prefs.getAll().get(PRICE_PER_PACK) instanceof Long) {
            // A stored long of 5 is rewritten as the float 5.0. Later calls then find a Float and
            // skip this branch.
            long value = prefs.getLong(PRICE_PER_PACK, 0);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putFloat(PRICE_PER_PACK, value);
            edit.commit();
        }
        // Returns 0 when no price has been stored.
        return prefs.getFloat(PRICE_PER_PACK, 0);
    }

    public static void setTimesInMilli(Context context , long times){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(TIMES_IN_MILLI, times);
        edit.commit();

    }

    /**
     * Returns 0 when unset; callers treat 0 as "no start time".
     */
    public static long getTimeInMilli(Context context){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return prefs.getLong(TIMES_IN_MILLI, 0);
    }

    public static void setSelectedCurrency(Context context, String currency){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(SELECTED_CURRENCY, currency);
        edit.commit();
    }

    /**
     * Falls back to "$" until a currency is chosen.
     */
    public static String getSelectedCurrency(Context context){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return prefs.getString(SELECTED_CURRENCY, "$");
    }

    public static void setPassword(Context context, String password){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(PASSWORD, password);
        edit.commit();
    }

    /**
     * Null means no password has been stored.
     */
    public static String getPassword(Context context){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return prefs.getString(PASSWORD, null);
    }

    /**
     * On a fresh install nothing is stored, so this returns false.
     */
    public static boolean isFirstLaunch(Context context){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return prefs.getBoolean(IS_FIRST_LUNCH, false);
    }

    /**
     * Schedules both reminders whatever value is passed, including false.
     */
    public static void setFirstLaunch(Context context, boolean isFirst){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(IS_FIRST_LUNCH, isFirst);
        edit.commit();
        Qs_Constant.remind24(context);
        Qs_Constant.remind3hour(context);
    }

    public static void setDailyNotification(Context context, boolean enabled){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(DAILY_NOTIFICATION, enabled);
        edit.commit();
    }

    /**
     * Defaults to true when never set.
     */
    public static boolean getDailyNotification(Context context){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return prefs.getBoolean(DAILY_NOTIFICATION, true);
    }

    /**
     * Defaults to true. Qs_DailyAlarmReceiver checks this flag before posting its 24-hour
     * notification.
     */
    public static boolean isDAILY(Context context){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);

        return prefs.getBoolean(IS_DAILY, true);
    }

    /**
     * Passing true stores the flag and schedules both reminders. Passing false only stores it; the
     * receiver then returns early on the next daily alarm and does not schedule another.
     */
    public static void setDAILY(Context context, boolean enabled){
        Log.d("isDaily", "setDaily" + enabled);
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(IS_DAILY, enabled);
        edit.commit();
        if(enabled){
            Qs_Constant.remind24(context);
            Qs_Constant.remind3hour(context);
        }
    }

    public static void putLastBalance(Context context, float cPutBalance){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putFloat(PUT_BALANCE, cPutBalance);
        edit.commit();
    }

    /**
     * The float primitive is autoboxed into a Float, so the result is never null; it is 0 when
     * unset.
     */
    public static Float getLastBalance(Context context){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return prefs.getFloat(PUT_BALANCE, 0);
    }


    /**
     * Uses its own key, separate from TIMES_IN_MILLI, so changing one leaves the other untouched.
     */
    public static void setDisplayMille(Context context , long times){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(DISAPLAY_MINNIE, times);
        edit.commit();

    }

    public static long getDisplayMille(Context context){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return prefs.getLong(DISAPLAY_MINNIE, 0);
    }

    /**
     * Defaults to false until setIsTermsAccept stores true.
     */
    public static boolean IsTermsAccept(Context context){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        boolean value = prefs.getBoolean(IS_TERMS_ACCEPT, false);
        return value;
    }
    public static void setIsTermsAccept(Context context, boolean value){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(IS_TERMS_ACCEPT, value);
        editor.commit();
    }
    /**
     * Defaults to false until setIsRateUsShown stores true.
     */
    public static boolean getIsRateUsShown(Context context){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return prefs.getBoolean(IS_RATEUS_SHOWN,false);
    }
    public static void setIsRateUsShown(Context context, boolean value){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(IS_RATEUS_SHOWN, value);
        editor.commit();
    }
}
