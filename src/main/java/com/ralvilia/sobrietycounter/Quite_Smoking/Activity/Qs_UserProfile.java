/*
 * Shows a form for entering or editing a smoking profile (cigarettes per day, cigarettes per pack,
 * years smoked, pack price, a currency symbol and a start time) and saves it through Qs_AppPref.
 * On creation the form is filled from the stored preferences, but only when all five stored values
 * pass the check in intialize. The shared calendar holds the chosen start time, mYear, mMonth and
 * mDay carry the picked date from the date dialog to the time dialog, and pos tracks the spinner
 * row. Saving starts from the menu item and checks the fields. The writes then run inside the
 * listener handed to HomeActivity.BackPressedAd, which reset or seed Qs_DemoDB rows, set the
 * result USER_PROFILE_CODE and finish the activity.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralvilia.sobrietycounter.Quite_Smoking.Adapter.Qs_CustomSpinnerAdapter;
import com.ralvilia.sobrietycounter.Quite_Smoking.Db.Qs_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Smoking.Model.Qs_DataRowModel;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_AppPref;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_Constant;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.HomeActivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AppConstrains;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.adBackScreenListener;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Form screen for the profile; the six plus/minus image buttons step the three count fields, and
 * the menu item saves.
 */
public class Qs_UserProfile extends AppCompatActivity {
    EditText smokeperday, inpack, yearofsmoking, totlprize;
    ImageView subperday, addperday, subpack, addpack, subyearsmocke, addyearsmocke;
    Toolbar toolbar;
    TextView smokintime;
    LinearLayout timedialog;
    /**
     * Holds the start time being edited. It begins at now, becomes the stored time when a full
     * profile exists, and is changed only by the time dialog. storePrefrences compares it with the
     * stored value.
     */
    Calendar calendar;
    Button submit;
    private Spinner spinner;
    /**
     * Currency rows built by fillSpinnerList. The adapter shows them, the listener flags the
     * picked row, and storePrefrences reads the symbol at pos.
     */
    private ArrayList<Qs_DataRowModel> spinnerList;

    /**
     * Index of the picked currency row. It stays 0 (the "$" row) until onItemSelected runs and is
     * used as an index into spinnerList on save.
     */
    int pos = 0;

    /**
     * Date parts picked in the date dialog, kept in fields so the later time callback can build
     * the full date; the hour and minute only seed the time dialog.
     */
    int mYear, mMonth, mDay, mHour, mMinute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qs_activity_user_profile);
        // intialize must run before anything touches the views, because it binds every field that
        // the listeners and the save path use.
        intialize();
        setToolbar();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Leaves through the normal back path. No result is set here, unlike a successful save,
        // and nothing is written.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is hidden and the up arrow shown; pressing the arrow goes through
        // onSupportNavigateUp.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void intialize() {
        smokeperday = findViewById(R.id.smokeperday);
        inpack = findViewById(R.id.totalinpack);
        yearofsmoking = findViewById(R.id.yearsmoke);
        totlprize = findViewById(R.id.prize);
        timedialog = findViewById(R.id.timedialog);
        subpack = findViewById(R.id.subpack);
        addpack = findViewById(R.id.addpack);
        subperday = findViewById(R.id.subperday);
        addperday = findViewById(R.id.addperday);
        subyearsmocke = findViewById(R.id.subyearsmocke);
        addyearsmocke = findViewById(R.id.addyearsmocke);
        spinner = findViewById(R.id.spinner);
        smokintime = findViewById(R.id.smokintime);
        subpack = findViewById(R.id.subpack);
        // calendar and the label both start at the current time. The block below replaces both
        // with the stored start when a full profile exists.
        calendar = Calendar.getInstance();
        smokintime.setText(Qs_Constant.getFormattedDate(Calendar.getInstance().getTimeInMillis(), Qs_Constant.DATE_FORMAT_DATE_DDMMMMYYYYHHMM));
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Treats the profile as present only if cigarettes per pack, price and cigarettes per day
        // are not 0, years is not -1, and the stored time is not 0. If any check fails, the count
        // and price fields keep whatever the layout gives them. The same test in storePrefrences
        // chooses between edit and first save.
        if (Qs_AppPref.getCigarattesInPack(getApplicationContext()) != 0 && Qs_AppPref.getYearOfSmoking(getApplicationContext()) != -1 && Qs_AppPref.getPricePerPack(getApplicationContext()) != 0 && Qs_AppPref.getCigarattesSmokedPerDay(getApplicationContext()) != 0 && Qs_AppPref.getTimeInMilli(getApplicationContext()) != 0) {
            // Counts from 1 to 9 get a leading zero, so 7 shows as "07" and 12 as "12". A stored 0
            // or a negative value is shown without padding.
            if (Qs_AppPref.getCigarattesSmokedPerDay(getApplicationContext()) > 0 && Qs_AppPref.getCigarattesSmokedPerDay(getApplicationContext()) < 10) {
                smokeperday.setText("0" + Qs_AppPref.getCigarattesSmokedPerDay(getApplicationContext()));
            } else {
                smokeperday.setText(String.valueOf(Qs_AppPref.getCigarattesSmokedPerDay(getApplicationContext())));
            }
            if (Qs_AppPref.getCigarattesInPack(getApplicationContext()) > 0 && Qs_AppPref.getCigarattesInPack(getApplicationContext()) < 10) {
                inpack.setText("0" + Qs_AppPref.getCigarattesInPack(getApplicationContext()));
            } else {
                inpack.setText(String.valueOf(Qs_AppPref.getCigarattesInPack(getApplicationContext())));
            }
            if (Qs_AppPref.getYearOfSmoking(getApplicationContext()) > 0 && Qs_AppPref.getYearOfSmoking(getApplicationContext()) < 10) {
                yearofsmoking.setText("0" + Qs_AppPref.getYearOfSmoking(getApplicationContext()));
            } else {
                yearofsmoking.setText(String.valueOf(Qs_AppPref.getYearOfSmoking(getApplicationContext())));
            }

            // Price is shown as String.valueOf its stored value with no padding; the text is
            // parsed as a float again on save.
            totlprize.setText(String.valueOf(Qs_AppPref.getPricePerPack(getApplicationContext())));
            // Taking the stored millis here means a save without re-picking the time keeps
            // calendar equal to the stored value. The reset branch in storePrefrences then stays
            // untaken.
            calendar.setTimeInMillis(Qs_AppPref.getTimeInMilli(getApplicationContext()));
            smokintime.setText(Qs_Constant.getFormattedDate(Qs_AppPref.getTimeInMilli(getApplicationContext()), Qs_Constant.DATE_FORMAT_DATE_DDMMMMYYYYHHMM));
        }
        addperday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field makes the button do nothing. Otherwise the text is read as an int
                // and raised by 1 with no upper limit, so "09" becomes "10" and "0" becomes "01".
                if (!smokeperday.getText().toString().isEmpty()) {
                    int val = (Integer.parseInt(smokeperday.getText().toString()) + 1);
                    if (val < 10 && val > 0) {
                        smokeperday.setText("0" + val);
                    } else {
                        smokeperday.setText(String.valueOf(val));
                    }
                }
            }
        });
        subperday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lowers the count only while it is above 1, so "01" stays "01"; per day cannot be
                // stepped down to zero, though it can still be typed.
                if (!smokeperday.getText().toString().isEmpty()) {
                    int val = Integer.parseInt(smokeperday.getText().toString());
                    if (val > 1) {
                        --val;
                        if (val < 10 && val > 0) {
                            smokeperday.setText("0" + val);
                        } else {
                            smokeperday.setText(String.valueOf(val));
                        }
                    }
                }
            }
        });
        addpack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!inpack.getText().toString().isEmpty()) {
                    int val = (Integer.parseInt(inpack.getText().toString()) + 1);
                    if (val < 10 && val > 0) {
                        inpack.setText("0" + val);
                    } else {
                        inpack.setText(String.valueOf(val));
                    }
                }
            }
        });
        subpack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same floor as per day: the count steps from "02" to "01" and goes no lower.
                if (!inpack.getText().toString().isEmpty()) {
                    int val = Integer.parseInt(inpack.getText().toString());
                    if (val > 1) {
                        --val;
                        if (val < 10 && val > 0) {
                            inpack.setText("0" + val);
                        } else {
                            inpack.setText(String.valueOf(val));
                        }
                    }
                }
            }
        });
        addyearsmocke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!yearofsmoking.getText().toString().isEmpty()) {
                    int val = (Integer.parseInt(yearofsmoking.getText().toString()) + 1);
                    if (val < 10 && val > 0) {
                        yearofsmoking.setText("0" + val);
                    } else {
                        yearofsmoking.setText(String.valueOf(val));
                    }
                }
            }
        });
        subyearsmocke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Years may step down to 0, unlike the other two counts. "01" becomes 0, which is
                // shown as "0" because padding applies only from 1 to 9, and a further tap does
                // nothing.
                if (!yearofsmoking.getText().toString().isEmpty()) {


                    int val = Integer.parseInt(yearofsmoking.getText().toString());
                    if (val > 0) {
                        --val;
                        if (val < 10 && val > 0) {
                            yearofsmoking.setText("0" + val);
                        } else {
                            yearofsmoking.setText(String.valueOf(val));
                        }
                    }
                }
            }
        });

        timedialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date dialog opens at the date already in calendar: now, the stored start, or
                // the last pick.
                mYear = calendar.get(Calendar.YEAR);
                mMonth = calendar.get(Calendar.MONTH);
                mDay = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(Qs_UserProfile.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        mDay = dayOfMonth;
                        mMonth = monthOfYear;
                        mYear = year;
                        // The date row cannot be tapped again until timePickerDialog runs, and
                        // that method turns it back on first.
                        timedialog.setEnabled(false);
                        // Date and time are chosen in two steps. calendar takes the new date
                        // only with the time, so a cancelled time dialog leaves it unchanged.
                        timePickerDialog();

                    }
                }, mYear, mMonth, mDay);
                // Days after today cannot be picked. A later hour on today can still be picked in
                // the time dialog and is clamped there.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });
        fillSpinnerList();
        showCustomSpinner(this, spinner, spinnerList, Qs_AppPref.getSelectedCurrency(this));

    }

    /**
     * Opens the second step of the start-time pick. It seeds the hour and minute from calendar and
     * writes the full date and time only in onTimeSet.
     */
    private void timePickerDialog() {
        timedialog.setEnabled(true);
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay,
                                  int minute) {
                // Only the date, hour and minute are set; seconds and milliseconds keep what
                // calendar already held. Re-picking the saved date and time therefore gives the
                // same millis as the stored value, and the reset branch on save is not taken. A
                // start after now is taken as now.
                calendar.set(mYear, mMonth, mDay, hourOfDay, minute);
                // For example, picking today at 23:00 when it is 18:30 stores 18:30 now.
                calendar.setTimeInMillis(Math.min(calendar.getTimeInMillis(), System.currentTimeMillis()));
                smokintime.setText(Qs_Constant.getFormattedDate(calendar.getTimeInMillis(), Qs_Constant.DATE_FORMAT_DATE_DDMMMMYYYYHHMM));

            }
        }, mHour, mMinute, false);
        timePickerDialog.show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds the add item that triggers storePrefrences.
        getMenuInflater().inflate(R.menu.qs_diaryaddmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.add:
                // Returning true marks the item as handled, so the save path is the only reaction
                // to it.
                storePrefrences();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void storePrefrences() {
        // All four text fields must be non-empty before anything else runs. The currency always
        // has a value through pos, so it is not checked here.
        if ((!smokeperday.getText().toString().isEmpty() && !inpack.getText().toString().isEmpty() && !yearofsmoking.getText().toString().isEmpty() && !totlprize.getText().toString().isEmpty())) {
            // Nothing below runs until BackPressedAd calls BackScreen on this listener; the
            // validation that follows and every write happen inside that callback.
            HomeActivity.BackPressedAd(this, new adBackScreenListener() {
                @Override
                public void BackScreen() {
                    // Price is parsed as a float and the counts as longs. On a bad value, a toast
                    // is shown and the method returns before anything is written, leaving the
                    // screen open.
                    float prizeTotal = 0;
                    try {
                        prizeTotal = Float.parseFloat(totlprize.getText().toString());
                        // The counts are parsed again below; one past the long range stops here.
                        Long.parseLong(smokeperday.getText().toString());
                        Long.parseLong(inpack.getText().toString());
                        Long.parseLong(yearofsmoking.getText().toString());
                    } catch (NumberFormatException e) {

                        Toast.makeText(getApplicationContext(), "Invalid Value..", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Per day, per pack and price must all be non-zero, while years may be 0. For
                    // example, "05", "20", "0" and "6.5" pass, but a price of "0.0" shows the
                    // toast below.
                    if ((Long.parseLong(smokeperday.getText().toString()) != 0 && (prizeTotal != 0) && Long.parseLong(inpack.getText().toString()) != 0)) {

                        // A complete stored profile means this is an edit; otherwise it is the
                        // first save, handled in the else branch.
                        if (Qs_AppPref.getCigarattesInPack(getApplicationContext()) != 0 && Qs_AppPref.getYearOfSmoking(getApplicationContext()) != -1 && Qs_AppPref.getPricePerPack(getApplicationContext()) != 0 && Qs_AppPref.getCigarattesSmokedPerDay(getApplicationContext()) != 0 && Qs_AppPref.getTimeInMilli(getApplicationContext()) != 0) {
                            // Only a changed start time resets progress. Rewards are replaced by a
                            // single "movie" entry worth 100, the last balance goes to 0, and the
                            // display time moves to the new start. This comparison must come
                            // before setTimesInMilli below, because writing the new time first
                            // would make the two values always equal.
                            if (calendar.getTimeInMillis() != Qs_AppPref.getTimeInMilli(getApplicationContext())) {
                                new Qs_DemoDB(getApplicationContext()).deleteAllrewards();
                                new Qs_DemoDB(getApplicationContext()).addRewards("movie", 100);
                                Qs_AppPref.putLastBalance(getApplicationContext(), 0);
                                Qs_AppPref.setDisplayMille(getApplicationContext(), calendar.getTimeInMillis());
                            }
                            // Overwrites every profile value. Saved reasons and, when the time is
                            // unchanged, the rewards are left as they are.
                            Qs_AppPref.setCigarattesSmokedPerDay(getApplicationContext(), Long.parseLong(smokeperday.getText().toString()));
                            Qs_AppPref.setCigarattesInPack(getApplicationContext(), Long.parseLong(inpack.getText().toString()));
                            Qs_AppPref.setYearOfSmoking(getApplicationContext(), Long.parseLong(yearofsmoking.getText().toString()));
                            Qs_AppPref.setPricePerPack(getApplicationContext(), prizeTotal);
                            // The stored currency is the row's symbol, not its label, and
                            // getPositionByValue later finds the row by that symbol.
                            Qs_AppPref.setSelectedCurrency(Qs_UserProfile.this, spinnerList.get(pos).getValue());
                            Qs_AppPref.setTimesInMilli(getApplicationContext(), calendar.getTimeInMillis());
                            Intent intent = new Intent();
                            // The result carries an empty intent; the caller can only tell a save
                            // happened from USER_PROFILE_CODE.
                            setResult(AppConstrains.USER_PROFILE_CODE, intent);
                            finish();
                        } else {
                            // On a first save the display time starts equal to the start time,
                            // which the edit branch sets only when the time changes.
                            Qs_AppPref.setCigarattesSmokedPerDay(getApplicationContext(), Long.parseLong(smokeperday.getText().toString()));
                            Qs_AppPref.setCigarattesInPack(getApplicationContext(), Long.parseLong(inpack.getText().toString()));
                            Qs_AppPref.setYearOfSmoking(getApplicationContext(), Long.parseLong(yearofsmoking.getText().toString()));
                            Qs_AppPref.setPricePerPack(getApplicationContext(), prizeTotal);
                            Qs_AppPref.setTimesInMilli(getApplicationContext(), calendar.getTimeInMillis());
                            Qs_AppPref.setDisplayMille(getApplicationContext(), calendar.getTimeInMillis());
                            Qs_AppPref.setSelectedCurrency(Qs_UserProfile.this, spinnerList.get(pos).getValue());
                            // Clears both reward and reason rows before seeding, so repeating a
                            // first save does not duplicate them. It seeds one "Bike" reward worth
                            // 100 less than ... rather, worth 500, and the nine reason texts
                            // below, each a heading line after "*" followed by its body.
                            new Qs_DemoDB(getApplicationContext()).deleteAllrewards();
                            Qs_DemoDB qs_demoDB = new Qs_DemoDB(getApplicationContext());
                            qs_demoDB.deleteAllreasonfs();
                            qs_demoDB.addRewards("Bike", 500);
                            qs_demoDB.addReasons("*Sense of smell and taste\nSmelling like an ashtray isn't the only impact smoking has on the nose. Smokers also experience a dulling of their senses; smell and taste in particular take a hit when you smoke.");
                            qs_demoDB.addReasons("*Cancers\nSmoking causes 30% of all cancer-related deaths in Canada. It is the direct cause of 85% of lung cancers. And smoking increases the risk of other cancers, including mouth, throat, stomach, pancreas, bladder, kidney, colon and cervix.");
                            qs_demoDB.addReasons("*Heart disease\nSmoking is one of the leading causes of heart disease and smokers are two to three times more likely to suffer from heart disease than non-smokers. Smoking also almost doubles the risk of stroke and is also linked to aortic aneurysms and angina.");
                            qs_demoDB.addReasons("*Lung diseases\nSmoking is the leading cause of chronic bronchitis and emphysema, two chronic obstructive pulmonary diseases (COPD). Smoking can also cause lung infections and complications due to asthma.");
                            qs_demoDB.addReasons("*Complications during pregnancy\nSmoking during pregnancy causes multiple risks to the pregnancy itself and to foetal development. Women who smoke are at greater risk of ectopic pregnancies, miscarriages and premature births than non-smokers. Cigarette smoke is also linked to lower birth weight, sudden infant death syndrome and birth defects like cleft palette. It can also affect the child’s development.");
                            qs_demoDB.addReasons("*Dental and mouth problems\nIt’s a little known fact that smoking can severely impact the health of your mouth. In fact, smoking puts you at risk for gum disease (gingivitis). It also causes tooth discoloration, cavities, increased build-up of plaque and tartar on the teeth, irreversible root exposure and bad breath. It also affects taste and smell. Plus, smoking is the leading cause of mouth and pharynx cancer.");
                            qs_demoDB.addReasons("*Digestive problems\nSmoking can also affect your digestive system. Nicotine increases the risk of stomach ulcers and duodenum. In addition, smoking leads to the development of heartburn.");
                            qs_demoDB.addReasons("*Infections\nYou may be surprised to learn that smoking increases the risk of infections by weakening the immune system. Smokers are more susceptible to colds, the flu, pneumonias and tuberculosis.");
                            qs_demoDB.addReasons("*Insomnia\nUnfortunately smoking and sleeping do not go very well together. Smokers have been observed to suffer from problems falling and staying asleep. Smoking also leads to snoring and sleep apnea which can both greatly affect the quality of sleep.");

                            Intent intent = new Intent();
                            setResult(AppConstrains.USER_PROFILE_CODE, intent);
                            finish();
                        }
                    } else {
                        // The screen stays open with the entered values so they can be corrected.
                        Toast.makeText(getApplicationContext(), "Value should not be zero", Toast.LENGTH_LONG).show();

                    }
                }
            });
        } else {
            // Shown without going through BackPressedAd, so an empty field never reaches the save
            // callback.
            Toast.makeText(getApplicationContext(), "Value should not be empty", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Binds the currency rows and preselects the row whose symbol matches selectedId, which falls
     * back to row 0 when nothing matches. Selections are then tracked into pos and the rows'
     * selected flags.
     */
    private void showCustomSpinner(Context mContext, Spinner spinner, ArrayList<Qs_DataRowModel> spinnerList, String selectedId) {
        Qs_CustomSpinnerAdapter spinnerArrayAdapter = new Qs_CustomSpinnerAdapter(mContext, spinnerList);
        spinner.setAdapter(spinnerArrayAdapter);
        spinner.setSelection(getPositionByValue(spinnerList, selectedId));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Clearing every flag before setting one keeps exactly one row marked as selected
                // for the adapter.
                setSelectionAll(spinnerList, false);
                spinnerList.get(position).setSelected(true);
                pos = position;

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Sets the same selected flag on every row in the list.
     */
    private void setSelectionAll(ArrayList<Qs_DataRowModel> rowModelArrayList, boolean status) {
        for (int i = 0; i < rowModelArrayList.size(); i++) {
            rowModelArrayList.get(i).setSelected(status);
        }
    }

    /**
     * Scans from the top and returns the first row whose symbol matches, ignoring case. It returns
     * 0 when none does, so an unknown stored symbol shows the first row. Matching by symbol tells
     * the two "Won" rows apart, since their labels are equal.
     */
    private static int getPositionByValue(ArrayList<Qs_DataRowModel> arrayList, String selectedStr) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getValue().equalsIgnoreCase(selectedStr)) {
                return i;
            }
        }
        return 0;
    }

    private void fillSpinnerList() {
        // Builds a new list on each call with 39 rows in a fixed order, and that order is the
        // spinner position. Row 0 ("USD", "$") is the fallback for getPositionByValue and the
        // default for pos. Changing a row's symbol would make a stored choice of the old symbol
        // fall back to row 0.
        spinnerList = new ArrayList<>();
        Qs_DataRowModel dataRowModel = new Qs_DataRowModel();
        dataRowModel.setLabel("USD");
        dataRowModel.setValue("$");
        spinnerList.add(dataRowModel);
        Qs_DataRowModel dataRowModel1 = new Qs_DataRowModel();
        dataRowModel1.setLabel("INR");
        dataRowModel1.setValue("₹");
        spinnerList.add(dataRowModel1);
        Qs_DataRowModel dataRowModel2 = new Qs_DataRowModel();
        dataRowModel2.setLabel("Cent");
        dataRowModel2.setValue("¢");
        spinnerList.add(dataRowModel2);
        Qs_DataRowModel dataRowModel3 = new Qs_DataRowModel();
        dataRowModel3.setLabel("Pound");
        dataRowModel3.setValue("£");
        spinnerList.add(dataRowModel3);
        Qs_DataRowModel dataRowModel4 = new Qs_DataRowModel();
        dataRowModel4.setLabel("Yen");
        dataRowModel4.setValue("¥");
        spinnerList.add(dataRowModel4);

        Qs_DataRowModel dataRowModel05 = new Qs_DataRowModel();
        dataRowModel05.setLabel("Armenian Dram");
        dataRowModel05.setValue("֏");
        spinnerList.add(dataRowModel05);

        Qs_DataRowModel dataRowModel06 = new Qs_DataRowModel();
        dataRowModel06.setLabel("Afghani");
        dataRowModel06.setValue("؋");
        spinnerList.add(dataRowModel06);

        Qs_DataRowModel dataRowModel07 = new Qs_DataRowModel();
        dataRowModel07.setLabel("Bengali Rupee");
        dataRowModel07.setValue("৳");
        spinnerList.add(dataRowModel07);

        Qs_DataRowModel dataRowModel08 = new Qs_DataRowModel();
        dataRowModel08.setLabel("Thai Baht");
        dataRowModel08.setValue("฿");
        spinnerList.add(dataRowModel08);

        Qs_DataRowModel dataRowModel09 = new Qs_DataRowModel();
        dataRowModel09.setLabel("Khmer Riel");
        dataRowModel09.setValue("៛");
        spinnerList.add(dataRowModel09);

        Qs_DataRowModel dataRowModel10 = new Qs_DataRowModel();
        dataRowModel10.setLabel("Euro");
        dataRowModel10.setValue("€");
        spinnerList.add(dataRowModel10);

        Qs_DataRowModel dataRowModel11 = new Qs_DataRowModel();
        dataRowModel11.setLabel("Colon");
        dataRowModel11.setValue("₡");
        spinnerList.add(dataRowModel11);

        Qs_DataRowModel dataRowModel12 = new Qs_DataRowModel();
        dataRowModel12.setLabel("Cruzeiro");
        dataRowModel12.setValue("₢");
        spinnerList.add(dataRowModel12);

        Qs_DataRowModel dataRowModel13 = new Qs_DataRowModel();
        dataRowModel13.setLabel("Franc");
        dataRowModel13.setValue("₣");
        spinnerList.add(dataRowModel13);

        Qs_DataRowModel dataRowModel14 = new Qs_DataRowModel();
        dataRowModel14.setLabel("Lira");
        dataRowModel14.setValue("₤");
        spinnerList.add(dataRowModel14);

        Qs_DataRowModel dataRowModel15 = new Qs_DataRowModel();
        dataRowModel15.setLabel("Mill");
        dataRowModel15.setValue("₥");
        spinnerList.add(dataRowModel15);

        Qs_DataRowModel dataRowModel16 = new Qs_DataRowModel();
        dataRowModel16.setLabel("Naira");
        dataRowModel16.setValue("₦");
        spinnerList.add(dataRowModel16);

        Qs_DataRowModel dataRowModel17 = new Qs_DataRowModel();
        dataRowModel17.setLabel("Peseta");
        dataRowModel17.setValue("₧");
        spinnerList.add(dataRowModel17);

        Qs_DataRowModel dataRowModel18 = new Qs_DataRowModel();
        dataRowModel18.setLabel("Won");
        dataRowModel18.setValue("₩");
        spinnerList.add(dataRowModel18);

        Qs_DataRowModel dataRowModel19 = new Qs_DataRowModel();
        dataRowModel19.setLabel("New Sheqel");
        dataRowModel19.setValue("₪");
        spinnerList.add(dataRowModel19);

        Qs_DataRowModel dataRowModel20 = new Qs_DataRowModel();
        dataRowModel20.setLabel("Dong");
        dataRowModel20.setValue("₫");
        spinnerList.add(dataRowModel20);

        Qs_DataRowModel dataRowModel21 = new Qs_DataRowModel();
        dataRowModel21.setLabel("Kip");
        dataRowModel21.setValue("₭");
        spinnerList.add(dataRowModel21);

        Qs_DataRowModel dataRowModel22 = new Qs_DataRowModel();
        dataRowModel22.setLabel("Tugrik");
        dataRowModel22.setValue("₮");
        spinnerList.add(dataRowModel22);

        Qs_DataRowModel dataRowModel23 = new Qs_DataRowModel();
        dataRowModel23.setLabel("German Penny");
        dataRowModel23.setValue("₰");
        spinnerList.add(dataRowModel23);
        Qs_DataRowModel dataRowModel24 = new Qs_DataRowModel();
        dataRowModel24.setLabel("Peso");
        dataRowModel24.setValue("₱");
        spinnerList.add(dataRowModel24);

        Qs_DataRowModel dataRowModel25 = new Qs_DataRowModel();
        dataRowModel25.setLabel("Guarani");
        dataRowModel25.setValue("₲");
        spinnerList.add(dataRowModel25);

        Qs_DataRowModel dataRowModel26 = new Qs_DataRowModel();
        dataRowModel26.setLabel("Austral");
        dataRowModel26.setValue("₳");
        spinnerList.add(dataRowModel26);
        Qs_DataRowModel dataRowModel27 = new Qs_DataRowModel();
        dataRowModel27.setLabel("Hryvnia");
        dataRowModel27.setValue("₴");
        spinnerList.add(dataRowModel27);
        Qs_DataRowModel dataRowModel28 = new Qs_DataRowModel();
        dataRowModel28.setLabel("Cedi");
        dataRowModel28.setValue("₵");
        spinnerList.add(dataRowModel28);
        Qs_DataRowModel dataRowModel29 = new Qs_DataRowModel();
        dataRowModel29.setLabel("Livre Tournois");
        dataRowModel29.setValue("₶");
        spinnerList.add(dataRowModel29);

        Qs_DataRowModel dataRowModel30 = new Qs_DataRowModel();
        dataRowModel30.setLabel("Spesmilo");
        dataRowModel30.setValue("₷");
        spinnerList.add(dataRowModel30);

        Qs_DataRowModel dataRowModel31 = new Qs_DataRowModel();
        dataRowModel31.setLabel("Tenge");
        dataRowModel31.setValue("₸");
        spinnerList.add(dataRowModel31);
        Qs_DataRowModel dataRowModel32 = new Qs_DataRowModel();
        dataRowModel32.setLabel("Turkish Lira");
        dataRowModel32.setValue("₺");
        spinnerList.add(dataRowModel32);
        Qs_DataRowModel dataRowModel33 = new Qs_DataRowModel();
        dataRowModel33.setLabel("Manat");
        dataRowModel33.setValue("₼");
        spinnerList.add(dataRowModel33);

        Qs_DataRowModel dataRowModel34 = new Qs_DataRowModel();
        dataRowModel34.setLabel("Ruble");
        dataRowModel34.setValue("₽");
        spinnerList.add(dataRowModel34);

        Qs_DataRowModel dataRowModel35 = new Qs_DataRowModel();
        dataRowModel35.setLabel("Lari");
        dataRowModel35.setValue("₾");
        spinnerList.add(dataRowModel35);



        Qs_DataRowModel dataRowModel36 = new Qs_DataRowModel();
        dataRowModel36.setLabel("Bitcoin");
        dataRowModel36.setValue("₿");
        spinnerList.add(dataRowModel36);

        Qs_DataRowModel dataRowModel37 = new Qs_DataRowModel();
        dataRowModel37.setLabel("Rial");
        dataRowModel37.setValue("﷼");
        spinnerList.add(dataRowModel37);

        // A second row labelled "Won" with a different symbol from the earlier one, so both stay
        // reachable by value.
        Qs_DataRowModel dataRowModel38 = new Qs_DataRowModel();
        dataRowModel38.setLabel("Won");
        dataRowModel38.setValue("￦");
        spinnerList.add(dataRowModel38);
    }
}
