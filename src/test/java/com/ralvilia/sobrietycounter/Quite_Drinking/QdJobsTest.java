/*
 * Drives the quit-drinking tracker through eleven user jobs under Robolectric. Each job starts
 * from the home screen, or from a tracker opened on a chosen tab with a preset profile. A click
 * records the next intent, and a helper builds that screen from it. Results go back to the caller
 * by hand through receiveResult, because Robolectric only records started activities and never
 * returns their results. After actions that post work, idle() runs before any view is read. The
 * checks read both the views and what Qd_AppPref and Qd_DemoDB stored, so a change that updates
 * only one side fails.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking;

import static com.ralvilia.sobrietycounter.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ralvilia.sobrietycounter.Quite_Drinking.Activity.Qd_AddReason;
import com.ralvilia.sobrietycounter.Quite_Drinking.Activity.Qd_CurrentMoneyReward;
import com.ralvilia.sobrietycounter.Quite_Drinking.Activity.Qd_DiaryNoteAdd;
import com.ralvilia.sobrietycounter.Quite_Drinking.Activity.Qd_DiaryView;
import com.ralvilia.sobrietycounter.Quite_Drinking.Activity.Qd_MainActivity;
import com.ralvilia.sobrietycounter.Quite_Drinking.Activity.Qd_QuiteDrinkingReasons;
import com.ralvilia.sobrietycounter.Quite_Drinking.Activity.Qd_Tips;
import com.ralvilia.sobrietycounter.Quite_Drinking.Activity.Qd_UserProfile;
import com.ralvilia.sobrietycounter.Quite_Drinking.Db.Qd_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Drinking.Fragement.Qd_Progress;
import com.ralvilia.sobrietycounter.Quite_Drinking.Reciver.Qd_DailyAlarmReceiver;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_AppPref;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.Set;

/** D1 to D11, each reached as a user reaches it from home. */
@RunWith(RobolectricTestRunner.class)
public class QdJobsTest extends QdFlow {

    @Test
    public void d1_profileFromTheAddDialogSetsUpTheTracker() throws Exception {
        HomeActivity home = home();
        // The profile is reached through the home add dialog, as a new user reaches it, so its
        // result can later go back to home under the same request intent.
        Intent in = profileFromAddDialog(home);
        Qd_UserProfile p = profile(in);
        // Typing 9 and then stepping up and down shows that the stepper pads to two digits ("10",
        // then "09"). The stored value is still the number 9.
        type(p, R.id.drinkperweek, "9");
        p.findViewById(R.id.adddrinkPerWeek).performClick();
        assertEquals("10", text(p, R.id.drinkperweek));
        p.findViewById(R.id.subdrinkPerWeek).performClick();
        assertEquals("09", text(p, R.id.drinkperweek));
        // The field shows the picked start only to the minute, so the stored start is compared
        // below within 60000 ms and not exactly.
        Calendar start = pickStart(p, 50);
        assertEquals(Qd_Constant.getFormattedDate(start.getTimeInMillis(), Qd_Constant.DATE_FORMAT_DATE_DDMMMMYYYYHHMM),
                text(p, R.id.drinkingtime));
        type(p, R.id.moneyspentweekly, "70");
        // On a first profile, saving through the toolbar item finishes the screen and seeds ten
        // reasons and a reward named Mobile into the database.
        shadowOf(p).clickMenuItem(R.id.add);
        idle();

        assertTrue(p.isFinishing());
        assertEquals(70f, Qd_AppPref.getMoneySpentWeeky(app), 0);
        assertEquals(9, Qd_AppPref.getDrinkPerWeek(app));
        assertEquals(start.getTimeInMillis(), Qd_AppPref.getTimeInMilli(app), 60000);
        Qd_DemoDB db = new Qd_DemoDB(app);
        assertEquals(10, db.getAllReasons().size());
        assertEquals("Mobile", db.getAllRewards(0, 0).get(0).getItem());

        // Snapshot of the timer threads alive before home sees the result. The set difference
        // below must grow by exactly one, so handling the result starts a single new timer thread.
        Set<Thread> running = timerThreads();
        // Without handing the profile's result back, home would not refresh, and the drinking card
        // would keep its old visibility.
        shadowOf(home).receiveResult(in, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.dcard).getVisibility());
        // The new thread's start can lag behind the result handling, so the thread count is polled
        // rather than checked once.
        waitFor(() -> {
            Set<Thread> started = timerThreads();
            started.removeAll(running);
            return started.size() == 1;
        });
        // Reopening the profile shows the stored values: money as the float's text "70.0", and
        // drinks unpadded as "9".
        home.findViewById(R.id.qduserprofile).performClick();
        Qd_UserProfile again = profile(shadowOf(home).getNextStartedActivity());
        assertEquals("70.0", text(again, R.id.moneyspentweekly));
        assertEquals("9", text(again, R.id.drinkperweek));
    }

    @Test
    public void d2_trackerHasFourTabsAndBackCloses() {
        Qd_MainActivity m = tracker(homeWithProfile("70", "14", 0));
        TabLayout tabs = m.findViewById(R.id.slidinglayout);
        String[] names = {"Progress", "Rewards", "Health", "Trophies"};
        // Tab labels live in custom views, so the text is read from getCustomView() and not from
        // the tab's own text.
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        // Back pressed on the tracker finishes it.
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    @Test
    public void d3_progressCountsUpAndResets() throws Exception {
        // The expected values follow from a start 50.5 hours back, at 70 a week and 14 drinks a
        // week. That is 10 a day over 50.5/24 ≈ 2.104 days, giving 21.04 saved. Two drinks a day
        // gives 4.2. And 70/7 × 365 gives 3650 a year.
        Qd_MainActivity m = trackerAt("70", "14", 50.5, 0);
        // Rebuilding the progress fragment has to leave no timer of the old instance running.
        assertRebuildStopsTheOldTimer(m, Qd_Progress.class);
        assertEquals("$ 70", text(m, R.id.moneyinweek));
        assertEquals("$ 3650", text(m, R.id.moneyin1year));
        // The display reads Day3 because 50.5 hours is two full days plus 2.5 hours, and days
        // count from 1. waitFor gives the timer a tick to fill the views.
        waitFor(() -> text(m, R.id.daycount).equals("Day3"));
        assertTrue(text(m, R.id.timertext).startsWith("2d 2h"));
        assertEquals(21.04, number(text(m, R.id.moneysaving)), 0.02);
        assertEquals("4.2", text(m, R.id.drinkpassed));
        assertEquals("3 Days", text(m, R.id.bottomtext));
        // The default goal is 3 days: 50.5/72 gives 70.14 %.
        assertEquals(70.14, number(text(m, R.id.percentageprogress)), 0.05);

        m.findViewById(R.id.spinnerview).performClick();
        // With the week goal, the same elapsed time gives 50.5/168 = 30.06 %.
        pickPopupMenu(R.id.week);
        assertEquals("1 Week", text(m, R.id.bottomtext));
        assertEquals(30.06, number(text(m, R.id.percentageprogress)), 0.05);

        // Reset moves the start to now and keeps the 21.04 saved so far as the last balance. The
        // day count then drops back to Day1.
        m.findViewById(R.id.reset).performClick();
        dialog().findViewById(R.id.save).performClick();
        idle();
        assertEquals(System.currentTimeMillis(), Qd_AppPref.getTimeInMilli(app), 2000);
        assertEquals(21.04, Qd_AppPref.getLastBalance(app), 0.02);
        waitFor(() -> text(m, R.id.daycount).equals("Day1"));
    }

    @Test
    public void d4_rewardsAddUpdateAndDelete() {
        // Tab 1 holds the rewards. The seeded Mobile reward is row 0, so a new reward lands at row
        // 1.
        Qd_MainActivity m = trackerAt("70", "14", 0, 1);
        assertEquals("Mobile", text(row(m, R.id.rewardView, 0), R.id.itemname));
        shadowOf(m).clickMenuItem(R.id.add);
        Dialog add = dialog();
        type(add, R.id.item, "Book");
        type(add, R.id.prize, "20");
        add.findViewById(R.id.save).performClick();
        idle();
        // Prices show as whole numbers after "$ ".
        assertEquals(2, count(m, R.id.rewardView));
        assertEquals("$ 20", text(row(m, R.id.rewardView, 1), R.id.prizereward));

        // The row's popup menu opens the same dialog, prefilled from the row, so only the price is
        // retyped.
        row(m, R.id.rewardView, 1).findViewById(R.id.menu).performClick();
        pickPopupMenu(R.id.btnupdate);
        Dialog edit = dialog();
        assertEquals("Book", text(edit, R.id.item));
        type(edit, R.id.prize, "25");
        edit.findViewById(R.id.save).performClick();
        idle();
        assertEquals("$ 25", text(row(m, R.id.rewardView, 1), R.id.prizereward));
        // The edit reaches the stored reward, not just the adapter.
        assertEquals(25, new Qd_DemoDB(app).getAllRewards(0, 0).get(1).getPrize());

        // Delete asks for confirmation. Its save button confirms, and both the list and the table
        // drop back to the seeded row.
        row(m, R.id.rewardView, 1).findViewById(R.id.menu).performClick();
        pickPopupMenu(R.id.btndelete);
        dialog().findViewById(R.id.save).performClick();
        idle();
        assertEquals(1, count(m, R.id.rewardView));
        assertEquals(1, new Qd_DemoDB(app).getAllRewards(0, 0).size());
    }

    @Test
    public void d5_purchasedRewardOnTheMoneyScreen() {
        // 7000 a week is 1000 a day, and 24.5 hours is about 1.0208 days, so 1020.8 is saved.
        // Buying Mobile takes 350 of it, leaving 670.8 available.
        Qd_MainActivity m = trackerAt("7000", "14", 24.5, 1);
        row(m, R.id.rewardView, 0).findViewById(R.id.purchase).performClick();
        idle();
        // A bought reward stays in the list, marked Purchased.
        assertEquals("Purchased", text(row(m, R.id.rewardView, 0), R.id.timeremain));

        m.findViewById(R.id.moneyrewardshow).performClick();
        Intent in = shadowOf(m).getNextStartedActivity();
        // The money screen receives the available amount as an extra, while its total shows the
        // full 1020.8 saved.
        assertEquals(670.8, in.getDoubleExtra("totalsaving", 0), 0.1);
        Qd_CurrentMoneyReward money = start(Qd_CurrentMoneyReward.class, in);
        assertEquals(1020.8, number(text(money, R.id.totalbalance)), 0.1);
        assertEquals(670.8, number(text(money, R.id.availbalebalance)), 0.1);
        assertEquals("Mobile", text(row(money, R.id.purchedview, 0), R.id.item));
        // Purchases are listed as deductions.
        assertEquals("- $ 350", text(row(money, R.id.purchedview, 0), R.id.prize));
        money.onBackPressed();
        assertTrue(money.isFinishing());
    }

    @Test
    public void d6_healthListsMilestonesAndSharesTheTab() {
        // Tab 2 is health. It lists fourteen milestones, the last titled with progresstitle14.
        Qd_MainActivity m = trackerAt("70", "14", 0, 2);
        assertEquals(14, count(m, R.id.progressview));
        assertEquals(app.getString(R.string.progresstitle14), text(row(m, R.id.progressview, 13), R.id.progresstitle));
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // Registers an output stream for the first MediaStore image URI, so the bytes written by
        // sharing can be captured and counted.
        shadowOf(app.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), image);
        shadowOf(m).clickMenuItem(R.id.share);
        idle();
        // Share starts a chooser wrapping an ACTION_SEND whose stream is that same URI. A
        // non-empty capture shows a picture was written before sending.
        Intent chooser = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(image.size() > 0);
    }

    @Test
    public void d7_tipsFromTheHealthMenu() {
        Qd_MainActivity m = trackerAt("70", "14", 0, 2);
        // The tips item is in the health tab's menu.
        shadowOf(m).clickMenuItem(R.id.tips);
        Qd_Tips tips = start(Qd_Tips.class, shadowOf(m).getNextStartedActivity());
        String[] titles = app.getResources().getStringArray(R.array.tipstitle);
        // There is one row per entry of the tipstitle array, with titles and messages paired by
        // index.
        assertEquals(titles.length, count(tips, R.id.tipsview));
        assertEquals(titles[0], text(row(tips, R.id.tipsview, 0), R.id.tipstitle));
        assertEquals(app.getResources().getStringArray(R.array.tipsmeesage)[0], text(row(tips, R.id.tipsview, 0), R.id.message));
    }

    @Test
    public void d8_trophiesFollowTheProgressReset() throws Exception {
        // 30 hours at 1000 a day saves 1250. So the one-day and the 1000 money trophies show their
        // unlocked images, and the five-day trophy does not.
        Qd_MainActivity m = trackerAt("7000", "14", 30, 3);
        assertEquals(R.drawable.trophie2, image(m, R.id.soberfreeday1));
        assertEquals(R.drawable.trophie1, image(m, R.id.soberfreeday5));
        assertEquals(R.drawable.trophie6, image(m, R.id.moneysaved1000));
        assertEquals("$ 5000", text(m, R.id.textms5000));

        // Reset lives on the progress tab. The test goes there, waits for the timer to reach Day2
        // (30 hours), resets, and returns to trophies.
        page(m, 0);
        waitFor(() -> text(m, R.id.daycount).equals("Day2"));
        m.findViewById(R.id.reset).performClick();
        dialog().findViewById(R.id.save).performClick();
        page(m, 3);
        // After the reset the day trophy locks again while the money trophy stays. This matches
        // the amount saved before the reset being kept as last balance.
        assertEquals(R.drawable.trophie1, image(m, R.id.soberfreeday1));
        assertEquals(R.drawable.trophie6, image(m, R.id.moneysaved1000));
    }

    @Test
    public void d9_reasonsAddEditAndDelete() {
        Qd_MainActivity m = trackerAt("70", "14", 0, 0);
        shadowOf(m).clickMenuItem(R.id.quitsmokingreason);
        Qd_QuiteDrinkingReasons list = start(Qd_QuiteDrinkingReasons.class, shadowOf(m).getNextStartedActivity());
        // The list starts with the ten reasons seeded by the first profile save.
        assertEquals(10, count(list, R.id.reasonview));

        list.findViewById(R.id.addreasons).performClick();
        Intent addIn = shadowOf(list).getNextStartedActivity();
        Qd_AddReason add = start(Qd_AddReason.class, addIn);
        // An empty reason is refused with a toast, and the screen stays open.
        shadowOf(add).clickMenuItem(R.id.add);
        assertEquals("Please, enter reason", ShadowToast.getTextOfLatestToast());
        type(add, R.id.addreasons, "Clear mornings");
        shadowOf(add).clickMenuItem(R.id.add);
        // The list refreshes only once the add screen's result is handed back.
        shadowOf(list).receiveResult(addIn, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idle();
        // The number column is 1-based: row index 10 shows "11".
        assertEquals("11", text(row(list, R.id.reasonview, 10), R.id.adapterposition));
        assertEquals("Clear mornings", text(row(list, R.id.reasonview, 10), R.id.reson));

        row(list, R.id.reasonview, 10).findViewById(R.id.menu).performClick();
        // Row menus on this screen are popup lists, unlike the popup menus on the rewards tab.
        pickPopupList(R.id.btnupdate);
        Intent editIn = shadowOf(list).getNextStartedActivity();
        Qd_AddReason edit = start(Qd_AddReason.class, editIn);
        assertEquals("Clear mornings", text(edit, R.id.addreasons));
        type(edit, R.id.addreasons, "Clear mornings, every day");
        shadowOf(edit).clickMenuItem(R.id.add);
        shadowOf(list).receiveResult(editIn, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
        assertEquals("Clear mornings, every day", text(row(list, R.id.reasonview, 10), R.id.reson));
        // The edit updates the stored reason at the same index instead of adding a row.
        assertEquals("Clear mornings, every day", new Qd_DemoDB(app).getAllReasons().get(10).getReasons());

        row(list, R.id.reasonview, 10).findViewById(R.id.menu).performClick();
        pickPopupList(R.id.btndelete);
        dialog().findViewById(R.id.save).performClick();
        idle();
        assertEquals(10, count(list, R.id.reasonview));
        assertEquals(10, new Qd_DemoDB(app).getAllReasons().size());
    }

    @Test
    public void d10_diaryAddEditAndDelete() {
        Qd_MainActivity m = trackerAt("70", "14", 0, 0);
        shadowOf(m).clickMenuItem(R.id.diary);
        Qd_DiaryView diary = start(Qd_DiaryView.class, shadowOf(m).getNextStartedActivity());
        // With no notes, the placeholder image shows.
        assertEquals(View.VISIBLE, diary.findViewById(R.id.centerimage).getVisibility());

        diary.findViewById(R.id.addnote).performClick();
        Intent addIn = shadowOf(diary).getNextStartedActivity();
        Qd_DiaryNoteAdd add = start(Qd_DiaryNoteAdd.class, addIn);
        assertEquals("Add Entry", text(add, R.id.toolbarText));
        // Plus, plus, minus from zero leaves one, shown padded as "01".
        plus(add).performClick();
        plus(add).performClick();
        add.findViewById(R.id.sub).performClick();
        assertEquals("01", text(add, R.id.cravingvalue));
        // Rating 2 appears in the note as the emoji2 string.
        add.findViewById(R.id.layout_rate2).performClick();
        type(add, R.id.comment, "Quiet evening");
        shadowOf(add).clickMenuItem(R.id.add);
        assertTrue(add.isFinishing());
        // The result intent is null, so the diary reloads from the result code alone.
        shadowOf(diary).receiveResult(addIn, shadowOf(add).getResultCode(), null);
        idle();
        View note = row(diary, R.id.diaryview, 0);
        assertEquals(app.getString(R.string.emoji2), text(note, R.id.mood));
        assertEquals("Quiet evening", text(note, R.id.comment));
        // The placeholder hides once a note exists.
        assertEquals(View.GONE, diary.findViewById(R.id.centerimage).getVisibility());

        note.findViewById(R.id.menu).performClick();
        pickPopupList(R.id.btnupdate);
        Intent editIn = shadowOf(diary).getNextStartedActivity();
        Qd_DiaryNoteAdd edit = start(Qd_DiaryNoteAdd.class, editIn);
        assertEquals("Edit Entry", text(edit, R.id.toolbarText));
        // Edit reopens the screen titled Edit Entry, with the stored craving value.
        assertEquals("01", text(edit, R.id.cravingvalue));
        plus(edit).performClick();
        shadowOf(edit).clickMenuItem(R.id.add);
        shadowOf(diary).receiveResult(editIn, shadowOf(edit).getResultCode(), null);
        idle();
        assertEquals("02", text(row(diary, R.id.diaryview, 0), R.id.cravingvalue));

        row(diary, R.id.diaryview, 0).findViewById(R.id.menu).performClick();
        pickPopupList(R.id.btndelete);
        // Confirming delete empties the list and brings the placeholder back.
        dialog().findViewById(R.id.save).performClick();
        idle();
        assertEquals(0, count(diary, R.id.diaryview));
        assertEquals(View.VISIBLE, diary.findViewById(R.id.centerimage).getVisibility());
    }

    /** The craving + icon (its id is also the toolbar's save item). */
    static View plus(Qd_DiaryNoteAdd screen) {
        // Searching only within the craving value's parent reaches the stepper's button rather
        // than the toolbar item that shares its id.
        return ((View) screen.findViewById(R.id.cravingvalue).getParent()).findViewById(R.id.add);
    }

    @Test
    public void d11_midnightSchedulesTheEveningReminderWhichNotifiesAndSchedulesMidnight() {
        // 74.5 hours since the start is past the 3-day milestone at 72 hours.
        homeWithProfile("70", "14", 74.5);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Request code 111 is the midnight alarm. Code 112 marks the evening reminder broadcast
        // below.
        ShadowAlarmManager.ScheduledAlarm midnight = alarm(alarms, Qd_DailyAlarmReceiver.class, 111);
        assertEquals(nextMidnight(), midnight.triggerAtTime);
        // Firing midnight schedules the evening reminder and does not re-arm midnight itself.
        alarms.fireAlarm(midnight);
        idle();
        assertEveningAlarm(alarms);
        assertNull(alarm(alarms, Qd_DailyAlarmReceiver.class, 111));

        // The evening alarm is simulated by a direct broadcast carrying 112. It posts the
        // milestone notification and re-arms midnight, closing the daily loop.
        app.sendBroadcast(new Intent(app, Qd_DailyAlarmReceiver.class).putExtra("alarmRequestCode", 112));
        idle();
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(Qd_DailyAlarmReceiver.MID);
        assertEquals("3 Days", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A Milestone Passed. Keep it up.", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(nextMidnight(), alarm(alarms, Qd_DailyAlarmReceiver.class, 111).triggerAtTime);
    }
}
