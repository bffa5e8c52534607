package com.ralvilia.sobrietycounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/** Steps on screens, lists, popups and alarms that the shell, Qs and Qd tests share. */
public final class Screens {
    private Screens() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen that the intent names, checking that it names this one. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view tree of an activity, a dialog or a view. */
    public static View view(Object root) {
        if (root instanceof Activity) return ((Activity) root).getWindow().getDecorView();
        if (root instanceof Dialog) return ((Dialog) root).getWindow().getDecorView();
        return (View) root;
    }

    public static String text(Object root, int id) {
        return ((TextView) view(root).findViewById(id)).getText().toString();
    }

    public static void type(Object root, int id, String s) {
        ((EditText) view(root).findViewById(id)).setText(s);
    }

    public static int image(Object root, int id) {
        return shadowOf(((ImageView) view(root).findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d;
    }

    /** Runs a layout pass over v, then what it posted (spinner selections come from layout). */
    public static void layout(View v) {
        lay(v);
        idle();
    }

    private static void lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /**
     * Lays a list out so its rows exist, and returns the row at pos. Nothing posted runs in between,
     * so a smooth scroll that a tap started can't move the row away.
     */
    public static View row(Object root, int listId, int pos) {
        RecyclerView rv = view(root).findViewById(listId);
        lay(rv);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    public static int count(Object root, int listId) {
        return ((RecyclerView) view(root).findViewById(listId)).getAdapter().getItemCount();
    }

    /** Picks an item of the last framework PopupMenu shown (reward rows, milestone range). */
    public static void pickPopupMenu(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        idle();
    }

    /** Picks an item of the last androidx PopupMenu shown, a list in a popup window (reason and diary rows). */
    public static void pickPopupList(int itemId) {
        idle();
        ListView list = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((MenuItem) adapter.getItem(i)).getItemId() == itemId) {
                list.performItemClick(null, i, adapter.getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no popup item " + itemId);
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** The alarm set for this receiver with this request code (also in its extra), or null. */
    public static ShadowAlarmManager.ScheduledAlarm alarm(ShadowAlarmManager alarms, Class<?> receiver, int code) {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (shadowOf(a.operation).getRequestCode() == code && i.getIntExtra("alarmRequestCode", 0) == code
                    && i.getComponent() != null && i.getComponent().getClassName().equals(receiver.getName())) {
                return a;
            }
        }
        return null;
    }

    /** The screen's tab of this type. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        throw new AssertionError(type.getName());
    }

    /** Opens the start picker and picks this day; returns the time dialog that follows. */
    public static TimePickerDialog pickDate(Object root, int pickerId, Calendar day) {
        view(root).findViewById(pickerId).performClick();
        DatePickerDialog date = (DatePickerDialog) dialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return (TimePickerDialog) dialog();
    }

    /** Picks the start's day, then its hour and minute. */
    public static void pickDateTime(Object root, int pickerId, Calendar start) {
        TimePickerDialog time = pickDate(root, pickerId, start);
        time.updateTime(start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks this day, then cancels the time dialog that follows. */
    public static void pickDateCancelTime(Object root, int pickerId, Calendar day) {
        pickDate(root, pickerId, day).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    /** Whether the timer was stopped: a stopped one refuses new tasks. */
    public static boolean cancelled(Timer timer) {
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 3600_000L);
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    /** The java.util.Timer threads running now. */
    public static Set<Thread> timerThreads() {
        Set<Thread> running = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("Timer-")) running.add(t);
        }
        return running;
    }

    /**
     * Takes the tab's view down and builds it again, as paging away and back or turning the screen
     * does, and checks that the counter timer of the old view stopped while the new one runs.
     */
    public static void assertRebuildStopsTheOldTimer(FragmentActivity screen, Class<? extends Fragment> tab) throws Exception {
        Fragment f = tab(screen, tab);
        Field field = tab.getDeclaredField("timer");
        field.setAccessible(true);
        Timer old = (Timer) field.get(f);
        FragmentManager fm = f.getParentFragmentManager();
        fm.beginTransaction().detach(f).commitNow();
        fm.beginTransaction().attach(f).commitNow();
        idle();
        assertTrue(cancelled(old));
        assertFalse(cancelled((Timer) field.get(f)));
    }
}
