/*
 * Tests the settings flow and the Language and Privacy screens in the saved language. The first
 * test walks each row's round trip: settings finishes on the tap, the target screen runs, and
 * leaving it starts a new SettingsActivity, which next() picks up. The other tests cover saving
 * and applying a chosen language, the privacy text, and Localisation falling back to the English
 * table.
 */
package com.belvatra.belvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsTest extends AppTest {

    @Test
    public void settingsOpensEachScreenAndBackReturnsToIt() {
        // German is saved before any screen is built, because each screen reads the language in
        // onCreate.
        setLanguage("de");
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        click(main, R.id.settingsIcon);
        SettingsActivity settings = next(SettingsActivity.class);
        assertEquals("Einstellungen und Info", text(settings.getWindow().getDecorView(), R.id.my_custom_title));
        assertEquals("Sprache", text(settings.getWindow().getDecorView(), R.id.languageText));

        click(settings, R.id.languageRow);
        assertTrue(settings.isFinishing());
        // next() asserts the class of the last started activity, so each step must start exactly
        // the screen expected next.
        LanguageActivity language = next(LanguageActivity.class);
        // Back on the language screen starts a new SettingsActivity, which the next call expects.
        language.onBackPressed();
        assertTrue(language.isFinishing());

        settings = next(SettingsActivity.class);
        assertEquals("Datenschutz-Bestimmungen", text(settings.getWindow().getDecorView(), R.id.privacyText));
        click(settings, R.id.privacyRow);
        PrivacyActivity privacy = next(PrivacyActivity.class);
        click(privacy, R.id.backArrow);
        assertTrue(privacy.isFinishing());

        settings = next(SettingsActivity.class);
        click(settings, R.id.backArrow);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void choosingALanguageSavesItAndReopensTheScreenInIt() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // No language is saved, so English is marked active by default.
        assertEquals(View.VISIBLE, language.findViewById(R.id.english_active).getVisibility());
        assertEquals(View.GONE, language.findViewById(R.id.croatian_active).getVisibility());

        click(language, R.id.croatian);
        assertTrue(language.isFinishing());
        // The tap saves "hr" and finishes, then starts the screen again so it draws in Croatian.
        assertEquals("hr", language.getSharedPreferences("languageInfo", 0).getString("app_language", null));
        LanguageActivity reopened = next(LanguageActivity.class);
        assertEquals("Jezik", text(reopened.getWindow().getDecorView(), R.id.my_custom_title));
        assertEquals("Izaberi jezik", text(reopened.getWindow().getDecorView(), R.id.switch_language));
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.croatian_active).getVisibility());
        assertEquals(View.GONE, reopened.findViewById(R.id.english_active).getVisibility());
    }

    @Test
    public void privacyShowsItsTitleAndTextInTheSavedLanguage() {
        setLanguage("hr");
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Localisation localisation = new Localisation();
        assertEquals(localisation.getKey("privacy_title", "hr"), text(privacy.getWindow().getDecorView(), R.id.my_custom_title));
        assertEquals(localisation.getKey("privacy_content", "hr"), text(privacy.getWindow().getDecorView(), R.id.privacy_description));
        // The length check makes sure the whole policy text reaches the view, not an empty or
        // short label.
        assertTrue(text(privacy.getWindow().getDecorView(), R.id.privacy_description).length() > 100);
    }

    @Test
    public void localisationPicksTheTableOfTheLanguageAndFallsBackToEnglish() {
        Localisation localisation = new Localisation();
        assertEquals("Recipes", localisation.getKey("homeLinkText", "en"));
        assertEquals("Rezepte", localisation.getKey("homeLinkText", "de"));
        assertEquals("Recepti", localisation.getKey("homeLinkText", "hr"));
        // Italian and unknown codes both get the English table here, while DetailActivity reads
        // the _IT extras for "it".
        assertEquals("Recipes", localisation.getKey("homeLinkText", "it"));
        assertEquals("Recipes", localisation.getKey("homeLinkText", "fr"));
    }
}
