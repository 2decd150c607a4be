/*
 * Tests the Recipes tab of MainActivityNew against the local server in three cases: the list in
 * the saved language, the offline retry panel, and a malformed response. rows() returns the first
 * child of rvItems, the group that holds one view per meal. Each check therefore counts or reads
 * the rendered rows.
 */
package com.belvatra.belvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class RecipesTest extends AppTest {

    static ViewGroup rows(MainActivityNew main) {
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.rvItems)).getChildAt(0);
    }

    @Test
    public void listsTheServersMealsInTheSavedLanguage() throws Exception {
        startServer();
        setLanguage("de");
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The dialog is already showing when setup returns, before any data arrives, so its German
        // message can be read at once.
        assertEquals("Kochen :)...", shadowOf(loading).getMessage());
        assertEquals("Was heute kochen?", text(main.getWindow().getDecorView(), R.id.my_custom_title));

        idleUntil(() -> rows(main).getChildCount() == 3);
        assertTrue(!loading.isShowing());
        View second = rows(main).getChildAt(1);
        assertEquals("Hähnchenspieße", text(second, R.id.mealTitle));
        ImageView category = second.findViewById(R.id.mealCategory);
        // The second meal is expected to be the chicken skewers, shown with the meat category
        // icon.
        assertEquals(R.drawable.meat, shadowOf(category.getDrawable()).getCreatedFromResId());
        ImageView image = second.findViewById(R.id.mealImage);
        idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void offlineShowsTheRetryPanelAndRetryLoadsOnceOnline() throws Exception {
        startServer();
        // The active network is kept so it can be restored before retrying.
        ConnectivityManager connectivity = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The connectivity check runs during setup, so the panel is visible without idling the
        // looper.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.rvItems).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.noInternetLayout).getVisibility());
        assertEquals("No internet connection. Please try again!", text(main.getWindow().getDecorView(), R.id.no_internet_text));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(main, R.id.retryButton);
        // The list becomes visible as soon as retry is clicked, before its rows arrive.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rvItems).getVisibility());
        idleUntil(() -> rows(main).getChildCount() == 3);
    }

    @Test
    public void aMealMissingAFieldLeavesTheListEmpty() throws Exception {
        startServer();
        File meals = new File(data, "meals.json");
        // Removing one meal's time field from the raw JSON text leaves no rows at all, not just
        // one fewer, once the dialog closes.
        Files.write(meals.toPath(), new String(Files.readAllBytes(meals.toPath()), "UTF-8").replace("\"vrijeme\": \"40 min\",", "").getBytes("UTF-8"));
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing());
        assertEquals(0, rows(main).getChildCount());
    }
}
