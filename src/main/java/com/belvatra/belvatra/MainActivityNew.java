/*
 * Hosts the two main tabs as fragments added once to the same container and switched by visibility
 * rather than replaced. Because of this, each fragment keeps its state while the other is shown.
 * The toolbar title and tab labels are localised from the saved language. The activity is also the
 * listener that the photo-source bottom sheet casts its context to, and it forwards each choice to
 * the Write Yours fragment; the recipes fragment's interaction callback is accepted and does
 * nothing.
 */
package com.belvatra.belvatra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Main screen: the Recipes and Write Yours tabs under a toolbar whose icon opens the settings.
 */
public class MainActivityNew extends AppCompatActivity implements RecipesFragment.OnFragmentInteractionListener, BottomSheetDialog.BottomSheetListener {

    TextView activityTitle, recipesTab, writeTab;
    ImageView settings;
    String language;

    // SharedPreferences
    private static final String PREFERENCES_LANGUAGE = "languageInfo";
    private static final String USER_LANGUAGE = "app_language";
    SharedPreferences languagePreferences;
    private Localisation localisation;

    private RecipesFragment recipesFragment;
    private WriteYoursFragment writeYoursFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setSupportActionBar(toolbar);

        activityTitle = findViewById(R.id.my_custom_title);
        settings = findViewById(R.id.settingsIcon);
        recipesTab = findViewById(R.id.recipesTab);
        writeTab = findViewById(R.id.writeTab);

        // Language
        languagePreferences = getSharedPreferences(PREFERENCES_LANGUAGE, Context.MODE_PRIVATE);
        // Defaults to "en" when nothing is saved, matching the other screens.
        language = languagePreferences.getString(USER_LANGUAGE, "en");

        // Localisation
        localisation = new Localisation();

        activityTitle.setText(getLocalisedString("what_to"));
        recipesTab.setText(getLocalisedString("homeLinkText"));
        writeTab.setText(getLocalisedString("writeLinkText"));

        // Both fragments are kept in fields because showTab compares its argument against them by
        // identity and reaches their views through them.
        recipesFragment = new RecipesFragment();
        writeYoursFragment = new WriteYoursFragment();
        // Both fragments are added in one transaction to one container. Only showTab decides which
        // of them is visible.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, recipesFragment)
                .add(R.id.fragment_container, writeYoursFragment)
                .commit();

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivityNew.this, SettingsActivity.class));
            }
        });

        recipesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTab(recipesFragment);
            }
        });

        writeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTab(writeYoursFragment);
            }
        });

        // Starts on Recipes, so Write Yours begins hidden.
        showTab(recipesFragment);
    }

    // Shows one tab's fragment and hides the other, then tells the shown one, as a pager would
    private void showTab(Fragment tab) {
        // For either field, exactly one tab is selected and exactly one view is visible. Any other
        // fragment would deselect both tabs and hide both views.
        recipesTab.setSelected(tab == recipesFragment);
        writeTab.setSelected(tab == writeYoursFragment);
        recipesFragment.getView().setVisibility(tab == recipesFragment ? View.VISIBLE : View.GONE);
        writeYoursFragment.getView().setVisibility(tab == writeYoursFragment ? View.VISIBLE : View.GONE);
        // Only the shown fragment gets a hint; the hidden fragment's hint is left as it was.
        tab.setUserVisibleHint(true);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    // The bottom sheet's choice of photo source belongs to the Write Yours form
    @Override
    public void onButtonClicked(String text) {
        // The text is "take" or "upload", as BottomSheetDialog sends it.
        writeYoursFragment.onButtonClicked(text);
    }

    // Get localised string
    public String getLocalisedString(String key){
        return localisation.getKey(key, language);
    }
}
