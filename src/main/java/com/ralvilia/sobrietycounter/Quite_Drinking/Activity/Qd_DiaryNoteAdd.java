/*
 * Presents a form that creates a new diary entry or edits an existing one. The mode depends on
 * whether the launching intent carries a Qd_DiaryNote under "userdata". The form holds a craving
 * count changed by plus and minus buttons, a one-to-five mood rating picked from five highlighted
 * layouts, a date picked in a dialog and a free-text comment. The rating is kept in the rate field
 * and the date in the calendar field, and both are read when the toolbar's save item is tapped.
 * Saving goes through HomeActivity.BackPressedAd, and only its callback writes to Qd_DemoDB, sets
 * result code 101 and finishes.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilia.sobrietycounter.Quite_Drinking.Db.Qd_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_DiaryNote;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.HomeActivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.SplashAcitivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.adBackScreenListener;

import java.util.Calendar;

public class Qd_DiaryNoteAdd extends AppCompatActivity {

    /**
     * mYear, mMonth and mDay are refreshed from calendar each time the date picker opens and only
     * seed its initial selection.
     */
    int mYear, mMonth, mDay, mHour, mMinute;
    ImageView add, sub;
    EditText comment, mood;
    TextView time, cravingvalue;
    ImageView rate1, rate2, rate3, rate4, rate5;
    LinearLayout layout_rate1, layout_rate2, layout_rate3, layout_rate4, layout_rate5, date;
    RecyclerView diaryview;
    /**
     * Selected mood from 1 to 5, where 0 means no selection and blocks saving; add mode sets it to
     * 4 in onCreate and edit mode copies the note's feel.
     */
    int rate = 3;
    Qd_DemoDB demoDB;
    /**
     * Holds the entry's date: setUpview sets it to now, edit mode loads the note's date into it,
     * the picker changes its day, month and year, and saving stores its millis.
     */
    Calendar calendar;
    /**
     * Non-null means edit mode; the fresh object from setUpview is replaced in onCreate by the
     * intent extra, which is null when no note was passed.
     */
    Qd_DiaryNote diaryNote;
    int pos;
    TextView toolbartext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qd_activity_diary_note_add);
        // Must run before setUpupdate or updateRateUp, because both use the views and the calendar
        // that setUpview initializes.
        setUpview();
        // Replaces the placeholder created in setUpview, so from here on null means add mode and
        // non-null means edit mode.
        diaryNote = getIntent().getParcelableExtra("userdata");
        pos = getIntent().getIntExtra("position", 0);
        setToolbar();
        toolbartext = findViewById(R.id.toolbarText);
        time = findViewById(R.id.time);
        if (diaryNote != null) {
            toolbartext.setText("Edit Entry");
            setUpupdate();
        } else {
            toolbartext.setText("Add Entry");
            // calendar already holds the current time from setUpview, so the saved date matches
            // this label until the picker changes it.
            time.setText(Qd_Constant.getFormattedDate(Calendar.getInstance().getTimeInMillis(), Qd_Constant.DATE_FORMAT_REWARD_FOR_YEAR));
            // New entries start with the fourth rating highlighted, while cravingvalue keeps
            // whatever text the layout gives it.
            rate = 4;
            updateRateUp(rate);
        }
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Copies the note into the form; a feel of 0 leaves every rating unhighlighted and rate at 0,
     * so saving is refused until a rating is tapped.
     */
    private void setUpupdate() {
        rate = diaryNote.getFeel();
        if (rate != 0) {
            updateRateUp(rate);
        }
        // Values 1 to 9 get a leading zero, so 7 shows as "07", while 0 and values of 10 or more
        // show plain, so 12 shows as "12"; Integer.parseInt later reads "07" back as 7.
        if (diaryNote.getCraving() > 0 && diaryNote.getCraving() < 10) {
            cravingvalue.setText("0" + diaryNote.getCraving());
        } else {
            cravingvalue.setText(String.valueOf(diaryNote.getCraving()));
        }
        calendar.setTimeInMillis(diaryNote.getDate());
        time.setText(Qd_Constant.getFormattedDate(calendar.getTimeInMillis(), Qd_Constant.DATE_FORMAT_REWARD_FOR_YEAR));
        comment.setText(diaryNote.getComment());
    }

    /**
     * Clears the background of the four layouts other than the chosen one and then marks the
     * chosen one, so after a tap exactly one rating stays highlighted.
     */
    private void rateUp(LinearLayout selectedLayout) {
        if (selectedLayout != layout_rate1) {
            layout_rate1.setBackgroundResource(android.R.color.transparent);
        }
        if (selectedLayout != layout_rate2) {
            layout_rate2.setBackgroundResource(android.R.color.transparent);
        }
        if (selectedLayout != layout_rate3) {
            layout_rate3.setBackgroundResource(android.R.color.transparent);
        }
        if (selectedLayout != layout_rate4) {
            layout_rate4.setBackgroundResource(android.R.color.transparent);
        }
        if (selectedLayout != layout_rate5) {
            layout_rate5.setBackgroundResource(android.R.color.transparent);
        }
        selectedLayout.setBackground(getResources().getDrawable(R.drawable.emojiselected));
    }

    /**
     * Only highlights the matching layout and clears nothing; it is called only from onCreate and
     * setUpupdate, before any tap has highlighted another layout, and values outside 1 to 5
     * highlight nothing.
     */
    private void updateRateUp(int rate) {
        if (rate == 1) {
            layout_rate1.setBackground(getResources().getDrawable(R.drawable.emojiselected));
        } else if (rate == 2) {
            layout_rate2.setBackground(getResources().getDrawable(R.drawable.emojiselected));
        } else if (rate == 3) {
            layout_rate3.setBackground(getResources().getDrawable(R.drawable.emojiselected));
        } else if (rate == 4) {
            layout_rate4.setBackground(getResources().getDrawable(R.drawable.emojiselected));
        } else if (rate == 5) {
            layout_rate5.setBackground(getResources().getDrawable(R.drawable.emojiselected));
        }
    }

    private void setUpview() {
        diaryNote = new Qd_DiaryNote();
        diaryview = findViewById(R.id.diaryview);
        demoDB = new Qd_DemoDB(getApplicationContext());
        comment = findViewById(R.id.comment);
        cravingvalue = findViewById(R.id.cravingvalue);
        date = findViewById(R.id.date);
        add = findViewById(R.id.add);
        sub = findViewById(R.id.sub);
        rate1 = findViewById(R.id.rate1);
        rate2 = findViewById(R.id.rate2);
        rate3 = findViewById(R.id.rate3);
        rate4 = findViewById(R.id.rate4);
        rate5 = findViewById(R.id.rate5);
        layout_rate1 = findViewById(R.id.layout_rate1);
        layout_rate2 = findViewById(R.id.layout_rate2);
        layout_rate3 = findViewById(R.id.layout_rate3);
        layout_rate4 = findViewById(R.id.layout_rate4);
        layout_rate5 = findViewById(R.id.layout_rate5);
        calendar = Calendar.getInstance();
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the date calendar currently holds, so reopening it shows the
                // last pick or the edited note's date.
                mYear = calendar.get(Calendar.YEAR);
                mMonth = calendar.get(Calendar.MONTH);
                mDay = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Only the date fields change, so the hour, minute and second already in
                        // calendar are kept in the stored millis.
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.YEAR, year);
                        // getTimeInMillis computes the time from the fields just set, and
                        // setTimeInMillis recomputes every field from that time.
                        calendar.setTimeInMillis(calendar.getTimeInMillis());
                        time.setText(Qd_Constant.getFormattedDate(calendar.getTimeInMillis(), Qd_Constant.DATE_FORMAT_REWARD_FOR_YEAR));
                    }
                };
                DatePickerDialog dialog = new DatePickerDialog(Qd_DiaryNoteAdd.this, mDateSetListener, mYear, mMonth, mDay);
                // Dates after the current moment cannot be picked.
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dialog.show();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parses the digits that these handlers and setUpupdate write, so "09" becomes 9,
                // then 10, and is shown as "10".
                int value = Integer.parseInt(cravingvalue.getText().toString());
                value++;
                if (value < 10 && value > 0) {
                    cravingvalue.setText("0" + value);
                } else {
                    cravingvalue.setText(String.valueOf(value));
                }
            }
        });
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int value = Integer.parseInt(cravingvalue.getText().toString());
                // The count never goes below 0: at 0 the tap does nothing, and "01" becomes 0,
                // which is shown as "0", not "00".
                if (value > 0) {
                    value--;
                    if (value < 10 && value > 0) {
                        cravingvalue.setText("0" + value);
                    } else {
                        cravingvalue.setText(String.valueOf(value));
                    }
                }
            }
        });
        // Each rating layout both repaints the highlight through rateUp and records its number in
        // rate, which is the value saved.
        layout_rate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateUp(layout_rate1);
                rate = 1;
            }
        });
        layout_rate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateUp(layout_rate2);
                rate = 2;
            }
        });
        layout_rate3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateUp(layout_rate3);
                rate = 3;
            }
        });
        layout_rate4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateUp(layout_rate4);
                rate = 4;
            }
        });
        layout_rate5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateUp(layout_rate5);
                rate = 5;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.qd_diaryaddmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // This id comes from the qd_diaryaddmenu item; the menu is the only way to save.
        if (id == R.id.add) {
            addNoteforDiary();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both branches require non-blank craving text and a nonzero rate. The edit branch updates the
     * row by the note's id, and the add branch inserts a row and sets SplashAcitivity.isRated. In
     * both branches the database write and finish happen only when BackPressedAd invokes
     * BackScreen. The toast appears only in the add branch.
     */
    private void addNoteforDiary() {

        if (diaryNote != null) {
            if (!cravingvalue.getText().toString().trim().isEmpty() && rate != 0) {
                HomeActivity.BackPressedAd(Qd_DiaryNoteAdd.this, new adBackScreenListener() {
                    @Override
                    public void BackScreen() {
                        // The craving, rate, comment and calendar are read when the callback runs,
                        // not when save was tapped.
                        demoDB.updateNotes(Integer.parseInt(cravingvalue.getText().toString()), rate, comment.getText().toString(), calendar.getTimeInMillis(), diaryNote.getId());
                        // Code 101 goes to the launcher; Qd_DiaryView reloads its list on any
                        // return, whatever the code.
                        setResult(101);
                        finish();
                    }
                });
            }
        } else {
            if (!cravingvalue.getText().toString().trim().isEmpty() && rate != 0) {
                HomeActivity.BackPressedAd(Qd_DiaryNoteAdd.this, new adBackScreenListener() {
                    @Override
                    public void BackScreen() {
                        SplashAcitivity.isRated = true;
                        demoDB.addNotes(Integer.parseInt(cravingvalue.getText().toString()), rate, comment.getText().toString(), calendar.getTimeInMillis());
                        setResult(101);
                        finish();
                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), "Value should not be empty", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like back and leaves without saving.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
