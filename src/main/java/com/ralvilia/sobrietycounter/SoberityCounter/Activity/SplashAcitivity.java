/*
 * Startup screen that may gather ad consent, shows at most one full-screen ad and then routes to
 * the disclosure screen, a device-credential check or the home screen. Ad-free users only wait out
 * a short timeout. Other users start a 12-second timeout and the consent flow side by side: fornpa
 * refreshes consent info, loadForm shows the form while consent is required, and afternpa loads
 * the interstitial. Ad_Show is the shared gate. The timeout and retry tasks move on only while it
 * is true, and showing the consent form, showing the ad or opening the next screen sets it false.
 */
package com.ralvilia.sobrietycounter.SoberityCounter.Activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AdConstants;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AppConstrains;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AppPref;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.BetterActivityResult;

import java.lang.ref.WeakReference;

public class SplashAcitivity extends AppCompatActivity {


    SplashAcitivity splash_activity;
    private WeakReference<SplashAcitivity> splash_activityWeakReference;
    private InterstitialAd interstitialAd;
    /**
     * Delay in milliseconds, 3000 = 3 s, used only on the ad-free path.
     */
    private static int SPLASH_TIME_OUT = 3000;
    private BetterActivityResult<Intent, ActivityResult> activityLauncher;
    private Context context;
    public static boolean isRated;
    boolean Ad_Show = true;
    private ConsentForm consentForm;
    ConsentInformation consentInformation;

    /**
     * The launcher is created at construction time, so it exists before onCreate and is ready when
     * authenticateApp needs it. isRated and AdConstants.isAdShown are static, so each new splash
     * resets them for the whole process.
     */
    public SplashAcitivity() {
        activityLauncher = BetterActivityResult.registerActivityForResult(this);
        isRated = false;
        AdConstants.isAdShown = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal and the fullscreen flag come before setContentView, because window
        // features cannot be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_acitivity);
        context = this;
        splash_activity = SplashAcitivity.this;
        splash_activityWeakReference = new WeakReference<>(splash_activity);
        if (AppPref.getIsAdfree(context)) {
            new Handler().postDelayed(new SplashTimeoutTask(), SPLASH_TIME_OUT);
        } else {

            // Users who are not ad-free get a 12000 ms ceiling for consent plus ad loading. When
            // it fires, the next screen opens only if Ad_Show is still true.
            new Handler().postDelayed(new SplashTimeoutTask(), 12000);
            fornpa();
        }
    }

    public void loadForm() {
        UserMessagingPlatform.loadConsentForm(this, consentForm -> {
            this.consentForm = consentForm;
            // While consent is REQUIRED, Ad_Show is dropped so the timeout cannot move on while
            // the form is up. After each dismissal loadForm runs again, so the form keeps coming
            // back while the status stays REQUIRED.
            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                Ad_Show = false;
                consentForm.show(
                        this,
                        e -> {
                            if (consentInformation.getConsentStatus() ==
                                    ConsentInformation.ConsentStatus.OBTAINED) {
                                // App can start requesting ads.
                                Log.d("CONSENT", "onConsentFormDismissed: consent");
                                afternpa();
                            }
                            Log.d("CONSENT", "onConsentFormDismissed: dismiss consent");

                            loadForm();

                        });
            } else {
                afternpa();
                Log.d("CONSENT", "onConsentFormDismissed: not consent");
            }
        },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        // A form that fails to load does not block startup; the ad load starts
                        // anyway.
                        Log.d("CONSENT", "onConsentFormDismissed: not error" + formError);
                        afternpa();

                    }
                }        );


    }

    public void fornpa() {

        // Consent is requested with the under-age tag set to false. A successful update with an
        // available form goes to loadForm; every other outcome goes straight to afternpa.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    if (consentInformation.isConsentFormAvailable()) {
                        loadForm();
                    } else {
                        Log.d("CONSENT", "onConsentInfoUpdateFailure: NOTEE");

                        afternpa();
                    }
                },
                formError -> {
                    // Handle the error.
                    Log.d("CONSENT", "onConsentInfoUpdateFailure: errorr  " + String.valueOf(formError));
                    afternpa();
                });


    }

    public void afternpa() {
        // Once the splash has moved on and finished, a late consent result opens no gate.
        if (isFinishing()) return;
        try {
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            // Ad_Show is set back to true because loadForm clears it while the form is shown. The
            // timeout and retry tasks need it true to move on, and onAdLoaded needs it true to
            // show the ad.
            Ad_Show = true;
            AdManagerInterstitialAd.load(this, AdConstants.AD_Full, adRequest,
                    new SplashInterstitialLoadCallback());
        } catch (Exception e) {
            openMainActivity();
        }
    }

    class SplashInterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
        @Override
        public void onAdLoaded(AdManagerInterstitialAd ad) {

            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    openMainActivity();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    openMainActivity();
                }
            };
            interstitialAd = ad;
            interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);

            // The flag is cleared before show so the pending timeout cannot open the next screen
            // over the ad; that screen then opens from the dismiss or show-failure callback. If
            // Ad_Show is already false when the ad arrives, the ad is kept but not shown.
            if (interstitialAd != null && Ad_Show) {
                Ad_Show = false;
                try {
                    interstitialAd.show(SplashAcitivity.this);
                } catch (Exception e) {
                    openMainActivity();
                }

            }


        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // A failed load waits 3000 ms and then moves on, unless Ad_Show was cleared or the
            // activity is finishing by then.
            new Handler().postDelayed(new SplashRetryTask(), 3000);
        }

        class SplashRetryTask implements Runnable {
            @Override
            public void run() {
                if (Ad_Show && !isFinishing()) {
                    openMainActivity();
                }
            }
        }


    }

    class SplashTimeoutTask implements Runnable {
        @Override
        public void run() {

            // A splash closed by back before the timeout opens nothing.
            if (Ad_Show && !isFinishing()) {
                openMainActivity();
            }
        }
    }


    /**
     * Clearing Ad_Show first stops the timeout and retry tasks from calling this again. Users who
     * have not accepted the terms go to DisclosureActivity; all others go through InitView.
     */
    void openMainActivity() {
        Ad_Show = false;
        if (AppPref.IsTermsAccept(SplashAcitivity.this)) {
            InitView();
        } else {
            startActivity(new Intent(SplashAcitivity.this, DisclosureActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    private void InitView() {
        try {
            // The credential prompt appears only when the device has a secure lock and the
            // system-lock preference set on the settings screen is on. For example, a secure
            // device with that switch off goes straight to home. Exceptions here are only logged,
            // and the splash stays open.
            if (AppConstrains.isDeviceSecure(this)) {
                if (AppPref.isSystemLock(context)) {
                    authenticateApp();
                } else {
                    CallActivity();
                }
            } else {
                CallActivity();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    private void CallActivity() {
        // The splash finishes after starting HomeActivity, so pressing back on home does not
        // return here.
        startActivity(new Intent(SplashAcitivity.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    private void authenticateApp() {
        KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        Intent intent = mKeyguardManager.createConfirmDeviceCredentialIntent(getResources().getString(R.string.unlock), getResources().getString(R.string.confirm_pattern));
        // A confirmed credential opens home; any other result code, such as a cancel, finishes the
        // splash without reaching home.
        activityLauncher.launch(intent, result -> {
            // You can receive result in lambda
            if (result.getResultCode() == Activity.RESULT_OK) {
                CallActivity();
            } else {
                finish();
            }

        });

    }
}
