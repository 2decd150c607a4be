/*
 * Tests the three ways into DetailActivity against the local recipe server running on a copy of
 * its sample data. They cover a tapped row on the main list, a share link opened through
 * SplashActivity, and links whose meal cannot be used, which must fall back to the main screen.
 * Robolectric does not launch started activities, so each hop reads the app's last started intent
 * and builds that activity with next().
 */
package com.belvatra.belvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class DetailTest extends AppTest {

    @Test
    public void aTappedRowOpensThatMealInTheSavedLanguage() throws Exception {
        startServer();
        setLanguage("hr");
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // Waits until the list has filled from the server before tapping. The third row is
        // expected to be the lentil salad.
        idleUntil(() -> RecipesTest.rows(main).getChildCount() == 3);
        assertTrue(RecipesTest.rows(main).getChildAt(2).performClick());

        DetailActivity detail = next(DetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        // With "hr" the base extras are shown, while the labels come from the Croatian table.
        assertEquals("Salata od leće", text(screen, R.id.my_custom_title));
        assertEquals("15 min", text(screen, R.id.time_text));
        assertEquals("1", text(screen, R.id.simplicity_text));
        assertEquals("Sastojci:", text(screen, R.id.ingredients_label));
        assertEquals("leća, krastavac, limun", text(screen, R.id.ingredients_text));
        assertEquals("Recept:", text(screen, R.id.recipe_label));
        assertEquals("Pomiješajte kuhanu leću s povrćem i preljevom.", text(screen, R.id.recipe_text));
        ImageView image = screen.findViewById(R.id.mealImage);
        // Picasso loads on another thread, so the test polls until a bitmap reaches the view.
        idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);

        click(detail, R.id.backArrow);
        assertTrue(detail.isFinishing());
    }

    /**
     * Opens SplashActivity on a view intent for the link. It then advances the main looper three
     * seconds, past the splash delay that StartTest pins down.
     */
    static SplashActivity openLink(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    @Test
    public void aSharedLinkOpensThatMeal() throws Exception {
        startServer();
        // The meal parameter picks the meal, and the test expects it to arrive as the ID_JELA
        // extra.
        openLink("http://127.0.0.1:8321/share?meal=2");
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        DetailActivity detail = next(DetailActivity.class);
        assertEquals("2", detail.getIntent().getStringExtra("ID_JELA"));
        // No language is saved in this test, so the English extras are shown.
        assertEquals("Chicken skewers", text(detail.getWindow().getDecorView(), R.id.my_custom_title));
        assertEquals("chicken, pepper, onion", text(detail.getWindow().getDecorView(), R.id.ingredients_text));
    }

    @Test
    public void aMealThatCannotBeFetchedOrReadOpensTheMainScreen() throws Exception {
        startServer();
        File meals = new File(data, "meals.json");
        JSONArray array = new JSONArray(new String(Files.readAllBytes(meals.toPath()), "UTF-8"));
        // Dropping one Italian field leaves the first meal's id valid but the meal incomplete. The
        // loop therefore covers an unknown id (99) and a known but unreadable meal.
        array.getJSONObject(0).remove("recept_it");
        Files.write(meals.toPath(), array.toString().getBytes("UTF-8"));

        for (String id : new String[] {"99", array.getJSONObject(0).getString("id_jela")}) {
            SplashActivity splash = openLink("http://127.0.0.1:8321/share?meal=" + id);
            ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
            idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            // In both cases the loading dialog must be closed and the splash finished by the time
            // the main screen is started.
            assertFalse(loading.isShowing());
            assertTrue(splash.isFinishing());
            assertEquals(MainActivityNew.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
