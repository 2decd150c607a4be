/*
 * Reads the language code from the shared "languageInfo" preferences, fills the title and body
 * through Localisation and loads the banner. The back arrow and the system back button both start
 * SettingsActivity and finish this screen.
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
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Shows the privacy page with its title and text in the saved language and a banner ad.
 */
public class PrivacyActivity extends AppCompatActivity{

    TextView privacyDescription, activityTitle, bannerLogoMainTitle;
    ImageView back, bannerLogo;


    String language;

    // SharedPreferences
    private static final String PREFERENCES_LANGUAGE = "languageInfo";
    private static final String USER_LANGUAGE = "app_language";
    SharedPreferences languagePreferences;
    private Localisation localisation;

    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        Toolbar toolbar = findViewById(R.id.toolbarPrivacy);
        setSupportActionBar(toolbar);

        back = findViewById(R.id.backArrow);
        activityTitle = findViewById(R.id.my_custom_title);
        privacyDescription = findViewById(R.id.privacy_description);
        mAdView = findViewById(R.id.adView);

        // Language
        languagePreferences = getSharedPreferences(PREFERENCES_LANGUAGE, Context.MODE_PRIVATE);
        // Defaults to "en" when no language has been saved.
        language = languagePreferences.getString(USER_LANGUAGE, "en");

        // Localisation
        localisation = new Localisation();

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Set only after language and localisation exist, since getLocalisedString reads both.
        activityTitle.setText(getLocalisedString("privacy_title"));
        privacyDescription.setText(getLocalisedString("privacy_content"));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent homescreen = new Intent(PrivacyActivity.this, SettingsActivity.class);
                startActivity(homescreen);
                finish();
            }
        });

    }

    // Get localised string
    public String getLocalisedString(String key){
        return localisation.getKey(key, language);
    }

    @Override
    public void onBackPressed() {
        // Same as the back arrow: a new SettingsActivity is started instead of returning to an
        // earlier one, and this screen is finished.
        Intent homescreen = new Intent(PrivacyActivity.this, SettingsActivity.class);
        startActivity(homescreen);
        finish();
    }
}
