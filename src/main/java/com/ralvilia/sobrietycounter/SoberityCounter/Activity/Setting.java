/*
 * Settings screen that shows a banner ad, copies three stored boolean preferences into switches
 * and writes each toggle straight back to storage. onCreate runs in a fixed order: it loads the
 * banner, then init binds the views and decides whether the ads-settings card shows, then
 * setupView seeds the switch states, then the toolbar is configured. setupView attaches listeners
 * only after setting the initial states, so those first setChecked calls do not trigger the save
 * handlers.
 */
package com.ralvilia.sobrietycounter.SoberityCounter.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.ads.consent.ConsentInformation;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_AppPref;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_AppPref;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AdConstants;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AppConstrains;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AppPref;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.MyApplication;

public class Setting extends AppCompatActivity {

    /**
     * systtemlock mirrors AppPref's system-lock flag; qd and qs mirror the daily-notification
     * flags read from Qd_AppPref and Qs_AppPref respectively.
     */
    SwitchCompat systtemlock, qd, qs;
    CardView cardViewProVersion, cardViewAdsSettings;
    FrameLayout frmMainBannerView, bannerView, frmShimmer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        frmMainBannerView = findViewById(R.id.frmMainBannerView);
        frmShimmer = findViewById(R.id.frmShimmer);
        bannerView = findViewById(R.id.bannerView);

        // The banner fills the three frames looked up just above, so those lookups must come
        // before this call.
        AdConstants.loadBanner(Setting.this, frmMainBannerView, frmShimmer, bannerView);
        init();
        setupView();
        setToolbar();
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupView() {
        if (AppPref.isSystemLock(MyApplication.getInstance())) {
            systtemlock.setChecked(true);
        } else {
            systtemlock.setChecked(false);
        }
        if (Qs_AppPref.getDailyNotification(getApplicationContext())) {
            qs.setChecked(true);
        } else {
            qs.setChecked(false);
        }
        if (Qd_AppPref.getDailyNotification(getApplicationContext())) {
            qd.setChecked(true);
        } else {
            qd.setChecked(false);
        }


        systtemlock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The lock flag can change only while the device has a secure lock screen. Without
            // one, a toast is shown, the switch is pushed back to off and the stored flag is left
            // as it was.
            if (AppConstrains.isDeviceSecure(MyApplication.getInstance())) {
                if (isChecked) {
                    AppPref.setSystemLock(MyApplication.getInstance(), true);
                } else {
                    AppPref.setSystemLock(MyApplication.getInstance(), false);
                }
            } else {
                Toast.makeText(getApplicationContext(), "Setup System lock first", Toast.LENGTH_SHORT).show();
                systtemlock.setChecked(false);
            }
        });

        qs.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each toggle writes the same value under both setDAILY and setDailyNotification,
            // keeping the two in step; only getDailyNotification is read when the screen opens.
            Qs_AppPref.setDAILY(getApplicationContext(), isChecked);
            Qs_AppPref.setDailyNotification(getApplicationContext(), isChecked);
        });
        qd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Qd_AppPref.setDAILY(getApplicationContext(), isChecked);
            Qd_AppPref.setDailyNotification(getApplicationContext(), isChecked);
        });

        // FLAG_ACTIVITY_CLEAR_TOP reuses a ProVersionPurchaseActivity already in the task,
        // finishing the activities above it, instead of stacking another copy.
        cardViewProVersion.setOnClickListener(v ->
                startActivity(new Intent(Setting.this, ProVersionPurchaseActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));

    }

    private void init() {
        systtemlock = findViewById(R.id.systtemlock);
        qd = findViewById(R.id.qd);
        qs = findViewById(R.id.qs);
        cardViewProVersion = findViewById(R.id.cardViewProVersion);
        cardViewAdsSettings = findViewById(R.id.cardViewAdsSettings);
        // The ads-settings card shows only when the consent SDK reports the user in the EEA or at
        // an unknown location and the app is not ad-free. For example, an ad-free user in the EEA
        // gets GONE.
        if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() && !AppPref.getIsAdfree(this)) {
            cardViewAdsSettings.setVisibility(View.VISIBLE);
        }else {
            cardViewAdsSettings.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is handled as a back press, so the toolbar arrow leaves this screen the
        // same way the system back button does.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
