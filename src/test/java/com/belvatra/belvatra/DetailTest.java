package com.belvatra.belvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class DetailTest extends AppTest {

    @Test
    public void aTappedRowOpensThatMealInTheSavedLanguage() throws Exception {
        startServer();
        setLanguage("hr");
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        idleUntil(() -> RecipesTest.rows(main).getChildCount() == 3);
        assertTrue(RecipesTest.rows(main).getChildAt(2).performClick());

        DetailActivity detail = next(DetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        assertEquals("Salata od leće", text(screen, R.id.my_custom_title));
        assertEquals("15 min", text(screen, R.id.time_text));
        assertEquals("1", text(screen, R.id.simplicity_text));
        assertEquals("Sastojci:", text(screen, R.id.ingredients_label));
        assertEquals("leća, krastavac, limun", text(screen, R.id.ingredients_text));
        assertEquals("Recept:", text(screen, R.id.recipe_label));
        assertEquals("Pomiješajte kuhanu leću s povrćem i preljevom.", text(screen, R.id.recipe_text));
        ImageView image = screen.findViewById(R.id.mealImage);
        idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);

        click(detail, R.id.backArrow);
        assertTrue(detail.isFinishing());
    }

    static SplashActivity openLink(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    @Test
    public void aSharedLinkOpensThatMeal() throws Exception {
        startServer();
        openLink("http://127.0.0.1:8321/share?meal=2");
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        DetailActivity detail = next(DetailActivity.class);
        assertEquals("2", detail.getIntent().getStringExtra("ID_JELA"));
        assertEquals("Chicken skewers", text(detail.getWindow().getDecorView(), R.id.my_custom_title));
        assertEquals("chicken, pepper, onion", text(detail.getWindow().getDecorView(), R.id.ingredients_text));
    }

    @Test
    public void aLinkToAnUnknownMealStaysOnTheSplash() throws Exception {
        startServer();
        SplashActivity splash = openLink("http://127.0.0.1:8321/share?meal=99");
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(loading.isShowing());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
