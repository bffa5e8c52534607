/*
 * Shows the money saved since the quit time, what remains after recorded purchases, and the list
 * of those purchases. setupView reads the quit time and smoking habits from Qs_AppPref and turns
 * the elapsed seconds into money at the daily cost. It adds the stored last balance and subtracts
 * Qs_DemoDB's sum of purchased items. setAdapter then fills the RecyclerView from the same
 * database. Leaving by the back key or the up arrow goes through HomeActivity.BackPressedAd and
 * finishes in its callback.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilia.sobrietycounter.Quite_Smoking.Adapter.Qs_CurrentBalanceAdapter;
import com.ralvilia.sobrietycounter.Quite_Smoking.Db.Qs_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Smoking.Model.Qs_PurchasedItemRecord;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_AppPref;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_Constant;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.HomeActivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AdConstants;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.adBackScreenListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Qs_CurrentMoneyReward extends AppCompatActivity {

    long progrsstime;
    List<Qs_PurchasedItemRecord> purchasedItemRecord;
    Qs_DemoDB demoDB;
    RecyclerView currentBalanceRewardview;
    Toolbar toolbar;
    TextView totalbalance, rewarddate;
    long predaycig = 0, year = 0, ciginpack = 0;
    float price = 0;
    Qs_CurrentBalanceAdapter currentBalanceAdapter;
    FrameLayout bannerView;
    double availablebalance;
    double saving;
    long diff, totalseconds;
    TextView totalremainbalance;
    FrameLayout frmMainBannerView,frmShimmer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qs_activity_current_money_reward);

        frmMainBannerView=findViewById(R.id.frmMainBannerView);
        frmShimmer=findViewById(R.id.frmShimmer);
        bannerView=findViewById(R.id.bannerView);
        // The banner load is given the container, shimmer and banner frames found just above, so
        // those lookups must run first.
        AdConstants.loadBanner(this,frmMainBannerView,frmShimmer,bannerView);



        setupView();
        setToolbar();

        RelativeLayout layout = findViewById(R.id.ad_View);
    }

    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupView() {


        // The savings total passed by the caller; it defaults to 0 and is shown only when there
        // are no purchase records.
        availablebalance = getIntent().getDoubleExtra("totalsaving", 0);

        currentBalanceRewardview = findViewById(R.id.purchedview);

        totalremainbalance = findViewById(R.id.availbalebalance);

        demoDB = new Qs_DemoDB(getApplicationContext());

        purchasedItemRecord = new ArrayList<>();

        totalbalance = findViewById(R.id.totalbalance);
        rewarddate = findViewById(R.id.rewarddate);

        progrsstime = Qs_AppPref.getTimeInMilli(getApplicationContext());

        predaycig = Qs_AppPref.getCigarattesSmokedPerDay(getApplicationContext());

        price = Qs_AppPref.getPricePerPack(getApplicationContext());

        ciginpack = Qs_AppPref.getCigarattesInPack(getApplicationContext());


        // Milliseconds since the stored quit time; the integer division below drops any leftover
        // fraction of a second.
        diff = System.currentTimeMillis() - progrsstime;

        totalseconds = diff / 1000;

        // The daily cost is cigarettes per day times pack price divided by cigarettes per pack,
        // prorated by seconds. For example, 20 a day at a price of 10 per pack of 20 costs 10 per
        // day, so after 129600 seconds the saving is 15 if SECOND_IN_DAY holds 86400. The division
        // is done in float, so a pack size of 0 gives infinity or NaN rather than an exception.
        saving = ((double) totalseconds * (predaycig * price / ciginpack)) / Qs_Constant.SECOND_IN_DAY;

        // The stored last balance is added on top of the time-based saving.
        double balance = saving + Qs_AppPref.getLastBalance(getApplicationContext());

        Log.d("Total", "" + balance);


        // The pattern keeps at most two decimals and drops trailing zeros, so 15.0 prints as "15"
        // and 3.456 as "3.46". It requires no integer digit, so 0.5 prints as ".5".
        DecimalFormat format = new DecimalFormat("##.##");


        totalbalance.setText("+ " + Qs_Constant.getSymbolicPrice(getApplicationContext(), format.format(balance)));

        // The period shown runs from the stored display time, not from progrsstime, up to now.
        String startDate = Qs_Constant.getFormattedDate(Qs_AppPref.getDisplayMille(getApplicationContext()), Qs_Constant.DATE_FORMATE_CURRENT_BALANCE);
        String currentDate = Qs_Constant.getFormattedDate(System.currentTimeMillis(), Qs_Constant.DATE_FORMATE_CURRENT_BALANCE);
        rewarddate.setText(startDate + " - " + currentDate);


        // The remaining money is the computed balance minus the database's total of purchased
        // items, and it can go negative.
        double totalbalanceforreamin = balance - demoDB.getSumofPurchasedItem();


        totalremainbalance.setText(Qs_Constant.getSymbolicPrice(getApplicationContext(), format.format(totalbalanceforreamin)));


        setAdapter();
    }

    private void setAdapter() {
        purchasedItemRecord = demoDB.getAllPurchasedItemRecord();

        // With no purchases, the header shows the caller's "totalsaving" in place of the balance
        // computed in setupView.
        if (purchasedItemRecord.size()==0){
            totalbalance.setText("+ " + Qs_Constant.getSymbolicPrice(getApplicationContext(), new DecimalFormat("##.##").format(availablebalance)));
        }
        Log.d("purchasedRecord", "" + purchasedItemRecord.size());
        currentBalanceAdapter = new Qs_CurrentBalanceAdapter(Qs_CurrentMoneyReward.this, purchasedItemRecord);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        currentBalanceRewardview.setLayoutManager(layoutManager);
        currentBalanceRewardview.setAdapter(currentBalanceAdapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the up arrow through the ad-gated back handling below.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // The activity is closed from the BackScreen callback rather than directly here.
        HomeActivity.BackPressedAd(this, new adBackScreenListener() {
            @Override
            public void BackScreen() {
                finish();
            }
        });
    }
}
