/*
 * Shows a welcome screen whose heading and description come from Localisation in the saved
 * language. The OK button is its only action: it opens MainActivityNew and finishes this screen,
 * so back does not lead here again.
 */
package com.belvatra.belvatra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class PopupActivity extends AppCompatActivity {

    Button ok;
    TextView welcomepopup,popupdescription;
    String language;

    SharedPreferences languagePreferences;

    private static final String PREFERENCES_LANGUAGE = "languageInfo";
    private static final String USER_LANGUAGE = "app_language";
    private Localisation localisation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup);

        ok = findViewById(R.id.dialog_ok);
        welcomepopup = findViewById(R.id.welcome_popup);
        popupdescription = findViewById(R.id.popup_description);

        // Language
        languagePreferences = getSharedPreferences(PREFERENCES_LANGUAGE,Context.MODE_PRIVATE);

        // Same preferences file and key that LanguageActivity writes; "en" is used when nothing
        // has been saved.
        language = languagePreferences.getString(USER_LANGUAGE, "en");

        // Localisation
        localisation = new Localisation();


        welcomepopup.setText(getLocalisedString("welcome_advisor"));
        popupdescription.setText(getLocalisedString("welcome_description"));


        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent MA = new Intent(PopupActivity.this, MainActivityNew.class);
                startActivity(MA);
                finish();
            }
        });

    }

    // Get localised string
    public String getLocalisedString(String key){
        // Only valid after onCreate has set localisation and language.
        return localisation.getKey(key, language);
    }
}
