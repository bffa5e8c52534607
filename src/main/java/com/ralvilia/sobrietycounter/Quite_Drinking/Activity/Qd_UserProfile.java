/*
 * Collects the user's weekly drinking spend, weekly drink count, drinking start time and currency,
 * and saves them to Qd_AppPref when the toolbar's add item is pressed. onCreate binds the views
 * through intialize. That step pre-fills the fields from stored preferences, but only when the
 * stored spend, drink count and time are all non-zero. It also wires the date-then-time picker and
 * the minus and plus drink buttons. The field calendar is the shared state: the pickers write the
 * chosen moment into it, and storePrefrences saves its millis as the start time. Saving runs
 * inside the callback handed to HomeActivity.BackPressedAd. It then either seeds a fresh profile
 * in Qd_DemoDB or updates an existing one, and resets rewards only when the start time changed.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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

import com.ralvilia.sobrietycounter.Quite_Drinking.Adapter.Qd_CustomSpinnerAdapter;
import com.ralvilia.sobrietycounter.Quite_Drinking.Db.Qd_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_SpinnerRowModel;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_AppPref;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.HomeActivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AppConstrains;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.adBackScreenListener;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Screen state lives in the fields below. The views are bound once in intialize, and the picker
 * callbacks and button listeners read and write these fields rather than passing values between
 * each other.
 */
public class Qd_UserProfile extends AppCompatActivity {
    EditText moneySpentWeekly, drinkPerWeek;
    ImageView subdrinkPerWeek, adddrinkPerWeek;
    Spinner spinner;
    /**
     * currencyList is filled in intialize from Qd_Constant.fillSpinnerList, and the same list
     * object becomes the spinner's data. amPmList is filled only by fillAMPMList, and
     * setAMPMSpinner reads it.
     */
    ArrayList<Qd_SpinnerRowModel> currencyList, amPmList;
    LinearLayout timedialog;
    /**
     * These carry values from one dialog step to the next. The date parts are written by onDateSet
     * and read later in onTimeSet. The hour and minute only seed the time dialog's starting
     * position.
     */
    int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * Holds the chosen start moment. It starts at the time the screen opened, is replaced by the
     * stored time when a complete profile exists, and is updated by onTimeSet. storePrefrences
     * saves whatever millis it holds at that point.
     */
    Calendar calendar;
    TextView drinkingtime;
    /**
     * Replaced by a new dialog on every tap of the picker row, so it always refers to the dialog
     * shown most recently.
     */
    DatePickerDialog datePickerDialog;
    int pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before intialize, because every findViewById there needs the
        // inflated layout. Otherwise each lookup would return null and the first listener
        // registration would throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qd_activity_user_profile);
        intialize();
        // Runs after intialize. It only needs the toolbar view from the already inflated layout
        // and does not depend on any field set there.
        setToolbar();
    }

    /**
     * Installs the layout's toolbar as the action bar with its title hidden. It enables the up
     * arrow, whose press reaches onSupportNavigateUp.
     */
    private void setToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Binds every view, sets up the currency spinner, restores a saved profile when one is
     * complete, and attaches the listeners for the picker row and the two drink buttons. Listeners
     * are attached last, so nothing they do can run before the fields they read are assigned.
     */
    private void intialize() {
        timedialog = findViewById(R.id.timedialog);
        moneySpentWeekly = findViewById(R.id.moneyspentweekly);
        drinkPerWeek = findViewById(R.id.drinkperweek);
        spinner = findViewById(R.id.spinner);
        drinkingtime = findViewById(R.id.drinkingtime);
        subdrinkPerWeek = findViewById(R.id.subdrinkPerWeek);
        adddrinkPerWeek = findViewById(R.id.adddrinkPerWeek);
        calendar = Calendar.getInstance();
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // Before any stored value is consulted, the label shows the moment the screen opened,
        // formatted with the app's day-month-year-hour-minute pattern.
        drinkingtime.setText(Qd_Constant.getFormattedDate(timeInMillis, Qd_Constant.DATE_FORMAT_DATE_DDMMMMYYYYHHMM));
        // Puts calendar at the current time, so a profile saved without touching the pickers
        // records the moment the screen opened as its start time.
        calendar.setTimeInMillis(System.currentTimeMillis());
        currencyList = Qd_Constant.fillSpinnerList();
        // Preselects the stored currency code. showCustomSpinner also writes the matched entry
        // back to preferences, so the stored code always names an entry of currencyList
        // afterwards.
        showCustomSpinner(Qd_UserProfile.this, spinner, currencyList,
                Qd_AppPref.getSelectedCurrencyCode(Qd_UserProfile.this));
        // All three stored values must be non-zero before anything is restored. For example, a
        // stored spend of 40, 7 drinks and a time T fill the fields and show T. A stored drink
        // count of 0 skips the block, leaving both fields empty and the label at now.
        if (Qd_AppPref.getMoneySpentWeeky(getApplicationContext()) != 0f && Qd_AppPref.getDrinkPerWeek(getApplicationContext()) != 0 && Qd_AppPref.getTimeInMilli(getApplicationContext()) != 0) {
            // Loading the stored millis here is what later lets storePrefrences see "time
            // unchanged" when the user never opens the pickers. The stored and current millis then
            // compare equal.
            calendar.setTimeInMillis(Qd_AppPref.getTimeInMilli(getApplicationContext()));
            drinkingtime.setText(Qd_Constant.getFormattedDate(calendar.getTimeInMillis(), Qd_Constant.DATE_FORMAT_DATE_DDMMMMYYYYHHMM));
            // The count is shown without zero padding, so a stored 7 appears as "7". Once the
            // minus or plus buttons are used, the text changes to the padded form such as "06" or
            // "08".
            drinkPerWeek.setText(String.valueOf(Qd_AppPref.getDrinkPerWeek(getApplicationContext())));
            // String.valueOf renders the stored spend with a decimal part, so a stored 25 appears
            // as "25.0". That text parses back to the same number on save.
            moneySpentWeekly.setText(String.valueOf(Qd_AppPref.getMoneySpentWeeky(getApplicationContext())));
        }
        // Tapping the row starts a two-step pick: the date dialog comes first, and its result
        // opens the time dialog. calendar changes only when the time step completes.
        timedialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start from the currently chosen date
                mYear = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, which is the same convention DatePickerDialog
                // expects, so the value passes through without adjustment.
                mMonth = calendar.get(Calendar.MONTH);
                mDay = calendar.get(Calendar.DAY_OF_MONTH);
                //date picker dialog
                datePickerDialog = new DatePickerDialog(Qd_UserProfile.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // The date is held until the time picker sets it with the
                                // time, so a cancelled time dialog leaves calendar unchanged.
                                mDay = dayOfMonth;
                                mMonth = monthOfYear;
                                mYear = year;
                                // The row is disabled just before the time dialog is built.
                                // timePickerDialog re-enables it as its first step, before the
                                // dialog is shown.
                                timedialog.setEnabled(false);
                                timePickerDialog();
                            }
                        }, mYear, mMonth, mDay);
                // Blocks choosing any day after today. A later hour on today's date can still be
                // picked in the time step, and onTimeSet then pulls it back to now.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });
        // Lowers the drink count by one but never below 1. If the field is empty, the tap does
        // nothing. For example, "05" becomes "04", "10" becomes "09", "12" becomes "11", and "1"
        // stays as it is.
        subdrinkPerWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!drinkPerWeek.getText().toString().isEmpty()) {
                    int drinks = Integer.parseInt(drinkPerWeek.getText().toString());
                    if (drinks > 1) {
                        --drinks;
                        // Results from 1 to 9 get a leading zero so the count shows two digits.
                        // Long.parseLong later reads "04" as 4, so the padding does not affect the
                        // saved number.
                        if (drinks < 10 && drinks > 0)
                            drinkPerWeek.setText("0" + drinks);
                        else
                            drinkPerWeek.setText(String.valueOf(drinks));
                    }
                }
            }
        });
        // Raises the drink count by one, with no upper limit in this code. An empty field is
        // ignored, so the first value must be typed. For example, "0" becomes "01", "09" becomes
        // "10", and "10" becomes "11".
        adddrinkPerWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!drinkPerWeek.getText().toString().isEmpty()) {
                    int drinks = Integer.parseInt(drinkPerWeek.getText().toString());
                    drinks += 1;
                    if (drinks < 10 && drinks > 0)
                        drinkPerWeek.setText("0" + drinks);
                    else
                        drinkPerWeek.setText(String.valueOf(drinks));
                }
            }
        });
    }

    /**
     * Second step of the start picker, called only from onDateSet with the new date in mYear,
     * mMonth and mDay. The dialog opens at the hour and minute in calendar and uses a 12-hour
     * display, set by the false argument.
     */
    private void timePickerDialog() {
        timedialog.setEnabled(true);
        // The dialog starts at the hour and minute already in calendar. That is the stored or
        // previously chosen time, or the moment the screen opened, not necessarily the current
        // clock.
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
        // Launch Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(Qd_UserProfile.this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Calendar.set with these five fields leaves SECOND and MILLISECOND as
                        // they were. Picking the same date, hour and minute as a loaded stored
                        // time therefore reproduces the stored millis exactly. storePrefrences
                        // relies on that comparison.
                        calendar.set(mYear, mMonth, mDay, hourOfDay, minute);
                        // Reading and setting the millis makes calendar resolve the fields just
                        // set before the label is formatted. A start after now is taken as now.
                        calendar.setTimeInMillis(Math.min(calendar.getTimeInMillis(), System.currentTimeMillis()));
                        drinkingtime.setText(Qd_Constant.getFormattedDate(calendar.getTimeInMillis(), Qd_Constant.DATE_FORMAT_DATE_DDMMMMYYYYHHMM));
                    }
                }, mHour, mMinute, false);
        timePickerDialog.show();
    }

    /**
     * Runs when the menu's add item is pressed. Both fields must be non-empty after trimming,
     * otherwise a toast asks for input. The parsing, zero checks and writes run only when
     * HomeActivity.BackPressedAd calls back BackScreen. A failed check there shows a toast and
     * leaves the activity open, and a successful save ends it with finish.
     */
    private void storePrefrences() {
        if (!moneySpentWeekly.getText().toString().trim().isEmpty()
                && !drinkPerWeek.getText().toString().trim().isEmpty()) {
            HomeActivity.BackPressedAd(Qd_UserProfile.this, new adBackScreenListener() {
                @Override
                public void BackScreen() {
                    // A value that does not parse, such as a lone ".", is refused before anything
                    // is written, leaving the screen open.
                    try {
                        // These parse calls exist only for validation. Float.parseFloat ignores
                        // surrounding whitespace but Long.parseLong does not. A money value of "
                        // 5" therefore passes, while a drink count of "5 " is refused with the
                        // toast below.
                        Float.parseFloat(moneySpentWeekly.getText().toString());
                        Long.parseLong(drinkPerWeek.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), "Invalid Value..", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Zero in either field is refused, including spellings such as "0.0", "00" or
                    // "0". The preferences and database are left untouched in that case.
                    if (Float.parseFloat(moneySpentWeekly.getText().toString()) == 0f || Long.parseLong(drinkPerWeek.getText().toString()) == 0) {
                        Toast.makeText(getApplicationContext(), "Value should not be zero", Toast.LENGTH_LONG).show();
                    } else {
                        // First-setup branch: taken when no stored spend or no stored drink count
                        // exists yet, that is, when either is zero. The else branch edits a
                        // profile that already has both.
                        if (Qd_AppPref.getMoneySpentWeeky(getApplicationContext()) == 0f || Qd_AppPref.getDrinkPerWeek(getApplicationContext()) == 0) {
                            Qd_AppPref.setMoneySpentWeekly(getApplicationContext(), Float.parseFloat(moneySpentWeekly.getText().toString()));
                            Qd_AppPref.setDrinkPerWeek(getApplicationContext(), Long.parseLong(drinkPerWeek.getText().toString()));
                            // The stored start time and the display time are both set from
                            // calendar. In this branch they always begin equal.
                            Qd_AppPref.setTimesInMilli(getApplicationContext(), calendar.getTimeInMillis());
                            Qd_AppPref.setIsNewCurrencySet(Qd_UserProfile.this, true);
                            //set the quitting time after clicking done/edit profile
                            Qd_AppPref.setDisplayMille(getApplicationContext(), calendar.getTimeInMillis());
                            // Rewards are cleared before one reward is added, so after first setup
                            // the rewards table holds exactly that single entry.
                            Qd_DemoDB qd_demoDB = new Qd_DemoDB(getApplicationContext());
                            qd_demoDB.deleteAllrewards();
                            qd_demoDB.addRewards("Mobile", 350);
                            // Each of these ten texts is added as a separate reason, in array
                            // order. Only rewards are cleared in this branch, so these inserts add
                            // to whatever reasons the database already holds.
                            String RewardReasons[] = {"*Your Damaged Liver Will Begin to Heal\nThe regular consumption of alcohol can cause your liver cells to die. Eventually, enough cells can die to cause permanent damage, like scars that never heal.",
                                    "*No More Hangovers\nNo drinking mean no morning after hangovers. That in itself is worth quitting drinking for.",
                                    "*Save Money\nDrinking is expensive, even at home, if you are a heavy drinker. Think of all the other things you could do with that money. ",
                                    "*You’ll Be Reducing Your Risk of Disease\nKidney disease, liver disease, heart disease; all caused through lethal quantities of alcohol being consumed.",
                                    "*Healthy Emotional State\nTears when you are drunk still happen for a reason. Alcohol may bring them to the surface, but there is typically something under the surface that brings them out.",
                                    "*Being Sober is more interesting\nAlcohol dulls your senses, and therefore dulls life. Life is so much more interesting when you are at your full mental and physical capacity.",
                                    "*Improve Physical and Mental Health\nAlcohol has a long list of negative side effects as far as your overall health in concerned. If you are a heavy drinker, you are at risk for obesity, diabetes, cirrhosis of the liver, kidney failure, and heart disease.",
                                    "*More Ways to Have Fun\nYou’ll find that when you quit drinking, you enjoy things you never knew you enjoyed. Let’s face it, there are simply some things that you can’t do drunk – like mountain climbing.",
                                    "*You Make Better Friends\nWhen you spend time with drunk people while you are sober, you’ll quickly start to wonder “why do I like this person?” Again, with impaired judgment, you find yourself hanging around people you’d never even think about talking to when you are sober.",
                                    "*Your Natural Confidence Will Begin to Grow\nThe amount of people who use alcohol to help them have higher levels of confidence is social situations, is staggering. You know who I’m talking about. The guys who drink alcohol purely to try and pluck up the courage to talk to girls on nights out."};

                            for (String r : RewardReasons) {
                                qd_demoDB.addReasons(r);
                            }
                            Intent intent = new Intent();
                            // The caller receives AppConstrains.USER_PROFILE_CODE with an empty
                            // Intent, and finish returns control to it.
                            setResult(AppConstrains.USER_PROFILE_CODE, intent);
                            finish();

                        } else {
                            // A changed start time resets progress. With a stored start of
                            // 10:15:42, re-picking the same date and 10:15 keeps the seconds and
                            // millis, so the values compare equal and nothing resets. Picking
                            // 10:16 differs by 60000 ms and triggers the reset.
                            if (Qd_AppPref.getTimeInMilli(getApplicationContext()) != calendar.getTimeInMillis()) {
                                // The reset replaces all rewards with one seeded reward, zeroes
                                // the last balance and moves the display time to the new start.
                                // This happens before the new start time itself is written below.
                                new Qd_DemoDB(getApplicationContext()).deleteAllrewards();
                                new Qd_DemoDB(getApplicationContext()).addRewards("Watch", 100);
                                Qd_AppPref.putLastBalance(getApplicationContext(), 0.0f);
                                Qd_AppPref.setDisplayMille(getApplicationContext(), calendar.getTimeInMillis());
                            }
                            // Spend, count, time and the new-currency flag are written on every
                            // edit, whether or not the time changed. An edit to only the spend or
                            // count is therefore still saved.
                            Qd_AppPref.setMoneySpentWeekly(getApplicationContext(), Float.parseFloat(moneySpentWeekly.getText().toString()));
                            Qd_AppPref.setDrinkPerWeek(getApplicationContext(), Long.parseLong(drinkPerWeek.getText().toString()));
                            Qd_AppPref.setTimesInMilli(getApplicationContext(), calendar.getTimeInMillis());
                            Qd_AppPref.setIsNewCurrencySet(Qd_UserProfile.this, true);
                            setResult(Qd_Constant.USER_PROFILE_RESULT);
                            Intent intent = new Intent();
                            // This later setResult replaces the Qd_Constant.USER_PROFILE_RESULT
                            // code set just above. The caller sees AppConstrains.USER_PROFILE_CODE
                            // with an empty Intent, the same as after first setup.
                            setResult(AppConstrains.USER_PROFILE_CODE, intent);
                            finish();
                        }
                    }
                }
            });
        } else
            Toast.makeText(getApplicationContext(), "Please enter money", Toast.LENGTH_LONG).show();
    }

    /**
     * Attaches the adapter and selects the entry whose label matches selectedCode, ignoring case.
     * That entry's label and value are written to preferences right away. The listener then saves
     * each later pick immediately, so a currency change persists even if the user leaves without
     * saving the profile.
     */
    private void showCustomSpinner(Context context, Spinner spinner, final ArrayList<Qd_SpinnerRowModel> spinnerList, String selectedCode) {
        Qd_CustomSpinnerAdapter customSpinnerAdapter = new Qd_CustomSpinnerAdapter(context, spinnerList, false);
        spinner.setAdapter(customSpinnerAdapter);
        Log.d("showCustomSpinner", selectedCode);
        int selectedPos = 0;
        // When no label matches, the lookup returns 0, so the first entry is selected and stored
        // in place of the unknown code.
        selectedPos = getPositionByName(spinnerList, selectedCode);
        spinner.setSelection(selectedPos);
        // The label is stored as the code and the value as the currency text. A stored code that
        // differs from the label only in letter case is rewritten in the label's exact case.
        Qd_AppPref.setSelectedCurrencyCode(Qd_UserProfile.this, spinnerList.get(selectedPos).getLabel());
        Qd_AppPref.setSelectedCurrency(Qd_UserProfile.this, spinnerList.get(selectedPos).getValue());
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View v, int position, long id) {
                // All flags are cleared before one is set, so at most one entry in the list
                // carries isSelected. getSelectedPosition depends on that.
                setSelectionAll(spinnerList, false);
                spinnerList.get(position).setSelected(true);
                Qd_AppPref.setSelectedCurrencyCode(Qd_UserProfile.this, spinnerList.get(position).getLabel());
                Qd_AppPref.setSelectedCurrency(Qd_UserProfile.this, spinnerList.get(position).getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Returns the index of the first entry whose value equals the given text, ignoring case, or 0
     * when none matches. A match at index 0 and no match give the same result. Values repeat
     * across entries; for example, in the list built by fillSpinnerList, "$" finds ARS at index 6
     * before AUD at index 7.
     */
    private static int getPositionByValue(ArrayList<Qd_SpinnerRowModel> dataList, String value) {
        int pos = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getValue().equalsIgnoreCase(value)) {
                pos = i;
                return pos;
            }
        }
        return pos;
    }

    /**
     * Same search as getPositionByValue, but against labels. The labels in fillSpinnerList are all
     * distinct, so a label identifies a single entry there. A result of 0 still cannot be told
     * apart from "not found".
     */
    private static int getPositionByName(ArrayList<Qd_SpinnerRowModel> dataList, String value) {
        int pos = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getLabel().equalsIgnoreCase(value)) {
                pos = i;
                return pos;
            }
        }
        return pos;
    }
    /**
     * Builds 181 entries, indexes 0 to 180, in alphabetical order of label. Each label is a
     * three-letter code. Each value is a short currency text, which for many entries is just the
     * code repeated. The method replaces currencyList with a new list instead of adding to the old
     * one.
     */
    private void fillSpinnerList() {
        currencyList = new ArrayList<>();
        Qd_SpinnerRowModel spinnerItem = new Qd_SpinnerRowModel();
        // Index 0 of this list is AED, the entry the position lookups fall back to when nothing
        // matches.
        spinnerItem.setLabel("AED");
        spinnerItem.setValue("AED");
        currencyList.add(spinnerItem);
        Qd_SpinnerRowModel spinnerItem1 = new Qd_SpinnerRowModel();
        spinnerItem1.setLabel("AFN");
        spinnerItem1.setValue("AFN");
        currencyList.add(spinnerItem1);
        Qd_SpinnerRowModel spinnerItem2 = new Qd_SpinnerRowModel();
        spinnerItem2.setLabel("ALL");
        spinnerItem2.setValue("Lek");
        currencyList.add(spinnerItem2);
        Qd_SpinnerRowModel spinnerItem3 = new Qd_SpinnerRowModel();
        spinnerItem3.setLabel("AMD");
        spinnerItem3.setValue("AMD");
        currencyList.add(spinnerItem3);
        Qd_SpinnerRowModel spinnerItem4 = new Qd_SpinnerRowModel();
        spinnerItem4.setLabel("ANG");
        spinnerItem4.setValue("ƒ");
        currencyList.add(spinnerItem4);
        Qd_SpinnerRowModel spinnerItem5 = new Qd_SpinnerRowModel();
        spinnerItem5.setLabel("AOA");
        spinnerItem5.setValue("AOA");
        currencyList.add(spinnerItem5);
        Qd_SpinnerRowModel spinnerItem6 = new Qd_SpinnerRowModel();
        spinnerItem6.setLabel("ARS");
        // ARS at index 6 is the first entry whose value is "$". Any lookup by value with "$" on
        // this list stops here.
        spinnerItem6.setValue("$");
        currencyList.add(spinnerItem6);
        Qd_SpinnerRowModel spinnerItem7 = new Qd_SpinnerRowModel();
        spinnerItem7.setLabel("AUD");
        spinnerItem7.setValue("$");
        currencyList.add(spinnerItem7);
        Qd_SpinnerRowModel spinnerItem8 = new Qd_SpinnerRowModel();
        spinnerItem8.setLabel("AWG");
        spinnerItem8.setValue("ƒ");
        currencyList.add(spinnerItem8);
        Qd_SpinnerRowModel spinnerItem9 = new Qd_SpinnerRowModel();
        spinnerItem9.setLabel("AZN");
        spinnerItem9.setValue("AZN");
        currencyList.add(spinnerItem9);
        Qd_SpinnerRowModel spinnerItem10 = new Qd_SpinnerRowModel();
        spinnerItem10.setLabel("BAM");
        spinnerItem10.setValue("KM");
        currencyList.add(spinnerItem10);
        Qd_SpinnerRowModel spinnerItem11 = new Qd_SpinnerRowModel();
        spinnerItem11.setLabel("BBD");
        spinnerItem11.setValue("$");
        currencyList.add(spinnerItem11);
        Qd_SpinnerRowModel spinnerItem12 = new Qd_SpinnerRowModel();
        spinnerItem12.setLabel("BDT");
        spinnerItem12.setValue("BDT");
        currencyList.add(spinnerItem12);
        Qd_SpinnerRowModel spinnerItem13 = new Qd_SpinnerRowModel();
        spinnerItem13.setLabel("BGN");
        spinnerItem13.setValue("BGN");
        currencyList.add(spinnerItem13);
        Qd_SpinnerRowModel spinnerItem14 = new Qd_SpinnerRowModel();
        spinnerItem14.setLabel("BHD");
        spinnerItem14.setValue("BHD");
        currencyList.add(spinnerItem14);
        Qd_SpinnerRowModel spinnerItem15 = new Qd_SpinnerRowModel();
        spinnerItem15.setLabel("BIF");
        spinnerItem15.setValue("BIF");
        currencyList.add(spinnerItem15);
        Qd_SpinnerRowModel spinnerItem16 = new Qd_SpinnerRowModel();
        spinnerItem16.setLabel("BMD");
        spinnerItem16.setValue("$");
        currencyList.add(spinnerItem16);
        Qd_SpinnerRowModel spinnerItem17 = new Qd_SpinnerRowModel();
        spinnerItem17.setLabel("BND");
        spinnerItem17.setValue("$");
        currencyList.add(spinnerItem17);
        Qd_SpinnerRowModel spinnerItem18 = new Qd_SpinnerRowModel();
        spinnerItem18.setLabel("BOB");
        spinnerItem18.setValue("$b");
        currencyList.add(spinnerItem18);
        Qd_SpinnerRowModel spinnerItem19 = new Qd_SpinnerRowModel();
        spinnerItem19.setLabel("BOV");
        spinnerItem19.setValue("BOV");
        currencyList.add(spinnerItem19);
        Qd_SpinnerRowModel spinnerItem20 = new Qd_SpinnerRowModel();
        spinnerItem20.setLabel("BRL");
        spinnerItem20.setValue("R$");
        currencyList.add(spinnerItem20);
        Qd_SpinnerRowModel spinnerItem21 = new Qd_SpinnerRowModel();
        spinnerItem21.setLabel("BSD");
        spinnerItem21.setValue("$");
        currencyList.add(spinnerItem21);
        Qd_SpinnerRowModel spinnerItem22 = new Qd_SpinnerRowModel();
        spinnerItem22.setLabel("BTC");
        spinnerItem22.setValue("BTC");
        currencyList.add(spinnerItem22);
        Qd_SpinnerRowModel spinnerItem23 = new Qd_SpinnerRowModel();
        spinnerItem23.setLabel("BTN");
        spinnerItem23.setValue("BTN");
        currencyList.add(spinnerItem23);
        Qd_SpinnerRowModel spinnerItem24 = new Qd_SpinnerRowModel();
        spinnerItem24.setLabel("BWP");
        spinnerItem24.setValue("P");
        currencyList.add(spinnerItem24);
        Qd_SpinnerRowModel spinnerItem25 = new Qd_SpinnerRowModel();
        spinnerItem25.setLabel("BYR");
        spinnerItem25.setValue("p.");
        currencyList.add(spinnerItem25);
        Qd_SpinnerRowModel spinnerItem26 = new Qd_SpinnerRowModel();
        spinnerItem26.setLabel("BZD");
        spinnerItem26.setValue("BZ$");
        currencyList.add(spinnerItem26);
        Qd_SpinnerRowModel spinnerItem27 = new Qd_SpinnerRowModel();
        spinnerItem27.setLabel("CAD");
        spinnerItem27.setValue("$");
        currencyList.add(spinnerItem27);
        Qd_SpinnerRowModel spinnerItem28 = new Qd_SpinnerRowModel();
        spinnerItem28.setLabel("CDF");
        spinnerItem28.setValue("CDF");
        currencyList.add(spinnerItem28);
        Qd_SpinnerRowModel spinnerItem29 = new Qd_SpinnerRowModel();
        spinnerItem29.setLabel("CHE");
        spinnerItem29.setValue("CHE");
        currencyList.add(spinnerItem29);
        Qd_SpinnerRowModel spinnerItem30 = new Qd_SpinnerRowModel();
        spinnerItem30.setLabel("CHF");
        spinnerItem30.setValue("CHF");
        currencyList.add(spinnerItem30);
        Qd_SpinnerRowModel spinnerItem31 = new Qd_SpinnerRowModel();
        spinnerItem31.setLabel("CHW");
        spinnerItem31.setValue("CHW");
        currencyList.add(spinnerItem31);
        Qd_SpinnerRowModel spinnerItem32 = new Qd_SpinnerRowModel();
        spinnerItem32.setLabel("CLF");
        spinnerItem32.setValue("CLF");
        currencyList.add(spinnerItem32);
        Qd_SpinnerRowModel spinnerItem33 = new Qd_SpinnerRowModel();
        spinnerItem33.setLabel("CLP");
        spinnerItem33.setValue("$");
        currencyList.add(spinnerItem33);
        Qd_SpinnerRowModel spinnerItem34 = new Qd_SpinnerRowModel();
        spinnerItem34.setLabel("CNY");
        spinnerItem34.setValue("CNY");
        currencyList.add(spinnerItem34);
        Qd_SpinnerRowModel spinnerItem35 = new Qd_SpinnerRowModel();
        spinnerItem35.setLabel("COP");
        spinnerItem35.setValue("$");
        currencyList.add(spinnerItem35);
        Qd_SpinnerRowModel spinnerItem36 = new Qd_SpinnerRowModel();
        spinnerItem36.setLabel("COU");
        spinnerItem36.setValue("COU");
        currencyList.add(spinnerItem36);
        Qd_SpinnerRowModel spinnerItem37 = new Qd_SpinnerRowModel();
        spinnerItem37.setLabel("CRC");
        spinnerItem37.setValue("CRC");
        currencyList.add(spinnerItem37);
        Qd_SpinnerRowModel spinnerItem38 = new Qd_SpinnerRowModel();
        spinnerItem38.setLabel("CUC");
        spinnerItem38.setValue("UC$");
        currencyList.add(spinnerItem38);
        Qd_SpinnerRowModel spinnerItem39 = new Qd_SpinnerRowModel();
        spinnerItem39.setLabel("CUP");
        spinnerItem39.setValue("CUP");
        currencyList.add(spinnerItem39);
        Qd_SpinnerRowModel spinnerItem40 = new Qd_SpinnerRowModel();
        spinnerItem40.setLabel("CVE");
        spinnerItem40.setValue("CVE");
        currencyList.add(spinnerItem40);
        Qd_SpinnerRowModel spinnerItem41 = new Qd_SpinnerRowModel();
        spinnerItem41.setLabel("CYP");
        spinnerItem41.setValue("CYP");
        currencyList.add(spinnerItem41);
        Qd_SpinnerRowModel spinnerItem42 = new Qd_SpinnerRowModel();
        spinnerItem42.setLabel("CZK");
        spinnerItem42.setValue("CZK");
        currencyList.add(spinnerItem42);
        Qd_SpinnerRowModel spinnerItem43 = new Qd_SpinnerRowModel();
        spinnerItem43.setLabel("DJF");
        spinnerItem43.setValue("DJF");
        currencyList.add(spinnerItem43);
        Qd_SpinnerRowModel spinnerItem44 = new Qd_SpinnerRowModel();
        spinnerItem44.setLabel("DKK");
        spinnerItem44.setValue("kr");
        currencyList.add(spinnerItem44);
        Qd_SpinnerRowModel spinnerItem45 = new Qd_SpinnerRowModel();
        spinnerItem45.setLabel("DOP");
        spinnerItem45.setValue("RD$");
        currencyList.add(spinnerItem45);
        Qd_SpinnerRowModel spinnerItem46 = new Qd_SpinnerRowModel();
        spinnerItem46.setLabel("DZD");
        spinnerItem46.setValue("DZD");
        currencyList.add(spinnerItem46);
        Qd_SpinnerRowModel spinnerItem47 = new Qd_SpinnerRowModel();
        spinnerItem47.setLabel("EEK");
        spinnerItem47.setValue("kr");
        currencyList.add(spinnerItem47);
        Qd_SpinnerRowModel spinnerItem48 = new Qd_SpinnerRowModel();
        spinnerItem48.setLabel("EGP");
        // EGP is the first "£" entry in the list. Several later entries reuse the same text, so
        // the value cannot identify a currency.
        spinnerItem48.setValue("£");
        currencyList.add(spinnerItem48);
        Qd_SpinnerRowModel spinnerItem49 = new Qd_SpinnerRowModel();
        spinnerItem49.setLabel("ERN");
        spinnerItem49.setValue("ERN");
        currencyList.add(spinnerItem49);
        Qd_SpinnerRowModel spinnerItem50 = new Qd_SpinnerRowModel();
        spinnerItem50.setLabel("ETB");
        spinnerItem50.setValue("ETB");
        currencyList.add(spinnerItem50);
        Qd_SpinnerRowModel spinnerItem51 = new Qd_SpinnerRowModel();
        spinnerItem51.setLabel("EUR");
        spinnerItem51.setValue("€");
        currencyList.add(spinnerItem51);
        Qd_SpinnerRowModel spinnerItem52 = new Qd_SpinnerRowModel();
        spinnerItem52.setLabel("FJD");
        spinnerItem52.setValue("$");
        currencyList.add(spinnerItem52);
        Qd_SpinnerRowModel spinnerItem53 = new Qd_SpinnerRowModel();
        spinnerItem53.setLabel("FKP");
        spinnerItem53.setValue("£");
        currencyList.add(spinnerItem53);
        Qd_SpinnerRowModel spinnerItem54 = new Qd_SpinnerRowModel();
        spinnerItem54.setLabel("GBP");
        spinnerItem54.setValue("£");
        currencyList.add(spinnerItem54);
        Qd_SpinnerRowModel spinnerItem55 = new Qd_SpinnerRowModel();
        spinnerItem55.setLabel("GEL");
        spinnerItem55.setValue("GEL");
        currencyList.add(spinnerItem55);
        Qd_SpinnerRowModel spinnerItem56 = new Qd_SpinnerRowModel();
        spinnerItem56.setLabel("GGP");
        spinnerItem56.setValue("£");
        currencyList.add(spinnerItem56);
        Qd_SpinnerRowModel spinnerItem57 = new Qd_SpinnerRowModel();
        spinnerItem57.setLabel("GHS");
        spinnerItem57.setValue("¢");
        currencyList.add(spinnerItem57);
        Qd_SpinnerRowModel spinnerItem58 = new Qd_SpinnerRowModel();
        spinnerItem58.setLabel("GIP");
        spinnerItem58.setValue("£");
        currencyList.add(spinnerItem58);
        Qd_SpinnerRowModel spinnerItem59 = new Qd_SpinnerRowModel();
        spinnerItem59.setLabel("GMD");
        spinnerItem59.setValue("GMD");
        currencyList.add(spinnerItem59);
        Qd_SpinnerRowModel spinnerItem60 = new Qd_SpinnerRowModel();
        spinnerItem60.setLabel("GNF");
        spinnerItem60.setValue("GNF");
        currencyList.add(spinnerItem60);
        Qd_SpinnerRowModel spinnerItem61 = new Qd_SpinnerRowModel();
        spinnerItem61.setLabel("GTQ");
        spinnerItem61.setValue("Q");
        currencyList.add(spinnerItem61);
        Qd_SpinnerRowModel spinnerItem62 = new Qd_SpinnerRowModel();
        spinnerItem62.setLabel("GWP");
        spinnerItem62.setValue("GWP");
        currencyList.add(spinnerItem62);
        Qd_SpinnerRowModel spinnerItem63 = new Qd_SpinnerRowModel();
        spinnerItem63.setLabel("GYD");
        spinnerItem63.setValue("$");
        currencyList.add(spinnerItem63);
        Qd_SpinnerRowModel spinnerItem64 = new Qd_SpinnerRowModel();
        spinnerItem64.setLabel("HKD");
        spinnerItem64.setValue("元");
        currencyList.add(spinnerItem64);
        Qd_SpinnerRowModel spinnerItem65 = new Qd_SpinnerRowModel();
        spinnerItem65.setLabel("HNL");
        spinnerItem65.setValue("L");
        currencyList.add(spinnerItem65);
        Qd_SpinnerRowModel spinnerItem66 = new Qd_SpinnerRowModel();
        spinnerItem66.setLabel("HRK");
        spinnerItem66.setValue("kn");
        currencyList.add(spinnerItem66);
        Qd_SpinnerRowModel spinnerItem67 = new Qd_SpinnerRowModel();
        spinnerItem67.setLabel("HTG");
        spinnerItem67.setValue("HTG");
        currencyList.add(spinnerItem67);
        Qd_SpinnerRowModel spinnerItem68 = new Qd_SpinnerRowModel();
        spinnerItem68.setLabel("HUF");
        spinnerItem68.setValue("Ft");
        currencyList.add(spinnerItem68);
        Qd_SpinnerRowModel spinnerItem69 = new Qd_SpinnerRowModel();
        spinnerItem69.setLabel("IDR");
        spinnerItem69.setValue("Rp");
        currencyList.add(spinnerItem69);
        Qd_SpinnerRowModel spinnerItem70 = new Qd_SpinnerRowModel();
        spinnerItem70.setLabel("ILS");
        spinnerItem70.setValue("ILS");
        currencyList.add(spinnerItem70);
        Qd_SpinnerRowModel spinnerItem71 = new Qd_SpinnerRowModel();
        spinnerItem71.setLabel("IMP");
        spinnerItem71.setValue("£");
        currencyList.add(spinnerItem71);
        Qd_SpinnerRowModel spinnerItem72 = new Qd_SpinnerRowModel();
        spinnerItem72.setLabel("INR");
        spinnerItem72.setValue("Rs.");
        currencyList.add(spinnerItem72);
        Qd_SpinnerRowModel spinnerItem73 = new Qd_SpinnerRowModel();
        spinnerItem73.setLabel("IQD");
        spinnerItem73.setValue("IQD");
        currencyList.add(spinnerItem73);
        Qd_SpinnerRowModel spinnerItem74 = new Qd_SpinnerRowModel();
        spinnerItem74.setLabel("IRR");
        spinnerItem74.setValue("IRR");
        currencyList.add(spinnerItem74);
        Qd_SpinnerRowModel spinnerItem75 = new Qd_SpinnerRowModel();
        spinnerItem75.setLabel("ISK");
        spinnerItem75.setValue("kr");
        currencyList.add(spinnerItem75);
        Qd_SpinnerRowModel spinnerItem76 = new Qd_SpinnerRowModel();
        spinnerItem76.setLabel("JEP");
        spinnerItem76.setValue("£");
        currencyList.add(spinnerItem76);
        Qd_SpinnerRowModel spinnerItem77 = new Qd_SpinnerRowModel();
        spinnerItem77.setLabel("JMD");
        spinnerItem77.setValue("J$");
        currencyList.add(spinnerItem77);
        Qd_SpinnerRowModel spinnerItem78 = new Qd_SpinnerRowModel();
        spinnerItem78.setLabel("JOD");
        spinnerItem78.setValue("JOD");
        currencyList.add(spinnerItem78);
        Qd_SpinnerRowModel spinnerItem79 = new Qd_SpinnerRowModel();
        spinnerItem79.setLabel("JPY");
        spinnerItem79.setValue("¥");
        currencyList.add(spinnerItem79);
        Qd_SpinnerRowModel spinnerItem80 = new Qd_SpinnerRowModel();
        spinnerItem80.setLabel("KES");
        spinnerItem80.setValue("KES");
        currencyList.add(spinnerItem80);
        Qd_SpinnerRowModel spinnerItem81 = new Qd_SpinnerRowModel();
        spinnerItem81.setLabel("KGS");
        spinnerItem81.setValue("KGS");
        currencyList.add(spinnerItem81);
        Qd_SpinnerRowModel spinnerItem82 = new Qd_SpinnerRowModel();
        spinnerItem82.setLabel("KHR");
        spinnerItem82.setValue("KHR");
        currencyList.add(spinnerItem82);
        Qd_SpinnerRowModel spinnerItem83 = new Qd_SpinnerRowModel();
        spinnerItem83.setLabel("KMF");
        spinnerItem83.setValue("KMF");
        currencyList.add(spinnerItem83);
        Qd_SpinnerRowModel spinnerItem84 = new Qd_SpinnerRowModel();
        spinnerItem84.setLabel("KPW");
        spinnerItem84.setValue("₩");
        currencyList.add(spinnerItem84);
        Qd_SpinnerRowModel spinnerItem85 = new Qd_SpinnerRowModel();
        spinnerItem85.setLabel("KRW");
        spinnerItem85.setValue("₩");
        currencyList.add(spinnerItem85);
        Qd_SpinnerRowModel spinnerItem86 = new Qd_SpinnerRowModel();
        spinnerItem86.setLabel("KWD");
        spinnerItem86.setValue("KWD");
        currencyList.add(spinnerItem86);
        Qd_SpinnerRowModel spinnerItem87 = new Qd_SpinnerRowModel();
        spinnerItem87.setLabel("KYD");
        spinnerItem87.setValue("$");
        currencyList.add(spinnerItem87);
        Qd_SpinnerRowModel spinnerItem88 = new Qd_SpinnerRowModel();
        spinnerItem88.setLabel("KZT");
        spinnerItem88.setValue("KZT");
        currencyList.add(spinnerItem88);
        Qd_SpinnerRowModel spinnerItem89 = new Qd_SpinnerRowModel();
        spinnerItem89.setLabel("LAK");
        spinnerItem89.setValue("LAK");
        currencyList.add(spinnerItem89);
        Qd_SpinnerRowModel spinnerItem90 = new Qd_SpinnerRowModel();
        spinnerItem90.setLabel("LBP");
        spinnerItem90.setValue("£");
        currencyList.add(spinnerItem90);

        // The entries continue in the same label order, and the numbering stays contiguous with
        // the previous block, from spinnerItem91 onward.
        Qd_SpinnerRowModel spinnerItem91 = new Qd_SpinnerRowModel();
        spinnerItem91.setLabel("LKR");
        spinnerItem91.setValue("Rs");
        currencyList.add(spinnerItem91);
        Qd_SpinnerRowModel spinnerItem92 = new Qd_SpinnerRowModel();
        spinnerItem92.setLabel("LRD");
        spinnerItem92.setValue("$");
        currencyList.add(spinnerItem92);
        Qd_SpinnerRowModel spinnerItem93 = new Qd_SpinnerRowModel();
        spinnerItem93.setLabel("LSL");
        spinnerItem93.setValue("LSL");
        currencyList.add(spinnerItem93);
        Qd_SpinnerRowModel spinnerItem94 = new Qd_SpinnerRowModel();
        spinnerItem94.setLabel("LTL");
        spinnerItem94.setValue("Lt");
        currencyList.add(spinnerItem94);
        Qd_SpinnerRowModel spinnerItem95 = new Qd_SpinnerRowModel();
        spinnerItem95.setLabel("LVL");
        spinnerItem95.setValue("Ls");
        currencyList.add(spinnerItem95);
        Qd_SpinnerRowModel spinnerItem96 = new Qd_SpinnerRowModel();
        spinnerItem96.setLabel("LYD");
        spinnerItem96.setValue("LYD");
        currencyList.add(spinnerItem96);
        Qd_SpinnerRowModel spinnerItem97 = new Qd_SpinnerRowModel();
        spinnerItem97.setLabel("MAD");
        spinnerItem97.setValue("MAD");
        currencyList.add(spinnerItem97);
        Qd_SpinnerRowModel spinnerItem98 = new Qd_SpinnerRowModel();
        spinnerItem98.setLabel("MDL");
        spinnerItem98.setValue("MDL");
        currencyList.add(spinnerItem98);
        Qd_SpinnerRowModel spinnerItem99 = new Qd_SpinnerRowModel();
        spinnerItem99.setLabel("MGA");
        spinnerItem99.setValue("MGA");
        currencyList.add(spinnerItem99);
        Qd_SpinnerRowModel spinnerItem100 = new Qd_SpinnerRowModel();
        spinnerItem100.setLabel("MKD");
        spinnerItem100.setValue("MKD");
        currencyList.add(spinnerItem100);
        Qd_SpinnerRowModel spinnerItem101 = new Qd_SpinnerRowModel();
        spinnerItem101.setLabel("MMK");
        spinnerItem101.setValue("MMK");
        currencyList.add(spinnerItem101);
        Qd_SpinnerRowModel spinnerItem102 = new Qd_SpinnerRowModel();
        spinnerItem102.setLabel("MNT");
        spinnerItem102.setValue("MNT");
        currencyList.add(spinnerItem102);
        Qd_SpinnerRowModel spinnerItem103 = new Qd_SpinnerRowModel();
        spinnerItem103.setLabel("MOP");
        spinnerItem103.setValue("MOP");
        currencyList.add(spinnerItem103);
        Qd_SpinnerRowModel spinnerItem104 = new Qd_SpinnerRowModel();
        spinnerItem104.setLabel("MRO");
        spinnerItem104.setValue("MRO");
        currencyList.add(spinnerItem104);
        Qd_SpinnerRowModel spinnerItem105 = new Qd_SpinnerRowModel();
        spinnerItem105.setLabel("MTL");
        spinnerItem105.setValue("MTL");
        currencyList.add(spinnerItem105);
        Qd_SpinnerRowModel spinnerItem106 = new Qd_SpinnerRowModel();
        spinnerItem106.setLabel("MUR");
        spinnerItem106.setValue("Rp");
        currencyList.add(spinnerItem106);
        Qd_SpinnerRowModel spinnerItem107 = new Qd_SpinnerRowModel();
        spinnerItem107.setLabel("MVR");
        spinnerItem107.setValue("MVR");
        currencyList.add(spinnerItem107);
        Qd_SpinnerRowModel spinnerItem108 = new Qd_SpinnerRowModel();
        spinnerItem108.setLabel("MWK");
        spinnerItem108.setValue("MWK");
        currencyList.add(spinnerItem108);
        Qd_SpinnerRowModel spinnerItem109 = new Qd_SpinnerRowModel();
        spinnerItem109.setLabel("MXN");
        spinnerItem109.setValue("$");
        currencyList.add(spinnerItem109);
        Qd_SpinnerRowModel spinnerItem110 = new Qd_SpinnerRowModel();
        spinnerItem110.setLabel("MXV");
        spinnerItem110.setValue("MXV");
        currencyList.add(spinnerItem110);
        Qd_SpinnerRowModel spinnerItem111 = new Qd_SpinnerRowModel();
        spinnerItem111.setLabel("MYR");
        spinnerItem111.setValue("RM");
        currencyList.add(spinnerItem111);
        Qd_SpinnerRowModel spinnerItem112 = new Qd_SpinnerRowModel();
        spinnerItem112.setLabel("MZN");
        spinnerItem112.setValue("MT");
        currencyList.add(spinnerItem112);
        Qd_SpinnerRowModel spinnerItem113 = new Qd_SpinnerRowModel();
        spinnerItem113.setLabel("NAD");
        spinnerItem113.setValue("$");
        currencyList.add(spinnerItem113);
        Qd_SpinnerRowModel spinnerItem114 = new Qd_SpinnerRowModel();
        spinnerItem114.setLabel("NGN");
        spinnerItem114.setValue("NGN");
        currencyList.add(spinnerItem114);
        Qd_SpinnerRowModel spinnerItem115 = new Qd_SpinnerRowModel();
        spinnerItem115.setLabel("NIO");
        spinnerItem115.setValue("C$");
        currencyList.add(spinnerItem115);
        Qd_SpinnerRowModel spinnerItem116 = new Qd_SpinnerRowModel();
        spinnerItem116.setLabel("NOK");
        spinnerItem116.setValue("kr");
        currencyList.add(spinnerItem116);
        Qd_SpinnerRowModel spinnerItem117 = new Qd_SpinnerRowModel();
        spinnerItem117.setLabel("NPR");
        spinnerItem117.setValue("Rp");
        currencyList.add(spinnerItem117);
        Qd_SpinnerRowModel spinnerItem118 = new Qd_SpinnerRowModel();
        spinnerItem118.setLabel("NZD");
        spinnerItem118.setValue("$");
        currencyList.add(spinnerItem118);
        Qd_SpinnerRowModel spinnerItem119 = new Qd_SpinnerRowModel();
        spinnerItem119.setLabel("OMR");
        spinnerItem119.setValue("OMR");
        currencyList.add(spinnerItem119);
        Qd_SpinnerRowModel spinnerItem120 = new Qd_SpinnerRowModel();
        spinnerItem120.setLabel("PAB");
        spinnerItem120.setValue("B/.");
        currencyList.add(spinnerItem120);
        Qd_SpinnerRowModel spinnerItem121 = new Qd_SpinnerRowModel();
        spinnerItem121.setLabel("PEN");
        spinnerItem121.setValue("S/.");
        currencyList.add(spinnerItem121);
        Qd_SpinnerRowModel spinnerItem122 = new Qd_SpinnerRowModel();
        spinnerItem122.setLabel("PGK");
        spinnerItem122.setValue("PGK");
        currencyList.add(spinnerItem122);
        Qd_SpinnerRowModel spinnerItem123 = new Qd_SpinnerRowModel();
        spinnerItem123.setLabel("PHP");
        spinnerItem123.setValue("Php");
        currencyList.add(spinnerItem123);
        Qd_SpinnerRowModel spinnerItem124 = new Qd_SpinnerRowModel();
        spinnerItem124.setLabel("PKR");
        spinnerItem124.setValue("Rs");
        currencyList.add(spinnerItem124);
        Qd_SpinnerRowModel spinnerItem125 = new Qd_SpinnerRowModel();
        spinnerItem125.setLabel("PLN");
        spinnerItem125.setValue("PLN");
        currencyList.add(spinnerItem125);
        Qd_SpinnerRowModel spinnerItem126 = new Qd_SpinnerRowModel();
        spinnerItem126.setLabel("PYG");
        spinnerItem126.setValue("Gs");
        currencyList.add(spinnerItem126);
        Qd_SpinnerRowModel spinnerItem127 = new Qd_SpinnerRowModel();
        spinnerItem127.setLabel("QAR");
        spinnerItem127.setValue("QAR");
        currencyList.add(spinnerItem127);
        Qd_SpinnerRowModel spinnerItem128 = new Qd_SpinnerRowModel();
        spinnerItem128.setLabel("ROL");
        spinnerItem128.setValue("ROL");
        currencyList.add(spinnerItem128);
        Qd_SpinnerRowModel spinnerItem129 = new Qd_SpinnerRowModel();
        spinnerItem129.setLabel("RON");
        spinnerItem129.setValue("lei");
        currencyList.add(spinnerItem129);
        Qd_SpinnerRowModel spinnerItem130 = new Qd_SpinnerRowModel();
        spinnerItem130.setLabel("RSD");
        spinnerItem130.setValue("RSD");
        currencyList.add(spinnerItem130);
        Qd_SpinnerRowModel spinnerItem131 = new Qd_SpinnerRowModel();
        spinnerItem131.setLabel("RUB");
        spinnerItem131.setValue("RUB");
        currencyList.add(spinnerItem131);
        Qd_SpinnerRowModel spinnerItem132 = new Qd_SpinnerRowModel();
        spinnerItem132.setLabel("RWF");
        spinnerItem132.setValue("RWF");
        currencyList.add(spinnerItem132);
        Qd_SpinnerRowModel spinnerItem133 = new Qd_SpinnerRowModel();
        spinnerItem133.setLabel("SAR");
        spinnerItem133.setValue("SAR");
        currencyList.add(spinnerItem133);
        Qd_SpinnerRowModel spinnerItem134 = new Qd_SpinnerRowModel();
        spinnerItem134.setLabel("SBD");
        spinnerItem134.setValue("$");
        currencyList.add(spinnerItem134);
        Qd_SpinnerRowModel spinnerItem135 = new Qd_SpinnerRowModel();
        spinnerItem135.setLabel("SCR");
        spinnerItem135.setValue("Rp");
        currencyList.add(spinnerItem135);
        Qd_SpinnerRowModel spinnerItem136 = new Qd_SpinnerRowModel();
        spinnerItem136.setLabel("SDD");
        spinnerItem136.setValue("SDD");
        currencyList.add(spinnerItem136);
        Qd_SpinnerRowModel spinnerItem137 = new Qd_SpinnerRowModel();
        spinnerItem137.setLabel("SDG");
        spinnerItem137.setValue("SDG");
        currencyList.add(spinnerItem137);
        Qd_SpinnerRowModel spinnerItem138 = new Qd_SpinnerRowModel();
        spinnerItem138.setLabel("SEK");
        spinnerItem138.setValue("kr");
        currencyList.add(spinnerItem138);
        Qd_SpinnerRowModel spinnerItem139 = new Qd_SpinnerRowModel();
        spinnerItem139.setLabel("SGD");
        spinnerItem139.setValue("$");
        currencyList.add(spinnerItem139);
        Qd_SpinnerRowModel spinnerItem140 = new Qd_SpinnerRowModel();
        spinnerItem140.setLabel("SHP");
        spinnerItem140.setValue("£");
        currencyList.add(spinnerItem140);
        Qd_SpinnerRowModel spinnerItem141 = new Qd_SpinnerRowModel();
        spinnerItem141.setLabel("SIT");
        spinnerItem141.setValue("SIT");
        currencyList.add(spinnerItem141);
        Qd_SpinnerRowModel spinnerItem142 = new Qd_SpinnerRowModel();
        spinnerItem142.setLabel("SKK");
        spinnerItem142.setValue("SKK");
        currencyList.add(spinnerItem142);
        Qd_SpinnerRowModel spinnerItem143 = new Qd_SpinnerRowModel();
        spinnerItem143.setLabel("SLL");
        spinnerItem143.setValue("SLL");
        currencyList.add(spinnerItem143);
        Qd_SpinnerRowModel spinnerItem144 = new Qd_SpinnerRowModel();
        spinnerItem144.setLabel("SOS");
        spinnerItem144.setValue("S");
        currencyList.add(spinnerItem144);
        Qd_SpinnerRowModel spinnerItem145 = new Qd_SpinnerRowModel();
        spinnerItem145.setLabel("SRD");
        spinnerItem145.setValue("$");
        currencyList.add(spinnerItem145);
        Qd_SpinnerRowModel spinnerItem146 = new Qd_SpinnerRowModel();
        spinnerItem146.setLabel("STD");
        spinnerItem146.setValue("STD");
        currencyList.add(spinnerItem146);
        Qd_SpinnerRowModel spinnerItem147 = new Qd_SpinnerRowModel();
        spinnerItem147.setLabel("SVC");
        spinnerItem147.setValue("$");
        currencyList.add(spinnerItem147);
        Qd_SpinnerRowModel spinnerItem148 = new Qd_SpinnerRowModel();
        spinnerItem148.setLabel("SYP");
        spinnerItem148.setValue("£");
        currencyList.add(spinnerItem148);
        Qd_SpinnerRowModel spinnerItem149 = new Qd_SpinnerRowModel();
        spinnerItem149.setLabel("SZL");
        spinnerItem149.setValue("SZL");
        currencyList.add(spinnerItem149);
        Qd_SpinnerRowModel spinnerItem150 = new Qd_SpinnerRowModel();
        spinnerItem150.setLabel("THB");
        spinnerItem150.setValue("THB");
        currencyList.add(spinnerItem150);
        Qd_SpinnerRowModel spinnerItem151 = new Qd_SpinnerRowModel();
        spinnerItem151.setLabel("TJS");
        spinnerItem151.setValue("TJS");
        currencyList.add(spinnerItem151);
        Qd_SpinnerRowModel spinnerItem152 = new Qd_SpinnerRowModel();
        spinnerItem152.setLabel("TMT");
        spinnerItem152.setValue("TMT");
        currencyList.add(spinnerItem152);
        Qd_SpinnerRowModel spinnerItem153 = new Qd_SpinnerRowModel();
        spinnerItem153.setLabel("TND");
        spinnerItem153.setValue("TND");
        currencyList.add(spinnerItem153);
        Qd_SpinnerRowModel spinnerItem154 = new Qd_SpinnerRowModel();
        spinnerItem154.setLabel("TOP");
        spinnerItem154.setValue("TOP");
        currencyList.add(spinnerItem154);
        Qd_SpinnerRowModel spinnerItem155 = new Qd_SpinnerRowModel();
        spinnerItem155.setLabel("TRL");
        spinnerItem155.setValue("TL");
        currencyList.add(spinnerItem155);
        Qd_SpinnerRowModel spinnerItem156 = new Qd_SpinnerRowModel();
        spinnerItem156.setLabel("TRY");
        spinnerItem156.setValue("YTL");
        currencyList.add(spinnerItem156);

        // This last block runs from TTD to ZWD. The indexes continue from spinnerItem157, which
        // keeps the alphabetical order intact.
        Qd_SpinnerRowModel spinnerItem157 = new Qd_SpinnerRowModel();
        spinnerItem157.setLabel("TTD");
        spinnerItem157.setValue("TT$");
        currencyList.add(spinnerItem157);
        Qd_SpinnerRowModel spinnerItem158 = new Qd_SpinnerRowModel();
        spinnerItem158.setLabel("TVD");
        spinnerItem158.setValue("$");
        currencyList.add(spinnerItem158);
        Qd_SpinnerRowModel spinnerItem159 = new Qd_SpinnerRowModel();
        spinnerItem159.setLabel("TWD");
        spinnerItem159.setValue("NT$");
        currencyList.add(spinnerItem159);
        Qd_SpinnerRowModel spinnerItem160 = new Qd_SpinnerRowModel();
        spinnerItem160.setLabel("TZS");
        spinnerItem160.setValue("TZS");
        currencyList.add(spinnerItem160);
        Qd_SpinnerRowModel spinnerItem161 = new Qd_SpinnerRowModel();
        spinnerItem161.setLabel("UAH");
        spinnerItem161.setValue("UAH");
        currencyList.add(spinnerItem161);
        Qd_SpinnerRowModel spinnerItem162 = new Qd_SpinnerRowModel();
        spinnerItem162.setLabel("UGX");
        spinnerItem162.setValue("UGX");
        currencyList.add(spinnerItem162);
        Qd_SpinnerRowModel spinnerItem163 = new Qd_SpinnerRowModel();
        // USD sits at index 163. A selection by label "usd" or "USD" resolves here through
        // getPositionByName.
        spinnerItem163.setLabel("USD");
        spinnerItem163.setValue("$");
        currencyList.add(spinnerItem163);
        Qd_SpinnerRowModel spinnerItem164 = new Qd_SpinnerRowModel();
        spinnerItem164.setLabel("UYI");
        spinnerItem164.setValue("UYI");
        currencyList.add(spinnerItem164);
        Qd_SpinnerRowModel spinnerItem165 = new Qd_SpinnerRowModel();
        spinnerItem165.setLabel("UYU");
        spinnerItem165.setValue("$U");
        currencyList.add(spinnerItem165);
        Qd_SpinnerRowModel spinnerItem166 = new Qd_SpinnerRowModel();
        spinnerItem166.setLabel("UZS");
        spinnerItem166.setValue("UZS");
        currencyList.add(spinnerItem166);
        Qd_SpinnerRowModel spinnerItem167 = new Qd_SpinnerRowModel();
        spinnerItem167.setLabel("VEB");
        spinnerItem167.setValue("VEB");
        currencyList.add(spinnerItem167);
        Qd_SpinnerRowModel spinnerItem168 = new Qd_SpinnerRowModel();
        spinnerItem168.setLabel("VEF");
        spinnerItem168.setValue("VEF");
        currencyList.add(spinnerItem168);
        Qd_SpinnerRowModel spinnerItem169 = new Qd_SpinnerRowModel();
        spinnerItem169.setLabel("VND");
        spinnerItem169.setValue("VND");
        currencyList.add(spinnerItem169);
        Qd_SpinnerRowModel spinnerItem170 = new Qd_SpinnerRowModel();
        spinnerItem170.setLabel("VUV");
        spinnerItem170.setValue("VUV");
        currencyList.add(spinnerItem170);
        Qd_SpinnerRowModel spinnerItem171 = new Qd_SpinnerRowModel();
        spinnerItem171.setLabel("WST");
        spinnerItem171.setValue("WST");
        currencyList.add(spinnerItem171);
        Qd_SpinnerRowModel spinnerItem172 = new Qd_SpinnerRowModel();
        spinnerItem172.setLabel("XAF");
        spinnerItem172.setValue("XAF");
        currencyList.add(spinnerItem172);
        Qd_SpinnerRowModel spinnerItem173 = new Qd_SpinnerRowModel();
        spinnerItem173.setLabel("XCD");
        spinnerItem173.setValue("$");
        currencyList.add(spinnerItem173);
        Qd_SpinnerRowModel spinnerItem174 = new Qd_SpinnerRowModel();
        spinnerItem174.setLabel("XDR");
        spinnerItem174.setValue("XDR");
        currencyList.add(spinnerItem174);
        Qd_SpinnerRowModel spinnerItem175 = new Qd_SpinnerRowModel();
        spinnerItem175.setLabel("XOF");
        spinnerItem175.setValue("XOF");
        currencyList.add(spinnerItem175);
        Qd_SpinnerRowModel spinnerItem176 = new Qd_SpinnerRowModel();
        spinnerItem176.setLabel("XPF");
        spinnerItem176.setValue("XPF");
        currencyList.add(spinnerItem176);
        Qd_SpinnerRowModel spinnerItem177 = new Qd_SpinnerRowModel();
        spinnerItem177.setLabel("YER");
        spinnerItem177.setValue("YER");
        currencyList.add(spinnerItem177);
        Qd_SpinnerRowModel spinnerItem178 = new Qd_SpinnerRowModel();
        spinnerItem178.setLabel("ZAR");
        spinnerItem178.setValue("R");
        currencyList.add(spinnerItem178);
        Qd_SpinnerRowModel spinnerItem179 = new Qd_SpinnerRowModel();
        spinnerItem179.setLabel("ZMK");
        spinnerItem179.setValue("ZMK");
        currencyList.add(spinnerItem179);
        // ZWD is the final entry, at index 180, which makes the list size 181.
        Qd_SpinnerRowModel spinnerItem180 = new Qd_SpinnerRowModel();
        spinnerItem180.setLabel("ZWD");
        spinnerItem180.setValue("Z$");
        currencyList.add(spinnerItem180);
    }

    /**
     * Builds a fresh two-entry list with AM at index 0 and PM at index 1. setAMPMSpinner depends
     * on that order. Both values are a single space, so only the labels tell the entries apart.
     */
    private void fillAMPMList() {
        amPmList = new ArrayList<>();
        Qd_SpinnerRowModel amItem = new Qd_SpinnerRowModel();
        amItem.setLabel("AM");
        amItem.setValue(" ");
        amPmList.add(amItem);

        Qd_SpinnerRowModel pmItem = new Qd_SpinnerRowModel();
        pmItem.setLabel("PM");
        pmItem.setValue(" ");
        amPmList.add(pmItem);
    }

    /**
     * Must run after fillAMPMList(), since it indexes amPmList directly. A stored position of -1 means
     * none was saved, and the current hour then decides: 12 or above selects PM. Any other stored
     * value must be 0 or 1.
     */
    private void setAMPMSpinner() {
        // The current hour is obtained by formatting now with Qd_Constant.HOUR_FORMATE and parsing
        // the digits back to an int.
        int hourofDay = Integer.parseInt(Qd_Constant.getCurrentHour(System.currentTimeMillis(), Qd_Constant.HOUR_FORMATE));
        if (Qd_AppPref.getAmPmPosition(Qd_UserProfile.this) == -1) {
            if (hourofDay >= 12) {
                amPmList.get(1).setSelected(true);
            } else {
                amPmList.get(0).setSelected(true);
            }

        } else {
            // The stored position is used as a direct index with no range check, so it has to be 0
            // or 1 to address this two-entry list.
            amPmList.get(Qd_AppPref.getAmPmPosition(Qd_UserProfile.this)).setSelected(true);
        }
    }

    /**
     * Returns the index of the first entry with isSelected set, or 0 if none is set. The spinner
     * listener clears all flags before marking one, so the first set flag is also the only one.
     */
    private int getSelectedPosition(ArrayList<Qd_SpinnerRowModel> spinnerList) {
        int selectedPos = 0;
        for (int i = 0; i < spinnerList.size(); i++) {
            if (spinnerList.get(i).isSelected()) {
                selectedPos = i;
                break;
            }
        }
        return selectedPos;
    }

    /**
     * Matches on getName rather than on label or value, ignoring case. It stops at the first hit
     * and returns 0 when nothing matches, the same result as a hit at index 0.
     */
    private int getSelectedPositionByName(ArrayList<Qd_SpinnerRowModel> spinnerList, String name) {
        int selectedPos = 0;
        for (int i = 0; i < spinnerList.size(); i++) {
            if (spinnerList.get(i).getName().equalsIgnoreCase(name)) {
                selectedPos = i;
                break;
            }
        }
        return selectedPos;
    }

    /**
     * Sets the same flag on every entry. Passing false clears any selection before a single entry
     * is marked.
     */
    private void setSelectionAll(ArrayList<Qd_SpinnerRowModel> spinnerList, boolean isSelected) {
        for (int i = 0; i < spinnerList.size(); i++) {
            spinnerList.get(i).setSelected(isSelected);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible. Its add item drives the save in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.qd_diaryaddmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The add item triggers validation and saving, and returning true marks the press as
        // handled. Any other item goes to the superclass.
        if (id == R.id.add) {
            storePrefrences();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts exactly like back and leaves without saving the profile fields.
        // Currency choices made in the spinner are already stored at this point, because
        // onItemSelected writes them immediately.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
