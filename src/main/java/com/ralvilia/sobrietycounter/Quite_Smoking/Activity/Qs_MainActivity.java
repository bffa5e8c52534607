/*
 * Hosts the quit-smoking section as three swipeable pages for progress, rewards and trophies, each
 * backed by a fragment held in one Qs_FragementAdapter whose insertion order fixes the tab
 * indexes. onCreate sets the layout, starts the banner load, then builds the pager, the tabs and
 * their custom icon views, and the toolbar. When a result arrives for
 * Qs_Constant.USER_PROFILE_RESULT, the activity finds the fragment behind the selected tab and
 * calls that fragment's own refresh method. Back and up navigation both go through
 * HomeActivity.BackPressedAd, and the activity finishes only when its callback fires.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralvilia.sobrietycounter.Quite_Smoking.Adapter.Qs_DrawerItemCustomAdapter;
import com.ralvilia.sobrietycounter.Quite_Smoking.Adapter.Qs_FragementAdapter;
import com.ralvilia.sobrietycounter.Quite_Smoking.Db.Qs_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Smoking.Fragement.Qs_Progress;
import com.ralvilia.sobrietycounter.Quite_Smoking.Fragement.Qs_Rewards;
import com.ralvilia.sobrietycounter.Quite_Smoking.Fragement.Qs_Trophies;
import com.ralvilia.sobrietycounter.Quite_Smoking.Model.Qs_ObjectDrawerItem;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_AppPref;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_Constant;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.HomeActivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AdConstants;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.adBackScreenListener;

import java.util.ArrayList;
import java.util.Calendar;

public class Qs_MainActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate to this instance.
     */
    public Context context;
    public float MONEY_SAVING = 0;
    int mHour, mMinute, mDay, mMonth, mYear;
    Calendar calendar;
    long diff;
    TabLayout tabLayout;
    ViewPager viewPager;
    Qs_FragementAdapter adapter;
    DrawerLayout leftDrawer;

    FrameLayout frmMainBannerView, frmShimmer, bannerView;

    /**
     * Installs the layout's toolbar as the action bar with its title hidden and the up arrow
     * shown; getSupportActionBar() is read right after setSupportActionBar, and clicks on the up
     * arrow reach onSupportNavigateUp.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById here or in intialize, since every view
        // below is looked up from it.
        setContentView(R.layout.qs_activity_main);

        frmMainBannerView = findViewById(R.id.frmMainBannerView);
        frmShimmer = findViewById(R.id.frmShimmer);
        bannerView = findViewById(R.id.bannerView);

        // The banner gets the three frames found just above; it is started before context is
        // assigned, so it is handed this directly.
        AdConstants.loadBanner(this, frmMainBannerView, frmShimmer, bannerView);

        context = this;
        intialize();
        setToolbar();
    }

    /**
     * Builds the pager and tabs; fragments are added in the order Progress, Rewards, Trophies, so
     * pages 0, 1 and 2 hold them in that order, and setupTabIcons relies on that mapping.
     */
    private void intialize() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        calendar = Calendar.getInstance();

        tabLayout = findViewById(R.id.slidinglayout);
        viewPager = findViewById(R.id.page);

        adapter = new Qs_FragementAdapter(getSupportFragmentManager());
        adapter.addFragment(new Qs_Progress(), "Qs_Progress");
        adapter.addFragment(new Qs_Rewards(), "Qs_Rewards");
        adapter.addFragment(new Qs_Trophies(), "Qs_Trophies");

        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, three here, so the tabs exist
        // before setupTabIcons asks for them by index.
        tabLayout.setupWithViewPager(viewPager);

        // With the limit equal to the tab count, 3, every page is within range of whichever page
        // is selected, so the ViewPager keeps all three pages instead of tearing down the one
        // farthest away, which it would do with the default limit of 1.
        viewPager.setOffscreenPageLimit(tabLayout.getTabCount());
        // Must follow setupWithViewPager, because getTabAt returns null for a tab that has not
        // been created yet.
        setupTabIcons();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    private void setupDrawer() {
        ArrayList<Qs_ObjectDrawerItem> drawerItem = new ArrayList<Qs_ObjectDrawerItem>();

        Qs_DrawerItemCustomAdapter adapter = new Qs_DrawerItemCustomAdapter(this, R.layout.qs_listview_drawer_item_row, drawerItem);
    }

    /**
     * Gives each tab a custom view: a TextView from qs_customtablayout with a label and an icon in
     * the top drawable slot, so the icon sits above the text. The indexes follow the adapter
     * order, so Trophies goes to 2, Progress to 0 and Rewards to 1 even though they are set in a
     * different order here; reordering the pages in intialize means changing these indexes too.
     */
    private void setupTabIcons() {
        LayoutInflater inflater1 = LayoutInflater.from(this);
        View root1 = inflater1.inflate(R.layout.qs_customtablayout, null);
        TextView tabContent1 = root1.findViewById(R.id.tabContent);
        tabContent1.setText("Trophies");
        tabContent1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_trophie, 0, 0);
        tabLayout.getTabAt(2).setCustomView(tabContent1);

        LayoutInflater inflater2 = LayoutInflater.from(this);
        View root2 = inflater2.inflate(R.layout.qs_customtablayout, null);
        TextView tabContent2 = root2.findViewById(R.id.tabContent);
        tabContent2.setText("Progress");
        tabContent2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_progress, 0, 0);
        tabLayout.getTabAt(0).setCustomView(tabContent2);

        LayoutInflater inflater3 = LayoutInflater.from(this);
        View root3 = inflater3.inflate(R.layout.qs_customtablayout, null);
        TextView tabContent3 = root3.findViewById(R.id.tabContent);
        tabContent3.setText("Rewards");
        tabContent3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_rewards, 0, 0);
        tabLayout.getTabAt(1).setCustomView(tabContent3);
    }

    private void timePickerDialog() {

        // Get Current Time
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);

        // Launch Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker,
                                  int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.setTimeInMillis(calendar.getTimeInMillis());

                Qs_AppPref.putLastBalance(getApplicationContext(), 0);
                Qs_AppPref.setTimesInMilli(getApplicationContext(), calendar.getTimeInMillis());
                new Qs_DemoDB(getApplicationContext()).deleteAllrewards();
                new Qs_DemoDB(getApplicationContext()).addRewards("movie", 100);
                int position = tabLayout.getSelectedTabPosition();
                Log.d("position:", ":" + position + " istance progress:" + (adapter.getItem(position) instanceof Qs_Progress) +
                        " instance Qs_Rewards:" + (adapter.getItem(position) instanceof Qs_Rewards) + " instance Qs_Trophies:" + (adapter.getItem(position) instanceof Qs_Trophies));
                if (adapter.getItem(position) instanceof Qs_Progress) {
                    ((Qs_Progress) adapter.getItem(position)).setTime();
                    ((Qs_Progress) adapter.getItem(position)).setUPview();
                } else if (adapter.getItem(position) instanceof Qs_Rewards) {
                    ((Qs_Rewards) adapter.getItem(position)).setMoneySymbol();
                } else if (adapter.getItem(position) instanceof Qs_Trophies) {
                    ((Qs_Trophies) adapter.getItem(position)).setUpAfterChange();
                }
            }
        }, mHour, mMinute, false);
        timePickerDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this request code triggers a refresh; any other code is handled by super alone.
        if (requestCode == Qs_Constant.USER_PROFILE_RESULT) {
            int position = tabLayout.getSelectedTabPosition();

            Log.d("position:",":"+position+" istance progress:"+(adapter.getItem(position) instanceof Qs_Progress)+
                    " instance Qs_Rewards:"+(adapter.getItem(position) instanceof Qs_Rewards)+" instance Qs_Trophies:"+(adapter.getItem(position) instanceof Qs_Trophies));
            // Exactly one branch runs, chosen by the fragment's type rather than by the index. For
            // example, with the Rewards tab selected, position is 1, the adapter returns the
            // Qs_Rewards page, and only setMoneySymbol runs; the progress page gets setUPview and
            // the trophies page gets setUpAfterChange.
            if(adapter.getItem(position) instanceof Qs_Progress){
                ((Qs_Progress) adapter.getItem(position)).setUPview();
            }else if(adapter.getItem(position) instanceof Qs_Rewards){
                ((Qs_Rewards) adapter.getItem(position)).setMoneySymbol();
            }else if(adapter.getItem(position) instanceof Qs_Trophies){
                ((Qs_Trophies) adapter.getItem(position)).setUpAfterChange();
            }

        }

    }

    /**
     * The up arrow is treated like back, so it passes through the same ad step, and the activity
     * is finished from that callback rather than here.
     */
    @Override
    public boolean onSupportNavigateUp() {

        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * super.onBackPressed is not called, so this activity closes only when BackPressedAd invokes
     * BackScreen, which then calls finish.
     */
    @Override
    public void onBackPressed() {
        HomeActivity.BackPressedAd(Qs_MainActivity.this, new adBackScreenListener() {
            @Override
            public void BackScreen() {
                finish();
            }
        });
    }
}
