/*
 * Runs the quit-drinking main screen. It loads a banner ad, sets up the toolbar, then either
 * builds the four-page tabbed pager at once or first shows a currency picker that cannot be
 * cancelled and whose OK button builds the pager. The picker writes the chosen currency code and
 * value to Qd_AppPref when it opens and again on each spinner selection, so the default row is
 * stored even if the user never changes it. Back navigation, from the system button or the toolbar
 * up arrow, goes through HomeActivity.BackPressedAd and finishes the activity only from its
 * callback.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralvilia.sobrietycounter.Quite_Drinking.Adapter.Qd_CustomSpinnerAdapter;
import com.ralvilia.sobrietycounter.Quite_Drinking.Adapter.Qd_DrawerItemCustomAdapter;
import com.ralvilia.sobrietycounter.Quite_Drinking.Adapter.Qd_FragementAdapter;
import com.ralvilia.sobrietycounter.Quite_Drinking.Fragement.Qd_Health;
import com.ralvilia.sobrietycounter.Quite_Drinking.Fragement.Qd_Progress;
import com.ralvilia.sobrietycounter.Quite_Drinking.Fragement.Qd_Rewards;
import com.ralvilia.sobrietycounter.Quite_Drinking.Fragement.Qd_Trophies;
import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_ObjectDrawerItem;
import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_SpinnerRowModel;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_AppPref;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.DisclosureActivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.HomeActivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AdConstants;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.adBackScreenListener;

import java.util.ArrayList;

public class Qd_MainActivity extends AppCompatActivity {

    TabLayout tabLayout;
    Qd_FragementAdapter adapter;
    ViewPager viewPager;
    /**
     * Starts at 1 and onPageSelected adds one per page change, so switching from Progress to
     * Rewards and back leaves it at 3.
     */
    int swipeCount = 1;
    DrawerLayout leftDrawer;
    FrameLayout frmMainBannerView,bannerView,frmShimmer;
    RelativeLayout adView;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qd_activity_main);

        frmMainBannerView=findViewById(R.id.frmMainBannerView);
        frmShimmer=findViewById(R.id.frmShimmer);
        bannerView=findViewById(R.id.bannerView);
        // The banner is requested before the currency check, so the ad frame is filled whether or
        // not the tabs exist yet.
        AdConstants.loadBanner(Qd_MainActivity.this,frmMainBannerView,frmShimmer,bannerView);

        setToolbar();
        // The flag becomes true only through the currency dialog's OK button, so the dialog
        // appears on every launch until the user confirms once.
        if (Qd_AppPref.IsNewCurrencySet(this)) {
            intialize();
        } else
            showCurrencyDialog();

    }


    /**
     * Installs the layout's toolbar as the action bar with its title hidden and the up arrow
     * shown; the up arrow is handled by onSupportNavigateUp. getSupportActionBar is non-null here
     * because setSupportActionBar has just run.
     */
    private void setToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }



    /**
     * setCancelable(false) stops the back button and outside touches from closing the dialog, so
     * OK is the only way out, and the pager is built only there.
     */
    public void showCurrencyDialog() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.qd_dialog_currency, null);
        alertDialogBuilder.setView(view);
        final Button btnOk = view.findViewById(R.id.btnOk);
        Spinner spinner = view.findViewById(R.id.spinner);
        // Preselects the row that matches the stored currency code and writes that row back to
        // preferences before the user touches anything.
        showCustomSpinner(Qd_MainActivity.this, spinner,  Qd_Constant.fillSpinnerList(), Qd_AppPref.getSelectedCurrencyCode(this));
        final AlertDialog dialog = alertDialogBuilder.create();
        dialog.setCancelable(false);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK never reads the spinner, because showCustomSpinner and its listener have
                // already saved the currency; it only records that a choice was made and then
                // builds the tabs.
                Qd_AppPref.setIsNewCurrencySet(Qd_MainActivity.this, true);
                intialize();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Binds the rows to the spinner, selects the row whose label matches currencyType and saves
     * that row's label as the currency code and its value as the currency. For example, a stored
     * code "usd" matches a row labelled "USD", and an unmatched code falls back to row 0. An empty
     * list makes spinnerList.get(0) throw.
     */
    private void showCustomSpinner(Context context, Spinner spinner, final ArrayList<Qd_SpinnerRowModel> spinnerList, String currencyType) {
        spinner.setAdapter(new Qd_CustomSpinnerAdapter(context, spinnerList, false));
        Log.d("showCustomSpinner", currencyType);
        int position = getPositionByName(spinnerList, currencyType);
        spinner.setSelection(position);
        // The listener is attached only after setSelection, so these two writes store the initial
        // row directly.
        Qd_AppPref.setSelectedCurrencyCode(this, spinnerList.get(position).getLabel());
        Qd_AppPref.setSelectedCurrency(this, spinnerList.get(position).getValue());

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Clears every row's selected flag before marking the chosen one, so at most one
                // row is ever flagged.
                setSelectionAll(spinnerList, false);
                spinnerList.get(position).setSelected(true);
                Qd_AppPref.setSelectedCurrencyCode(Qd_MainActivity.this, spinnerList.get(position).getLabel());
                Qd_AppPref.setSelectedCurrency(Qd_MainActivity.this, spinnerList.get(position).getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Returns the first index whose label equals currencyType ignoring case, or 0 when no label
     * matches; a null currencyType also gives 0 because equalsIgnoreCase(null) is false.
     */
    private static int getPositionByName(ArrayList<Qd_SpinnerRowModel> spinnerList, String currencyType) {

        for (int i = 0; i < spinnerList.size(); i++) {
            if (spinnerList.get(i).getLabel().equalsIgnoreCase(currencyType)) {
                return i;
            }
        }
        return 0;

    }

    private void setSelectionAll(ArrayList<Qd_SpinnerRowModel> spinnerList, boolean isSelected) {
        for (int i = 0; i < spinnerList.size(); i++) {
            spinnerList.get(i).setSelected(isSelected);
        }
    }

    /**
     * Builds the pager with four fragments in tab order Progress, Rewards, Health, Trophies and
     * links it to the tab strip. setupWithViewPager creates the tabs from the adapter, so
     * setupTabIcons, which reads tabs 0 to 3, has to run after it.
     */
    private void intialize() {
        adView = findViewById(R.id.adView);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        tabLayout = findViewById(R.id.slidinglayout);
        viewPager = findViewById(R.id.page);
        adapter = new Qd_FragementAdapter(getSupportFragmentManager());
        adapter.addFragment(new Qd_Progress(), "Progress");
        adapter.addFragment(new Qd_Rewards(), "Rewards");
        // The custom tab view set in setupTabIcons shows the text "Health", not this page title.
        adapter.addFragment(new Qd_Health(), "Healths");
        adapter.addFragment(new Qd_Trophies(), "Trophies");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit equal to the tab count (4) keeps every fragment alive while swiping, instead of
        // destroying pages that are more than one step away.
        viewPager.setOffscreenPageLimit(tabLayout.getTabCount());
        setupTabIcons();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ++swipeCount;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupDrawer() {
        ImageView drawerIcon = findViewById(R.id.leftDrawerIcon);

        drawerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gravity.START opens the drawer from the left in left-to-right layouts and from
                // the right in right-to-left ones.
                leftDrawer.openDrawer(Gravity.START);
            }
        });

        ArrayList<Qd_ObjectDrawerItem> dataList = new ArrayList<>();

        Qd_DrawerItemCustomAdapter adapter = new Qd_DrawerItemCustomAdapter(this, R.layout.qd_listview_drawer_item_row, dataList);

    }


    /**
     * Opens the URI in whichever app handles ACTION_VIEW. NO_HISTORY keeps that screen off the
     * back stack once the user leaves it, and NEW_DOCUMENT with MULTIPLE_TASK starts it as a
     * separate task each time.
     */
    public void uriparse(String uri) {
        Uri webpage = Uri.parse(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no app can handle the link, open the privacy policy page instead
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(DisclosureActivity.strPrivacyUri));
            startActivity(browserIntent);
        }
    }

    /**
     * Each tab gets its own inflated copy of qd_customtablayout, and only its inner TextView
     * becomes the custom view. The icon sits above the text through the top compound-drawable
     * slot. Indices 0 to 3 must match the addFragment order in intialize, because getTabAt returns
     * null for an index that has no tab.
     */
    private void setupTabIcons() {
        LinearLayout tabone = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.qd_customtablayout, null);
        TextView progress = tabone.findViewById(R.id.tabContent);
        progress.setText("Progress");
        progress.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_progress, 0, 0);
        tabLayout.getTabAt(0).setCustomView(progress);
        LinearLayout tabtwo = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.qd_customtablayout, null);
        TextView rewards = tabtwo.findViewById(R.id.tabContent);
        rewards.setText("Rewards");
        rewards.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_rewards, 0, 0);
        tabLayout.getTabAt(1).setCustomView(rewards);
        LinearLayout tabthree = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.qd_customtablayout, null);
        TextView health = tabthree.findViewById(R.id.tabContent);
        health.setText("Health");
        health.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_health, 0, 0);
        tabLayout.getTabAt(2).setCustomView(health);
        LinearLayout tabfour = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.qd_customtablayout, null);
        TextView trophies = tabfour.findViewById(R.id.tabContent);
        trophies.setText("Trophies");
        trophies.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_trophie, 0, 0);
        tabLayout.getTabAt(3).setCustomView(trophies);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // tabLayout is assigned only in intialize, so this branch depends on the tabs having been
        // built.
        if (requestCode == Qd_Constant.USER_PROFILE_RESULT) {
            int index = tabLayout.getSelectedTabPosition();
        }


    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routing the up arrow through onBackPressed sends both back paths through the same ad
        // step, and the super call supplies the handled flag.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // finish runs only when the ad helper calls BackScreen, so the activity stays open until
        // that callback happens.
        HomeActivity.BackPressedAd(Qd_MainActivity.this, new adBackScreenListener() {
            @Override
            public void BackScreen() {
                finish();
            }
        });
    }

}
