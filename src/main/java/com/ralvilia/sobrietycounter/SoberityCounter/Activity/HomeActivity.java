/*
 * Home screen that tracks how long the user has gone without smoking, without drinking, or both,
 * using start times and profile values read from the Qs_AppPref and Qd_AppPref stores. onCreate
 * looks up the views, asks for the notification permission and then exact-alarm access, loads an
 * interstitial ad, and chooses between the empty layout and the tracker cards through check_qs and
 * check_qd. While either tracker is set up, a java.util.Timer ticks once a second and posts to the
 * UI thread, which recomputes the elapsed time and redraws the text and progress arcs. Each launch
 * of another screen cancels the timer, and the result callbacks restart it. The static ad fields
 * are shared with other screens through BackPressedAd.
 */
package com.ralvilia.sobrietycounter.SoberityCounter.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvilia.sobrietycounter.Quite_Drinking.Activity.Qd_MainActivity;
import com.ralvilia.sobrietycounter.Quite_Drinking.Activity.Qd_UserProfile;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_AppPref;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant;
import com.ralvilia.sobrietycounter.Quite_Smoking.Activity.Qs_MainActivity;
import com.ralvilia.sobrietycounter.Quite_Smoking.Activity.Qs_UserProfile;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_AppPref;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_Constant;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AdConstants;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AppConstrains;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AppPref;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.ArcProgress;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.BetterActivityResult;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.MyApplication;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.adBackScreenListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the single click listener for the add button, both cards and both profile icons, and
 * receives the EasyPermissions grant and denial callbacks that follow a runtime permission
 * request.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Passed to requestPermissions and compared in onPermissionsGranted, so only a grant for this
     * request leads on to the exact-alarm check.
     */
    public static final int RC_NOTIFICATION = 1566;
    FloatingActionButton addsoberity;
    LinearLayout firstlayout;
    RelativeLayout secondlayout;
    CardView scard, dcard;
    TextView timeofsmoking, timeofdrinking;
    TextView sp_per, sp_type;
    TextView dp_per, dp_type;
    ArcProgress spbar, dpbar;
    ImageView qsuserprofile, qduserprofile;
    /**
     * Replaced on every setupTimer call and cancelled before any other screen is launched, so no
     * ticks run while this screen is covered; it is null until the first setupTimer call.
     */
    Timer timer;

    /**
     * Built while the activity object is constructed, ahead of onCreate; each launch passes its
     * own callback, which either restarts the timer or refreshes the layout and then restarts it.
     */
    private BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);
    /**
     * Static so that the static LoadAd can build its requests; it stays null until onCreate
     * assigns it, so LoadAd must not run before that.
     */
    private static Context mainContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_soberity);
        // Assigned before LoadAd runs three lines below, because LoadAd reads this field for the
        // ad-free check and the ad request.
        mainContext = this;

        // Starts the permission chain; the exact-alarm dialog follows only after the notification
        // permission is held or granted.
        methodRequiresNotificationPermission();
        init();
        LoadAd();
        setToolbar();
        setupView();

        // The lock offer appears only on a run where both stored flags are still false and
        // AppConstrains.isDeviceSecure returns true; the lines below then set both flags true, so
        // the offer does not come back unless something clears them.
        if (!Qs_AppPref.isFirstLaunch(MyApplication.getInstance())
                && !Qd_AppPref.isFirstLaunch(MyApplication.getInstance())) {
            if (AppConstrains.isDeviceSecure(MyApplication.getInstance()))
                systemLockDialog();
        }

        if (!Qd_AppPref.isFirstLaunch(this))
            Qd_AppPref.setFirstLaunch(this, true);
        if (!Qs_AppPref.isFirstLaunch(this))
            Qs_AppPref.setFirstLaunch(this, true);
    }

    /**
     * Reuses the clear-data layout with its four texts replaced by a yes/no question; Yes stores
     * the system-lock preference as true, and No only closes the dialog, leaving the stored value
     * unchanged.
     */
    private void systemLockDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_cleardata, null);
        builder.setView(view);

        TextView toptext, savetext, clearMessage, canceltext;
        CardView cancel, save;

        toptext = view.findViewById(R.id.toptext);
        savetext = view.findViewById(R.id.savetext);
        clearMessage = view.findViewById(R.id.clearMessage);
        canceltext = view.findViewById(R.id.canceltext);
        cancel = view.findViewById(R.id.cancel);
        save = view.findViewById(R.id.save);

        savetext.setText(getResources().getString(R.string.Yes));
        canceltext.setText(getResources().getString(R.string.no));
        toptext.setText(getResources().getString(R.string.applylock));
        clearMessage.setText(getResources().getString(R.string.enable_system_loc));

        AlertDialog dialog = builder.create();
        dialog.show();
        // Set after show so the dialog window already exists; with a transparent window
        // background, only the inflated layout's own background is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPref.setSystemLock(MyApplication.getInstance(), true);
                dialog.dismiss();
            }
        });
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Both arcs use a maximum of 100 because setprogress and setprogress_QD feed them whole
     * percentages capped at 100.
     */
    private void setupView() {
        spbar.setMax(100);
        dpbar.setMax(100);
        addsoberity.setOnClickListener(this);
        scard.setOnClickListener(this);
        dcard.setOnClickListener(this);
        qsuserprofile.setOnClickListener(this);
        qduserprofile.setOnClickListener(this);
        setupVisiblity();
    }

    /**
     * At least one configured tracker means the card layout plus a running timer; otherwise the
     * empty layout. The else branch leaves the timer alone, so after the last tracker is cleared
     * in clearRecord, the next tick stops the timer through the else branch in timerforProgress.
     */
    private void setupVisiblity() {
        if (check_qd() || check_qs()) {
            firstlayout.setVisibility(View.GONE);
            secondlayout.setVisibility(View.VISIBLE);
            setupTimer();
            setupCardVisiblity();
        } else {
            firstlayout.setVisibility(View.VISIBLE);
            secondlayout.setVisibility(View.GONE);
        }
    }

    private void setupTimer() {
        // A cancelled Timer cannot be scheduled again, so each restart builds a new one, after
        // stopping the one it replaces.
        cancelTimer();
        timer = new Timer();
        // Delay 0 and period 1000 give one tick immediately and then one each second; the task
        // runs on the Timer's own background thread, which is why timerforProgress hands the view
        // work to the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerforProgress();
            }
        }, 0, 1000);
    }

    /**
     * Each tick reads the stored start time again instead of counting ticks, so the display stays
     * right after the timer was stopped and restarted, or after the start time was changed on
     * another screen.
     */
    private void timerforProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (check_qs() || check_qd()) {

                        if (check_qs()) {
                            // Worked example: an elapsed time of 90061000 ms gives second 90061 %
                            // 60 = 1, hr 25 % 24 = 1, min 1501 % 60 = 1 and day 1, so the day
                            // branch below is taken.
                            long times = System.currentTimeMillis() - Qs_AppPref.getTimeInMilli(MyApplication.getInstance());
                            long second = (times / 1000) % 60;
                            long hr = (times / (1000 * 60 * 60)) % 24;
                            long min = (times / (1000 * 60)) % 60;
                            long day = times / (1000 * 60 * 60 * 24);

                            // Leading zero units are left out: an elapsed time of 59 minutes 30
                            // seconds has day and hr at 0, so only the minute and second parts are
                            // shown, each passed through AppConstrains.setFormattedTime.
                            if (day > 0) {
                                timeofsmoking.setText(AppConstrains.setFormattedTime(day) +
                                        "d " + AppConstrains.setFormattedTime(hr) + "h " + AppConstrains.setFormattedTime(min)
                                        + "m " + AppConstrains.setFormattedTime(second) + "s");
                            } else if (hr > 0) {
                                timeofsmoking.setText(AppConstrains.setFormattedTime(hr) +
                                        "h " + AppConstrains.setFormattedTime(min) + "m " + AppConstrains.setFormattedTime(second) + "s");
                            } else {
                                timeofsmoking.setText(AppConstrains.setFormattedTime(min) + "m " + AppConstrains.setFormattedTime(second) + "s");
                            }

                            // times / 1000 is a long division done before the result is widened to
                            // double, so sec holds whole seconds, and the smoking milestone is
                            // chosen in seconds.
                            double sec = times / 1000;
                            setUpProgressbar(sec);
                        }

                        if (check_qd()) {
                            long times_qd = System.currentTimeMillis() - Qd_AppPref.getTimeInMilli(MyApplication.getInstance());
                            long second_qd = (times_qd / 1000) % 60;
                            long hr_qd = (times_qd / (1000 * 60 * 60)) % 24;
                            long min_qd = (times_qd / (1000 * 60)) % 60;
                            long day_qd = times_qd / (1000 * 60 * 60 * 24);
                            // The 1000.0 literal makes this a floating-point division, so the
                            // drinking milestone gets fractional hours: for example, 5400000 ms
                            // (90 minutes) gives 1.5.
                            double hour = times_qd / (1000.0 * 60 * 60);
                            setUpProgressbar_QD(hour);

                            if (day_qd > 0) {
                                timeofdrinking.setText(AppConstrains.setFormattedTime(day_qd) +
                                        "d " + AppConstrains.setFormattedTime(hr_qd) + "h " + AppConstrains.setFormattedTime(min_qd)
                                        + "m " + AppConstrains.setFormattedTime(second_qd) + "s");
                            } else if (hr_qd > 0) {
                                timeofdrinking.setText(AppConstrains.setFormattedTime(hr_qd) +
                                        "h " + AppConstrains.setFormattedTime(min_qd) + "m " + AppConstrains.setFormattedTime(second_qd) + "s");
                            } else {
                                timeofdrinking.setText(AppConstrains.setFormattedTime(min_qd) + "m " + AppConstrains.setFormattedTime(second_qd) + "s");
                            }
                        }

                    } else {
                        // Neither tracker is configured any more, so the timer stops itself from
                        // inside its own tick.
                        cancelTimer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each card is visible exactly when its own tracker is configured; setupVisiblity calls this
     * only when at least one of them is, so from there the final branch is not reached.
     */
    private void setupCardVisiblity() {
        if (check_qs() && check_qd()) {
            scard.setVisibility(View.VISIBLE);
            dcard.setVisibility(View.VISIBLE);
        } else if (check_qs() && !check_qd()) {
            scard.setVisibility(View.VISIBLE);
            dcard.setVisibility(View.GONE);
        } else if (!check_qs() && check_qd()) {
            scard.setVisibility(View.GONE);
            dcard.setVisibility(View.VISIBLE);
        } else {
            scard.setVisibility(View.GONE);
            dcard.setVisibility(View.GONE);
        }
    }

    private void init() {
        addsoberity = findViewById(R.id.addsoberity);
        firstlayout = findViewById(R.id.firstlayout);
        secondlayout = findViewById(R.id.secondlayout);
        scard = findViewById(R.id.scard);
        dcard = findViewById(R.id.dcard);
        timeofsmoking = findViewById(R.id.timeofsmoking);
        sp_per = findViewById(R.id.sp_per);
        sp_type = findViewById(R.id.sp_type);
        timeofdrinking = findViewById(R.id.timeofdrinking);
        dp_per = findViewById(R.id.dp_per);
        dp_type = findViewById(R.id.dp_type);
        spbar = findViewById(R.id.spbar);
        dpbar = findViewById(R.id.dpbar);
        qsuserprofile = findViewById(R.id.qsuserprofile);
        qduserprofile = findViewById(R.id.qduserprofile);
    }

    /**
     * The check images mirror which trackers are configured: check1 for configured, check2 for
     * not. Tapping a row for a configured tracker asks whether to clear it, and tapping an
     * unconfigured one opens its profile screen for setup; the selection dialog is dismissed
     * either way.
     */
    private void soberityDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_home_selection_soberity, null);
        builder.setView(view);
        CardView save;
        ImageView smokingcheck, drinkingcheck;
        LinearLayout smokinglayout, drinkinglayout;

        save = view.findViewById(R.id.save);
        smokingcheck = view.findViewById(R.id.smokingcheck);
        drinkingcheck = view.findViewById(R.id.drinkingcheck);
        smokinglayout = view.findViewById(R.id.smokinglayout);
        drinkinglayout = view.findViewById(R.id.drinkinglayout);

        if (check_qs() && check_qd()) {
            smokingcheck.setImageResource(R.drawable.check1);
            drinkingcheck.setImageResource(R.drawable.check1);
        } else if (check_qs() && !check_qd()) {
            smokingcheck.setImageResource(R.drawable.check1);
            drinkingcheck.setImageResource(R.drawable.check2);
        } else if (!check_qs() && check_qd()) {
            smokingcheck.setImageResource(R.drawable.check2);
            drinkingcheck.setImageResource(R.drawable.check1);
        } else {
            smokingcheck.setImageResource(R.drawable.check2);
            drinkingcheck.setImageResource(R.drawable.check2);
        }

        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        smokinglayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check_qs()) {
                    clearRecord(true);
                } else {
                    callQsUserProfile();
                }
                dialog.dismiss();
            }
        });

        drinkinglayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check_qd()) {
                    clearRecord(false);
                } else {
                    callQDUserProfile();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * The timer is stopped before leaving; on return, getUserProfileBack re-evaluates both the
     * layout and the timer, because the profile screen may have created or changed the stored
     * values.
     */
    void callQsUserProfile() {
        cancelTimer();
        Intent in = new Intent(this, Qs_UserProfile.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityLauncher.launch(in, result -> {
            getUserProfileBack();
        });
    }

    /**
     * Drinking counterpart of callQsUserProfile, with the same stop-then-restart handling of the
     * timer around the launch.
     */
    void callQDUserProfile() {
        cancelTimer();
        Intent intent = new Intent(this, Qd_UserProfile.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityLauncher.launch(intent, result -> {
            getUserProfileBack();
        });
    }

    /**
     * Reuses the clear-data layout with only the title changed for the chosen tracker; confirming
     * resets that tracker's stored values and calls setupVisiblity, so the cards and layout update
     * at once without leaving the screen.
     */
    private void clearRecord(boolean isQs) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_cleardata, null);
        builder.setView(view);
        TextView toptext;
        CardView cancel, save;

        toptext = view.findViewById(R.id.toptext);
        cancel = view.findViewById(R.id.cancel);
        save = view.findViewById(R.id.save);

        if (isQs) {
            toptext.setText(getResources().getString(R.string.clearqs));
        } else {
            toptext.setText(getResources().getString(R.string.clearqd));
        }

        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetPrefrence(isQs);
                setupVisiblity();
                dialog.dismiss();
            }
        });
    }

    /**
     * Writes back exactly the values that check_qs and check_qd treat as not set (0, and -1 for
     * the smoking years), so the matching check returns false right after this. The balance and
     * display-millis values are cleared as well, although the checks do not read them.
     */
    private void resetPrefrence(boolean isQs) {
        if (isQs) {
            Qs_AppPref.setCigarattesInPack(getApplicationContext(), 0);
            Qs_AppPref.setYearOfSmoking(getApplicationContext(), -1);
            Qs_AppPref.setPricePerPack(getApplicationContext(), 0);
            Qs_AppPref.setCigarattesSmokedPerDay(getApplicationContext(), 0);
            Qs_AppPref.setTimesInMilli(getApplicationContext(), 0);
            Qs_AppPref.putLastBalance(getApplicationContext(), 0);
            Qs_AppPref.setDisplayMille(getApplicationContext(), 0);
        } else {
            Qd_AppPref.setMoneySpentWeekly(getApplicationContext(), 0);
            Qd_AppPref.setTimesInMilli(getApplicationContext(), 0);
            Qd_AppPref.setDrinkPerWeek(getApplicationContext(), 0);
            Qd_AppPref.putLastBalance(getApplicationContext(), 0);
            Qd_AppPref.setDisplayMille(getApplicationContext(), 0);
        }
    }

    /**
     * Identity comparison against the stored views decides the action. The cards open each
     * tracker's main screen, and their return only restarts the timer; the profile icons behave
     * like callQsUserProfile and callQDUserProfile, so their return also refreshes the layout.
     */
    @Override
    public void onClick(View view) {
        if (view == addsoberity) {
            soberityDialog();
        }

        if (view == scard) {
            cancelTimer();
            Intent in = new Intent(this, Qs_MainActivity.class);
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activityLauncher.launch(in, result -> {
                getHomeBack();
            });
        }

        if (view == dcard) {
            cancelTimer();
            Intent in = new Intent(this, Qd_MainActivity.class);
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activityLauncher.launch(in, result -> {
                getHomeBack();
            });
        }

        if (view == qsuserprofile) {
            cancelTimer();
            Intent in = new Intent(this, Qs_UserProfile.class);
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activityLauncher.launch(in, result -> {
                getUserProfileBack();
            });
        }

        if (view == qduserprofile) {
            cancelTimer();
            Intent intent = new Intent(this, Qd_UserProfile.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activityLauncher.launch(intent, result -> {
                getUserProfileBack();
            });
        }
    }

    /**
     * Only restarts the timer and does not re-check which layout to show; if neither tracker is
     * configured by then, the first tick cancels the timer again.
     */
    public void getHomeBack() {
        setupTimer();
    }

    /**
     * setupVisiblity already starts a timer when a tracker is configured; the second call cancels
     * that one and schedules a fresh one, and when nothing is configured the new timer stops
     * itself on its first tick.
     */
    public void getUserProfileBack() {
        setupVisiblity();
        setupTimer();
    }

    /**
     * The drinking tracker counts as set up only when the weekly money, the start time and the
     * drinks per week are all non-zero, which are the values resetPrefrence(false) zeroes.
     */
    boolean check_qd() {
        return Qd_AppPref.getMoneySpentWeeky(getApplicationContext()) != 0f &&
                Qd_AppPref.getTimeInMilli(getApplicationContext()) != 0 &&
                Qd_AppPref.getDrinkPerWeek(getApplicationContext()) != 0;
    }

    /**
     * The smoking tracker needs all five values set; the years value uses -1 as "not set", so a
     * stored 0 years still counts as configured, while the other four use 0.
     */
    boolean check_qs() {
        return Qs_AppPref.getCigarattesInPack(getApplicationContext()) != 0 &&
                Qs_AppPref.getYearOfSmoking(getApplicationContext()) != -1 &&
                Qs_AppPref.getPricePerPack(getApplicationContext()) != 0f &&
                Qs_AppPref.getCigarattesSmokedPerDay(getApplicationContext()) != 0 &&
                Qs_AppPref.getTimeInMilli(getApplicationContext()) != 0;
    }

    /**
     * Timer.cancel drops any scheduled task, and calling it again on an already cancelled timer
     * has no effect. The field is not cleared here, but setupTimer always replaces it with a new
     * Timer.
     */
    void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Picks the smallest milestone that is at least sec. Each range excludes its lower bound and
     * includes its upper one, so the constants must be increasing for a single label to be chosen;
     * for example, sec just above SECOND_IN_DAY is drawn against SECOND_IN_2DAYS with the label "2
     * Days". At exactly SECOND_IN_5YEAR the last two blocks both run with the same arguments, and
     * beyond it the label stays "5 Years".
     */
    private void setUpProgressbar(double sec) {

        if (sec <= Qs_Constant.SECOND_IN_DAY) {
            setprogress(sec, Qs_Constant.SECOND_IN_DAY);
            sp_type.setText("24 Hours");
        }

        if (sec > Qs_Constant.SECOND_IN_DAY && sec <= Qs_Constant.SECOND_IN_2DAYS) {
            setprogress(sec, Qs_Constant.SECOND_IN_2DAYS);
            sp_type.setText("2 Days");
        }

        if (sec > Qs_Constant.SECOND_IN_2DAYS && sec <= Qs_Constant.SECOND_IN_3DAYS) {
            setprogress(sec, Qs_Constant.SECOND_IN_3DAYS);
            sp_type.setText("3 Days");
        }

        if (sec > Qs_Constant.SECOND_IN_3DAYS && sec <= Qs_Constant.SECOND_IN_4DAYS) {
            setprogress(sec, Qs_Constant.SECOND_IN_4DAYS);
            sp_type.setText("4 Days");
        }

        if (sec > Qs_Constant.SECOND_IN_4DAYS && sec <= Qs_Constant.SECOND_IN_5DAYS) {
            setprogress(sec, Qs_Constant.SECOND_IN_5DAYS);
            sp_type.setText("5 Days");
        }

        if (sec > Qs_Constant.SECOND_IN_5DAYS && sec <= Qs_Constant.SECOND_IN_6_DAYS) {
            setprogress(sec, Qs_Constant.SECOND_IN_6_DAYS);
            sp_type.setText("6 Days");
        }

        if (sec > Qs_Constant.SECOND_IN_6_DAYS && sec <= Qs_Constant.SECONDS_IN_WEEKS) {
            setprogress(sec, Qs_Constant.SECONDS_IN_WEEKS);
            sp_type.setText("1 Week");
        }

        if (sec > Qs_Constant.SECONDS_IN_WEEKS && sec <= Qs_Constant.SECOND_IN_10DAYS) {
            setprogress(sec, Qs_Constant.SECOND_IN_10DAYS);
            sp_type.setText("10 Days");
        }

        if (sec > Qs_Constant.SECOND_IN_10DAYS && sec <= Qs_Constant.SECOND_IN_2WEEKS) {
            setprogress(sec, Qs_Constant.SECOND_IN_2WEEKS);
            sp_type.setText("2 Weeks");
        }

        if (sec > Qs_Constant.SECOND_IN_2WEEKS && sec <= Qs_Constant.SECOND_IN_3WEEKS) {
            setprogress(sec, Qs_Constant.SECOND_IN_3WEEKS);
            sp_type.setText("3 Weeks");
        }

        if (sec > Qs_Constant.SECOND_IN_3WEEKS && sec <= Qs_Constant.SECOND_IN_MONTH) {
            setprogress(sec, Qs_Constant.SECOND_IN_MONTH);
            sp_type.setText("1 Month");
        }

        if (sec > Qs_Constant.SECOND_IN_MONTH && sec <= Qs_Constant.SECOND_IN_3MONTH) {
            setprogress(sec, Qs_Constant.SECOND_IN_3MONTH);
            sp_type.setText("3 Months");
        }

        if (sec > Qs_Constant.SECOND_IN_3MONTH && sec <= Qs_Constant.SECOND_IN_6MONTH) {
            setprogress(sec, Qs_Constant.SECOND_IN_6MONTH);
            sp_type.setText("6 Months");
        }

        if (sec > Qs_Constant.SECOND_IN_6MONTH && sec <= Qs_Constant.SECOND_IN_1YEAR) {
            setprogress(sec, Qs_Constant.SECOND_IN_1YEAR);
            sp_type.setText("1 Year");
        }

        if (sec > Qs_Constant.SECOND_IN_1YEAR && sec <= Qs_Constant.SECOND_IN_5YEAR) {
            setprogress(sec, Qs_Constant.SECOND_IN_5YEAR);
            sp_type.setText("5 Years");
        }

        // Past the largest milestone the bar is still measured against five years, so setprogress
        // reaches its above-100 branch and shows a full bar.
        if (sec >= Qs_Constant.SECOND_IN_5YEAR) {
            setprogress(sec, Qs_Constant.SECOND_IN_5YEAR);
            sp_type.setText("5 Years");
        }
    }

    /**
     * The percentage is current*100/total. The text is cut to two decimals with RoundingMode.DOWN,
     * and the bar takes the int cast, which also truncates. For example, 1 of 3 gives 33.333…,
     * shown as "33.33%" with the bar at 33; 45 of 60 gives "75.00%" with the bar at 75. Anything
     * above 100 is shown as a plain "100%".
     */
    void setprogress(double current, double total) {
        double per = ((current * 100) / total);
        String value = String.valueOf(BigDecimal.valueOf(per).setScale(2, RoundingMode.DOWN));
        if (per > 100) {
            spbar.setProgress(100);
            sp_per.setText("100" + "%");
        } else {
            sp_per.setText(value + "%");
            spbar.setProgress((int) per);
        }
    }


    /**
     * Drinking counterpart of setUpProgressbar, working in hours against the Qd_Constant
     * thresholds, with the same lower-exclusive, upper-inclusive ranges and the same duplicate at
     * exactly HOUR_IN_5YEAR.
     */
    private void setUpProgressbar_QD(double hour) {

        if (hour <= Qd_Constant.HOUR_IN_DAY) {
            setprogress_QD(hour, Qd_Constant.HOUR_IN_DAY);
            dp_type.setText("24 Hours");
        }

        if (hour > Qd_Constant.HOUR_IN_DAY && hour <= Qd_Constant.HOUR_IN_2DAY) {
            setprogress_QD(hour, Qd_Constant.HOUR_IN_2DAY);
            dp_type.setText("2 Days");
        }

        if (hour > Qd_Constant.HOUR_IN_2DAY && hour <= Qd_Constant.HOUR_IN_3DAY) {
            setprogress_QD(hour, Qd_Constant.HOUR_IN_3DAY);
            dp_type.setText("3 Days");
        }

        if (hour > Qd_Constant.HOUR_IN_3DAY && hour <= Qd_Constant.HOUR_IN_4DAY) {
            setprogress_QD(hour, Qd_Constant.HOUR_IN_4DAY);
            dp_type.setText("4 Days");
        }

        if (hour > Qd_Constant.HOUR_IN_4DAY && hour <= Qd_Constant.HOUR_IN_5DAY) {
            setprogress_QD(hour, Qd_Constant.HOUR_IN_5DAY);
            dp_type.setText("5 Days");
        }

        if (hour > Qd_Constant.HOUR_IN_5DAY && hour <= Qd_Constant.HOUR_IN_6DAY) {
            setprogress_QD(hour, Qd_Constant.HOUR_IN_6DAY);
            dp_type.setText("6 Days");
        }

        if (hour > Qd_Constant.HOUR_IN_6DAY && hour <= Qd_Constant.HOUR_IN_WEEK) {
            setprogress_QD(hour, Qd_Constant.HOUR_IN_WEEK);
            dp_type.setText("1 Week");
        }

        if (hour > Qd_Constant.HOUR_IN_WEEK && hour <= Qd_Constant.HOUR_IN_10DAY) {
            setprogress_QD(hour, Qd_Constant.HOUR_IN_10DAY);
            dp_type.setText("10 Days");
        }

        if (hour > Qd_Constant.HOUR_IN_10DAY && hour <= Qd_Constant.HOUR_IN_2WEEK) {
            setprogress_QD(hour, Qd_Constant.HOUR_IN_2WEEK);
            dp_type.setText("2 Weeks");
        }

        if (hour > Qd_Constant.HOUR_IN_2WEEK && hour <= Qd_Constant.HOUR_IN_3WEEK) {
            setprogress_QD(hour, Qd_Constant.HOUR_IN_3WEEK);
            dp_type.setText("3 Weeks");
        }

        if (hour > Qd_Constant.HOUR_IN_3WEEK && hour <= Qd_Constant.HOUR_IN_1MONTH) {
            setprogress_QD(hour, Qd_Constant.HOUR_IN_1MONTH);
            dp_type.setText("1 Month");
        }

        if (hour > Qd_Constant.HOUR_IN_1MONTH && hour <= Qd_Constant.HOUR_IN_3MONTH) {
            setprogress_QD(hour, Qd_Constant.HOUR_IN_3MONTH);
            dp_type.setText("3 Months");
        }

        if (hour > Qd_Constant.HOUR_IN_3MONTH && hour <= Qd_Constant.HOUR_IN_6MONTH) {
            setprogress_QD(hour, Qd_Constant.HOUR_IN_6MONTH);
            dp_type.setText("6 Months");
        }

        if (hour > Qd_Constant.HOUR_IN_6MONTH && hour <= Qd_Constant.HOUR_IN_1YEAR) {
            setprogress_QD(hour, Qd_Constant.HOUR_IN_1YEAR);
            dp_type.setText("1 Year");
        }

        if (hour > Qd_Constant.HOUR_IN_1YEAR && hour <= Qd_Constant.HOUR_IN_5YEAR) {
            setprogress_QD(hour, Qd_Constant.HOUR_IN_5YEAR);
            dp_type.setText("5 Years");
        }

        if (hour >= Qd_Constant.HOUR_IN_5YEAR) {
            setprogress_QD(hour, Qd_Constant.HOUR_IN_5YEAR);
            dp_type.setText("5 Years");
        }
    }

    /**
     * Same truncation and cap as setprogress, but it writes to the drinking arc and its percentage
     * text.
     */
    void setprogress_QD(double current, double total) {
        double per = ((current * 100) / total);
        String value = String.valueOf(BigDecimal.valueOf(per).setScale(2, RoundingMode.DOWN));
        if (per > 100) {
            dp_per.setText("100" + "%");
            dpbar.setProgress(100);
        } else {
            dp_per.setText(value + "%");
            dpbar.setProgress((int) per);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mainmenu, menu);
        return true;
    }

    /**
     * Each recognised item starts its action, and every item, recognised or not, then falls
     * through to the superclass, whose return value is passed back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent in;
        switch (item.getItemId()) {
            case R.id.setting:
                in = new Intent(this, Setting.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
                break;

            case R.id.share:
                shareapp();
                break;

            case R.id.rateus:
                AppConstrains.showDialog(this);
                break;

            case R.id.termsofService:
                uriparse(DisclosureActivity.strTermsUri);
                break;

            case R.id.privarcypolicy:
                uriparse(DisclosureActivity.strPrivacyUri);
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends a plain-text share through the system chooser, with a store link built from this app's
     * package name; any exception is only logged, so a failed share leaves the screen as it was.
     */
    public void shareapp() {
        try {
            Intent I = new Intent(android.content.Intent.ACTION_SEND);
            I.setType("text/plain");
            I.putExtra(Intent.EXTRA_SUBJECT, "Sobriety Counter - Quit Addiction, Bad Habits");
            I.putExtra(Intent.EXTRA_TEXT,
                    "Sobriety Counter - Quit Addiction, Bad Habits" + "\n" +
                            "App is very helpful to stop addictions like smoking and drinking, Stay Sober" + "\n" +
                            "- Quit bad habits improve physical and mental health" + "\n" +
                            "- Change or reset your user profile any time from home page" + "\n" +
                            "- App give you counts of sober days so it will encourage more to stay away from bad habits." + "\n" +
                            "- We will offer top reasons to quit smoking will change your mind" + "\n" +
                            "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(I, "Share via"));
        } catch (Exception e) {
            Log.d("", e.toString());
        }
    }

    /**
     * The first attempt asks for the page in a separate document task that leaves no history
     * entry; if no activity accepts that intent, it retries once with a plain VIEW intent for the
     * same URI.
     */
    public void uriparse(String url) {
        Uri uri = Uri.parse(url);
        Intent linkIntent = new Intent(Intent.ACTION_VIEW, uri);

        linkIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(linkIntent);
        } catch (ActivityNotFoundException e) {
            Intent newIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(newIntent);
        }
    }

    /**
     * The first back press shows the rating dialog and records that it was shown; a later press
     * shows the follow-up dialog once while SplashAcitivity.isRated is true and no action has been
     * recorded, clearing isRated so it does not repeat. Only when neither applies does back close
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (!AppPref.IsRateUS(this)) {
            SplashAcitivity.isRated = false;
            AppConstrains.showDialog(this);
            AppPref.setIsRateUS(this, true);
        } else if (!AppPref.IsRateUSAction(this) && SplashAcitivity.isRated) {
            SplashAcitivity.isRated = false;
            AppConstrains.showDialogAction(this);
        } else {
            finish();
        }
    }

    /**
     * Static, so one loaded interstitial is kept for the whole process and shared by every caller
     * of BackPressedAd; it is set to null once it is shown or fails, which is what lets BackScreen
     * load a new one.
     */
    private static InterstitialAd admob_interstitial;
    /**
     * Holds whichever listener the latest BackPressedAd call passed in; BackScreen notifies it
     * when that caller may continue.
     */
    private static adBackScreenListener mAdBackScreenListener;

    /**
     * Does nothing for ad-free users. Once an ad loads, its callbacks clear the static ad when it
     * is shown or fails to show, so one ad is never shown twice, and they call BackScreen after a
     * dismissal or a failed show, so the waiting caller continues and a replacement can be loaded.
     */
    public static void LoadAd() {
        try {
            if (AppPref.getIsAdfree(mainContext))
                return;
            Log.d("Loadad", "called");
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    admob_interstitial = null;
                    BackScreen();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    BackScreen();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    admob_interstitial = null;
                }
            };
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(mainContext, AdConstants.AD_Full, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    admob_interstitial = interstitialAd;
                    admob_interstitial.setFullScreenContentCallback(fullScreenContentCallback);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    admob_interstitial = null;
                    super.onAdFailedToLoad(loadAdError);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the waiting caller continue first, then loads a new ad only while the shown count is
     * under adLimit and no ad is currently held.
     */
    private static void BackScreen() {
        if (mAdBackScreenListener != null)
            mAdBackScreenListener.BackScreen();
        if (AdConstants.adCount < AdConstants.adLimit) {
            if (admob_interstitial == null) {
                LoadAd();
            }
        }
    }

    /**
     * Shows an ad only when one is loaded and adShown is even, so at most every other call shows
     * one. Example: with an ad held and adShown at 0, it shows the ad and both counters become 1;
     * the next call sees 1, skips the ad, calls BackScreen at once and sets adShown to 2. After a
     * successful show, BackScreen runs from the dismiss callback instead.
     */
    public static void BackPressedAd(Activity instance, adBackScreenListener backScreen) {
        mAdBackScreenListener = backScreen;
        if (admob_interstitial != null && AdConstants.adShown % 2 == 0) {
            try {
                admob_interstitial.show(instance);
            } catch (Exception e) {
                BackScreen();
            }
            // Both counters advance even when show threw and BackScreen already ran from the catch
            // block.
            AdConstants.adCount += 1;
            AdConstants.adShown += 1;
        } else {
            AdConstants.adShown += 1;
            BackScreen();
        }
    }

    /**
     * When the notification permission is already held, the exact-alarm check runs at once;
     * otherwise it waits for onPermissionsGranted, and after a denial it does not run at all.
     */
    private void methodRequiresNotificationPermission() {
        String[] perms = {Manifest.permission.POST_NOTIFICATIONS};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            openAlarmPermissionDialog();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.notification_permission),
                    RC_NOTIFICATION, perms);
        }
    }

    void openAlarmPermissionDialog() {
        // TIRAMISU is API 33 and the comparison is strict, so the exact-alarm check and its dialog
        // happen only on API 34 and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            boolean canSchedule = alarmManager.canScheduleExactAlarms();
            if (!canSchedule) {
                permissionDialog();
            }
        }
    }

    /**
     * Cancel only closes the dialog; the other button closes it and then opens the system page for
     * exact-alarm access, so the dialog is never left over that page.
     */
    private void permissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.alarm_permission_dialog, null);
        builder.setView(view);
        CardView cancel, save;

        cancel = view.findViewById(R.id.cancel);
        save = view.findViewById(R.id.save);

        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setExactAlarmPermission();
            }
        });
    }

    /**
     * The package URI points the exact-alarm settings screen at this app; its result is not
     * observed here, so the check repeats the next time onCreate runs.
     */
    void setExactAlarmPermission() {
        Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Passes the result on to EasyPermissions, which in turn calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ResultPermission(requestCode, permissions, grantResults);
    }

    public void ResultPermission(int requestCode, String[] permissions, int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == RC_NOTIFICATION) {
            Log.d("{TAG}", "onPermissionsGranted: Permission Granted");
            openAlarmPermissionDialog();
        }
    }

    /**
     * After a permanent denial, the only route left is the app's settings page, so a dialog
     * leading there is shown; an ordinary denial does nothing, and the exact-alarm check is
     * skipped.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

}
