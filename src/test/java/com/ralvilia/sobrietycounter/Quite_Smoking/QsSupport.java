package com.ralvilia.sobrietycounter.Quite_Smoking;

import static com.ralvilia.sobrietycounter.Screens.idle;
import static com.ralvilia.sobrietycounter.Screens.view;

import android.content.Context;

import com.ralvilia.sobrietycounter.Quite_Smoking.Db.Qs_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_AppPref;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/** Shared steps of the Qs tests, and the morning clock and exact alarms that each runs with. */
abstract class QsSupport {
    static final long HOUR = 3600_000L, DAY = 24 * HOUR;
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        morningTimeZone();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** Local clock at about 10:00, so the 19:00 reminder is still ahead today. */
    static void morningTimeZone() {
        int off = 10 - java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour();
        if (off < -12) off += 24;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", off)));
    }

    /** The profile a first save stores: 20 a day, 20 a pack at 10 (10 a day), 2 years, seeded reward. */
    static void profile(long quitMillis) {
        Context c = ctx();
        Qs_AppPref.setCigarattesSmokedPerDay(c, 20);
        Qs_AppPref.setCigarattesInPack(c, 20);
        Qs_AppPref.setYearOfSmoking(c, 2);
        Qs_AppPref.setPricePerPack(c, 10f);
        Qs_AppPref.setTimesInMilli(c, quitMillis);
        Qs_AppPref.setDisplayMille(c, quitMillis);
        new Qs_DemoDB(c).addRewards("Bike", 500);
    }

    /** Idles the main looper until the condition holds (the progress timer ticks on its own thread). */
    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 4000;
        while (true) {
            idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    static void click(Object root, int id) {
        view(root).findViewById(id).performClick();
        idle();
    }
}
