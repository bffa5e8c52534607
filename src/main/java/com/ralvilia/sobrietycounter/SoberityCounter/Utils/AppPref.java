package com.ralvilia.sobrietycounter.SoberityCounter.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide flags, kept in the same "userPref" file as Qs_AppPref and Qd_AppPref. Every write uses
 * commit(). All flags read false until set.
 */
public class AppPref {
    static final String MyPref = "userPref";

    static final String IS_ADFREE_ORG = "IS_ADFREE_ORG";
    static final String IS_TERMS_ACCEPT = "IS_TERMS_ACCEPT";
    static final String IS_SYSTEM_LOCK = "IS_SYSTEM_LOCK";
    static final String IS_RATEUS_SHOWN = "IS_RATEUS_SHOWN";
    static final String IS_RATEUS_ACTION = "IS_RATEUS_ACTION";

    public static boolean getIsAdfree(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return preferences.getBoolean(IS_ADFREE_ORG, false);
    }

    public static void setIsAdfree(Context context, boolean isFree) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_ADFREE_ORG, isFree);
        editor.commit();
    }

    public static boolean IsTermsAccept(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return prefs.getBoolean(IS_TERMS_ACCEPT, false);
    }

    public static void setIsTermsAccept(Context context, boolean value) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(IS_TERMS_ACCEPT, value);
        editor.commit();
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
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return prefs.getBoolean(IS_RATEUS_SHOWN, false);
    }

    public static void setIsRateUS(Context context, boolean value) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(IS_RATEUS_SHOWN, value);
        editor.commit();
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
