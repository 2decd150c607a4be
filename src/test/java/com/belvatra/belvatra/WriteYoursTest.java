package com.belvatra.belvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

public class WriteYoursTest extends AppTest {

    static MainActivityNew openWriteYours() {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        click(main, R.id.writeTab);
        return main;
    }

    static void fill(Activity main, String name, String ingredients, String recipe, String email) {
        ((EditText) main.findViewById(R.id.recipe_name_edit_text)).setText(name);
        ((EditText) main.findViewById(R.id.ingredients_edit_text)).setText(ingredients);
        ((EditText) main.findViewById(R.id.recipe_edit_text)).setText(recipe);
        ((EditText) main.findViewById(R.id.email_edit_text)).setText(email);
    }

    /** Chooses "Take photo" in the bottom sheet; the camera writes the bytes to the given Uri. */
    static Uri takePhoto(MainActivityNew main, byte[] photo) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(main, R.id.uploadPhotoLayout);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Take photo", text(sheet.getWindow().getDecorView(), R.id.takePhotoText));
        assertTrue(sheet.findViewById(R.id.takePhotoRow).performClick());
        assertFalse(sheet.isShowing());

        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            out.write(photo);
        }
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        return output;
    }

    static void send(Activity main, String expectedToast) throws Exception {
        click(main, R.id.sendRecipeLayout);
        idleUntil(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFilledFormWithAPhotoReachesTheServer() throws Exception {
        startServer();
        MainActivityNew main = openWriteYours();
        fill(main, "Soup", "water, salt", "Boil it.", "cook@example.com");
        Uri photo = takePhoto(main, Files.readAllBytes(new File(data, "pasta.png").toPath()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageHolderLayout).getVisibility());
        ImageView preview = main.findViewById(R.id.upload_photo_holder);
        idleUntil(() -> preview.getDrawable() instanceof BitmapDrawable);

        send(main, "Your recipe has been sent!");
        File[] received = new File(data, "received").listFiles();
        assertEquals(1, received.length);
        String recipe = new String(Files.readAllBytes(new File(received[0], "recipe.json").toPath()), "UTF-8");
        assertTrue(recipe, recipe.contains("\"recipe_title\":\"Soup\"") && recipe.contains("\"email\":\"cook@example.com\""));
        File photoFile = new File(photo.getPath());
        assertTrue(new File(received[0], photoFile.getName()).isFile());
        assertFalse(photoFile.exists());
        assertEquals("", ((EditText) main.findViewById(R.id.recipe_name_edit_text)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.imageHolderLayout).getVisibility());
    }

    @Test
    public void theFormIsCheckedInTheSavedLanguageBeforeSending() throws Exception {
        setLanguage("de");
        MainActivityNew main = openWriteYours();
        assertEquals("Sende Uns Dein Rezept", text(main.getWindow().getDecorView(), R.id.sendRecipeText));
        assertEquals("Schreibe das Rezept...", ((EditText) main.findViewById(R.id.recipe_edit_text)).getHint().toString());

        fill(main, "Soup", "", "Boil it.", "cook@example.com");
        send(main, "Bitte füllen Sie alle Felder aus");
        fill(main, "Soup", "water", "Boil it.", "cook@example");
        send(main, "Bitte geben Sie eine gültige Mailadresse ein");
        fill(main, "Soup", "water", "Boil it.", "cook@example.com");
        send(main, "Bitte wählen Sie ein Bild aus");

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        send(main, "Fehler beim Senden der E-Mail. Überprüfen Sie Ihre Verbindung und versuchen Sie es erneut.");
    }

    @Test
    public void aReplyWithoutSuccessShowsTheSendingError() throws Exception {
        startServer();
        MainActivityNew main = openWriteYours();
        fill(main, "Soup", "water, salt", "Boil it.", "cook@example.com");
        takePhoto(main, new byte[0]);
        send(main, "Error sending recipe. Check your connection and try again.");
        assertNull(new File(data, "received").listFiles());
        assertEquals("Soup", ((EditText) main.findViewById(R.id.recipe_name_edit_text)).getText().toString());
    }

    @Test
    public void uploadAsksForStoragePermissionThenOpensThePicker() {
        MainActivityNew main = openWriteYours();
        click(main, R.id.uploadPhotoLayout);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.uploadRow).performClick());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main.onButtonClicked("upload");
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals("image/*", picker.getType());
    }
}
