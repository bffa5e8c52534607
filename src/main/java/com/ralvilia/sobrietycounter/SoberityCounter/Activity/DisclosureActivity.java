package com.ralvilia.sobrietycounter.SoberityCounter.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AppPref;

/**
 * Terms screen shown by the splash until the terms are accepted. Accepting stores the flag and
 * goes on to home; the two links open the pages in the browser.
 */
public class DisclosureActivity extends AppCompatActivity implements View.OnClickListener {
    // Placeholders: the real addresses of the two pages are not part of this code.
    public static String strTermsUri = "https://example.com/terms-of-service-placeholder";
    public static String strPrivacyUri = "https://example.com/privacy-policy-placeholder";

    Button agreeAndContinue;
    TextView termsOfService, privacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qs_activity_disclosur);

        agreeAndContinue = findViewById(R.id.agreeAndContinue);
        termsOfService = findViewById(R.id.termsOfService);
        privacyPolicy = findViewById(R.id.privacyPolicy);

        agreeAndContinue.setOnClickListener(this);
        termsOfService.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreeAndContinue:
                AppPref.setIsTermsAccept(this, true);
                startActivity(new Intent(DisclosureActivity.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
            case R.id.termsOfService:
                openUrl(strTermsUri);
                break;
            case R.id.privacyPolicy:
                openUrl(strPrivacyUri);
                break;
        }
    }

    void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
