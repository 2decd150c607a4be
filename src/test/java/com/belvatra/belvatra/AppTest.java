package com.belvatra.belvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.RecipeServer;

/** What the app's tests share: the server stand-in on a copy of its sample data, and screen steps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    File data;
    private HttpServer server;

    void startServer() throws Exception {
        // Each test works on a fresh copy, so tests may rewrite meals.json without changing the
        // sample files.
        data = folder.newFolder("data");
        // The path is relative to the working directory, so tests must run from the project root.
        for (File file : new File("stubs/server/data").listFiles()) {
            if (file.isFile()) {
                Files.copy(file.toPath(), new File(data, file.getName()).toPath());
            }
        }
        server = RecipeServer.start(data);
    }

    @After
    public void stopServer() {
        // Tests that never call startServer, such as SettingsTest, leave server null.
        if (server != null) {
            server.stop(0);
        }
    }

    static void setLanguage(String language) {
        // commit, unlike apply, writes the value before the activity under test reads it. The file
        // and key names must match the app's.
        RuntimeEnvironment.getApplication().getSharedPreferences("languageInfo", 0).edit().putString("app_language", language).commit();
    }

    /** Lets time pass on the main looper until the condition holds, for at most ten seconds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms make ten seconds. Both looper time and real time pass, because the
        // server and Picasso work on other threads.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // One last check after the loop, so the test fails with this message on a timeout.
        assertTrue("waited ten seconds", condition.getAsBoolean());
    }

    /** Starts the activity that the app asked for last, which must be of the given class. */
    static <T extends Activity> T next(Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each start can be taken only
        // once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void click(Activity activity, int id) {
        // performClick returns true only when a click listener is attached.
        assertTrue(activity.findViewById(id).performClick());
    }

    static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
