/*
 * Checks the quit-smoking rules through Robolectric: each test seeds a profile with
 * QsSupport.profile, drives screens, the database or the alarm receiver, then reads back
 * preferences, database rows, toasts, drawables, alarms and notifications. Qs_AppPref and
 * Qs_DemoDB both sit on the application context, so a test can change stored values and then ask a
 * live fragment to redraw. QsSupport's setUp moves the clock to about 10:00 and allows exact
 * alarms before each test.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking;

import static com.ralvilia.sobrietycounter.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.ralvilia.sobrietycounter.Quite_Smoking.Activity.Qs_MainActivity;
import com.ralvilia.sobrietycounter.Quite_Smoking.Activity.Qs_UserProfile;
import com.ralvilia.sobrietycounter.Quite_Smoking.Db.Qs_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Smoking.Fragement.Qs_Progress;
import com.ralvilia.sobrietycounter.Quite_Smoking.Fragement.Qs_Trophies;
import com.ralvilia.sobrietycounter.Quite_Smoking.Model.Qs_Reward;
import com.ralvilia.sobrietycounter.Quite_Smoking.Reciver.Qs_DailyAlarmReceiver;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_AppPref;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_Constant;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** The rules the Qs jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class QsRulesTest extends QsSupport {
    /**
     * Read once when the instance is built, and JUnit builds one per test, so quit times stay
     * fixed offsets from a single instant.
     */
    private final long now = System.currentTimeMillis();

    @Test
    public void profileEdit_keepsRewardsUntilTheQuitTimeMoves() {
        long quit = now - 3 * DAY;
        profile(quit);
        Qs_AppPref.putLastBalance(ctx(), 5f);
        Qs_DemoDB db = new Qs_DemoDB(ctx());
        db.addReasons("Health");
        // The profile screen is reached from the home screen's button, and the started intent must
        // name Qs_UserProfile.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.qsuserprofile);
        Intent in = shadowOf(home).getNextStartedActivity();
        assertEquals(Qs_UserProfile.class.getName(), in.getComponent().getClassName());

        Qs_UserProfile p = Robolectric.buildActivity(Qs_UserProfile.class, in).setup().get();
        // The seeded two years and price of 10 show as "02" and "10.0".
        assertEquals("02", text(p.getWindow().getDecorView(), R.id.yearsmoke));
        assertEquals("10.0", text(p.getWindow().getDecorView(), R.id.prize));
        // Twenty digits are more than a long can hold; saving must refuse them with a toast.
        type(p, R.id.smokeperday, "99999999999999999999");
        shadowOf(p).clickMenuItem(R.id.add);
        assertEquals("Invalid Value..", ShadowToast.getTextOfLatestToast());
        type(p, R.id.smokeperday, "20");
        // addperday raises the typed 20 by one, which the 21 stored below confirms.
        click(p.getWindow().getDecorView(), R.id.addperday);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        // A day picked with its time dialog cancelled must not move the quit time, so the balance
        // of 5 and the seeded "Bike" reward survive the save.
        pickDateCancelTime(p, R.id.timedialog, day);
        shadowOf(p).clickMenuItem(R.id.add);
        assertEquals(21, Qs_AppPref.getCigarattesSmokedPerDay(ctx()));
        assertEquals(quit, Qs_AppPref.getTimeInMilli(ctx()));
        assertEquals(5f, Qs_AppPref.getLastBalance(ctx()), 0);
        assertEquals("Bike", db.getAllRewards(0, 0).get(0).getItem());

        // The screen is rebuilt from the same intent so the second save starts from the stored
        // profile.
        p = Robolectric.buildActivity(Qs_UserProfile.class, in).setup().get();
        day.set(Calendar.HOUR_OF_DAY, 8);
        day.set(Calendar.MINUTE, 30);
        pickDateTime(p, R.id.timedialog, day);
        shadowOf(p).clickMenuItem(R.id.add);

        Calendar moved = Calendar.getInstance();
        moved.setTimeInMillis(Qs_AppPref.getTimeInMilli(ctx()));
        assertEquals(day.get(Calendar.DAY_OF_YEAR), moved.get(Calendar.DAY_OF_YEAR));
        assertEquals(8, moved.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, moved.get(Calendar.MINUTE));
        assertEquals(moved.getTimeInMillis(), Qs_AppPref.getDisplayMille(ctx()));
        // Once the quit time moves, the balance resets to 0 and the rewards are replaced by a
        // single "movie" at 100, while the reasons are kept.
        assertEquals(0f, Qs_AppPref.getLastBalance(ctx()), 0);
        List<Qs_Reward> rewards = db.getAllRewards(0, 0);
        assertEquals(1, rewards.size());
        assertEquals("movie", rewards.get(0).getItem());
        assertEquals(100, rewards.get(0).getPrize());
        assertEquals("Health", db.getAllReasons().get(0).getReasons());
    }

    @Test
    public void rewardInputIsValidated_andPurchaseNeedsTheMoney() {
        profile(now - 3 * DAY - HOUR);
        Qs_MainActivity main = Robolectric.buildActivity(Qs_MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.slidinglayout)).getTabAt(1).select();
        idle();
        shadowOf(main).clickMenuItem(R.id.addrewards);
        Dialog d = dialog();
        View dv = d.getWindow().getDecorView();
        click(dv, R.id.save);
        assertEquals("Value should not be empty", ShadowToast.getTextOfLatestToast());
        ((EditText) dv.findViewById(R.id.item)).setText("Tea");
        ((EditText) dv.findViewById(R.id.prize)).setText("2.5");
        click(dv, R.id.save);
        assertEquals("Price is not valid", ShadowToast.getTextOfLatestToast());
        ((EditText) dv.findViewById(R.id.prize)).setText("0");
        click(dv, R.id.save);
        assertEquals("Price should not be zero", ShadowToast.getTextOfLatestToast());
        // Each rejected input keeps the dialog open and adds no row, so only the seeded reward is
        // listed.
        assertTrue(d.isShowing());
        View v = main.getWindow().getDecorView();
        assertEquals(1, count(v, R.id.rewardView));

        // Bike costs 500 but only about 30 is saved, so the purchase is refused and nothing is
        // recorded as bought.
        click(row(v, R.id.rewardView, 0), R.id.purchase);
        assertEquals("Enough money is not available", ShadowToast.getTextOfLatestToast());
        assertEquals(0f, new Qs_DemoDB(ctx()).getSumofPurchasedItem(), 0);
        // 10 a day for 3 days and 1 hour: 30 + 10/24 = 30.4166, shown rounded as 30.42.
        assertEquals("$ 30.42", text(v, R.id.totalMoneySaving));
    }

    @Test
    public void timeToAffordLabels() {
        // Saving is 10 a day. The third argument is the amount saved against the price in the
        // first, so the shortfall sets the label.
        profile(now); // 10 a day
        Qs_DemoDB db = new Qs_DemoDB(ctx());
        assertEquals("available", db.setTimeForProgress(50, 0, 50));
        // Short by 0.01: at 10 a day that is about 86 seconds, labelled "In 1 minutes".
        assertEquals("In 1 minutes", db.setTimeForProgress(50, 0, 49.99));
        // Short by 5 is half a day, 12 hours; short by 10 is one day, labelled "Tommorrow".
        assertEquals("In 12 hours", db.setTimeForProgress(50, 0, 45));
        assertEquals("Tommorrow", db.setTimeForProgress(50, 0, 40));
        assertEquals("In 2 days", db.setTimeForProgress(50, 0, 30));
        // Short by 70 is 7 days; short by 100 is 10 days, which is shown as a date instead of a
        // count.
        assertEquals("In 7 days", db.setTimeForProgress(100, 0, 30));
        assertEquals(Qs_Constant.getFormattedDate(System.currentTimeMillis() + 10 * DAY, Qs_Constant.DATE_FORMAT_REWARD_FOR_MONTH),
                db.setTimeForProgress(100, 0, 0));
    }

    @Test
    public void trophyThresholds() {
        // One minute short of 5 days keeps the 5-day, 50-money and 100-cigarette rows on their
        // unreached drawables, while the 1-day and 50-cigarette rows are passed.
        profile(now - 5 * DAY + 60_000); // just under 5 days: 49.99 saved, 99.99 not smoked
        Qs_MainActivity main = Robolectric.buildActivity(Qs_MainActivity.class).setup().get();
        View v = main.getWindow().getDecorView();
        assertEquals(R.drawable.trophie2, image(v, R.id.smokefreeday1));
        assertEquals(R.drawable.trophie1, image(v, R.id.smokefreeday5));
        assertEquals(R.drawable.trophie5, image(v, R.id.moneysaved50));
        assertEquals(R.drawable.trophie4, image(v, R.id.cignotsmocked50));
        assertEquals(R.drawable.trophie3, image(v, R.id.cignotsmocked100));
        assertEquals(R.drawable.trophie7, image(v, R.id.lr1));

        Qs_AppPref.setCigarattesSmokedPerDay(ctx(), 40); // 20 a day saved, 40 not smoked a day
        Qs_AppPref.setTimesInMilli(ctx(), now - 5 * DAY - 60_000);
        // 40 a day costs 20 a day, so about 100.01 is saved over five days and a minute; with the
        // balance of 200 that passes 300 but not 500. 200 cigarettes not smoked passes 100 but not
        // 500.
        Qs_AppPref.putLastBalance(ctx(), 200f); // 100.01 + 200 saved, purchases not counted
        new Qs_DemoDB(ctx()).setPurchaseAvailability(1);
        // setUpAfterChange re-reads the stored values without rebuilding the activity.
        tab(main, Qs_Trophies.class).setUpAfterChange();
        assertEquals(R.drawable.trophie2, image(v, R.id.smokefreeday5));
        assertEquals(R.drawable.trophie1, image(v, R.id.smokefreeday10));
        assertEquals(R.drawable.trophie6, image(v, R.id.moneysaved300));
        assertEquals(R.drawable.trophie5, image(v, R.id.moneysaved500));
        assertEquals(R.drawable.trophie4, image(v, R.id.cignotsmocked100));
        assertEquals(R.drawable.trophie3, image(v, R.id.cignotsmocked500));
        assertEquals(R.drawable.trophie8, image(v, R.id.lr1)); // 1.53 days regained
        assertEquals(R.drawable.trophie7, image(v, R.id.lr5));
    }

    @Test
    public void milestoneTiers() {
        profile(now - 23 * HOUR);
        Qs_MainActivity main = Robolectric.buildActivity(Qs_MainActivity.class).setup().get();
        View v = main.getWindow().getDecorView();
        Qs_Progress progress = tab(main, Qs_Progress.class);
        // Each row gives the time since quitting, the expected tier label and its percentage.
        Object[][] tiers = {
                {23 * HOUR, "24 Hours", "95.83%"},
                {6 * DAY + 12 * HOUR, "1 Week", "92.85%"},
                {4 * 365 * DAY, "5 Years", "80.00%"},
                {6 * 365 * DAY, "5 Years", "100%"}};
        for (Object[] t : tiers) {
            Qs_AppPref.setTimesInMilli(ctx(), System.currentTimeMillis() - (long) t[0]);
            progress.setUPview();
            // The progress timer ticks on its own thread, so the texts are polled rather than read
            // once.
            until(() -> text(v, R.id.bottomtext).equals(t[1]) && text(v, R.id.percentageprogress).equals(t[2]));
        }
    }

    @Test
    public void alarmChain_111Schedules112_whichNotifiesAndSchedules111_untilDailyIsOff() {
        profile(now - 5 * HOUR);
        Context c = ctx();
        AlarmManager am = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(am);
        ShadowNotificationManager notes = shadowOf((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE));
        Qs_DailyAlarmReceiver receiver = new Qs_DailyAlarmReceiver();

        // Request 111 only schedules the 112 alarm; it posts no notification.
        receiver.onReceive(c, new Intent(c, Qs_DailyAlarmReceiver.class).putExtra("alarmRequestCode", 111));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm evening = alarm(alarms, Qs_DailyAlarmReceiver.class, 112);
        assertEquals(0, notes.size());

        Intent fired = shadowOf(evening.operation).getSavedIntent();
        // The alarm is cancelled before firing its intent, so only the alarm that the receiver
        // sets next is counted.
        am.cancel(evening.operation);
        receiver.onReceive(c, fired);
        // The title gives the time since quitting, 5 hours.
        assertEquals("5 Hours", notes.getNotification(Qs_DailyAlarmReceiver.MID).extras.getString("android.title"));
        Calendar midnight = Calendar.getInstance();
        // Calendar is lenient, so hour 24 rolls over to the coming midnight.
        midnight.set(Calendar.HOUR_OF_DAY, 24);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(midnight.getTimeInMillis(), alarm(alarms, Qs_DailyAlarmReceiver.class, 111).getTriggerAtMs());

        am.cancel(alarm(alarms, Qs_DailyAlarmReceiver.class, 111).operation);
        ((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        Qs_AppPref.setDAILY(c, false);
        // With the daily setting off, firing 112 posts no notification and sets no alarm.
        receiver.onReceive(c, fired);
        assertEquals(0, notes.size());
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
