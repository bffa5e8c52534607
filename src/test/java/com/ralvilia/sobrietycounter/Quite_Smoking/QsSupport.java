package com.ralvilia.sobrietycounter.Quite_Smoking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvilia.sobrietycounter.Quite_Smoking.Db.Qs_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_AppPref;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/** Shared steps of the Qs tests. */
final class QsSupport {
    static final long HOUR = 3600_000L, DAY = 24 * HOUR;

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

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(android.app.Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Runs a layout pass over v (spinner selections and list rows come from layout). */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
        idle();
    }

    /** Lays a list out so its rows exist, and returns the row at pos. */
    static View row(View root, int listId, int pos) {
        RecyclerView rv = root.findViewById(listId);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static int count(View root, int listId) {
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Picks an item of the last framework PopupMenu shown. */
    static void pickPopupMenu(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        idle();
    }

    /** Picks an item of the last androidx PopupMenu shown (a list in a popup window). */
    static void pickPopupList(int itemId) {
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

    private QsSupport() {
    }
}
