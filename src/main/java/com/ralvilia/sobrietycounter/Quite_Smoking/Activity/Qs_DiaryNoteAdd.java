/*
 * Shows a form for creating or editing one quit-smoking diary entry: a craving count changed with
 * plus and minus buttons, a five-step feeling rating, a date and a comment. onCreate builds the
 * views, then reads an optional parcelable note from the launching intent. When a note is present,
 * the form is filled from it and saving updates that row; otherwise saving inserts a new row. The
 * fields rate and calendar hold the chosen rating and date until the save menu item runs. The
 * screen then finishes with result code 101, which makes the list screen reload.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Activity;

import android.app.DatePickerDialog;
import android.content.Intent;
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

import com.ralvilia.sobrietycounter.Quite_Smoking.Db.Qs_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Smoking.Model.Qs_DiaryNote;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_Constant;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.HomeActivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.SplashAcitivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.adBackScreenListener;

import java.util.Calendar;

public class Qs_DiaryNoteAdd extends AppCompatActivity {

    RecyclerView diaryview;
    EditText comment;
    Qs_DiaryNote diaryNote;
    Qs_DemoDB demoDB;
    int pos;
    LinearLayout date;



    TextView toolbartext,time;
    TextView cravingvalue;
    ImageView add,sub;
    ImageView rate1, rate2, rate3, rate4, rate5;
    LinearLayout layout_rate1, layout_rate2, layout_rate3, layout_rate4, layout_rate5;

    Calendar calendar;
    /**
     * These date parts are copied from calendar only to seed the date picker's initial selection.
     */
    int mYear,mMonth,mDay,mHour,mMinute;

    /**
     * Selected feeling rating, 1 to 5, where 0 means none. The initial 3 is always overwritten in
     * onCreate: it becomes 4 for a new entry, or the note's feel value when editing.
     */
    int rate = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qs_activity_diary_note_add);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbartext=findViewById(R.id.toolbarText);
        time=findViewById(R.id.time);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);



        // setUpview assigns a blank note to diaryNote, but the next line replaces it with the
        // intent extra. That extra is null when none was sent, and the null is what selects add
        // mode.
        setUpview();
        diaryNote=getIntent().getParcelableExtra("userdata");
        pos=getIntent().getIntExtra("position",0);
        if (diaryNote!=null)
        {
            toolbartext.setText("Edit Entry");
            setUpupdate();

        }
        else
        {
            toolbartext.setText("Add Entry");
            // A new entry shows the current moment, in line with the calendar created in
            // setUpview. That calendar time is what gets saved unless a date is picked.
            time.setText(Qs_Constant.getFormattedDate(Calendar.getInstance().getTimeInMillis(),Qs_Constant.DATE_FORMAT_REWARD_FOR_YEAR));
            // Rating 4 is preselected for new entries, and its layout is highlighted to match.
            rate=4;
            updateRateUp(rate);

        }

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
     * Copies the passed note into the form. setUpview must have run first, since this writes to
     * cravingvalue, calendar and comment. A stored feel of 0 leaves every rating unhighlighted and
     * rate at 0, which blocks saving until a rating is tapped.
     */
    private void setUpupdate() {
        rate=diaryNote.getFeel();
        if (rate!=0)
        {
            updateRateUp(rate);
        }

        // Counts 1 to 9 are shown with a leading zero, so 7 becomes "07", while 0 and values of 10
        // or more are shown as they are. The plus and minus handlers use the same format and read
        // it back with Integer.parseInt, which accepts the leading zero.
        if (diaryNote.getCraving()>0 && diaryNote.getCraving()<10)
        {
            cravingvalue.setText("0"+diaryNote.getCraving());
        }
        else
        {
            cravingvalue.setText(String.valueOf(diaryNote.getCraving()));
        }

       // Loading the stored timestamp into calendar makes it the picker's starting date. It is
       // also the value saved again if the date is left unchanged.
       calendar.setTimeInMillis(diaryNote.getDate());
        time.setText(Qs_Constant.getFormattedDate(calendar.getTimeInMillis(),Qs_Constant.DATE_FORMAT_REWARD_FOR_YEAR));
        comment.setText(diaryNote.getComment());


    }

    /**
     * Looks up all views, opens the database helper and creates the calendar. It then wires the
     * click handlers for the date row, the craving buttons and the five rating layouts.
     */
    private void setUpview() {

        diaryNote=new Qs_DiaryNote();
        diaryview = findViewById(R.id.diaryview);
        demoDB=new Qs_DemoDB(getApplicationContext());
        comment=findViewById(R.id.comment);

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

        calendar =Calendar.getInstance();

        // Opens a date picker seeded from calendar. The chosen year, month and day are written
        // into calendar, while its time of day stays as it was.
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    mYear = calendar.get(Calendar.YEAR);
                    mMonth = calendar.get(Calendar.MONTH);
                    mDay = calendar.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(Qs_DiaryNoteAdd.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,  int monthOfYear, int dayOfMonth) {

                            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            calendar.set(Calendar.MONTH, monthOfYear);
                            calendar.set(Calendar.YEAR, year);


                            calendar.setTimeInMillis(calendar.getTimeInMillis());
                            time.setText(Qs_Constant.getFormattedDate(calendar.getTimeInMillis(),Qs_Constant.DATE_FORMAT_REWARD_FOR_YEAR));

                        }
                    }, mYear, mMonth, mDay);

                    // entries can't be dated in the future
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    datePickerDialog.show();


            }
        });

        // Adds one to the displayed count with no upper limit. For example, "09" parses to 9,
        // becomes 10 and is shown as "10".
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int addvalue = Integer.parseInt(cravingvalue.getText().toString()) + 1;
                if (addvalue < 10 && addvalue > 0) {
                    cravingvalue.setText("0" + addvalue);

                } else {
                    cravingvalue.setText(String.valueOf(addvalue));

                }



            }
        });

        // Subtracts one only when the count is above 0, so it never goes negative. For example,
        // "01" becomes 0 and is shown as "0" without padding.
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int subvalue = Integer.parseInt(cravingvalue.getText().toString());

                if (subvalue > 0) {
                    --subvalue;

                    if (subvalue < 10 && subvalue > 0) {
                        cravingvalue.setText("0" + subvalue);

                    } else {
                        cravingvalue.setText(String.valueOf(subvalue));

                    }

                }


            }
        });

        // Each rating layout highlights itself through rateUp and stores its step number, 1 to 5,
        // in rate.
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

    /**
     * Clears the background of every rating layout except the one given, then highlights that one.
     * After a tap, exactly one layout is highlighted.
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
     * Highlights the layout that matches a rating of 1 to 5 without clearing the others; any other
     * value highlights nothing. It is called only during first setup, from onCreate in add mode
     * and from setUpupdate.
     */
    private void updateRateUp(int id)
    {
        if (id==1)
        {
            layout_rate1.setBackground(getResources().getDrawable(R.drawable.emojiselected));
        }
        else if (id==2)
        {
            layout_rate2.setBackground(getResources().getDrawable(R.drawable.emojiselected));
        }
         else if (id==3)
        {
            layout_rate3.setBackground(getResources().getDrawable(R.drawable.emojiselected));
        }
        else if (id==4)
        {
            layout_rate4.setBackground(getResources().getDrawable(R.drawable.emojiselected));
        }
        else if (id==5)
        {
            layout_rate5.setBackground(getResources().getDrawable(R.drawable.emojiselected));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.qs_diaryaddmenu, menu);
        return true;
    }

    /**
     * The menu item with id R.id.add starts saving. Every item, including that one, also falls
     * through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add) {

                addNoteforDiary();

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saving needs a non-empty craving text and a rating other than 0. The branch is chosen by
     * diaryNote, which onCreate leaves null only in add mode. In both branches, the database
     * write, the result and finish run inside the BackScreen callback handed to
     * HomeActivity.BackPressedAd, so nothing is stored until that callback is invoked.
     */
    private void addNoteforDiary() {

        if (diaryNote!=null)
        {
            if (!cravingvalue.getText().toString().equals("") && !(rate == 0)) {
                HomeActivity.BackPressedAd(this, new adBackScreenListener() {
                    @Override
                    public void BackScreen() {
                        // Rewrites the existing row, found by the note's id, with the current
                        // count, rating, comment and calendar time.
                        demoDB.updateNotes(Integer.parseInt(cravingvalue.getText().toString()),rate,
                                comment.getText().toString(),calendar.getTimeInMillis(),diaryNote.getId());
                        Intent resultIntent = new Intent();

                        // Result code 101 with a non-null, empty intent is what makes the list
                        // screen reload. Leaving by back navigation returns no data, so no reload
                        // happens.
                        setResult(101, resultIntent);

                        finish();
                    }
                });

            }

        }
        else
        {
            if (!cravingvalue.getText().toString().equals("") && !(rate == 0)) {
                HomeActivity.BackPressedAd(this, new adBackScreenListener() {
                    @Override
                    public void BackScreen() {
                        // Only the add branch sets this flag; updating an entry leaves it
                        // unchanged.
                        SplashAcitivity.isRated =true;
                        // Inserts a new row. The saved date is calendar's time, which is the
                        // moment setUpview ran unless a date was picked.
                        demoDB.addNotes(Integer.parseInt(cravingvalue.getText().toString()),rate,
                                comment.getText().toString(),calendar.getTimeInMillis());
                        diaryNote=new Qs_DiaryNote();
                        Intent resultIntent = new Intent();

                        setResult(101, resultIntent);

                        finish();
                    }
                });

            } else {
                Toast.makeText(getApplicationContext(), "Value should not be empty", Toast.LENGTH_LONG).show();
            }
        }


    }


    /**
     * The toolbar's up arrow behaves like the back button and closes the screen without setting a
     * result.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
