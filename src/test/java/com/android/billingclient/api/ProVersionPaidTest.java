/*
 * Robolectric test of the pro screen when billing already reports the ad-free purchase as owned.
 * It seeds the owned purchases, reaches the pro screen through the settings card and checks the
 * ad-free flag, the acknowledgment, the purchased text, the hidden buy row and the restart dialog,
 * then checks that cancel closes the screen.
 */
package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.ProVersionPurchaseActivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.Setting;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AppPref;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J10 with the pro purchase owned: lives in the billing stand-in's package to put the purchase in. */
@RunWith(RobolectricTestRunner.class)
public class ProVersionPaidTest {

    @After
    public void clearPurchases() {
        // ownedPurchases is a static list, so it is emptied after each test to keep this purchase
        // out of other tests.
        BillingClient.ownedPurchases.clear();
    }

    @Test
    public void ownedPurchaseSetsAdFree_showsPurchased_offersRestart_cancelCloses() {
        Purchase purchase = new Purchase("sobriety_adsfree", "token-1", Purchase.PurchaseState.PURCHASED, false);
        BillingClient.ownedPurchases.add(purchase);
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        setting.findViewById(R.id.cardViewProVersion).performClick();
        // The pro screen is then started with the exact intent that Setting's card click produced.
        Intent intent = shadowOf(setting).getNextStartedActivity();
        ProVersionPurchaseActivity pro = Robolectric.buildActivity(ProVersionPurchaseActivity.class, intent).setup().get();

        assertTrue(AppPref.getIsAdfree(RuntimeEnvironment.getApplication()));
        // The purchase reads as acknowledged by this point, which the pro screen's launch must
        // have brought about.
        assertTrue(purchase.isAcknowledged());
        assertEquals("The item is purchased. (Ads Free)", ((TextView) pro.findViewById(R.id.textDesc)).getText().toString());
        assertEquals(View.GONE, pro.findViewById(R.id.llBuyPlan).getVisibility());
        // The latest dialog is the one the pro screen raised for a purchase it finds already
        // owned.
        AlertDialog restart = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(restart).getMessage().toString().contains("already purchased"));

        // Cancel is expected to finish the pro screen.
        pro.findViewById(R.id.cardCancel).performClick();
        assertTrue(pro.isFinishing());
    }
}
