package com.ralvilia.sobrietycounter.Quite_Drinking;

import static com.ralvilia.sobrietycounter.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.ralvilia.sobrietycounter.Quite_Drinking.Activity.Qd_MainActivity;
import com.ralvilia.sobrietycounter.Quite_Drinking.Activity.Qd_UserProfile;
import com.ralvilia.sobrietycounter.Quite_Drinking.Reciver.Qd_DailyAlarmReceiver;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Walks the drinking tracker the way a user reaches it: home, its add dialog or cards, the
 * profile screen with its pickers, the tracker tabs.
 */
abstract class QdFlow {
    Application app;

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the screen an intent names and keeps it for closing after the test. */
    static <T extends Activity> T start(Class<T> type, Intent in) {
        ActivityController<T> c = Robolectric.buildActivity(type, in).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    /** Closed screens detach their tabs, so their counter timers stop touching views. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.close();
        opened.clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** For the Timer-driven counters: idles until the condition holds (at most ~3 s). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        fail("condition not reached");
    }

    static HomeActivity home() {
        return start(HomeActivity.class, null);
    }

    /** Home's add dialog, drinking row: the profile intent for a tracker not yet set up. */
    static Intent profileFromAddDialog(HomeActivity home) {
        home.findViewById(R.id.addsoberity).performClick();
        dialog().findViewById(R.id.drinkinglayout).performClick();
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** The start picked in the date then the time picker, hoursAgo before now; returns it. */
    static Calendar pickStart(Qd_UserProfile profile, double hoursAgo) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis() - (long) (hoursAgo * 3600000));
        pickDateTime(profile, R.id.timedialog, c);
        return c;
    }

    static Qd_UserProfile profile(Intent in) {
        return start(Qd_UserProfile.class, in);
    }

    /** Fills the profile, picks the start when hoursAgo > 0, and saves it. */
    static Qd_UserProfile save(Qd_UserProfile p, String money, String drinks, double hoursAgo) {
        type(p, R.id.moneyspentweekly, money);
        type(p, R.id.drinkperweek, drinks);
        if (hoursAgo > 0) pickStart(p, hoursAgo);
        shadowOf(p).clickMenuItem(R.id.add);
        idle();
        return p;
    }

    /** Home with the drinking tracker set up through its profile, sober for hoursAgo. */
    static HomeActivity homeWithProfile(String money, String drinks, double hoursAgo) {
        HomeActivity home = home();
        Intent in = profileFromAddDialog(home);
        Qd_UserProfile p = save(profile(in), money, drinks, hoursAgo);
        shadowOf(home).receiveResult(in, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        idle();
        return home;
    }

    /** Home's drinking card opens the tracker. */
    static Qd_MainActivity tracker(HomeActivity home) {
        home.findViewById(R.id.dcard).performClick();
        Intent in = shadowOf(home).getNextStartedActivity();
        return start(Qd_MainActivity.class, in);
    }

    static Qd_MainActivity trackerAt(String money, String drinks, double hoursAgo, int tab) {
        Qd_MainActivity m = tracker(homeWithProfile(money, drinks, hoursAgo));
        page(m, tab);
        return m;
    }

    /** Switches the tracker to a tab, as a swipe does. */
    static void page(Qd_MainActivity m, int tab) {
        ((ViewPager) m.findViewById(R.id.page)).setCurrentItem(tab, false);
        idle();
    }

    static double number(String s) {
        return Double.parseDouble(s.replaceAll("[^0-9.]", ""));
    }

    static long nextMidnight() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 24);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The 19:00 reminder is set for today while 19:00 is still ahead, else not at all. */
    static void assertEveningAlarm(ShadowAlarmManager alarms) {
        Calendar seven = Calendar.getInstance();
        seven.set(Calendar.HOUR_OF_DAY, 19);
        seven.set(Calendar.MINUTE, 0);
        seven.set(Calendar.SECOND, 0);
        seven.set(Calendar.MILLISECOND, 0);
        ShadowAlarmManager.ScheduledAlarm evening = alarm(alarms, Qd_DailyAlarmReceiver.class, 112);
        if (System.currentTimeMillis() <= seven.getTimeInMillis()) {
            assertEquals(seven.getTimeInMillis(), evening.triggerAtTime);
        } else {
            assertNull(evening);
        }
    }
}
