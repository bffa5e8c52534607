/*
 * Calls Qs_Constant.remind24 and remind3hour again whenever the device finishes booting, this
 * app's package is replaced, or the system clock is changed. That way both reminders are
 * rescheduled after each of those events.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_Constant;

public class Qs_BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("Boot", "SystemBootReceiver");

        // A null intent, or a missing or empty action, ends the method early. Any action other
        // than the three listed matches no case and does nothing.
        if (intent != null) {
            String action = intent.getAction();
            if (action == null || action.isEmpty()) {
                return;
            }
            switch (action) {
                case Intent.ACTION_BOOT_COMPLETED: {
                    setAlarms(context);
                }

                break;

                case Intent.ACTION_MY_PACKAGE_REPLACED: {
                    setAlarms(context);
                }

                break;

                case Intent.ACTION_TIME_CHANGED: {
                    setAlarms(context);
                }

                break;

            }
        }
    }

    /**
     * Schedules the same reminder pair that Qs_AppPref.setFirstLaunch and setDAILY schedule.
     */
    private void setAlarms(Context context) {
        Qs_Constant.remind24(context);
        Qs_Constant.remind3hour(context);
    }
}
