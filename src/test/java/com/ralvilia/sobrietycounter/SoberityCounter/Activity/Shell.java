package com.ralvilia.sobrietycounter.SoberityCounter.Activity;

import static com.ralvilia.sobrietycounter.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_AppPref;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_AppPref;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AppPref;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Test helpers: run the app from its launcher and set up the trackers. */
final class Shell {
    private Shell() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the launcher activity, lets its timers and ad callbacks run out, returns the splash. */
    static SplashAcitivity splash() {
        SplashAcitivity splash = Robolectric.buildActivity(SplashAcitivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        return splash;
    }

    /** Home as the user reaches it: terms accepted, through the splash. */
    static HomeActivity home() {
        AppPref.setIsTermsAccept(app(), true);
        return open(HomeActivity.class, next(splash()));
    }

    static void setDeviceSecure(boolean secure) {
        shadowOf((KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(secure);
    }

    static void setUpSmoking(long elapsedMillis) {
        Qs_AppPref.setCigarattesInPack(app(), 20);
        Qs_AppPref.setYearOfSmoking(app(), 5);
        Qs_AppPref.setPricePerPack(app(), 10f);
        Qs_AppPref.setCigarattesSmokedPerDay(app(), 10);
        Qs_AppPref.setTimesInMilli(app(), System.currentTimeMillis() - elapsedMillis);
    }

    static void setUpDrinking(long elapsedMillis) {
        Qd_AppPref.setMoneySpentWeekly(app(), 30f);
        Qd_AppPref.setDrinkPerWeek(app(), 3);
        Qd_AppPref.setTimesInMilli(app(), System.currentTimeMillis() - elapsedMillis);
    }

    /** Waits for the home timer (a background thread) to post its first tick. */
    static void awaitText(Activity activity, int id) throws InterruptedException {
        for (int i = 0; i < 100 && text(activity, id).isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
    }
}
