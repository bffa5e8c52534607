/*
 * Sells a single one-time in-app product through Google Play Billing and mirrors its ownership in
 * AppPref's ad-free flag. Building the views also creates the BillingClient with this activity as
 * the purchase listener and starts the connection. On a successful setup, restorePurchase looks
 * for an owned copy: if found, the screen switches to the owned state, otherwise the flag is
 * cleared and the product's details are fetched to show the price and cache them. The buy button
 * launches the purchase only once the connection flag and the cached details are both present.
 * Results return through onPurchasesUpdated and handlePurchase, which acknowledge the purchase and
 * prompt a restart; UI changes are posted through runOnUiThread.
 */
package com.ralvilia.sobrietycounter.SoberityCounter.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AppPref;

import java.util.List;

public class ProVersionPurchaseActivity extends AppCompatActivity implements View.OnClickListener, PurchasesUpdatedListener {
    CardView cardCancel,cardBuyPlan,cardPrice;
    Toolbar toolbar1;
    ImageView imgBack;
    LinearLayout llBuyPlan;
    TextView textPrice,textDesc;
    /**
     * Set to this in setViews and used as the context for billing, preferences, dialogs and
     * toasts.
     */
    Activity mactivity;
    boolean mIsPremium = false;
    /**
     * Receives true when the purchase query found a PURCHASED entry containing skuID, and false
     * otherwise.
     */
    interface restoreListener {void onResult(boolean isRestored);}
    private BillingClient mBillingClient;
    /**
     * True after a setup result of OK, false after a disconnect. buyPlan refuses to launch a
     * purchase while it is false.
     */
    boolean isServiceConnected;
    /**
     * Stays null until the details query returns a matching product; buyPlan needs it to build the
     * purchase flow.
     */
    ProductDetails skuDetail;
    /**
     * Product id used both to query details and to pick the owned purchase out of the query
     * results.
     */
    String skuID = "sobriety_adsfree";
    static final String TAG = "INAPP";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_version_purchase);
        // setViews must run first: setOnClicks attaches listeners to the views it looks up.
        setViews();
        setOnClicks();
    }

    protected void setViews(){
        mactivity = this;
        imgBack =  findViewById (R.id.imgBack);
        textDesc = findViewById (R.id.textDesc);
        textPrice = findViewById (R.id.textPrice);
        cardPrice = findViewById (R.id.cardPrice);
        cardBuyPlan = findViewById (R.id.cardBuyPlan);
        cardCancel = findViewById (R.id.cardCancel);
        llBuyPlan = findViewById (R.id.llBuyPlan);

        try {
            if (mactivity!=null) {
                // Enabling pending one-time purchases lets the store return purchases in a PENDING
                // state. handlePurchase and restorePurchase act only on PURCHASED ones.
                PendingPurchasesParams pendingPurchasesParams =    PendingPurchasesParams.newBuilder()
                                .enableOneTimeProducts()
                                .build();

                // setListener(this) routes every new purchase result to onPurchasesUpdated.
                mBillingClient = BillingClient.newBuilder(mactivity)
                        .setListener(this)
                        .enablePendingPurchases(pendingPurchasesParams)
                        .build();

                setUpBilling();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setOnClicks(){
        imgBack.setOnClickListener (this);
        cardBuyPlan.setOnClickListener (this);
        cardCancel.setOnClickListener (this);
    }
    /**
     * Replaces the description and hides the buy controls. It posts to the UI thread so billing
     * callbacks can call it directly.
     */
    public void changeAlreadyOwnItem() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    textDesc.setText("The item is purchased. (Ads Free)");
                    llBuyPlan.setVisibility(View.GONE);
                    cardBuyPlan.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void setUpBilling() {
        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        // It also starts to report all the new purchases through onPurchasesUpdated() callback.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any setup result other than OK leaves isServiceConnected unchanged and runs
                // neither the restore nor the price query.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    isServiceConnected = true;
                    Log.e(TAG,"isServiceConnected == " + isServiceConnected);
                    restorePurchase(new restoreListener() {
                        @Override
                        public void onResult(boolean isRestored) {
                            if (isRestored) {
                                // The restart prompt appears only when ownership is first
                                // recorded. If the flag was already set, only the screen is
                                // switched to the owned state.
                                if (!AppPref.getIsAdfree(mactivity)) {
                                    AppPref.setIsAdfree(mactivity, true);
                                    Log.e(TAG, "Purchased Ok");
                                    changeAlreadyOwnItem();
                                    restartapp("The Pro version is already purchased.");
                                }else {
                                    changeAlreadyOwnItem();
                                }
                            }else {
                                // restorePurchase also reports false for a non-OK query response,
                                // so a failed query clears the flag too before the price is
                                // fetched.
                                AppPref.setIsAdfree(mactivity,false);
                                Log.e(TAG,"isServiceConnected == " + isServiceConnected);
                                OkBillingProcess();
                            }
                        }
                    });
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                Log.e(TAG,"isServiceConnected == " + isServiceConnected);
                isServiceConnected = false;
            }
        });
    }
    /**
     * Requests details for the one INAPP product. When the response contains a product matching
     * skuID, it caches that product and posts its formatted one-time price to textPrice.
     */
    public void OkBillingProcess() {
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(skuID)
                                                .setProductType(BillingClient.ProductType.INAPP)
                                                .build()))
                        .build();

        mBillingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    public void onProductDetailsResponse(BillingResult billingResult,   QueryProductDetailsResult queryProductDetailsResult) {
                        // A non-OK response or a null list leaves skuDetail null, so a later buy
                        // tap takes the retry-and-toast path.
                        if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK && queryProductDetailsResult.getProductDetailsList()!=null) {
                            for (ProductDetails skuDetails : queryProductDetailsResult.getProductDetailsList()) {
                                String productID = skuDetails.getProductId();
                                ProductDetails.OneTimePurchaseOfferDetails price = skuDetails.getOneTimePurchaseOfferDetails();
                                if(skuID.equals(productID)) {
                                    if(textPrice != null) {
                                        try{
                                            // skuDetail is assigned only inside the textPrice null
                                            // check, so caching depends on that view having been
                                            // found.
                                            skuDetail = skuDetails;
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    textPrice.setText(price.getFormattedPrice());
                                                }
                                            });
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }
    @Override
    public void onClick(View v) {
        // imgBack and cardCancel fall through to the same case and both close the screen.
        switch (v.getId ()) {
            case R.id.imgBack:
            case R.id.cardCancel:
                onBackPressed ();
                break;
            case R.id.cardBuyPlan:
                buyPlan ();
                break;
        }
    }

    /**
     * Both failure paths, no connection or no cached details, restart the connection and ask the
     * user to tap again. On success the returned code is only logged, because the purchase outcome
     * arrives later in onPurchasesUpdated.
     */
    private void buyPlan() {
        if (isServiceConnected) {
            try {
                if (skuDetail != null) {
                    ImmutableList productDetailsParamsList =
                            ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(skuDetail)
                                            .build()
                            );

                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(productDetailsParamsList)
                                    .build();

                    BillingResult billingResult =      mBillingClient.launchBillingFlow(mactivity, billingFlowParams);
                    Log.e("responseCode", billingResult.getResponseCode() + "==========>");
                    int responseCode = billingResult.getResponseCode();
                } else {
                    // A successful reconnect reruns the restore check and the details query, which
                    // refills skuDetail for the next tap.
                    setUpBilling();
                    Toast.makeText(mactivity, "Server Error try once again..", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setUpBilling();
            Toast.makeText(mactivity, "Server Error try once again..", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onBackPressed() {
        finish ();
    }
    /**
     * Shows a dialog that cannot be dismissed. Its OK button relaunches the app's launch intent in
     * a cleared task, finishes this screen, then ends the process with System.exit(0), so the
     * relaunched activity starts in a new process.
     */
    public void restartapp( String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mactivity);
                    builder.setMessage(msg + " Restart Application for Pro Version!")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    finish();
                                    System.exit(0);
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });


    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                handlePurchase (purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.e(TAG, "Purchased Canceled");

        } else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            AppPref.setIsAdfree (mactivity, true);
            changeAlreadyOwnItem();
            Log.e(TAG, "Purchased already item");
            restartapp("The Pro Version is already purchased.");
        }
    }
    /**
     * Only the PURCHASED state counts; a PENDING purchase changes nothing until a later update
     * reports it as PURCHASED. The flag is set before acknowledgement. The restart prompt appears
     * in the acknowledgement callback whatever its result, and an already-acknowledged purchase
     * sets the flag without changing the screen.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            AppPref.setIsAdfree (mactivity, true);
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams,new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                changeAlreadyOwnItem();
                                restartapp("Purchased Successfully Done.");
                            }
                        });
            }
        }
    }
    /**
     * Calls the listener once per query response: true if any purchase containing skuID is
     * PURCHASED, false for an empty list or a non-OK code.
     */
    private void restorePurchase(ProVersionPurchaseActivity.restoreListener listener) {
        mBillingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        boolean ok = false;
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            for (Purchase purchase : list) {
                                if (purchase.getProducts().contains(skuID)) {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        // The acknowledgement's outcome is ignored, and ok becomes
                                        // true without waiting for it.
                                        if (!purchase.isAcknowledged()) {
                                            AcknowledgePurchaseParams acknowledgePurchaseParams =   AcknowledgePurchaseParams.newBuilder()
                                                            .setPurchaseToken(purchase.getPurchaseToken())
                                                            .build();
                                            mBillingClient.acknowledgePurchase(acknowledgePurchaseParams,
                                                    new AcknowledgePurchaseResponseListener() {
                                                        @Override
                                                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                                        }
                                                    });
                                        }
                                        ok = true;
                                    }
                                }
                            }

                        }
                        listener.onResult(ok);

                    }
                }
        );
    }
}
