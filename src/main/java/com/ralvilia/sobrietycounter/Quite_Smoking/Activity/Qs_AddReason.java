/*
 * Lets the user type a reason for quitting smoking and save it, either by editing an existing
 * reason or by adding a new one. onCreate picks the mode: a "userdata" parcelable in the launching
 * intent means edit, and its absence means add. The menu's add item calls addReasons, which
 * rejects empty text and writes to Qs_DemoDB inside the callback given to
 * HomeActivity.BackPressedAd. It then returns the saved Qs_Reason under "reasonobject" with result
 * code 201.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralvilia.sobrietycounter.Quite_Smoking.Db.Qs_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Smoking.Model.Qs_Reason;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.HomeActivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.SplashAcitivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.adBackScreenListener;

public class Qs_AddReason extends AppCompatActivity {

    EditText SmokingReason;
    /**
     * Holds the reason being edited, or null in add mode; after a save it carries the stored id
     * and text back to the caller.
     */
    Qs_Reason reasondata;
    Qs_DemoDB demoDB;
    /**
     * The caller's list position, sent back only on the edit path.
     */
    int pos;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qs_activity_add_reason);
        setUpView();

        // Replaces the placeholder made in setUpView; when the extra is missing this becomes null,
        // and that is what sends addReasons down the insert path.
        reasondata = getIntent().getParcelableExtra("userdata");

        // Defaults to 0 when the caller passes no position.
        pos = getIntent().getIntExtra("position", 0);

        if (reasondata != null) {
            setUPUpdate();
        }
        setToolbar();
    }

    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Prefills the text box with the existing reason, so it needs setUpView to have found the
     * EditText first.
     */
    private void setUPUpdate() {

        SmokingReason.setText(reasondata.getReasons());


    }

    private void setUpView() {

        reasondata = new Qs_Reason();
        demoDB = new Qs_DemoDB(getApplicationContext());
        SmokingReason = findViewById(R.id.addreasons);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.qs_diaryaddmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add) {
            addReasons();

        }
        return super.onOptionsItemSelected(item);
    }


    private void addReasons() {

        // Non-null means edit mode, so the row with reasondata's id is updated instead of a new
        // row being inserted.
        if (reasondata != null) {
            // Only an exactly empty string is rejected; text of spaces alone passes and is saved.
            if (!SmokingReason.getText().toString().equals("")) {
                HomeActivity.BackPressedAd(this, new adBackScreenListener() {
                    @Override
                    public void BackScreen() {
                        demoDB.updareReasons(SmokingReason.getText().toString(), reasondata.getId());
                        setReasonModel(reasondata.getId());
                        Intent back = new Intent();
                        // The "update" and "position" extras let the caller tell an edit from an
                        // add and know which list entry to replace.
                        back.putExtra("update", "update");
                        back.putExtra("position", pos);
                        back.putExtra("reasonobject", reasondata);
                        setResult(201, back);
                        finish();
                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), "Reason should not be empty", Toast.LENGTH_LONG).show();
            }
        } else {
            if (!SmokingReason.getText().toString().equals("")) {
                HomeActivity.BackPressedAd(this, new adBackScreenListener() {
                    @Override
                    public void BackScreen() {
                        SplashAcitivity.isRated = true;
                        reasondata = new Qs_Reason();
                        // The database returns the new row id as a long, which is narrowed to int
                        // for the model.
                        long id=demoDB.addReasons(SmokingReason.getText().toString());
                        setReasonModel((int) id);
                        Intent back = new Intent();
                        back.putExtra("reasonobject", reasondata);
                        setResult(201, back);
                        finish();
                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), "Reason should not be empty", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Copies the id and the current text into reasondata so that the object sent back matches what
     * was written.
     */
    private void setReasonModel(int id) {
        Log.d("value", "" + id);
        reasondata.setId(id);
        reasondata.setReasons(SmokingReason.getText().toString());
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar's up arrow through the same handling as the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }


}
