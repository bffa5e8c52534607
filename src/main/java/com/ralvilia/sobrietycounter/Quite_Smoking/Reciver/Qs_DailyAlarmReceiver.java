/*
 * Handles the reminder alarm broadcasts and dispatches on the int extra alarmRequestCode. Code 111
 * only reschedules the three-hour reminder. Code 112 posts a progress notification when the daily
 * setting is on and a start time has been saved, then schedules the next 24-hour reminder. The
 * notification title shows the time elapsed since the stored start, counted in days, or in hours
 * during the first day. Tapping the notification opens HomeActivity.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Reciver;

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

import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_AppPref;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_Constant;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.HomeActivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.MyApplication;

public class Qs_DailyAlarmReceiver extends BroadcastReceiver {
    /**
     * Fixed notification id, so each new post replaces the previous notification instead of
     * stacking a second one.
     */
    public static int MID = 2001;
    /**
     * Channel id shared by every post; recreating a channel with an existing id does not add a
     * duplicate.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "QuitTrackerNotificationChannel";
    /**
     * Overwritten on every onReceive call.
     */
    int code = 0;
    Notification.Builder mNotifyBuilder;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields 0, which matches no case, so the broadcast is ignored.
        code = intent.getIntExtra("alarmRequestCode", 0);

        long alarmTime = intent.getLongExtra("alarmTime", 0);

        switch (code) {
            case 111:
                Qs_Constant.remind3hour(context);
                break;

            case 112:
                // With the daily setting off, this return also skips remind24, so the 24-hour
                // chain stops until setDAILY(true) schedules it again.
                if (!Qs_AppPref.isDAILY(context)) return;
                // A stored start time of 0 means none has been set. In that case no notification
                // is posted, but the next 24-hour reminder is still scheduled.
                if (Qs_AppPref.getTimeInMilli(MyApplication.getInstance()) != 0) {
                    setNofication(context);
                }

                Qs_Constant.remind24(context);
                break;
        }

    }


    public void setNofication(Context context) {

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        //set msg

        long diffHour = 0;
        long diffDay = 0;
        String unit = null;
        try {
            // Integer division truncates. A start 90,000,000 ms ago gives diffDay 1 and diffHour
            // 25, so the title is "1 Days". A start 18,000,000 ms ago gives diffDay 0, so the 5
            // hours are used instead and the title is "5 Hours".
            long diff = System.currentTimeMillis() - Qs_AppPref.getTimeInMilli(MyApplication.getInstance());
            diffDay = diff / (24 * 60 * 60 * 1000);
            diffHour = diff / (60 * 60 * 1000);
            if (diffDay == 0) {
                diffDay = diffHour;
                unit = "Hours";
            } else unit = "Days";
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, HomeActivity.class);
        // If HomeActivity is already in the task, the activities above it are cleared instead of a
        // new copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE satisfies the mutability flag that Android 12 and later require.
        // FLAG_UPDATE_CURRENT lets a later post refresh the extras of the same request-code-0
        // intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Notification channels exist only from API 26, and the channel-aware Builder constructor
        // needs one there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Low importance means posts on this channel make no sound.
            NotificationChannel mChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID, "DailyNotification", NotificationManager.IMPORTANCE_LOW);

            // Configure the notification channel.
            mChannel.setLightColor(Color.BLUE);

            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            mNotificationManager.createNotificationChannel(mChannel);

            mNotifyBuilder = new Notification.Builder(context, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.notification)
                    .setContentTitle(diffDay + " " + unit)
                    .setContentText(" A Milestone Passed. Keep it up ")
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.smoking_big));

        } else {
            // Before API 26 there is no channel, so priority and vibration are set on the builder
            // itself.
            mNotifyBuilder = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.notification)
                    .setContentTitle(diffDay + " " + unit)
                    .setContentText(" A Milestone Passed. Keep it up ")
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.smoking_big));

        }

        // Reusing MID overwrites any earlier milestone notification that is still showing.
        mNotificationManager.notify(MID, mNotifyBuilder.build());
    }

}
