package com.ralvilia.sobrietycounter.SoberityCounter.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_AppPref;

/**
 * App-wide flags, kept in the same "userPref" file as Qs_AppPref and Qd_AppPref. Ad-free, terms and
 * the rate prompt are the flags that Qs_AppPref already keeps there. Every write uses commit(). All
 * flags read false until set.
 */
public class AppPref {
    static final String MyPref = "userPref";

    static final String IS_SYSTEM_LOCK = "IS_SYSTEM_LOCK";
    static final String IS_RATEUS_ACTION = "IS_RATEUS_ACTION";

    public static boolean getIsAdfree(Context context) {
        return Qs_AppPref.getIsAdfree(context);
    }

    public static void setIsAdfree(Context context, boolean isFree) {
        Qs_AppPref.setIsAdfree(context, isFree);
    }

    public static boolean IsTermsAccept(Context context) {
        return Qs_AppPref.IsTermsAccept(context);
    }

    public static void setIsTermsAccept(Context context, boolean value) {
        Qs_AppPref.setIsTermsAccept(context, value);
    }

    public static boolean isSystemLock(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return prefs.getBoolean(IS_SYSTEM_LOCK, false);
    }

    public static void setSystemLock(Context context, boolean value) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(IS_SYSTEM_LOCK, value);
        editor.commit();
    }

    /**
     * Whether the rate prompt has been shown once.
     */
    public static boolean IsRateUS(Context context) {
        return Qs_AppPref.getIsRateUsShown(context);
    }

    public static void setIsRateUS(Context context, boolean value) {
        Qs_AppPref.setIsRateUsShown(context, value);
    }

    /**
     * Whether the user went on to rate the app from one of the rate dialogs.
     */
    public static boolean IsRateUSAction(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return prefs.getBoolean(IS_RATEUS_ACTION, false);
    }

    public static void setIsRateUSAction(Context context, boolean value) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(IS_RATEUS_ACTION, value);
        editor.commit();
    }
}
