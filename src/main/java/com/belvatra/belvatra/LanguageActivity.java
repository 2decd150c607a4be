/*
 * Lets the user pick one of three app languages, saves the choice in the "languageInfo"
 * preferences and shows a tick image beside the current one. onCreate reads the saved code,
 * localises the title texts through Localisation, loads a banner ad and sets one click listener
 * per language row. Each row writes its code and restarts this activity, so the next onCreate
 * reads the preference again and redraws every text and tick in the new language. Back, from the
 * arrow or the system button, opens SettingsActivity and finishes this screen.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class LanguageActivity extends AppCompatActivity {


    ImageView back;
    TextView activityTitle, switch_language_title;
    RelativeLayout hr,en,de;
    ImageView croatian_active, english_active, deutsch_active;
    /**
     * Language code read once in onCreate; getLocalisedString depends on it, so it must be set
     * before any text is localised.
     */
    String language;
    // SharedPreferences keys
    private static final String PREFERENCES_LANGUAGE = "languageInfo";
    /**
     * The other screens here read the same file name and key, so a code written here changes their
     * language the next time their onCreate runs.
     */
    private static final String USER_LANGUAGE = "app_language";

    SharedPreferences languagePreferences;
    SharedPreferences.Editor editorLanguagePreferences;

    private Localisation localisation;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        Toolbar toolbar = findViewById(R.id.toolbarAbout);
        setSupportActionBar(toolbar);

        activityTitle = findViewById(R.id.my_custom_title);
        switch_language_title = findViewById(R.id.switch_language);

        back = findViewById(R.id.backArrow);
        mAdView = findViewById(R.id.adView);

        hr = findViewById(R.id.croatian);
        en = findViewById(R.id.english);
        de = findViewById(R.id.deutsch);

        croatian_active = findViewById(R.id.croatian_active);
        english_active = findViewById(R.id.english_active);
        deutsch_active = findViewById(R.id.deutsch_active);

        // Language preferences
        languagePreferences = getSharedPreferences(PREFERENCES_LANGUAGE, Context.MODE_PRIVATE);
        // One editor is created here and shared by all three row listeners.
        editorLanguagePreferences = languagePreferences.edit();
        // Falls back to "en" when nothing has been saved yet, such as on first launch.
        language = languagePreferences.getString(USER_LANGUAGE, "en");


        // Localisation
        localisation = new Localisation();

        // Set title
        activityTitle.setText(getLocalisedString("language"));
        switch_language_title.setText(getLocalisedString("switch_language"));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts settings as a new activity and finishes this one instead of returning to
                // an earlier screen, so this screen leaves the back stack.
                Intent homescreen = new Intent(LanguageActivity.this, SettingsActivity.class);
                startActivity(homescreen);
                finish();
            }
        });

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Only the saved language's tick becomes visible; any other code, for example "it", goes
        // to default and ticks English.
        switch (language) {
            case "hr":
                croatian_active.setVisibility(View.VISIBLE);
                break;
            case "en":
                english_active.setVisibility(View.VISIBLE);
                break;
            case "de":
                deutsch_active.setVisibility(View.VISIBLE);
                break;
            default:
                english_active.setVisibility(View.VISIBLE);
                break;
        }

        hr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorLanguagePreferences.putString(USER_LANGUAGE, "hr");
                // apply writes to disk in the background, but the in-memory preferences change at
                // once, so the restarted activity already reads "hr".
                editorLanguagePreferences.apply();
                // Restarting this activity lets onCreate redo every localised text and tick with
                // the new code, instead of updating each view here.
                Intent refresh = new Intent(LanguageActivity.this, LanguageActivity.class);
                startActivity(refresh);
                finish();
            }
        });

        en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorLanguagePreferences.putString(USER_LANGUAGE, "en");
                editorLanguagePreferences.apply();
                Intent refresh = new Intent(LanguageActivity.this, LanguageActivity.class);
                startActivity(refresh);
                finish();
            }
        });
        de.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorLanguagePreferences.putString(USER_LANGUAGE, "de");
                editorLanguagePreferences.apply();
                Intent refresh = new Intent(LanguageActivity.this, LanguageActivity.class);
                startActivity(refresh);
                finish();
            }
        });

    }

    // Get localised string
    public String getLocalisedString(String key){
        // Passes the key and the saved code to Localisation; only valid after onCreate has set
        // both localisation and language.
        return localisation.getKey(key, language);
    }

    @Override
    public void onBackPressed() {
        // Same route as the back arrow: a new SettingsActivity is started and this screen is
        // finished.
        Intent homescreen = new Intent(LanguageActivity.this, SettingsActivity.class);
        startActivity(homescreen);
        finish();
    }
}
