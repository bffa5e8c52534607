/*
 * Settings screen with one switch that shows and stores the daily-notification preference in
 * Qd_AppPref; the stored value is loaded into the switch, and each toggle writes it back.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_AppPref;
import com.ralvilia.sobrietycounter.R;

public class Qd_Setting extends AppCompatActivity {

    SwitchCompat dialynotification;
    Toolbar toolbar;
    LinearLayout linAdsSetting;

    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.qd_activity_setting);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dialynotification = findViewById(R.id.dailynotification);
        // Set before the listener is attached, so loading does not write the preference back.
        dialynotification.setChecked(Qd_AppPref.getDailyNotification(getApplicationContext()));
        dialynotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle writes the same value through both setDAILY and
                // setDailyNotification, so the two stay in step; getDailyNotification is what the
                // switch reads on the next visit.
                Qd_AppPref.setDAILY(getApplicationContext(), b);
                Qd_AppPref.setDailyNotification(getApplicationContext(), b);
            }
        });
        linAdsSetting = findViewById(R.id.linAdsSetting);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is handled as the Back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }


}
