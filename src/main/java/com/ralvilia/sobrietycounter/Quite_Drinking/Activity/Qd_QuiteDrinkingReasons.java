/*
 * Shows the user's saved reasons from Qd_DemoDB in a vertical RecyclerView, with a placeholder
 * image and text visible only while the list is empty, and loads a banner ad on creation. The add
 * button and the adapter's edit callback both open Qd_AddReason through activityLauncher, and
 * every returned Intent comes back through getBackResult, which changes the in-memory list and
 * refreshes the adapter. Deleting goes through a confirmation dialog that removes the row from the
 * database and from the list.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvilia.sobrietycounter.Quite_Drinking.Adapter.Qd_ReasonForQuiteSmokingAdapter;
import com.ralvilia.sobrietycounter.Quite_Drinking.Db.Qd_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_Reason;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.RecycleItemClick;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AdConstants;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.BetterActivityResult;

import java.util.ArrayList;
import java.util.List;


public class Qd_QuiteDrinkingReasons extends AppCompatActivity implements RecycleItemClick {
    Qd_DemoDB demoDB;
    /**
     * Backs the adapter; replaced by the database list in setAdapter, after which every add, edit
     * and delete changes this same instance so the adapter sees it.
     */
    List<Qd_Reason> getAllReasons;
    Qd_ReasonForQuiteSmokingAdapter reasonForQuiteSmokingAdapter;
    FloatingActionButton addreason;
    RecyclerView reasonsview;
    Toolbar toolbar;
    Qd_Reason reasondata;
    FrameLayout bannerView, frmMainBannerView, frmShimmer;
    RelativeLayout adView;
    ImageView centerImage;
    TextView centertext;
    /**
     * Created as a field initializer, so the launcher is registered while the activity is being
     * constructed, before any click can call launch.
     */
    private BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qd_activity_quite_smoking_reasons);

        frmMainBannerView = findViewById(R.id.frmMainBannerView);
        frmShimmer = findViewById(R.id.frmShimmer);
        bannerView = findViewById(R.id.bannerView);
        AdConstants.loadBanner(this, frmMainBannerView, frmShimmer, bannerView);
        adView = findViewById(R.id.adView);
        centerImage = findViewById(R.id.centerimage);
        centertext = findViewById(R.id.centertext);

        // setupView must run first: it creates demoDB and finds reasonsview, both of which
        // setAdapter dereferences.
        setupView();
        setToolbar();
        setAdapter();
    }

    private void setAdapter() {
        // Replaces the empty list made in setupView with the stored reasons; the adapter is given
        // this exact list, so later edits to getAllReasons reach it.
        getAllReasons = demoDB.getAllReasons();
        reasonForQuiteSmokingAdapter = new Qd_ReasonForQuiteSmokingAdapter(this, getAllReasons, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        reasonsview.setLayoutManager(layoutManager);
        reasonsview.setAdapter(reasonForQuiteSmokingAdapter);
        ListIsEmpty();
    }

    private void setToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupView() {
        getAllReasons = new ArrayList<>();
        reasonsview = findViewById(R.id.reasonview);
        addreason = findViewById(R.id.addreasons);
        demoDB = new Qd_DemoDB(getApplicationContext());
        addreason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(Qd_QuiteDrinkingReasons.this, Qd_AddReason.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Runs when Qd_AddReason finishes; if that screen returns no data Intent,
                // getBackResult gets null and does nothing.
                activityLauncher.launch(in, result -> {
                    getBackResult(result.getData());
                });
            }
        });
    }

    /**
     * Toggles the empty-state image and text on list size; called after each change that can alter
     * the size, but not after an in-place edit, which cannot.
     */
    private void ListIsEmpty() {
        if (getAllReasons.size() == 0) {
            centerImage.setVisibility(View.VISIBLE);
            centertext.setVisibility(View.VISIBLE);
        } else {
            centerImage.setVisibility(View.GONE);
            centertext.setVisibility(View.GONE);
        }
    }



    /**
     * Applies a result from Qd_AddReason to the in-memory list. An "update" extra marks an edit:
     * the reasons text of the item at "position" is overwritten, e.g. editing row 2 of 3 leaves
     * three rows with row 2 changed. Without that extra the returned "reasonobject" is appended as
     * a new row and the empty state is rechecked, since the list can go from 0 to 1.
     */
    public void getBackResult(Intent data) {

        if (data != null) {
            if (data.getStringExtra("update") != null) {
                int pos = data.getIntExtra("position", 0);
                if (pos != -1) {
                    int position = data.getIntExtra("position", 0);
                    reasondata = data.getParcelableExtra("reasonobject");
                    getAllReasons.get(position).setReasons(reasondata.getReasons());
                    reasonForQuiteSmokingAdapter.notifyDataSetChanged();
                }
            } else {
                reasondata = data.getParcelableExtra("reasonobject");
                getAllReasons.add(reasondata);
                reasonForQuiteSmokingAdapter.notifyDataSetChanged();
                ListIsEmpty();
            }
        }
    }


    @Override
    public void updateItem(final int position) {
        Intent in = new Intent(this, Qd_AddReason.class);
        in.putExtra("position", position);
        // Passes the current reason and its index; the index comes back in the result so
        // getBackResult knows which row to overwrite.
        in.putExtra("userdata", getAllReasons.get(position));
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityLauncher.launch(in, result -> {
            getBackResult(result.getData());
        });
    }

    @Override
    public void deleteItem(final int position) {
        clearRecord(position);
    }

    @Override
    public void purchaseItem(int position) {

    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Shows a confirmation dialog built from the dialog_cleardata layout, relabelled for deleting
     * a reason; nothing is deleted unless its save card is tapped.
     */
    private void clearRecord(final int position) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_cleardata, null);
        builder.setView(dialogView);
        TextView toptext = dialogView.findViewById(R.id.toptext);
        TextView txtsave = dialogView.findViewById(R.id.savetext);
        TextView txtmessage = dialogView.findViewById(R.id.clearMessage);
        CardView btnCancel = dialogView.findViewById(R.id.cancel);
        CardView btnSave = dialogView.findViewById(R.id.save);
        txtsave.setText(getResources().getString(R.string.delelte));
        toptext.setText(getResources().getString(R.string.reasontitle));
        txtmessage.setText(getResources().getString(R.string.reasonmessage));
        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        // Makes the window behind the inflated layout transparent so only the layout's own
        // background is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read before remove, because removing first would shift the next reason
                // into this index and delete the wrong database row.
                demoDB.deleteReason(getAllReasons.get(position).getId());
                getAllReasons.remove(position);
                reasonForQuiteSmokingAdapter.notifyDataSetChanged();
                ListIsEmpty();
                dialog.dismiss();
            }
        });
    }


}
