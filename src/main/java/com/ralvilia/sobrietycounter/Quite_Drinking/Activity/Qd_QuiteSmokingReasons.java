/*
 * Lists stored reasons from Qd_DemoDB in a vertical RecyclerView and shows a placeholder image and
 * text while the list is empty. Adding and editing both open Qd_AddReason through
 * activityLauncher, and each result goes into getBackResult, which edits or appends to
 * getAllReasons and refreshes the adapter. Deleting asks for a YES/NO confirmation and then
 * removes the reason from the database and the list. No banner ad is loaded here and the toolbar
 * keeps its title.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvilia.sobrietycounter.Quite_Drinking.Adapter.Qd_ReasonForQuiteSmokingAdapter;
import com.ralvilia.sobrietycounter.Quite_Drinking.Db.Qd_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_Reason;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.RecycleItemClick;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.BetterActivityResult;

import java.util.ArrayList;
import java.util.List;

public class Qd_QuiteSmokingReasons extends AppCompatActivity implements RecycleItemClick {

    Qd_DemoDB demoDB;
    /**
     * Shared with the adapter once setAdapter runs; every later change alters this instance and is
     * followed by notifyDataSetChanged.
     */
    List<Qd_Reason> getAllReasons;
    Qd_ReasonForQuiteSmokingAdapter reasonForQuiteSmokingAdapter;
    FloatingActionButton addreason;
    RecyclerView reasonsview;
    Toolbar toolbar;
    Qd_Reason reasondata;
    ImageView centerImage;
    TextView centertext;

    /**
     * Initialized with the object, so registration happens before onCreate and before any launch
     * call.
     */
    private BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qd_activity_quite_smoking_reasons);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        centerImage = findViewById(R.id.centerimage);
        centertext = findViewById(R.id.centertext);

        // Order matters: setupView creates demoDB and finds reasonsview, which setAdapter needs.
        setupView();
        setAdapter();
    }

    private void setAdapter() {
        // Swaps the empty list from setupView for the stored reasons.
        getAllReasons = demoDB.getAllReasons();
        Log.d("sizepos", "" + getAllReasons.size());
        reasonForQuiteSmokingAdapter = new Qd_ReasonForQuiteSmokingAdapter(this, getAllReasons, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        reasonsview.setLayoutManager(layoutManager);
        reasonsview.setAdapter(reasonForQuiteSmokingAdapter);
        ListIsEmpty();
    }


    private void setupView() {
        getAllReasons = new ArrayList<>();
        reasonsview = findViewById(R.id.reasonview);
        demoDB = new Qd_DemoDB(getApplicationContext());
        addreason = findViewById(R.id.addreasons);
        addreason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(Qd_QuiteSmokingReasons.this, Qd_AddReason.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activityLauncher.launch(in, result -> {
                    getBackResult(result.getData());
                });
            }
        });
    }

    /**
     * The placeholder is visible exactly when the list has zero items and hidden otherwise.
     */
    private void ListIsEmpty() {
        if(getAllReasons.size()==0){
            centerImage.setVisibility(View.VISIBLE);
            centertext.setVisibility(View.VISIBLE);
        }else{
            centerImage.setVisibility(View.GONE);
            centertext.setVisibility(View.GONE);
        }
    }

    //  these are the callbacks

    public void getBackResult(Intent data) {

        // A null Intent means Qd_AddReason returned nothing, and the list stays as it is. With an
        // "update" extra the row at "position" gets the returned text in place, so the count and
        // empty state are unchanged; otherwise the returned "reasonobject" is appended, e.g. 0
        // rows become 1 and the placeholder hides.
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

    //    when you update with some data
    @Override
    public void updateItem(final int position) {
        // The index travels with the Intent and is read back in getBackResult to pick the row to
        // overwrite.
        Intent in = new Intent(this, Qd_AddReason.class);
        Log.d("positionupdate", "" + position);
        in.putExtra("position", position);
        in.putExtra("userdata", getAllReasons.get(position));
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityLauncher.launch(in, result -> {
            getBackResult(result.getData());
        });
    }

    //    when you need to delete the data
    @Override
    public void deleteItem(final int position) {
        // Standard AlertDialog: tapping either button closes it, and only YES changes data.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage("Are you sure to qd_delete quit smoking reason?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Log.d("position", "reason" + getAllReasons.get(position).getId());
                // Deletes by id before removing from the list; the reverse order would shift a
                // different reason into this index.
                demoDB.deleteReason(getAllReasons.get(position).getId());
                getAllReasons.remove(position);
                reasonForQuiteSmokingAdapter.notifyDataSetChanged();
                ListIsEmpty();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                return;
            }
        });
        androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void purchaseItem(int position) {

    }

    //  backpress
    @Override
    public boolean onSupportNavigateUp() {
        // Up is routed through onBackPressed, which this class does not override, so it finishes
        // the screen like the Back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
