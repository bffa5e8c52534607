/*
 * Shows the money saved since the stored start time, the date range it covers, and what remains
 * after purchased items, with those purchases listed below. setupView computes the saving from
 * preferences: elapsed hours times the weekly spend divided by Qd_Constant.HOUR_IN_WEEK, plus the
 * stored last balance, then subtracts the purchase total from Qd_DemoDB. setAdapter runs last; it
 * loads the purchase records into the RecyclerView and, when there are none, replaces the computed
 * total with the "totalsaving" value sent by the caller. Leaving by back or by the up arrow goes
 * through HomeActivity.BackPressedAd and finishes only in its callback.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilia.sobrietycounter.Quite_Drinking.Adapter.Qd_CurrentBalanceAdapter;
import com.ralvilia.sobrietycounter.Quite_Drinking.Db.Qd_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_PurchasedItemRecord;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_AppPref;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.HomeActivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AdConstants;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.adBackScreenListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Qd_CurrentMoneyReward extends AppCompatActivity {

    ImageView backpressed;
    RecyclerView currentBalanceRewardview;
    Qd_CurrentBalanceAdapter currentBalanceAdapter;
    Qd_DemoDB demoDB;
    Calendar calendar;
    /**
     * Start time in epoch milliseconds read from Qd_AppPref; the elapsed time is measured from it.
     */
    long progrsstime;
    List<Qd_PurchasedItemRecord> purchasedItemRecord;
    TextView totalbalance,rewarddate,totalremainbalance;
    /**
     * Saving sent by the launching screen, shown only when there are no purchases; it is 0 if the
     * extra is absent.
     */
    double availablebalance;
    RelativeLayout adView;
    float moneySpentWeekly;
    long diff;
    double savedmoney;
    Toolbar toolbar;

    FrameLayout bannerView;
    FrameLayout frmShimmer;
    FrameLayout frmMainBannerView;

double totalhours;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qd_activity_current_money_reward);

        frmMainBannerView = findViewById(R.id.frmMainBannerView);
        frmShimmer = findViewById(R.id.frmShimmer);
        bannerView = findViewById(R.id.bannerView);
        // Uses the three frames looked up just above, so those lookups must come before this call.
        AdConstants.loadBanner(this, frmMainBannerView, frmShimmer, bannerView);

        setupView();
        setToolbar();
    }

    private void setToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupView() {
        adView=findViewById(R.id.adView);
        availablebalance=getIntent().getDoubleExtra("totalsaving",0);
        currentBalanceRewardview=findViewById(R.id.purchedview);
        totalremainbalance=findViewById(R.id.availbalebalance);

        demoDB=new Qd_DemoDB(getApplicationContext());
        purchasedItemRecord=new ArrayList<>();
        progrsstime = Qd_AppPref.getTimeInMilli(getApplicationContext());

        moneySpentWeekly = Qd_AppPref.getMoneySpentWeeky(getApplicationContext());

        totalbalance=findViewById(R.id.totalbalance);
        rewarddate=findViewById(R.id.rewarddate);

        // Elapsed milliseconds since the start time; dividing by 3600000.0 keeps the fraction, so
        // 5,400,000 ms gives 1.5 hours.
        diff = System.currentTimeMillis() - progrsstime;
        // milliseconds to hours
         totalhours = diff / 3600000.0;
        // Spreads the weekly spend evenly over each hour of the week, so with 84 spent weekly and
        // 1.5 hours elapsed the saving is 1.5 × 84 / HOUR_IN_WEEK.
        savedmoney = totalhours * moneySpentWeekly / Qd_Constant.HOUR_IN_WEEK;

        // The stored last balance passes through float before it is added, so it carries float
        // precision.
        savedmoney += Qd_AppPref.getLastBalance(getApplicationContext()).floatValue();
        // Truncates to two decimals instead of rounding, so 12.349 shows as 12.34 before the
        // currency symbol is applied.
        totalbalance.setText(Qd_Constant.getSymbolicPrice(getApplicationContext(),
                String.valueOf(BigDecimal.valueOf(savedmoney).setScale(2, RoundingMode.DOWN))));

        // The range runs from the stored display time to now, both in the same format.
        String datemill = Qd_Constant.getFormattedDate(Qd_AppPref.getDisplayMille(getApplicationContext()),
                Qd_Constant.DATE_FORMATE_CURRENT_BALANCE);

        String currentdatetime = Qd_Constant.getFormattedDate(System.currentTimeMillis(),
                Qd_Constant.DATE_FORMATE_CURRENT_BALANCE);

        rewarddate.setText(datemill +" - " +currentdatetime);

        // Nothing clamps this value, so purchases that total more than the saving show a negative
        // remainder.
        double totalreward = savedmoney - demoDB.getSumofPurchasedItem();
        totalremainbalance.setText(Qd_Constant.getSymbolicPrice(getApplicationContext(),
                String.valueOf(BigDecimal.valueOf(totalreward).setScale(2, RoundingMode.DOWN))));

        setAdapter();
    }

    private void setAdapter() {
        purchasedItemRecord=demoDB.getAllPurchasedItemRecord();
        // With no purchases, the computed total is overwritten by the caller's value with a "+ "
        // prefix, while the remaining-balance text set earlier stays as computed.
        if (purchasedItemRecord.size() == 0){
            totalbalance.setText("+ " + Qd_Constant.getSymbolicPrice(getApplicationContext(),
                    String.valueOf(BigDecimal.valueOf(availablebalance).setScale(2, RoundingMode.DOWN))));

        }
        // The adapter gets the same list that was size-checked, so an empty list simply shows no
        // rows.
        currentBalanceAdapter=new Qd_CurrentBalanceAdapter(this,purchasedItemRecord);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        currentBalanceRewardview.setLayoutManager(layoutManager);
        currentBalanceRewardview.setAdapter(currentBalanceAdapter);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the up arrow through onBackPressed, so it waits for the same callback before
        // finishing.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // finish runs only when BackPressedAd calls BackScreen, so the activity stays open until
        // that callback fires.
        HomeActivity.BackPressedAd(this, new adBackScreenListener() {
            @Override
            public void BackScreen() {
                finish();
            }
        });
    }
}
