/*
 * Handles alarm broadcasts, which are told apart by an int request code in the extras. Code 111
 * only calls Qd_Constant.remind3hour. Code 112 works only while the daily flag in Qd_AppPref is
 * on: it posts a notification showing how long ago the stored start time was, then calls
 * Qd_Constant.remind24. setNofication turns the elapsed milliseconds into whole days, or into
 * whole hours when less than a day has passed.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Reciver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_AppPref;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.HomeActivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.MyApplication;

import java.util.Calendar;

public class Qd_DailyAlarmReceiver extends BroadcastReceiver {
    public static final String NOTIFICATION_CHANNEL_ID = "QuitTrackerNotificationChannel";
    Notification.Builder mNotifyBuilder;
    /**
     * Fixed notification id passed to notify, so a later post replaces the earlier one instead of
     * stacking.
     */
    public static int MID = 1001;
    int code = 0;
    Calendar calendar;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Missing extras default to 0, which matches neither branch, so such a broadcast does
        // nothing.
        code = intent.getIntExtra("alarmRequestCode", 0);
        long time = intent.getLongExtra("alarmTime", 0);
        if (code == 111) {
            Qd_Constant.remind3hour(context);
        } else if (code == 112) {
            // Returning here also skips remind24, so with the flag off this receiver does not
            // re-arm the 112 path.
            if (!Qd_AppPref.isDAILY(context))
                return;
            // A stored start time of 0 is the getter's default and is taken as never set: no
            // notification is posted, but remind24 still runs.
            if (Qd_AppPref.getTimeInMilli(MyApplication.getInstance()) != 0)
            {
                setNofication(context);
            }
            Qd_Constant.remind24(context);
        }
    }

    public void setNofication(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        long timeInMilli = System.currentTimeMillis() - Qd_AppPref.getTimeInMilli(MyApplication.getInstance());
        long day = 0;
        String unit = null;
        try {

            // Integer division truncates. 90,000,000 ms gives 1 and the title "1 Days". 7,200,000
            // ms gives 0 days, so the hours branch yields 2 and "2 Hours". Under one hour the
            // title is "0 Hours".
            day = timeInMilli / (24 * 3600000);
            unit = "Days";
            if (day == 0) {
                day = timeInMilli / 3600000;
                unit = "Hours";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent i = new Intent(context, HomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras; FLAG_IMMUTABLE is required when targeting Android 12 or later.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, i,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "DailyNotification", importance);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);

            mNotifyBuilder = new Notification.Builder(context, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.notification)
                    .setContentTitle(day + " " + unit)
                    .setContentText("A Milestone Passed. Keep it up.")
                    .setAutoCancel(true).setContentIntent(contentIntent)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.drinking_big_icon));

        } else {
            // Before API 26 there are no channels, so priority and vibration defaults are set on
            // the builder itself.
            mNotifyBuilder = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.notification)
                    .setContentTitle(day + " " + unit)
                    .setContentText("A Milestone Passed. Keep it up.").setPriority(Notification.PRIORITY_HIGH)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setAutoCancel(true).setContentIntent(contentIntent)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.drinking_big_icon));
        }

        notificationManager.notify(MID, mNotifyBuilder.build());
    }
}
