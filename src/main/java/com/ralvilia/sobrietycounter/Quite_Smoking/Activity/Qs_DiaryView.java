/*
 * Lists the saved quit-smoking diary entries from the database in a vertical RecyclerView, and
 * shows a placeholder image when there are none. The floating button opens Qs_DiaryNoteAdd empty,
 * and the adapter's updateItem callback opens it with the tapped note. In both cases getBackResult
 * reloads the list from the database when that screen returns data. The adapter's deleteItem
 * callback asks for confirmation in a dialog before removing the row from the database and the
 * list.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.ralvilia.sobrietycounter.Quite_Smoking.Adapter.Qs_DiaryNoteAdapter;
import com.ralvilia.sobrietycounter.Quite_Smoking.Db.Qs_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Smoking.Model.Qs_DiaryNote;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_RecycleItemClick;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AdConstants;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.BetterActivityResult;

import java.util.ArrayList;
import java.util.List;

public class Qs_DiaryView extends AppCompatActivity implements Qs_RecycleItemClick {
    List<Qs_DiaryNote> diaryNoteList;
    Qs_DiaryNoteAdapter diaryNoteAdapter;
    RecyclerView diarynotview;
    Qs_DiaryNote diaryNote;
    FloatingActionButton addnote;
    ImageView centerimage;
    Qs_DemoDB demoDB;
    /**
     * Created as a field, so it exists before onCreate runs. Each launch passes a callback that
     * forwards the returned intent to getBackResult.
     */
    private BetterActivityResult<Intent, ActivityResult> activityLauncher=BetterActivityResult.registerActivityForResult(this);

    FrameLayout bannerView,frmShimmer,frmMainBannerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qs_activity_diary_view);

        frmMainBannerView = findViewById(R.id.frmMainBannerView);
        frmShimmer = findViewById(R.id.frmShimmer);
        bannerView = findViewById(R.id.bannerView);
        AdConstants.loadBanner(this,frmMainBannerView,frmShimmer,bannerView);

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
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        diarynotview = findViewById(R.id.diaryview);
        centerimage = findViewById(R.id.centerimage);
        centerimage = findViewById(R.id.centerimage);
        demoDB = new Qs_DemoDB(getApplicationContext());
        diaryNote = new Qs_DiaryNote();
        // This empty list is replaced in setAdapter by the list the database returns.
        diaryNoteList = new ArrayList<>();

        addnote = findViewById(R.id.addnote);

        addnote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Qs_DiaryView.this, Qs_DiaryNoteAdd.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activityLauncher.launch(intent, result -> getBackResult(result.getData()));
            }
        });



        setAdapter();
        RelativeLayout mAdViewLayout = findViewById(R.id.ad_View);

    }

    /**
     * Loads every note from the database and hands that list object to the adapter. getBackResult
     * and clearRecord later refill or shrink this same object rather than assigning a new list,
     * then notify the adapter.
     */
    private void setAdapter() {
        diaryNoteList = demoDB.getAllDiaryNotes();


        diaryNoteAdapter = new Qs_DiaryNoteAdapter(this, diaryNoteList, this);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        ((LinearLayoutManager) linearLayoutManager).setOrientation(RecyclerView.VERTICAL);
        diarynotview.setLayoutManager(linearLayoutManager);
        diarynotview.setAdapter(diaryNoteAdapter);
        ListIsEmpty();
    }

    /**
     * Shows the placeholder image only when the list has no notes, and hides it otherwise. It is
     * called after the first load, after each reload and after each deletion.
     */
    private void ListIsEmpty() {
        if (diaryNoteList.size() == 0) {
            centerimage.setVisibility(View.VISIBLE);
        } else {
            centerimage.setVisibility(View.GONE);

        }

    }

    /**
     * A null intent means the add/edit screen was left without saving, for example by back or up,
     * so the list is kept as is. Otherwise the list is refilled in place from the database, which
     * picks up both inserts and updates.
     */
    public void getBackResult(Intent result) {
        if (result != null) {

            diaryNoteList.clear();
            diaryNoteList.addAll(demoDB.getAllDiaryNotes());

            diaryNoteAdapter.notifyDataSetChanged();
            ListIsEmpty();
        }
    }

    /**
     * Sends the tapped note under "userdata" and its index under "position", the keys
     * Qs_DiaryNoteAdd reads. A non-null note puts that screen into edit mode.
     */
    @Override
    public void updateItem(int pos) {
        Intent intent=new Intent(this,Qs_DiaryNoteAdd.class);
        intent.putExtra("position",pos);
        intent.putExtra("userdata", diaryNoteList.get(pos));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityLauncher.launch(intent,result -> getBackResult(result.getData()));
    }

    @Override
    public void deleteItem(int pos) {

        clearRecord(pos);
    }

    @Override
    public void purchaseItem(int pos) {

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


    /**
     * Builds a confirmation dialog from a shared layout and fills it with delete-specific title,
     * message and button texts.
     */
    private void clearRecord(int position) {

        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_cleardata, null);
        mBuilder.setView(mView);
        TextView toptext = mView.findViewById(R.id.toptext);
        TextView savetext = mView.findViewById(R.id.savetext);
        TextView clearMessage = mView.findViewById(R.id.clearMessage);
        CardView cancelbtn = mView.findViewById(R.id.cancel);
        CardView savebtn = mView.findViewById(R.id.save);
        savetext.setText(getResources().getString(R.string.delelte));
        toptext.setText(getResources().getString(R.string.diarytitle));
        clearMessage.setText(getResources().getString(R.string.diarymessage));

        androidx.appcompat.app.AlertDialog dialog = mBuilder.create();

        dialog.show();

        // The window background is made transparent so only the custom layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }


        });

        // Deletes the row by the note's database id, then removes the same index from the list.
        // position is the index captured when the dialog was opened.
        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                demoDB.deleteNotes(diaryNoteList.get(position).getId());
                diaryNoteList.remove(position);
                diaryNoteAdapter.notifyDataSetChanged();
                ListIsEmpty();
                dialog.dismiss();
            }


        });


    }



}
