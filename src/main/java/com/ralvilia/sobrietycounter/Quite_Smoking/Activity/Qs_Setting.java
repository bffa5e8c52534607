/*
 * Loads the stored password and daily-notification flag into two switches and writes each switch
 * change back through Qs_AppPref. The stored state is applied before the listeners are attached,
 * so loading triggers neither validation nor a write. Turning the password switch on accepts the
 * typed password only when it has at least 4 characters and equals the confirmation; turning it
 * off clears both fields and stores null.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_AppPref;
import com.ralvilia.sobrietycounter.R;

public class Qs_Setting extends AppCompatActivity {

    SwitchCompat dialynotification, passwordtoogle;
    EditText password, confirmpassword;
    ImageView cancelactivity;
    LinearLayout layAdsSetting, layAdDivider;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qs_activity_setting);
        context = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        cancelactivity = findViewById(R.id.cancelActivity);
        passwordtoogle = findViewById(R.id.swEnablePassword);
        password = findViewById(R.id.etPassword);
        confirmpassword = findViewById(R.id.etPasswordConfirm);
        dialynotification = findViewById(R.id.dailynotification);
        layAdsSetting = findViewById(R.id.layAdsSetting);
        layAdDivider = findViewById(R.id.layAdDivider);

        cancelactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A non-null stored password counts as enabled, and both fields are filled with it so that
        // the switch and the fields agree.
        if (Qs_AppPref.getPassword(getApplicationContext()) != null) {
            passwordtoogle.setChecked(true);
            password.setText(Qs_AppPref.getPassword(getApplicationContext()));
            confirmpassword.setText(Qs_AppPref.getPassword(getApplicationContext()));
        }

        if (Qs_AppPref.getDailyNotification(getApplicationContext()) == true) {
            dialynotification.setChecked(true);
        } else {
            dialynotification.setChecked(false);
        }
        passwordtoogle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                // When validation below fails, it calls setChecked(false), which re-enters this
                // listener with isChecked false, so a rejected attempt also empties both fields
                // and stores null.
                if (isChecked == false) {
                    password.setText("");
                    confirmpassword.setText("");
                    Qs_AppPref.setPassword(getApplicationContext(), null);
                }
                if (isChecked == true) {

                    // Both fields empty gives "should not be empty". "12345" in both fields is
                    // stored. "12345" and "12346" give the mismatch message. "abc", or an empty
                    // password with a filled confirmation, has fewer than 4 characters and gives
                    // the length message. Each rejection turns the switch back off.
                    if (password.getText().toString().equals("") && confirmpassword.getText().toString().equals("")) {
                        passwordtoogle.setChecked(false);
                        Toast.makeText(getApplicationContext(), "Password should not be empty", Toast.LENGTH_SHORT).show();
                    } else if (password.getText().toString().length() >= 4) {
                        if (password.getText().toString().equals(confirmpassword.getText().toString())) {
                            Qs_AppPref.setPassword(getApplicationContext(), password.getText().toString());
                        } else {
                            Toast.makeText(getApplicationContext(), "Password mismatch", Toast.LENGTH_SHORT).show();
                            passwordtoogle.setChecked(false);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Password must be greater than 3 digits", Toast.LENGTH_SHORT).show();
                        passwordtoogle.setChecked(false);
                    }
                }
            }
        });

        dialynotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Both preferences receive the same value on every change.
                Qs_AppPref.setDAILY(getApplicationContext(), isChecked);
                Qs_AppPref.setDailyNotification(getApplicationContext(), isChecked);
            }
        });

    }

}
