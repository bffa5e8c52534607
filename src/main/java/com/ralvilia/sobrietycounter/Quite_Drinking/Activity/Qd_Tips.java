/*
 * Shows a fixed list of tips built from two parallel string-array resources, titles and messages,
 * in a vertical RecyclerView under a banner ad. Leaving the screen by Back or Up first goes
 * through HomeActivity.BackPressedAd, and the activity finishes only when that call reports back
 * through BackScreen.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilia.sobrietycounter.Quite_Drinking.Adapter.Qd_TipsAdapter;
import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_TipsModel;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.HomeActivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AdConstants;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.adBackScreenListener;

import java.util.ArrayList;

public class Qd_Tips extends AppCompatActivity {

    Qd_TipsAdapter tipsAdapter;
    String[] title, message;
    Qd_TipsModel tipsModel;
    ArrayList<Qd_TipsModel> tipsArrayList;
    RecyclerView tipsview;
    Toolbar toolbar;

    FrameLayout bannerView, frmMainBannerView, frmShimmer;
    RelativeLayout adView;



    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qd_activity_tips);

        frmMainBannerView = findViewById(R.id.frmMainBannerView);
        frmShimmer = findViewById(R.id.frmShimmer);
        bannerView = findViewById(R.id.bannerView);
        AdConstants.loadBanner(this,frmMainBannerView,frmShimmer,bannerView);
        adView = findViewById(R.id.adView);
        setToolbar();
        // The two arrays are paired by index, so message must hold at least as many entries as
        // title.
        title = getResources().getStringArray(R.array.tipstitle);
        message = getResources().getStringArray(R.array.tipsmeesage);
        tipsArrayList = new ArrayList<>();
        tipsview = findViewById(R.id.tipsview);
        // Called last because it reads title, message, tipsArrayList and tipsview, all assigned
        // above.
        setAdapter();
    }

    private void setToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
//back

    @Override
    public boolean onSupportNavigateUp() {
        // Routes Up through the overridden onBackPressed so it takes the same ad-then-finish path.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
    @Override
    public void onBackPressed() {
        // finish is not called here directly; it waits until the BackScreen callback fires.
        HomeActivity.BackPressedAd(this, new adBackScreenListener() {
            @Override
            public void BackScreen() {
                finish();
            }
        });
    }

    void setAdapter() {
        // Loops over title's length, creating one model per pair; e.g. 10 titles and 10 messages
        // give 10 rows, and any extra messages are ignored.
        for (int i = 0; i < title.length; i++) {
            tipsModel = new Qd_TipsModel(title[i], message[i]);
            tipsArrayList.add(tipsModel);
        }
        tipsAdapter = new Qd_TipsAdapter(this, tipsArrayList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        tipsview.setLayoutManager(layoutManager);
        tipsview.setAdapter(tipsAdapter);
    }
}
