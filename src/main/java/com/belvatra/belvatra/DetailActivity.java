/*
 * Fills one meal's screen entirely from the starting intent's string extras. Name, ingredients and
 * recipe come through getLocalisedExtra in the saved language, while time and simplicity are shown
 * as sent. Field labels come from Localisation with the same language code, and Picasso fetches
 * the image. A caller must put every extra in the intent, because an absent extra leaves its view
 * empty.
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

import com.squareup.picasso.Picasso;

/**
 * Shows one meal from the extras that MealsAdapter and SplashActivity send, in the saved language.
 */
public class DetailActivity extends AppCompatActivity {

    ImageView back, mealImage;
    TextView activityTitle, timeLabel, timeText, simplicityLabel, simplicityText, ingredientsLabel, ingredientsText, recipeLabel, recipeText;
    String language;

    // SharedPreferences
    private static final String PREFERENCES_LANGUAGE = "languageInfo";
    private static final String USER_LANGUAGE = "app_language";
    SharedPreferences languagePreferences;
    private Localisation localisation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Toolbar toolbar = findViewById(R.id.toolbarDetail);
        setSupportActionBar(toolbar);

        back = findViewById(R.id.backArrow);
        activityTitle = findViewById(R.id.my_custom_title);
        mealImage = findViewById(R.id.mealImage);
        timeLabel = findViewById(R.id.time_label);
        timeText = findViewById(R.id.time_text);
        simplicityLabel = findViewById(R.id.simplicity_label);
        simplicityText = findViewById(R.id.simplicity_text);
        ingredientsLabel = findViewById(R.id.ingredients_label);
        ingredientsText = findViewById(R.id.ingredients_text);
        recipeLabel = findViewById(R.id.recipe_label);
        recipeText = findViewById(R.id.recipe_text);

        // Language
        languagePreferences = getSharedPreferences(PREFERENCES_LANGUAGE, Context.MODE_PRIVATE);
        // Defaults to "en" when no language is saved. The same code picks both the extra suffix
        // and the label table.
        language = languagePreferences.getString(USER_LANGUAGE, "en");

        // Localisation
        localisation = new Localisation();

        Intent meal = getIntent();
        // Title, ingredients and recipe each have one extra per language. For example, with "de"
        // the title is read from NAME_DE and the recipe from RECEIPE_DE.
        activityTitle.setText(getLocalisedExtra("NAME"));
        // Time and simplicity have no language suffix and are shown exactly as sent.
        timeText.setText(meal.getStringExtra("TIME"));
        simplicityText.setText(meal.getStringExtra("SIMPLICITY"));
        ingredientsText.setText(getLocalisedExtra("INGREDIENTS"));
        recipeText.setText(getLocalisedExtra("RECEIPE"));

        timeLabel.setText(getLocalisedString("time"));
        simplicityLabel.setText(getLocalisedString("simplicity"));
        ingredientsLabel.setText(getLocalisedString("ingredients"));
        recipeLabel.setText(getLocalisedString("receipt"));

        // The URL is the dev_url string followed directly by the IMAGE extra, with no separator
        // added between them.
        Picasso.with(this)
                .load(getResources().getString(R.string.dev_url) + meal.getStringExtra("IMAGE"))
                .into(mealImage);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns to whichever screen started this one: the main list, or the
                // main screen after a shared link.
                finish();
            }
        });
    }

    // "hr" takes the base extra; "de" and "it" their own, every other code the English one, as
    // MealsAdapter picks the name.
    private String getLocalisedExtra(String key) {
        // The switch compares the codes exactly and with case, so a code such as "HR" falls to the
        // English branch.
        switch (language) {
            case "hr":
                return getIntent().getStringExtra(key);
            case "de":
                return getIntent().getStringExtra(key + "_DE");
            case "it":
                return getIntent().getStringExtra(key + "_IT");
            default:
                return getIntent().getStringExtra(key + "_EN");
        }
    }

    // Get localised string
    public String getLocalisedString(String key){
        return localisation.getKey(key, language);
    }
}
