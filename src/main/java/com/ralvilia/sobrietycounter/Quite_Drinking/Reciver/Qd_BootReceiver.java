/*
 * Calls Qd_Constant.remind24 and then remind3hour when the device finishes booting, the system
 * clock is changed, or this app's package is replaced; any other broadcast is ignored.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant;

public class Qd_BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("Boot", "SystemBootReceiver");
        // Guards the switch, because switching on a null String would throw a
        // NullPointerException.
        if (intent == null || intent.getAction() == null || intent.getAction().isEmpty()) { // artifical or corrupted broadcast
            return;
        }

        switch (intent.getAction()) {
            case Intent.ACTION_BOOT_COMPLETED:
            case Intent.ACTION_TIME_CHANGED:
            case Intent.ACTION_MY_PACKAGE_REPLACED:
                setAlarms(context);
                break;
        }
    }

    private void setAlarms(Context context) {
        Qd_Constant.remind24(context);
        Qd_Constant.remind3hour(context);
    }
}
