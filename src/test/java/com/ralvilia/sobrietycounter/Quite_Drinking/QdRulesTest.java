/*
 * Checks the rules behind the quit-drinking jobs under Robolectric. These cover what the profile
 * and reward forms refuse, and what a profile edit keeps or resets. They also cover how the
 * currency dialog holds back the tracker pages, how health milestones and trophies follow elapsed
 * time, and how the midnight and evening alarms hand off to each other. Expected numbers come from
 * the preset weekly money, weekly drinks and hours since the start, so a changed rate or threshold
 * shows up as one specific mismatch.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking;

import static com.ralvilia.sobrietycounter.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.ralvilia.sobrietycounter.Quite_Drinking.Activity.Qd_MainActivity;
import com.ralvilia.sobrietycounter.Quite_Drinking.Activity.Qd_UserProfile;
import com.ralvilia.sobrietycounter.Quite_Drinking.Db.Qd_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_Reward;
import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_SpinnerRowModel;
import com.ralvilia.sobrietycounter.Quite_Drinking.Reciver.Qd_DailyAlarmReceiver;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_AppPref;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.HomeActivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** The rules the drinking jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class QdRulesTest extends QdFlow {

    /**
     * Reads the reward list with the same 0, 0 arguments the job tests pass.
     */
    static List<Qd_Reward> rewards(Qd_DemoDB db) {
        return db.getAllRewards(0, 0);
    }

    @Test
    public void profileFirstSaveThenAnEditThatMovesTheStartResetsRewardsAndBalance() {
        HomeActivity home = home();
        Qd_UserProfile p = profile(profileFromAddDialog(home));
        // Save checks the fields in order: empty money, then zero, then text that is not a number.
        // None of them stores anything or closes the screen.
        shadowOf(p).clickMenuItem(R.id.add);
        assertEquals("Please enter money", ShadowToast.getTextOfLatestToast());
        save(p, "0", "5", 0);
        assertEquals("Value should not be zero", ShadowToast.getTextOfLatestToast());
        save(p, ".", "5", 0);
        assertEquals("Invalid Value..", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
        assertEquals(0f, Qd_AppPref.getMoneySpentWeeky(app), 0);

        // A valid first save closes the profile and sets the shown start equal to the stored
        // start. It also seeds the Mobile reward and ten reasons.
        save(p, "70", "5", 24);
        assertTrue(p.isFinishing());
        Qd_DemoDB db = new Qd_DemoDB(app);
        long start = Qd_AppPref.getTimeInMilli(app);
        assertEquals(start, Qd_AppPref.getDisplayMille(app));
        assertEquals("Mobile", rewards(db).get(0).getItem());
        assertEquals(10, db.getAllReasons().size());
        // A nonzero balance shows which later saves clear it.
        Qd_AppPref.putLastBalance(app, 40f);

        home.findViewById(R.id.qduserprofile).performClick();
        Qd_UserProfile edit = profile(shadowOf(home).getNextStartedActivity());
        String shown = text(edit, R.id.drinkingtime);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        // Picking a date but cancelling the time step leaves the shown start unchanged.
        pickDateCancelTime(edit, R.id.timedialog, day);
        assertEquals(shown, text(edit, R.id.drinkingtime));
        // Changing money and drinks without moving the start keeps the start, the rewards and the
        // balance of 40.
        save(edit, "80", "6", 0);
        assertEquals(80f, Qd_AppPref.getMoneySpentWeeky(app), 0);
        assertEquals(6, Qd_AppPref.getDrinkPerWeek(app));
        assertEquals(start, Qd_AppPref.getTimeInMilli(app));
        assertEquals("Mobile", rewards(db).get(0).getItem());
        assertEquals(40f, Qd_AppPref.getLastBalance(app), 0);

        home.findViewById(R.id.qduserprofile).performClick();
        // Moving the start 48 hours counts as a new attempt. Rewards become a single Watch, the
        // balance goes to 0 and the shown start follows, while the ten reasons stay.
        save(profile(shadowOf(home).getNextStartedActivity()), "80", "6", 48);
        long moved = Qd_AppPref.getTimeInMilli(app);
        assertNotEquals(start, moved);
        assertEquals(moved, Qd_AppPref.getDisplayMille(app));
        assertEquals(1, rewards(db).size());
        assertEquals("Watch", rewards(db).get(0).getItem());
        assertEquals(0f, Qd_AppPref.getLastBalance(app), 0);
        assertEquals(10, db.getAllReasons().size());
    }

    @Test
    public void currencyDialogReplacesTheTabsUntilOk() {
        HomeActivity home = homeWithProfile("70", "14", 0);
        // With the flag cleared, the tracker asks for a currency before it builds any page, so the
        // pager has no adapter yet.
        Qd_AppPref.setIsNewCurrencySet(app, false);
        Qd_MainActivity m = tracker(home);
        assertNull(((ViewPager) m.findViewById(R.id.page)).getAdapter());
        Dialog d = dialog();
        Spinner spinner = d.findViewById(R.id.spinner);
        assertEquals("USD", ((Qd_SpinnerRowModel) spinner.getSelectedItem()).getLabel());
        // Finds EUR by label. The loop has no bound, so the spinner must list EUR.
        int eur = 0;
        while (!((Qd_SpinnerRowModel) spinner.getItemAtPosition(eur)).getLabel().equals("EUR")) eur++;
        spinner.setSelection(eur);
        idle();
        // OK closes the dialog, stores the flag and the code, and then fills the four pages, so
        // money shows with the € sign.
        d.findViewById(R.id.btnOk).performClick();
        idle();
        assertFalse(d.isShowing());
        assertTrue(Qd_AppPref.IsNewCurrencySet(app));
        assertEquals("EUR", Qd_AppPref.getSelectedCurrencyCode(app));
        assertEquals(4, ((ViewPager) m.findViewById(R.id.page)).getAdapter().getCount());
        assertEquals("€ 70", text(m, R.id.moneyinweek));
    }

    @Test
    public void rewardNeedsNameAndNonZeroPriceAndAPurchaseNeedsTheMoney() {
        // 24.5 hours at 10 a day saves about 10.21, shown as 10.2.
        Qd_MainActivity m = trackerAt("70", "14", 24.5, 1);
        shadowOf(m).clickMenuItem(R.id.add);
        Dialog d = dialog();
        type(d, R.id.item, "Book");
        // A name without a price is refused first, then a zero price. Neither adds a row.
        d.findViewById(R.id.save).performClick();
        assertEquals("Please, enter Name and Price", ShadowToast.getTextOfLatestToast());
        type(d, R.id.prize, "0");
        d.findViewById(R.id.save).performClick();
        idle();
        assertEquals("Price should not be zero", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(m, R.id.rewardView));

        View mobile = row(m, R.id.rewardView, 0);
        // Progress is the saved amount over Mobile's 350, cut to a whole number: 10.21/350 ≈ 2.9 %
        // shows as "2 %".
        assertEquals("2 %", text(mobile, R.id.progressPer));
        // A purchase without enough saved is refused. It leaves the purchased sum at 0 and the
        // shown savings unchanged.
        mobile.findViewById(R.id.purchase).performClick();
        assertEquals("Enough money is not available", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new Qd_DemoDB(app).getSumofPurchasedItem());
        assertEquals(10.2, number(text(m, R.id.totalMoneySaving)), 0.05);
    }

    @Test
    public void healthSelectsTheNextMilestoneAndCountsDownToTheTappedOne() {
        // At 150.5 hours the next milestone is row 2, one week at 168 hours. That leaves 17.5
        // hours, shown as 17, and 150.5/168 = 89.58 %. That row gets the highlight colour.
        Qd_MainActivity m = trackerAt("70", "14", 150.5, 2);
        assertEquals(app.getString(R.string.progressmessage3), text(m, R.id.message));
        assertCountdown(m, "0", "0", "0", "17");
        assertEquals(89.58, number(text(m, R.id.progressper)), 0.02);
        assertEquals(app.getColor(R.color.homecoloropacity),
                ((ColorDrawable) row(m, R.id.progressview, 2).getBackground()).getColor());

        // A milestone already passed counts down to zero and shows 100.00 %.
        row(m, R.id.progressview, 0).performClick();
        assertCountdown(m, "0", "0", "0", "0");
        assertEquals("100.00 %", text(m, R.id.progressper));
        assertEquals(app.getString(R.string.progressmessage1), text(m, R.id.message));

        // Row 5 lies about 730 hours out. That leaves 579.5 hours, shown as 24 days 3 hours, and
        // 150.5/730 ≈ 20.6 %. The highlight leaves row 2.
        row(m, R.id.progressview, 5).performClick();
        assertCountdown(m, "0", "0", "24", "3");
        assertEquals(20.61, number(text(m, R.id.progressper)), 0.02);
        assertEquals(app.getColor(R.color.white), ((ColorDrawable) row(m, R.id.progressview, 2).getBackground()).getColor());
    }

    /**
     * Compares the four countdown fields as shown text, so the values carry no padding.
     */
    static void assertCountdown(Object root, String years, String months, String days, String hours) {
        assertEquals(years, text(root, R.id.years));
        assertEquals(months, text(root, R.id.months));
        assertEquals(days, text(root, R.id.day));
        assertEquals(hours, text(root, R.id.hours));
    }

    @Test
    public void trophiesUnlockAtTheirThresholds() {
        // 350 drinks a week over 144.5 hours (about 6.02 days) gives about 301 drinks and about 60
        // saved at 70 a week. Each pair of trophies therefore straddles its threshold: five days,
        // 50 money and 100 drinks are unlocked, while ten days, 100 money and 500 drinks are not.
        Qd_MainActivity m = trackerAt("70", "350", 144.5, 3);
        assertEquals(R.drawable.trophie2, image(m, R.id.soberfreeday5));
        assertEquals(R.drawable.trophie1, image(m, R.id.soberfreeday10));
        assertEquals(R.drawable.trophie8, image(m, R.id.lr1));
        assertEquals(R.drawable.trophie7, image(m, R.id.lr5));
        assertEquals(R.drawable.trophie6, image(m, R.id.moneysaved50));
        assertEquals(R.drawable.trophie5, image(m, R.id.moneysaved100));
        assertEquals(R.drawable.trophie10, image(m, R.id.nodrinks100));
        assertEquals(R.drawable.trophie9, image(m, R.id.nodrinks500));
        // Text colour marks the state as well as the image.
        assertEquals(app.getColor(R.color.homecolor), ((TextView) m.findViewById(R.id.textsf5)).getCurrentTextColor());
        assertEquals(app.getColor(R.color.disabletrophiecolor), ((TextView) m.findViewById(R.id.textsf10)).getCurrentTextColor());
    }

    @Test
    public void eveningAlarmStopsTheChainWhenTurnedOffAndBootReschedules() {
        // Home is opened here without a profile.
        HomeActivity home = home();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
        Intent evening = new Intent(app, Qd_DailyAlarmReceiver.class).putExtra("alarmRequestCode", 112);
        // Cancels the midnight alarm that home set, so any alarm found later was scheduled by the
        // receiver.
        alarmManager.cancel(alarm(alarms, Qd_DailyAlarmReceiver.class, 111).operation);

        // Without a profile, the evening broadcast posts nothing but still re-arms midnight.
        app.sendBroadcast(evening);
        idle();
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
        assertEquals(nextMidnight(), alarm(alarms, Qd_DailyAlarmReceiver.class, 111).triggerAtTime);

        shadowOf(home).clickMenuItem(R.id.setting);
        Setting setting = start(Setting.class, shadowOf(home).getNextStartedActivity());
        ((SwitchCompat) setting.findViewById(R.id.qd)).setChecked(false);
        // Unchecking the qd switch clears the daily flag at once.
        assertFalse(Qd_AppPref.isDAILY(app));
        alarmManager.cancel(alarm(alarms, Qd_DailyAlarmReceiver.class, 111).operation);
        // A start three days back passes a milestone, so a missing notification comes from the
        // switch and not from too little progress.
        Qd_AppPref.setTimesInMilli(app, System.currentTimeMillis() - 3 * 24 * 3600000L);
        app.sendBroadcast(evening);
        idle();
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
        // With reminders off, the evening receiver also stops re-arming midnight, which ends the
        // chain.
        assertNull(alarm(alarms, Qd_DailyAlarmReceiver.class, 111));

        // Boot schedules both alarms again, even with the switch off.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(nextMidnight(), alarm(alarms, Qd_DailyAlarmReceiver.class, 111).triggerAtTime);
        assertEveningAlarm(alarms);
    }
}
