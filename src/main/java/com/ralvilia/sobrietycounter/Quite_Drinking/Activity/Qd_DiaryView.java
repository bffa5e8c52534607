/*
 * Lists every diary note from Qd_DemoDB in a vertical RecyclerView, shows centerimage when there
 * are none, and loads a banner ad through AdConstants. The add button and the adapter's updateItem
 * callback both open Qd_DiaryNoteAdd through activityLauncher; the edit path also passes the
 * tapped note and its position. On return getBackResult rereads the whole table. deleteItem asks
 * for confirmation in a dialog before removing the row from the database and from the list.
 * diaryNoteList is the list handed to the adapter, so later changes modify that same object and
 * then notify the adapter.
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
import com.ralvilia.sobrietycounter.Quite_Drinking.Adapter.Qd_DiaryNoteAdapter;
import com.ralvilia.sobrietycounter.Quite_Drinking.Db.Qd_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_DiaryNote;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.RecycleItemClick;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AdConstants;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.BetterActivityResult;

import java.util.ArrayList;
import java.util.List;

public class Qd_DiaryView extends AppCompatActivity implements RecycleItemClick {

    RecyclerView diaryview;
    Toolbar toolbar;
    Qd_DemoDB demoDB;
    /**
     * After setAdapter this is the list the adapter was built with; getBackResult and clearRecord
     * change it in place instead of reassigning it.
     */
    List<Qd_DiaryNote> diaryNoteList;
    Qd_DiaryNoteAdapter diaryNoteAdapter;
    FloatingActionButton addnote;
    RelativeLayout adView;
    FrameLayout bannerView, frmMainBannerView, frmShimmer;
    ImageView centerimage, cancelactivity;
    /**
     * Created as a field initializer, so registration happens when the activity is constructed,
     * before onCreate runs.
     */
    private BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);
    Qd_DiaryNote diaryNote;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qd_activity_diary_view);
        frmMainBannerView = findViewById(R.id.frmMainBannerView);
        frmShimmer = findViewById(R.id.frmShimmer);
        bannerView = findViewById(R.id.bannerView);
        AdConstants.loadBanner(Qd_DiaryView.this, frmMainBannerView, frmShimmer, bannerView);

        setupView();
        setToolbar();
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupView() {
        adView = findViewById(R.id.adView);
        diaryview = findViewById(R.id.diaryview);
        centerimage = findViewById(R.id.centerimage);
        addnote = findViewById(R.id.addnote);
        demoDB = new Qd_DemoDB(getApplicationContext());
        diaryNote = new Qd_DiaryNote();
        // Placeholder only; setAdapter replaces it with the list read from the database.
        diaryNoteList = new ArrayList<>();
        setAdapter();
        addnote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(Qd_DiaryView.this, Qd_DiaryNoteAdd.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The callback ignores the result code, so the list is reloaded even when the form
                // is left without saving.
                activityLauncher.launch(in, result -> getBackResult());

            }
        });
    }

    private void setAdapter() {
        // Reads all notes, builds the adapter over that list and attaches it; ListIsEmpty runs
        // last so the placeholder matches the initial contents.
        diaryNoteList = demoDB.getAllDiaryNotes();
        diaryNoteAdapter = new Qd_DiaryNoteAdapter(Qd_DiaryView.this, diaryNoteList, Qd_DiaryView.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        diaryview.setLayoutManager(layoutManager);
        diaryview.setAdapter(diaryNoteAdapter);
        ListIsEmpty();
    }

    private void ListIsEmpty() {
        // Called after every change to the list, so centerimage is visible only while there are
        // zero notes.
        if (diaryNoteList.size() == 0) {
            centerimage.setVisibility(View.VISIBLE);
        } else {
            centerimage.setVisibility(View.GONE);
        }
    }

    /**
     * Clears and refills the existing list rather than assigning a new one, so the list given to
     * the adapter receives the new rows, and notifyDataSetChanged then redraws every row.
     */
    public void getBackResult() {
        diaryNoteList.clear();
        diaryNoteList.addAll(demoDB.getAllDiaryNotes());
        diaryNoteAdapter.notifyDataSetChanged();
        ListIsEmpty();
    }

    @Override
    public void updateItem(int position) {
        Intent in = new Intent(Qd_DiaryView.this, Qd_DiaryNoteAdd.class);
        in.putExtra("position", position);
        // A non-null "userdata" extra is what puts Qd_DiaryNoteAdd into edit mode.
        in.putExtra("userdata", diaryNoteList.get(position));
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityLauncher.launch(in, result -> getBackResult());
    }

    @Override
    public void deleteItem(int position) {
        clearRecord(position);
    }

    @Override
    public void purchaseItem(int position) {

    }

    /**
     * The position is captured when the dialog opens and is used on confirmation both to find the
     * note's id and to remove that index from the list.
     */
    private void clearRecord(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Qd_DiaryView.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_cleardata, null);
        builder.setView(dialogView);
        TextView toptext = dialogView.findViewById(R.id.toptext);
        TextView savetext = dialogView.findViewById(R.id.savetext);
        TextView clearMessage = dialogView.findViewById(R.id.clearMessage);
        CardView cancel = dialogView.findViewById(R.id.cancel);
        CardView save = dialogView.findViewById(R.id.save);
        savetext.setText(getResources().getString(R.string.delelte));
        toptext.setText(getResources().getString(R.string.diarytitle));
        clearMessage.setText(getResources().getString(R.string.diarymessage));
        AlertDialog dialog = builder.create();
        dialog.show();
        // The transparent window background lets the inflated dialog_cleardata layout show without
        // the default dialog frame around it.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is deleted from the database by the note's id first, then removed from
                // the list by index, since the list order matches the adapter rows.
                demoDB.deleteNotes(diaryNoteList.get(position).getId());
                diaryNoteList.remove(position);
                diaryNoteAdapter.notifyDataSetChanged();
                ListIsEmpty();
                dialog.dismiss();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves the same as the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
