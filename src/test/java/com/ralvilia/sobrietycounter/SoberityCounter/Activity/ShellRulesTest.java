/*
 * Pins down the rules the shell jobs rely on, one per test: when a tracker counts as set up, where
 * milestone tiers break and how bars clamp, how often the back-press interstitial shows, when the
 * lock switch sticks, how the splash picks its route, and how the two tracker databases store
 * rows. Private home methods and static ad fields are reached by reflection, so each rule is
 * checked apart from the screen flow.
 */
package com.ralvilia.sobrietycounter.SoberityCounter.Activity;

import static com.ralvilia.sobrietycounter.SoberityCounter.Activity.Shell.*;
import static com.ralvilia.sobrietycounter.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ralvilia.sobrietycounter.Quite_Drinking.Db.Qd_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_AppPref;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant;
import com.ralvilia.sobrietycounter.Quite_Smoking.Db.Qs_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_AppPref;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_Constant;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AdConstants;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

/** The rules the shell jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ShellRulesTest {

    @Test
    public void trackersCountAsSetUpOnlyWithEveryValue_yearZeroIsAValue() {
        // Neither check passes with no values; smoking then needs every value, where year 0 counts
        // but -1 and a zero price do not.
        HomeActivity home = home();
        assertFalse(home.check_qs() || home.check_qd());
        setUpSmoking(1000);
        Qs_AppPref.setYearOfSmoking(app(), 0);
        assertTrue(home.check_qs());
        Qs_AppPref.setYearOfSmoking(app(), -1);
        assertFalse(home.check_qs());
        Qs_AppPref.setYearOfSmoking(app(), 2);
        Qs_AppPref.setPricePerPack(app(), 0f);
        assertFalse(home.check_qs());

        // Money and start time alone are not enough for drinking; it passes once drinks per week
        // is set.
        Qd_AppPref.setMoneySpentWeekly(app(), 30f);
        Qd_AppPref.setTimesInMilli(app(), 1000);
        assertFalse(home.check_qd());
        Qd_AppPref.setDrinkPerWeek(app(), 1);
        assertTrue(home.check_qd());
    }

    @Test
    public void milestoneTiersTakeBoundariesLow_andBarsClampAt100() throws Exception {
        HomeActivity home = home();
        // The progress methods are private, so reflection feeds them a chosen elapsed value
        // instead of waiting on the timer.
        Method qs = HomeActivity.class.getDeclaredMethod("setUpProgressbar", double.class);
        Method qd = HomeActivity.class.getDeclaredMethod("setUpProgressbar_QD", double.class);
        qs.setAccessible(true);
        qd.setAccessible(true);

        // Half a day is 50.00 % of the 24-hour tier; exactly one day still reads 24 Hours, so a
        // boundary belongs to the lower tier, and one second more moves to 2 Days.
        qs.invoke(home, Qs_Constant.SECOND_IN_DAY / 2);
        assertEquals("24 Hours", text(home, R.id.sp_type));
        assertEquals("50.00%", text(home, R.id.sp_per));
        qs.invoke(home, Qs_Constant.SECOND_IN_DAY);
        assertEquals("24 Hours", text(home, R.id.sp_type));
        qs.invoke(home, Qs_Constant.SECOND_IN_DAY + 1);
        assertEquals("2 Days", text(home, R.id.sp_type));
        // Ten years is past the last tier, so the label stays at 5 Years and the percent clamps,
        // shown as 100% without decimals.
        qs.invoke(home, Qs_Constant.SECOND_IN_1YEAR * 10);
        assertEquals("5 Years", text(home, R.id.sp_type));
        assertEquals("100%", text(home, R.id.sp_per));

        // The drinking bar takes hours: one hour past a week moves to the 10 Days tier, and twice
        // five years clamps the same way.
        qd.invoke(home, Qd_Constant.HOUR_IN_WEEK + 1);
        assertEquals("10 Days", text(home, R.id.dp_type));
        qd.invoke(home, Qd_Constant.HOUR_IN_5YEAR * 2);
        assertEquals("5 Years", text(home, R.id.dp_type));
        assertEquals("100%", text(home, R.id.dp_per));
    }

    @Test
    public void backPressedAdShowsACachedAdOnEveryOtherCallOnly() throws Exception {
        int[] shows = {0};
        int[] backs = {0};
        // The stub counts shows and drops the callback, so any action tied to dismissing the ad
        // never runs and backs counts only calls that skip the ad.
        InterstitialAd cached = new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }

            @Override
            public void show(Activity activity) {
                shows[0]++;
            }
        };
        Field ad = HomeActivity.class.getDeclaredField("admob_interstitial");
        ad.setAccessible(true);
        ad.set(null, cached);
        AdConstants.adShown = 0;
        AdConstants.adCount = 0;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            // After three calls: two shows and one direct back action, adShown 3 (one per call)
            // and adCount 2 (one per show).
            for (int i = 0; i < 3; i++) {
                HomeActivity.BackPressedAd(activity, () -> backs[0]++);
            }
            assertEquals(2, shows[0]);
            assertEquals(1, backs[0]);
            assertEquals(2, AdConstants.adCount);
            assertEquals(3, AdConstants.adShown);
        } finally {
            // Puts the static ad and counters back so the stub does not stay cached for later code
            // in the run.
            ad.set(null, null);
            AdConstants.adShown = 0;
            AdConstants.adCount = 0;
        }
    }

    @Test
    public void settingsLockSwitchIsStoredOnlyOnASecureDevice() {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.setting);
        Setting setting = open(Setting.class, next(home));
        SwitchCompat lock = setting.findViewById(R.id.systtemlock);

        // Without a device lock, switching on shows a toast and flips the switch back, storing
        // nothing.
        lock.setChecked(true);
        assertEquals("Setup System lock first", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isChecked() || AppPref.isSystemLock(app()));

        setDeviceSecure(true);
        lock.setChecked(true);
        assertTrue(AppPref.isSystemLock(app()));
        lock.setChecked(false);
        assertFalse(AppPref.isSystemLock(app()));
    }

    @Test
    public void splashFollowsTheFlags_adFreeWaits3s_lockPromptsOnlyOnASecureDevice() {
        // Ad-free with terms accepted, the splash waits a fixed 3 s: nothing at 2.9 s, home at 3.0
        // s.
        AppPref.setIsTermsAccept(app(), true);
        AppPref.setIsAdfree(app(), true);
        SplashAcitivity adFree = Robolectric.buildActivity(SplashAcitivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(next(adFree));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(HomeActivity.class.getName(), next(adFree).getComponent().getClassName());

        // A stored lock alone is not enough: on a non-secure device the splash still goes straight
        // home.
        AppPref.setSystemLock(app(), true);
        assertEquals(HomeActivity.class.getName(), next(splash()).getComponent().getClassName());

        setDeviceSecure(true);
        SplashAcitivity unlocked = splash();
        // On a secure device the splash asks for the device credential for a result, and RESULT_OK
        // goes on to home.
        Intent prompt = shadowOf(unlocked).getNextStartedActivityForResult().intent;
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, prompt.getAction());
        shadowOf(unlocked).receiveResult(prompt, Activity.RESULT_OK, null);
        assertEquals(HomeActivity.class.getName(), next(unlocked).getComponent().getClassName());

        SplashAcitivity cancelled = splash();
        prompt = shadowOf(cancelled).getNextStartedActivityForResult().intent;
        // Clearing queued starts lets the null check see only what the cancelled result starts:
        // nothing, and the splash finishes.
        shadowOf(cancelled).clearNextStartedActivities();
        shadowOf(cancelled).receiveResult(prompt, Activity.RESULT_CANCELED, null);
        assertNull(next(cancelled));
        assertTrue(cancelled.isFinishing());
    }

    /**
     * Returns the first column of the first row, for single-value queries such as count(*);
     * try-with-resources closes the cursor.
     */
    private static int count(SQLiteDatabase db, String sql, String... args) {
        try (Cursor c = db.rawQuery(sql, args)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void qsDatabaseRoundTrip_rewardsMarkedWithYesAndNo() {
        Qs_DemoDB db = new Qs_DemoDB(app());
        long bike = db.addRewards("Bike", 50f);
        long book = db.addRewards("Book", 20f);
        // Buying marks the row YES; deleting it hides it from getAllRewards, yet the raw query
        // still finds its YES row and the purchased sum keeps its 50.
        db.setPurchaseAvailability((int) bike);
        db.setdeletePurchashedItem((int) bike);
        assertEquals(1, db.getAllRewards(0, 0).size());
        assertEquals("NO", db.getAllRewards(0, 0).get(0).getAvailability());
        assertEquals(50f, db.getSumofPurchasedItem(), 0f);
        assertEquals(1, count(db.getReadableDatabase(), "SELECT count(*) FROM Qs_Rewards WHERE itemavailability = ? AND rwardid = ?", "YES", String.valueOf(bike)));
        db.updateRewards("Books", 25f, (int) book);
        assertEquals("Books", db.getAllRewards(0, 0).get(0).getItem());

        long reason = db.addReasons("Health");
        db.updareReasons("My health", (int) reason);
        assertEquals("My health", db.getAllReasons().get(0).getReasons());
        // addNotes returns the id that getAllDiaryNotes reports; deleting the note and reason
        // leaves both lists empty.
        long note = db.addNotes(3, 4, "Calm day", 1000L);
        assertEquals((int) note, db.getAllDiaryNotes().get(0).getId());
        db.deleteNotes((int) note);
        db.deleteReason((int) reason);
        assertEquals(0, db.getAllDiaryNotes().size() + db.getAllReasons().size());
    }

    @Test
    public void qdDatabaseRoundTrip_sharesTheFileWithQs() {
        Qd_DemoDB db = new Qd_DemoDB(app());
        long watch = db.addRewards("Watch", 80);
        db.setPurchaseAvailability((int) watch);
        assertEquals(80, db.getSumofPurchasedItem());
        assertEquals("YES", db.getAllRewards(0, 0).get(0).getAvailability());
        assertEquals(1, db.getAllPurchasedItemRecord().size());
        db.setdeletePurchashedItem((int) watch);
        assertEquals(0, db.getAllRewards(0, 0).size());

        long reason = db.addReasons("Family");
        assertEquals("Family", db.getAllReasons().get(0).getReasons());
        long note = db.addNotes(2, 5, "Good day", 2000L);
        // updateNotes rewrites the note found by its id, so the list shows the new comment.
        db.updateNotes(1, 5, "Great day", 3000L, (int) note);
        assertEquals("Great day", db.getAllDiaryNotes().get(0).getComment());
        db.deleteReason((int) reason);
        assertEquals(0, db.getAllReasons().size());
        // A separate Qs_DemoDB finds no rows in Qs_Rewards, so the Qd rewards written here did not
        // land in the smoking table.
        assertEquals(0, count(new Qs_DemoDB(app()).getReadableDatabase(), "SELECT count(*) FROM Qs_Rewards"));
    }
}
