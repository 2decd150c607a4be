/*
 * Tests how SplashActivity routes by the loginInfo preference. With nothing saved, it waits three
 * seconds, saves "en" as the language and shows the welcome popup, whose OK button leads to the
 * main screen. With already_opened set, it goes straight to the main screen.
 */
package com.belvatra.belvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class StartTest extends AppTest {

    @Test
    public void firstLaunchWelcomesInTheDeviceLanguageThenOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 2.9 seconds nothing has started yet. The next 100 ms crosses the three-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        // The test device runs in English, so the saved code is "en".
        assertEquals("en", splash.getSharedPreferences("languageInfo", 0).getString("app_language", null));
        PopupActivity popup = next(PopupActivity.class);
        assertEquals("Welcome to Lunch Advisor", text(popup.getWindow().getDecorView(), R.id.welcome_popup));
        assertEquals("Every day we will share with you 3 quick & easy to make lunch suggestions!",
                text(popup.getWindow().getDecorView(), R.id.popup_description));

        click(popup, R.id.dialog_ok);
        assertTrue(popup.isFinishing());
        assertEquals(MainActivityNew.class.getName(),
                shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterLaunchGoesStraightToTheMainScreen() {
        // Saving "1" under already_opened marks the app as opened before.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", 0).edit().putString("already_opened", "1").commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivityNew.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
