/*
 * Builds a settings screen whose title and row labels come from Localisation in the saved
 * language. Each row starts another activity and then finishes this one; the back arrow only
 * finishes. Returning to settings therefore depends on the target screen starting a new
 * SettingsActivity, and the tests check this for both rows.
 */
package com.belvatra.belvatra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Settings: opens the Language and Privacy Policy screens, which come back with a new
 * SettingsActivity, so this one finishes when it opens them.
 */
public class SettingsActivity extends AppCompatActivity {

    ImageView back;
    TextView activityTitle, languageText, privacyText;
    RelativeLayout languageRow, privacyRow;
    String language;

    // SharedPreferences
    private static final String PREFERENCES_LANGUAGE = "languageInfo";
    private static final String USER_LANGUAGE = "app_language";
    SharedPreferences languagePreferences;
    private Localisation localisation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbarSettings);
        setSupportActionBar(toolbar);

        back = findViewById(R.id.backArrow);
        activityTitle = findViewById(R.id.my_custom_title);
        languageRow = findViewById(R.id.languageRow);
        privacyRow = findViewById(R.id.privacyRow);
        languageText = findViewById(R.id.languageText);
        privacyText = findViewById(R.id.privacyText);

        // Language
        languagePreferences = getSharedPreferences(PREFERENCES_LANGUAGE, Context.MODE_PRIVATE);
        // Defaults to "en" when nothing is saved.
        language = languagePreferences.getString(USER_LANGUAGE, "en");

        // Localisation
        localisation = new Localisation();

        // Labels are looked up only in onCreate. A new language shows here only in a new instance,
        // which the finish-then-reopen flow provides.
        activityTitle.setText(getLocalisedString("settings_title"));
        languageText.setText(getLocalisedString("language"));
        privacyText.setText(getLocalisedString("privacy_policy"));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the screen below, normally MainActivityNew, which opens this one from
                // its toolbar icon.
                finish();
            }
        });

        languageRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing right after the start keeps this instance, still in the old language,
                // out of the back stack beneath the language screen. SettingsTest checks that this
                // screen is finishing after the tap.
                startActivity(new Intent(SettingsActivity.this, LanguageActivity.class));
                finish();
            }
        });

        privacyRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this, PrivacyActivity.class));
                // The same start-then-finish order is used for the privacy screen, whose back
                // arrow leads to a new SettingsActivity.
                finish();
            }
        });
    }

    // Get localised string
    public String getLocalisedString(String key){
        return localisation.getKey(key, language);
    }
}
