/*
 * Drives the quit-smoking tracker through nine user jobs under Robolectric. The jobs are the first
 * profile from home, the tabs, progress, rewards with purchases, the money screen, trophies,
 * reasons, diary notes and the daily alarms. Most tests call profile(quit) first and open
 * Qs_MainActivity directly on a tab, while the profile job goes through home's add dialog. Started
 * screens are built from the recorded intent with open(), and their results are passed back by
 * receiveResult, since Robolectric only records started activities. Expected values follow from
 * the 73 hours, so moving quit changes most checks.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking;

import static com.ralvilia.sobrietycounter.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralvilia.sobrietycounter.Quite_Smoking.Activity.*;
import com.ralvilia.sobrietycounter.Quite_Smoking.Db.Qs_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Smoking.Fragement.Qs_Progress;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** S1 to S9: the quit-smoking tracker reached and used as a user does. */
@RunWith(RobolectricTestRunner.class)
public class QsJobsTest extends QsSupport {
    /**
     * Read once per test instance, so quit and the expected dates share one clock reading.
     */
    private final long now = System.currentTimeMillis();
    private final long quit = now - 3 * DAY - HOUR; // 73 h: 30.42 saved, 60.8 cigarettes

    /**
     * Builds the tracker without going through home. It selects the tab on the TabLayout so the
     * pager follows, and idle() lets the page settle before its views are read.
     */
    private Qs_MainActivity tracker(int tab) {
        Qs_MainActivity main = Robolectric.buildActivity(Qs_MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.slidinglayout)).getTabAt(tab).select();
        idle();
        return main;
    }

    /**
     * Saves through the toolbar add item, then runs pending work so toasts and finishing are
     * visible.
     */
    private static void save(android.app.Activity a) {
        shadowOf(a).clickMenuItem(R.id.add);
        idle();
    }

    @Test
    public void s1_profileFromHomeAddDialog() {
        // A new user's path: home opens the add dialog, and the smoking layout starts the profile.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.addsoberity);
        dialog().findViewById(R.id.smokinglayout).performClick();
        Intent in = shadowOf(home).getNextStartedActivity();
        Qs_UserProfile p = open(Qs_UserProfile.class, in);

        // Empty fields are refused before any other check.
        save(p);
        assertEquals("Value should not be empty", ShadowToast.getTextOfLatestToast());
        // 19 plus one gives the stored 20 a day, and years of 1 minus one gives 0, so zero years
        // is accepted.
        type(p, R.id.smokeperday, "19");
        click(p, R.id.addperday);
        type(p, R.id.totalinpack, "20");
        type(p, R.id.yearsmoke, "1");
        click(p, R.id.subyearsmocke);
        // A zero price and a non-numeric price are each refused with their own toast.
        type(p, R.id.prize, "0");
        save(p);
        assertEquals("Value should not be zero", ShadowToast.getTextOfLatestToast());
        type(p, R.id.prize, "ten");
        save(p);
        assertEquals("Invalid Value..", ShadowToast.getTextOfLatestToast());
        type(p, R.id.prize, "12.5");
        Spinner currency = p.findViewById(R.id.spinner);
        // Position 1 of the currency spinner is the ₹ entry.
        currency.setSelection(1);
        // A spinner passes a new selection to its listener only during a layout pass, so the view
        // tree is laid out before saving.
        layout(p.getWindow().getDecorView());
        save(p);

        // The first save seeds one reward, Bike, and nine reasons. It also sets the shown start to
        // the stored start.
        assertTrue(p.isFinishing());
        Context c = ctx();
        assertEquals(20, Qs_AppPref.getCigarattesSmokedPerDay(c));
        assertEquals(0, Qs_AppPref.getYearOfSmoking(c));
        assertEquals(12.5f, Qs_AppPref.getPricePerPack(c), 0);
        assertEquals("₹", Qs_AppPref.getSelectedCurrency(c));
        assertEquals(Qs_AppPref.getTimeInMilli(c), Qs_AppPref.getDisplayMille(c));
        List<Qs_Reward> rewards = new Qs_DemoDB(c).getAllRewards(0, 0);
        assertEquals(1, rewards.size());
        assertEquals("Bike", rewards.get(0).getItem());
        assertEquals(9, new Qs_DemoDB(c).getAllReasons().size());
        // Home makes the smoking card visible once it receives the profile's result.
        shadowOf(home).receiveResult(in, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.scard).getVisibility());
    }

    @Test
    public void s2_trackerFromSmokingCard() {
        profile(quit);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The smoking card opens the tracker.
        click(home, R.id.scard);
        Qs_MainActivity main = open(Qs_MainActivity.class, shadowOf(home).getNextStartedActivity());

        TabLayout tabs = main.findViewById(R.id.slidinglayout);
        // This tracker has three tabs, with their text held in custom views.
        String[] names = {"Progress", "Rewards", "Trophies"};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        // Selecting a tab moves the pager to the same index.
        tabs.getTabAt(2).select();
        idle();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.page)).getCurrentItem());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void s3_progressTab() throws Exception {
        profile(quit);
        Qs_MainActivity main = tracker(0);
        // Rebuilding the progress fragment has to leave no timer of the old instance running.
        assertRebuildStopsTheOldTimer(main, Qs_Progress.class);
        View v = main.getWindow().getDecorView();
        // until() waits for the timer to fill the views. 73 hours is 3 days 1 hour, so the display
        // reads day 4.
        until(() -> text(v, R.id.timerprogress).startsWith("3d 1h"));
        assertEquals("Day4", text(v, R.id.daycount));
        // The checks imply 10 money and 20 cigarettes a day. At 73/24 ≈ 3.042 days, that gives
        // 30.42 and 60.8, and a week costs 7 × 10 = 70.
        assertEquals("$ 30.42", text(v, R.id.moneysavedprogress));
        assertEquals("11h 9m 10s", text(v, R.id.liferegained));
        assertEquals("60.8", text(v, R.id.cignotsmocked));
        assertEquals("4 Days", text(v, R.id.bottomtext));
        // The default goal is 4 days, so 73/96 = 76.04 %. The week goal gives 73/168 = 43.45 %.
        assertEquals("76.04%", text(v, R.id.percentageprogress));
        assertEquals("14600", text(v, R.id.totalsmoked));
        assertEquals("$ 7300", text(v, R.id.moneylost));
        assertEquals("3M 21d 12h", text(v, R.id.time));
        assertEquals("$ 70", text(v, R.id.moneyinweek));

        click(v, R.id.spinnerview);
        pickPopupMenu(R.id.week);
        assertEquals("1 Week", text(v, R.id.bottomtext));
        assertEquals("43.45%", text(v, R.id.percentageprogress));

        // Reset keeps 30.42 as the last balance and restarts from now, so the shown savings fall
        // to "$ 0" at Day1.
        click(v, R.id.reset);
        dialog().findViewById(R.id.save).performClick();
        assertEquals(30.42f, Qs_AppPref.getLastBalance(ctx()), 0.01f);
        assertTrue(Qs_AppPref.getTimeInMilli(ctx()) >= now);
        until(() -> text(v, R.id.daycount).equals("Day1"));
        assertEquals("$ 0", text(v, R.id.moneysavedprogress));
    }

    @Test
    public void s4_rewardsTab() {
        profile(quit);
        Qs_MainActivity main = tracker(1);
        View v = main.getWindow().getDecorView();
        // The seeded reward costs 500, as its edit dialog shows below, so 30.42/500 ≈ 6.08 % shows
        // as "6 %".
        assertEquals("$ 30.42", text(v, R.id.totalMoneySaving));
        assertEquals("6 %", text(row(v, R.id.rewardView, 0), R.id.progressper));

        shadowOf(main).clickMenuItem(R.id.addrewards);
        Dialog d = dialog();
        // Tea at 20 costs less than the amount saved, so it is available at once and its progress
        // is capped at 100 %.
        type(d.getWindow().getDecorView(), R.id.item, "Tea");
        type(d.getWindow().getDecorView(), R.id.prize, "20");
        click(d.getWindow().getDecorView(), R.id.save);
        assertFalse(d.isShowing());
        View tea = row(v, R.id.rewardView, 1);
        assertEquals("available", text(tea, R.id.timeremain));
        assertEquals("100 %", text(tea, R.id.progressper));

        // Buying takes the price from the shown total, 30.42 − 20 = 10.42, and disables that row's
        // button.
        click(tea, R.id.purchase);
        assertEquals("$ 10.42", text(v, R.id.totalMoneySaving));
        // The row is looked up again, since the list refreshes after a purchase.
        tea = row(v, R.id.rewardView, 1);
        assertEquals("Purchased", text(tea, R.id.timeremain));
        assertFalse(tea.findViewById(R.id.purchase).isEnabled());

        click(row(v, R.id.rewardView, 0), R.id.menu);
        pickPopupMenu(R.id.btnupdate);
        d = dialog();
        assertEquals("500", ((EditText) d.findViewById(R.id.prize)).getText().toString());
        // Lowering the price to 5, under the 10.42 left, makes the reward available.
        type(d.getWindow().getDecorView(), R.id.prize, "5");
        click(d.getWindow().getDecorView(), R.id.save);
        assertEquals("$ 5", text(row(v, R.id.rewardView, 0), R.id.prizereward));
        assertEquals("available", text(row(v, R.id.rewardView, 0), R.id.timeremain));

        click(row(v, R.id.rewardView, 0), R.id.menu);
        pickPopupMenu(R.id.btndelete);
        // Deleting row 0 after confirmation leaves Tea as the only row.
        click(dialog().getWindow().getDecorView(), R.id.save);
        assertEquals(1, count(v, R.id.rewardView));
        assertEquals("Tea", text(row(v, R.id.rewardView, 0), R.id.itemname));

        click(v, R.id.moneyrewardshow);
        Intent in = shadowOf(main).getNextStartedActivity();
        assertEquals(Qs_CurrentMoneyReward.class.getName(), in.getComponent().getClassName());
        // The money screen receives the amount left after purchases.
        assertEquals(10.42, in.getDoubleExtra("totalsaving", 0), 0.01);
    }

    @Test
    public void s5_moneyScreenFromRewardsMenu() {
        profile(quit);
        Qs_DemoDB db = new Qs_DemoDB(ctx());
        // Seeds a purchased Tea directly in the database, so the money screen is checked without
        // going through the rewards flow.
        db.setPurchaseAvailability((int) db.addRewards("Tea", 20));
        Qs_MainActivity main = tracker(1);
        shadowOf(main).clickMenuItem(R.id.moneyreward);
        Qs_CurrentMoneyReward m = open(Qs_CurrentMoneyReward.class, shadowOf(main).getNextStartedActivity());
        View v = m.getWindow().getDecorView();

        // The total is the whole 30.42 saved, and the available amount subtracts the 20 spent.
        assertEquals("+ $ 30.42", text(v, R.id.totalbalance));
        assertEquals("$ 10.42", text(v, R.id.availbalebalance));
        // The period runs from the quit time to now, both in the balance date format.
        assertEquals(Qs_Constant.getFormattedDate(quit, Qs_Constant.DATE_FORMATE_CURRENT_BALANCE) + " - "
                + Qs_Constant.getFormattedDate(now, Qs_Constant.DATE_FORMATE_CURRENT_BALANCE), text(v, R.id.rewarddate));
        assertEquals(1, count(v, R.id.purchedview));
        assertEquals("Tea", text(row(v, R.id.purchedview, 0), R.id.item));
        assertEquals("- $ 20", text(row(v, R.id.purchedview, 0), R.id.prize));
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    @Test
    public void s6_trophiesTab() {
        profile(quit);
        View v = tracker(2).getWindow().getDecorView();
        // At 73 hours the one-day trophy is unlocked and the five-day one is not. 60.8 cigarettes
        // passes the 50 threshold but not 100, which the label colours also show.
        assertEquals(R.drawable.trophie2, image(v, R.id.smokefreeday1));
        assertEquals(R.drawable.trophie1, image(v, R.id.smokefreeday5));
        assertEquals(R.drawable.trophie7, image(v, R.id.lr1));
        assertEquals(R.drawable.trophie5, image(v, R.id.moneysaved50));
        assertEquals("$ 50", text(v, R.id.textms50));
        assertEquals(R.drawable.trophie4, image(v, R.id.cignotsmocked50));
        assertEquals(R.drawable.trophie3, image(v, R.id.cignotsmocked100));
        assertEquals(v.getResources().getColor(R.color.homecolor), ((TextView) v.findViewById(R.id.textcn50)).getCurrentTextColor());
        assertEquals(v.getResources().getColor(R.color.disabletrophiecolor), ((TextView) v.findViewById(R.id.textcn100)).getCurrentTextColor());
    }


    @Test
    public void s7_reasonsFromProgressMenu() {
        profile(quit);
        Qs_MainActivity main = tracker(0);
        shadowOf(main).clickMenuItem(R.id.quitsmokingreason);
        Qs_QuiteSmokingReasons r = open(Qs_QuiteSmokingReasons.class, shadowOf(main).getNextStartedActivity());
        View v = r.getWindow().getDecorView();
        // No reasons exist yet, so the placeholder shows and the first reason lands at row 0.
        assertEquals(View.VISIBLE, v.findViewById(R.id.centertext).getVisibility());

        click(v, R.id.addreasons);
        Intent add = shadowOf(r).getNextStartedActivity();
        Qs_AddReason a = open(Qs_AddReason.class, add);
        // An empty reason is refused with a toast.
        save(a);
        assertEquals("Reason should not be empty", ShadowToast.getTextOfLatestToast());
        type(a.getWindow().getDecorView(), R.id.addreasons, "Health");
        save(a);
        shadowOf(r).receiveResult(add, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        idle();
        assertEquals(View.GONE, v.findViewById(R.id.centertext).getVisibility());
        // The number column starts at 1.
        assertEquals("1", text(row(v, R.id.reasonview, 0), R.id.adapterposition));

        click(row(v, R.id.reasonview, 0), R.id.menu);
        pickPopupList(R.id.btnupdate);
        Intent edit = shadowOf(r).getNextStartedActivity();
        a = open(Qs_AddReason.class, edit);
        assertEquals("Health", text(a.getWindow().getDecorView(), R.id.addreasons));
        type(a.getWindow().getDecorView(), R.id.addreasons, "Health and money");
        save(a);
        shadowOf(r).receiveResult(edit, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        idle();
        assertEquals("Health and money", text(row(v, R.id.reasonview, 0), R.id.reson));
        // The edit reaches the stored reason too.
        assertEquals("Health and money", new Qs_DemoDB(ctx()).getAllReasons().get(0).getReasons());

        click(row(v, R.id.reasonview, 0), R.id.menu);
        pickPopupList(R.id.btndelete);
        click(dialog().getWindow().getDecorView(), R.id.save);
        assertEquals(0, count(v, R.id.reasonview));
        // After the last delete, the placeholder image returns and the table is empty.
        assertEquals(View.VISIBLE, v.findViewById(R.id.centerimage).getVisibility());
        assertTrue(new Qs_DemoDB(ctx()).getAllReasons().isEmpty());
    }

    @Test
    public void s8_diaryFromProgressMenu() {
        profile(quit);
        Qs_MainActivity main = tracker(0);
        shadowOf(main).clickMenuItem(R.id.diary);
        Qs_DiaryView dv = open(Qs_DiaryView.class, shadowOf(main).getNextStartedActivity());
        View v = dv.getWindow().getDecorView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.centerimage).getVisibility());

        click(v, R.id.addnote);
        Intent add = shadowOf(dv).getNextStartedActivity();
        Qs_DiaryNoteAdd a = open(Qs_DiaryNoteAdd.class, add);
        View av = a.getWindow().getDecorView();
        assertEquals("Add Entry", text(av, R.id.toolbarText));
        View stepper = (View) av.findViewById(R.id.cravingvalue).getParent(); // the toolbar's save item is also R.id.add
        // Plus, plus, minus from zero leaves "01".
        click(stepper, R.id.add);
        click(stepper, R.id.add);
        click(stepper, R.id.sub);
        assertEquals("01", text(av, R.id.cravingvalue));
        // Rate 2 shows as mood Bad, and rate 5 below shows as Great.
        click(av, R.id.layout_rate2);
        type(av, R.id.comment, "calm");
        save(a);
        // The note appears in the diary only after the result is handed back.
        shadowOf(dv).receiveResult(add, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        idle();
        View note = row(v, R.id.diaryview, 0);
        assertEquals("Bad", text(note, R.id.mood));
        assertEquals("01", text(note, R.id.cravingvalue));
        assertEquals("calm", text(note, R.id.comment));
        assertEquals(View.GONE, v.findViewById(R.id.centerimage).getVisibility());

        click(note, R.id.menu);
        pickPopupList(R.id.btnupdate);
        Intent edit = shadowOf(dv).getNextStartedActivity();
        a = open(Qs_DiaryNoteAdd.class, edit);
        av = a.getWindow().getDecorView();
        assertEquals("Edit Entry", text(av, R.id.toolbarText));
        // The date field opens a DatePickerDialog. Setting yesterday and pressing its positive
        // button changes the note's date.
        click(av, R.id.date);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(av, R.id.layout_rate5);
        click((View) av.findViewById(R.id.cravingvalue).getParent(), R.id.add);
        save(a);
        shadowOf(dv).receiveResult(edit, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        idle();
        note = row(v, R.id.diaryview, 0);
        assertEquals("Great", text(note, R.id.mood));
        assertEquals("02", text(note, R.id.cravingvalue));
        // The row shows the date in the reward-for-year-days format.
        assertEquals(Qs_Constant.getFormattedDate(day.getTimeInMillis(), Qs_Constant.DATE_FORMAT_REWARD_FOR_YEAR_DAYS), text(note, R.id.date));

        click(note, R.id.menu);
        pickPopupList(R.id.btndelete);
        click(dialog().getWindow().getDecorView(), R.id.save);
        assertEquals(0, count(v, R.id.diaryview));
        // Delete removes the note from the database as well.
        assertTrue(new Qs_DemoDB(ctx()).getAllDiaryNotes().isEmpty());
    }

    @Test
    public void s9_dailyNotification() {
        profile(quit);
        // Opening home schedules both alarms for the stored profile.
        Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx().getSystemService(Context.ALARM_SERVICE));
        // The expected trigger is today at 19:00, with no roll-over to tomorrow.
        Calendar at19 = Calendar.getInstance();
        at19.set(Calendar.HOUR_OF_DAY, 19);
        at19.set(Calendar.MINUTE, 0);
        at19.set(Calendar.SECOND, 0);
        at19.set(Calendar.MILLISECOND, 0);
        ShadowAlarmManager.ScheduledAlarm evening = alarm(alarms, Qs_DailyAlarmReceiver.class, 112);
        assertEquals(at19.getTimeInMillis(), evening.getTriggerAtMs());
        // The alarm with code 111 is scheduled alongside it.
        assertNotNull(alarm(alarms, Qs_DailyAlarmReceiver.class, 111));

        // Firing the evening alarm posts a notification titled with the passed 3-day milestone.
        alarms.fireAlarm(evening);
        idle();
        Notification n = shadowOf((NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(Qs_DailyAlarmReceiver.MID);
        assertEquals("3 Days", n.extras.getString(Notification.EXTRA_TITLE));

        // Cancels every alarm, so the ones found after boot must have been set by the boot
        // handling.
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            ((AlarmManager) ctx().getSystemService(Context.ALARM_SERVICE)).cancel(a.operation);
        }
        ctx().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertNotNull(alarm(alarms, Qs_DailyAlarmReceiver.class, 111));
        assertNotNull(alarm(alarms, Qs_DailyAlarmReceiver.class, 112));
    }
}
