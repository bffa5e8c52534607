/*
 * Lets the user type a reason and either inserts it as a new row or updates an existing one
 * through Qd_DemoDB, then hands the saved Qd_Reason back to the calling screen. onCreate picks the
 * mode: a Qd_Reason passed under the "userdata" extra means edit, with its text prefilled and the
 * "position" index kept for the result. The menu's add item runs addReasons, which rejects blank
 * input with a toast and otherwise passes the save to HomeActivity.BackPressedAd. The database
 * write, the result with code 201 and finish all happen inside the BackScreen callback.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralvilia.sobrietycounter.Quite_Drinking.Db.Qd_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_Reason;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.HomeActivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.SplashAcitivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.adBackScreenListener;

public class Qd_AddReason extends AppCompatActivity {

    EditText SmokingReason;
    Toolbar toolbar;
    /**
     * Null after onCreate means add mode and non-null means edit mode; in both modes it is the
     * object returned under "reasonobject".
     */
    Qd_Reason reasondata;
    Qd_DemoDB demoDB;
    int pos;

    ImageView onbackpressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qd_activity_add_reason);

        setUpView();
        setToolbar();

        // Replaces the placeholder set in setUpView, so reasondata ends up null whenever the
        // launching intent has no "userdata" extra, which selects the insert path in addReasons.
        reasondata = getIntent().getParcelableExtra("userdata");
        // Index of the edited item in the caller's list, echoed back on update; it is 0 when the
        // extra is absent.
        pos = getIntent().getIntExtra("position", 0);

        if (reasondata != null) {
            setUPUpdate();
        }
    }

    private void setToolbar() {
        // getSupportActionBar returns this toolbar only after setSupportActionBar has run, so this
        // call must come first.
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setUPUpdate() {
        SmokingReason.setText(reasondata.getReasons());

    }

    private void setUpView() {
        reasondata = new Qd_Reason();
        demoDB = new Qd_DemoDB(getApplicationContext());
        SmokingReason = findViewById(R.id.addreasons);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.qd_diaryaddmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add) {
            addReasons();

        }
        // Every item, including the up arrow, also reaches the superclass handling.
        return super.onOptionsItemSelected(item);
    }

    private void addReasons() {
        if (reasondata != null) {
            // The check trims but the saved text does not, so " walk " passes and is stored with
            // its spaces.
            if (!SmokingReason.getText().toString().trim().isEmpty()) {
                HomeActivity.BackPressedAd(this, new adBackScreenListener() {
                    @Override
                    public void BackScreen() {
                        demoDB.updareReasons(SmokingReason.getText().toString(), reasondata.getId());
                        // Brings the in-memory model in line with the row just written, so the
                        // caller receives the same id and text as the database.
                        setReasonModel(reasondata.getId());

                        Intent intent = new Intent();

                        intent.putExtra("update", "update");
                        intent.putExtra("position", pos);
                        intent.putExtra("reasonobject", reasondata);
                        // Both modes return code 201; only the "update" extra and "position" tell
                        // the caller that an existing item was edited.
                        setResult(201, intent);
                        finish();
                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), "Please, enter reason", Toast.LENGTH_LONG).show();
            }
        } else {
            if (!SmokingReason.getText().toString().trim().isEmpty()) {
                HomeActivity.BackPressedAd(this, new adBackScreenListener() {
                    @Override
                    public void BackScreen() {
                        SplashAcitivity.isRated=true;
                        reasondata = new Qd_Reason();
                        long insertresult = demoDB.addReasons(SmokingReason.getText().toString());
                        // The row id returned by the insert is narrowed to int to become the new
                        // model's id.
                        setReasonModel((int) insertresult);
                        Intent intent = new Intent();
                        intent.putExtra("reasonobject", reasondata);
                        setResult(201, intent);
                        finish();
                    }
                });

            } else {
                Toast.makeText(getApplicationContext(), "Please, enter reason", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Copies the id and the current field text into reasondata, which is what the caller receives
     * in the "reasonobject" extra.
     */
    private void setReasonModel(int id) {

        reasondata.setId(id);
        reasondata.setReasons(SmokingReason.getText().toString());

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the up arrow through the same path as the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
