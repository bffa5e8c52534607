/*
 * Shows the user's saved reasons for quitting in a vertical list loaded from Qs_DemoDB, with an
 * empty-state image and text when the list has no items. Adding and editing both open Qs_AddReason
 * through one launcher, and both callbacks pass the returned Intent to getBackResult, which either
 * replaces the text of an existing row or appends a new row to the in-memory list. Deleting first
 * asks for confirmation, then removes the row from the database by id and from the list. After
 * adds and deletes the adapter is notified and the empty state is checked again.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.ralvilia.sobrietycounter.Quite_Smoking.Adapter.Qs_ReasonForQuiteSmokingAdapter;
import com.ralvilia.sobrietycounter.Quite_Smoking.Db.Qs_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Smoking.Model.Qs_Reason;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_RecycleItemClick;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AdConstants;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.BetterActivityResult;

import java.util.ArrayList;
import java.util.List;

public class Qs_QuiteSmokingReasons extends AppCompatActivity implements Qs_RecycleItemClick {
    RecyclerView reasonsview;
    Qs_DemoDB demoDB;
    List<Qs_Reason> getAllReasons;
    Qs_ReasonForQuiteSmokingAdapter reasonForQuiteSmokingAdapter;
    Qs_Reason reasondata;
    FloatingActionButton addreason;
    ImageView centerImage;
    TextView centertext;

    FrameLayout frmMainBannerView, frmShimmer, bannerView;
    /**
     * Created as a field initializer, so the launcher is registered when the activity object is
     * constructed, ahead of onCreate; each launch passes its own result callback.
     */
    private BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qs_activity_quite_smoking_reasons);

        frmMainBannerView = findViewById(R.id.frmMainBannerView);
        frmShimmer = findViewById(R.id.frmShimmer);
        bannerView = findViewById(R.id.bannerView);

        AdConstants.loadBanner(this, frmMainBannerView, frmShimmer, bannerView);

        // These two views are looked up before setupView and setAdapter because setAdapter ends in
        // ListIsEmpty, which changes their visibility.
        centerImage = findViewById(R.id.centerimage);
        centertext = findViewById(R.id.centertext);
        // setupView must run before setAdapter, since it assigns demoDB and reasonsview, which
        // setAdapter reads.
        setupView();

        RelativeLayout ad_View = findViewById(R.id.ad_View);

        setAdapter();
        setToolbar();
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Replaces the empty list created in setupView with the rows read from the database and passes
     * that list object to the adapter. Later adds, edits and removals change this same object and
     * are then followed by notifyDataSetChanged.
     */
    private void setAdapter() {

        getAllReasons = demoDB.getAllReasons();
        Log.d("sizepos", "" + getAllReasons.size());
        reasonForQuiteSmokingAdapter = new Qs_ReasonForQuiteSmokingAdapter(Qs_QuiteSmokingReasons.this, getAllReasons, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        reasonsview.setLayoutManager(layoutManager);
        reasonsview.setAdapter(reasonForQuiteSmokingAdapter);
        ListIsEmpty();
    }

    private void setupView() {
        getAllReasons = new ArrayList<Qs_Reason>();
        reasonsview = findViewById(R.id.reasonview);
        demoDB = new Qs_DemoDB(getApplicationContext());
        addreason = findViewById(R.id.addreasons);
        addreason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Qs_QuiteSmokingReasons.this, Qs_AddReason.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The add flow sends no extras, so the result carries no "update" string and
                // getBackResult takes its append branch.
                activityLauncher.launch(intent, result -> {
                    getBackResult(result.getData());

                });
            }
        });

    }

    /**
     * Shows the centre image and text only when the list has zero items; otherwise hides them with
     * GONE, so they take no space.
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
     * A null Intent changes nothing. If "update" is present, the row index comes from "position";
     * a missing extra reads as 0, and -1 skips the edit. Otherwise only the reasons text of that
     * row is copied from the returned object, so the existing row object stays in place. Any other
     * result is treated as a new row and appended. Neither branch writes to demoDB here.
     */
    public void getBackResult(Intent data) {
        if (data != null) {

            if (data.getStringExtra("update") != null) {
                if (data.getIntExtra("position", 0) != -1) {
                    int i = data.getIntExtra("position", 0);
                    reasondata = data.getParcelableExtra("reasonobject");
                    getAllReasons.get(i).setReasons(reasondata.getReasons());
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

    /**
     * Sends the row index and its current object to Qs_AddReason; getBackResult's update branch
     * reads "position" back from the result to know which row to change.
     */
    @Override
    public void updateItem(int position) {
        Intent intent = new Intent(Qs_QuiteSmokingReasons.this, Qs_AddReason.class);
        Log.d("positionupdate", "" + position);
        intent.putExtra("position", position);
        intent.putExtra("userdata", getAllReasons.get(position));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityLauncher.launch(intent, result -> {
            getBackResult(result.getData());
        });
    }

    /**
     * Only opens the confirmation; nothing is removed until the save card in that dialog is
     * clicked.
     */
    @Override
    public void deleteItem(int i) {
        clearRecord(i);
    }

    @Override
    public void purchaseItem(int i) {

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {

        onBackPressed();
        return super.onSupportNavigateUp();
    }

    private void clearRecord(int i) {

        // Reuses the dialog_cleardata layout and relabels its save card with the delete string and
        // its title and message with the reason texts.
        AlertDialog.Builder builder = new AlertDialog.Builder(Qs_QuiteSmokingReasons.this);

        LayoutInflater layoutInflater = getLayoutInflater();
        final View view = layoutInflater.inflate(R.layout.dialog_cleardata, null);
        builder.setView(view);
        TextView toptext = view.findViewById(R.id.toptext);
        TextView savetext = view.findViewById(R.id.savetext);
        TextView clearMessage = view.findViewById(R.id.clearMessage);

        CardView cancel = view.findViewById(R.id.cancel);
        CardView save = view.findViewById(R.id.save);
        savetext.setText(getResources().getString(R.string.delelte));
        toptext.setText(getResources().getString(R.string.reasontitle));
        clearMessage.setText(getResources().getString(R.string.reasonmessage));

        final AlertDialog dialog = builder.create();
        dialog.show();
        // Makes the dialog window's own background transparent, so only the inflated layout's
        // background shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read before the row leaves the list; in the other order, get(i) would
                // return the next row or throw for the last index. For example, with rows [A, B],
                // deleting index 0 removes A's id from the database, then removes A from the list,
                // leaving [B].
                demoDB.deleteReason(getAllReasons.get(i).getId());
                getAllReasons.remove(i);
                reasonForQuiteSmokingAdapter.notifyDataSetChanged();
                ListIsEmpty();
                dialog.dismiss();
            }
        });
    }

}
