/*
 * Drives each user-facing job of the app end to end under Robolectric, always starting from the
 * launcher through the Shell helpers, so the real splash, terms and home routing runs first.
 * Results are read as a user or the platform would get them: the next started intent, view
 * visibility and text, the latest dialog, or stored preferences. Preferences and shadow state are
 * set before home() is called, because the splash and home screens read them while they are
 * created.
 */
package com.ralvilia.sobrietycounter.SoberityCounter.Activity;

import static com.ralvilia.sobrietycounter.SoberityCounter.Activity.Shell.*;
import static com.ralvilia.sobrietycounter.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.ralvilia.sobrietycounter.Quite_Drinking.Activity.Qd_UserProfile;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_AppPref;
import com.ralvilia.sobrietycounter.Quite_Smoking.Activity.Qs_MainActivity;
import com.ralvilia.sobrietycounter.Quite_Smoking.Activity.Qs_UserProfile;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_AppPref;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

import java.util.Timer;

/** One test a job of the app shell (J1 to J10), each reached from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    /**
     * Class name of the activity most recently started for a result; home opens the tracker
     * screens this way, so next() would not see them.
     */
    private static String resultTarget(Activity activity) {
        return shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName();
    }

    /**
     * Reads the body text through the platform's android.R.id.message view, which lets j7 tell the
     * first rate dialog from its follow-up.
     */
    private static String messageOf(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void j1_launchOpensTheDisclosureWhileTermsAreNotAccepted() {
        // With fresh preferences the terms are not accepted, so the splash must route to the
        // disclosure and finish itself.
        SplashAcitivity splash = splash();
        assertEquals(DisclosureActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void j2_acceptingTheTermsStoresThemAndGoesHome_linksOpenThePages() {
        // The disclosure is opened from the intent the splash really started, so this route is
        // covered too.
        DisclosureActivity disclosure = open(DisclosureActivity.class, next(splash()));

        // Each link click starts one ACTION_VIEW intent and next() consumes it, so the following
        // read sees only the next click's intent.
        disclosure.findViewById(R.id.termsOfService).performClick();
        Intent terms = next(disclosure);
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(Uri.parse(DisclosureActivity.strTermsUri), terms.getData());
        disclosure.findViewById(R.id.privacyPolicy).performClick();
        assertEquals(Uri.parse(DisclosureActivity.strPrivacyUri), next(disclosure).getData());

        // Agreeing must persist the acceptance, which is what lets home() skip this screen, and
        // start home while the disclosure finishes.
        disclosure.findViewById(R.id.agreeAndContinue).performClick();
        assertTrue(AppPref.IsTermsAccept(app()));
        open(HomeActivity.class, next(disclosure));
        assertTrue(disclosure.isFinishing());
    }

    @Test
    public void j3_emptyHomeOffersBothTrackersAndOpensAProfile() {
        // With no tracker values stored, home shows the empty layout and the add dialog marks both
        // trackers with check2; j5 shows check1 once a tracker is set.
        HomeActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.firstlayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.secondlayout).getVisibility());

        home.findViewById(R.id.addsoberity).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView smokingcheck = dialog.findViewById(R.id.smokingcheck);
        ImageView drinkingcheck = dialog.findViewById(R.id.drinkingcheck);
        assertEquals(R.drawable.check2, shadowOf(smokingcheck.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.check2, shadowOf(drinkingcheck.getDrawable()).getCreatedFromResId());
        // On an unset tracker the row opens its profile for a result and dismisses the dialog,
        // instead of asking to clear it as in j5.
        dialog.findViewById(R.id.smokinglayout).performClick();
        assertEquals(Qs_UserProfile.class.getName(), resultTarget(home));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void j4_countersTickWithArcPercentAndMilestone_cardsAndIconsOpenTheTrackers() throws Exception {
        // Worked numbers: 1 d 2 h 3 m 4 s is 93,784 s, past the 24-hour tier, so the next tier is
        // 2 days (172,800 s) and 93,784 / 172,800 is 54.27 %, hence "54.2". Drinking at 30 min is
        // still in the 24-hour tier: 30 / 1,440 min is 2.08 %. The last seconds digit is left open
        // because the clock may tick before the read.
        setUpSmoking(((26 * 60 + 3) * 60 + 4) * 1000L); // 1 d 2 h 3 m 4 s
        setUpDrinking(30 * 60 * 1000L);
        HomeActivity home = home();
        // The counters are filled by a timer thread, so the test sleeps and idles until each text
        // appears.
        awaitText(home, R.id.timeofsmoking);
        awaitText(home, R.id.timeofdrinking);

        assertTrue(text(home, R.id.timeofsmoking), text(home, R.id.timeofsmoking).startsWith("01d 02h 03m 0"));
        assertEquals("2 Days", text(home, R.id.sp_type));
        assertTrue(text(home, R.id.sp_per), text(home, R.id.sp_per).startsWith("54.2"));
        assertTrue(text(home, R.id.timeofdrinking), text(home, R.id.timeofdrinking).startsWith("30m 0"));
        assertEquals("24 Hours", text(home, R.id.dp_type));
        assertTrue(text(home, R.id.dp_per), text(home, R.id.dp_per).startsWith("2.08"));

        // The smoking card opens the smoking main screen and the drinking profile icon opens its
        // profile, both for a result.
        home.findViewById(R.id.scard).performClick();
        assertEquals(Qs_MainActivity.class.getName(), resultTarget(home));
        home.findViewById(R.id.qduserprofile).performClick();
        assertEquals(Qd_UserProfile.class.getName(), resultTarget(home));
        // Stops the home timer so its thread does not keep posting ticks after the test.
        home.cancelTimer();
    }

    @Test
    public void j5_clearingATrackerResetsItAndHidesItsCard() {
        // Both trackers are set, so smoking is marked check1 and tapping it asks to clear rather
        // than opening a profile.
        setUpSmoking(60_000);
        setUpDrinking(60_000);
        HomeActivity home = home();

        home.findViewById(R.id.addsoberity).performClick();
        Dialog selection = ShadowDialog.getLatestDialog();
        assertEquals(R.drawable.check1, shadowOf(((ImageView) selection.findViewById(R.id.smokingcheck)).getDrawable()).getCreatedFromResId());
        selection.findViewById(R.id.smokinglayout).performClick();
        Dialog clear = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.clearqs), ((TextView) clear.findViewById(R.id.toptext)).getText().toString());
        // Captured before the click, so the assertion checks the timer that was running, whatever
        // the field holds afterwards.
        Timer running = home.timer;
        clear.findViewById(R.id.save).performClick();
        assertTrue(cancelled(running));

        // Clearing puts smoking back to its unset values (year -1, start 0) and hides its card,
        // while drinking values and card stay.
        assertEquals(-1, Qs_AppPref.getYearOfSmoking(app()));
        assertEquals(0, Qs_AppPref.getTimeInMilli(app()));
        assertEquals(3, Qd_AppPref.getDrinkPerWeek(app()));
        assertEquals(View.GONE, home.findViewById(R.id.scard).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.dcard).getVisibility());

        // Clearing the second tracker too returns home to the empty layout.
        home.findViewById(R.id.addsoberity).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.drinkinglayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.firstlayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.secondlayout).getVisibility());
        home.cancelTimer();
    }

    @Test
    public void j6_homeMenuOpensSettingsShareRateTermsAndPrivacy() {
        HomeActivity home = home();
        ShadowActivity shadow = shadowOf(home);

        // Each menu item starts one intent, consumed by next(), so every read below sees only the
        // intent of the click just before it.
        shadow.clickMenuItem(R.id.setting);
        assertEquals(Setting.class.getName(), next(home).getComponent().getClassName());

        // Share wraps an ACTION_SEND in a chooser whose text must end with the store link built
        // from the package name.
        shadow.clickMenuItem(R.id.share);
        Intent chooser = next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));

        shadow.clickMenuItem(R.id.termsofService);
        assertEquals(Uri.parse(DisclosureActivity.strTermsUri), next(home).getData());
        shadow.clickMenuItem(R.id.privarcypolicy);
        assertEquals(Uri.parse(DisclosureActivity.strPrivacyUri), next(home).getData());

        // The positive button's work is posted, so idle() runs it before the market intent is
        // read; the tap is also stored as a rate action.
        shadow.clickMenuItem(R.id.rateus);
        androidx.appcompat.app.AlertDialog rate = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Uri.parse("market://details?id=" + home.getPackageName()), next(home).getData());
        assertTrue(AppPref.IsRateUSAction(app()));
    }

    @Test
    public void j7_backShowsTheRateDialogThenTheFollowUpThenCloses() {
        HomeActivity home = home();

        // The first back press shows a rate dialog and records that it was shown instead of
        // closing home.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertTrue(AppPref.IsRateUS(app()));
        String first = messageOf(ShadowDialog.getLatestDialog());

        // With the static rated flag set, the second press shows a different dialog and only the
        // third press finishes.
        SplashAcitivity.isRated = true;
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertFalse(first.equals(messageOf(ShadowDialog.getLatestDialog())));

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void j8_permissionsNotificationsThenExactAlarms_andSystemLockOnFirstSecureLaunch_permanentDenialOpensAppSettings() {
        // A secure device on first launch gets a lock offer; accepting it stores the lock but
        // leaves both first-launch flags set.
        setDeviceSecure(true);
        HomeActivity home = home();

        Dialog lock = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.applylock), ((TextView) lock.findViewById(R.id.toptext)).getText().toString());
        lock.findViewById(R.id.save).performClick();
        assertTrue(AppPref.isSystemLock(app()));
        assertTrue(Qs_AppPref.isFirstLaunch(app()) && Qd_AppPref.isFirstLaunch(app()));

        // Notifications are asked first; only once that result returns does the exact-alarm dialog
        // appear, distinct from the lock dialog.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        Dialog alarm = ShadowDialog.getLatestDialog();
        assertTrue(alarm != lock && alarm.isShowing());
        alarm.findViewById(R.id.save).performClick();
        // Its save button opens the system exact-alarm page for this package through a package:
        // URI.
        Intent settings = next(home);
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, settings.getAction());
        assertEquals(Uri.parse("package:" + home.getPackageName()), settings.getData());

        // Denied for good on a later launch: the rationale's OK asks again, then the library's settings dialog opens.
        setDeviceSecure(false);
        shadowOf(home.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        // The device is no longer secure, so no lock offer appears; the rationale's button work is
        // posted and needs idle() before it asks again.
        HomeActivity again = home();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        request = shadowOf(again).getLastRequestedPermission();
        // With the rationale off and the request denied, the permission counts as permanently
        // denied, so the EasyPermissions library starts its settings holder activity.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, false);
        shadowOf(home.getApplication()).checkActivities(true); // as on a device: only declared activities start
        again.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void j9_settingsStoreTheDailySwitches_openThePro_hideTheBannerWithoutAd() {
        // No ad loads in tests, so after idle() the banner frame and the ads card are both hidden.
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.setting);
        Setting setting = open(Setting.class, next(home));
        idle();
        assertEquals(View.GONE, setting.findViewById(R.id.frmMainBannerView).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.cardViewAdsSettings).getVisibility());

        SwitchCompat qs = setting.findViewById(R.id.qs);
        SwitchCompat qd = setting.findViewById(R.id.qd);
        // Both daily switches start on; turning one off clears both of its stored flags.
        assertTrue(qs.isChecked() && qd.isChecked());
        qs.setChecked(false);
        assertFalse(Qs_AppPref.getDailyNotification(app()) || Qs_AppPref.isDAILY(app()));
        // Exact alarms are allowed first, so switching back on stores both flags and schedules an
        // alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        qs.setChecked(true);
        assertTrue(Qs_AppPref.getDailyNotification(app()) && Qs_AppPref.isDAILY(app()));
        assertFalse(shadowOf(setting.getSystemService(android.app.AlarmManager.class)).getScheduledAlarms().isEmpty());
        qd.setChecked(false);
        assertFalse(Qd_AppPref.getDailyNotification(app()) || Qd_AppPref.isDAILY(app()));

        setting.findViewById(R.id.cardViewProVersion).performClick();
        assertEquals(ProVersionPurchaseActivity.class.getName(), next(setting).getComponent().getClassName());
    }

    @Test
    public void j10_unpaidProScreen_buyAsksToRetry_backImageCloses() {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.setting);
        Setting setting = open(Setting.class, next(home));
        setting.findViewById(R.id.cardViewProVersion).performClick();
        ProVersionPurchaseActivity pro = open(ProVersionPurchaseActivity.class, next(setting));

        // Without a purchase the price text stays empty and buy only shows a retry toast.
        assertFalse(AppPref.getIsAdfree(app()));
        assertEquals("", text(pro, R.id.textPrice));
        pro.findViewById(R.id.cardBuyPlan).performClick();
        assertEquals("Server Error try once again..", ShadowToast.getTextOfLatestToast());

        pro.findViewById(R.id.imgBack).performClick();
        assertTrue(pro.isFinishing());
    }
}
