/*
 * Drives the "Write yours" form of MainActivityNew under Robolectric, from the tab click through
 * filling the fields and choosing an image to sending. The helpers click the real views and then
 * answer the intent the app starts. For the camera, they write the photo bytes to the Uri the app
 * put in the camera intent. For the gallery, they return a content Uri that the Gallery provider
 * serves. Tests that expect a stored recipe then look in the received folder under data, where a
 * send leaves a subfolder holding recipe.json and the image. Other tests check the toast for each
 * form error, a recreated screen, a refused reply and the storage permission request.
 */
package com.belvatra.belvatra;

import static org.junit.Assert.assertArrayEquals;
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
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

public class WriteYoursTest extends AppTest {

    /**
     * Returns an activity already switched to the write tab. Every test starts here except the
     * recreation test, which keeps its controller so it can recreate the activity.
     */
    static MainActivityNew openWriteYours() {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        click(main, R.id.writeTab);
        return main;
    }

    /**
     * Sets all four fields at once. The language test calls it again with corrected values so that
     * each send reaches the next check.
     */
    static void fill(Activity main, String name, String ingredients, String recipe, String email) {
        ((EditText) main.findViewById(R.id.recipe_name_edit_text)).setText(name);
        ((EditText) main.findViewById(R.id.ingredients_edit_text)).setText(ingredients);
        ((EditText) main.findViewById(R.id.recipe_edit_text)).setText(recipe);
        ((EditText) main.findViewById(R.id.email_edit_text)).setText(email);
    }

    /** Chooses "Take photo" in the bottom sheet; the camera writes the bytes to its output Uri. */
    static IntentForResult openCamera(MainActivityNew main, byte[] photo) throws Exception {
        // Granted beforehand because, as the upload test shows, a missing permission makes the app
        // request it instead of starting the chosen activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(main, R.id.uploadPhotoLayout);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Take photo", text(sheet.getWindow().getDecorView(), R.id.takePhotoText));
        // performClick returns true only when the row has a click listener, and choosing a row
        // must also close the sheet.
        assertTrue(sheet.findViewById(R.id.takePhotoRow).performClick());
        assertFalse(sheet.isShowing());

        IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Plays the camera's part by writing the bytes to the EXTRA_OUTPUT Uri that the app chose.
        // An empty array leaves an empty file there.
        try (OutputStream out = main.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(photo);
        }
        // No result is delivered here, so each caller picks the outcome: OK, CANCELED, or a result
        // sent to a recreated activity.
        return camera;
    }

    static Uri takePhoto(MainActivityNew main, byte[] photo) throws Exception {
        Intent camera = openCamera(main, photo).intent;
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        // The returned Uri's path lets the first test find the photo's name among the received
        // files and check that the local file is gone.
        return camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    static void send(Activity main, String expectedToast) throws Exception {
        click(main, R.id.sendRecipeLayout);
        // Waits for the latest toast to match. This covers both checks that fail at once and
        // answers that only arrive after the request finishes.
        idleUntil(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Chooses "Upload" in the bottom sheet; the gallery answers with the given image. */
    static void pick(MainActivityNew main, Uri image) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(main, R.id.uploadPhotoLayout);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.uploadRow).performClick());
        Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
        // The gallery's answer carries the chosen image only as the result Intent's data Uri.
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(image));
    }

    /** A media store that opens the file at the Uri's path, and whose one row holds that path in the column that its "column" parameter names. */
    public static class Gallery extends FileProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {uri.getQueryParameter("column")});
            cursor.addRow(new Object[] {uri.getPath()});
            return cursor;
        }
    }

    @Test
    public void aFilledFormWithAPhotoReachesTheServer() throws Exception {
        startServer();
        MainActivityNew main = openWriteYours();
        fill(main, "Soup", "water, salt", "Boil it.", "cook@example.com");
        Uri photo = takePhoto(main, Files.readAllBytes(new File(data, "pasta.png").toPath()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageHolderLayout).getVisibility());
        ImageView preview = main.findViewById(R.id.upload_photo_holder);
        // The preview is waited for rather than checked at once, until it holds a decoded bitmap.
        idleUntil(() -> preview.getDrawable() instanceof BitmapDrawable);

        send(main, "Your recipe has been sent!");
        File[] received = new File(data, "received").listFiles();
        // Exactly one subfolder is expected, one for the single stored recipe.
        assertEquals(1, received.length);
        String recipe = new String(Files.readAllBytes(new File(received[0], "recipe.json").toPath()), "UTF-8");
        assertTrue(recipe, recipe.contains("\"recipe_title\":\"Soup\"") && recipe.contains("\"email\":\"cook@example.com\""));
        File photoFile = new File(photo.getPath());
        assertTrue(new File(received[0], photoFile.getName()).isFile());
        // After a successful send the camera photo's local file is deleted. The gallery test
        // checks that a picked original is kept.
        assertFalse(photoFile.exists());
        // A successful send empties the fields and hides the preview.
        assertEquals("", ((EditText) main.findViewById(R.id.recipe_name_edit_text)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.imageHolderLayout).getVisibility());
    }

    @Test
    public void aGalleryImageIsSentEvenAfterTheCameraIsCancelled() throws Exception {
        startServer();
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        MainActivityNew main = openWriteYours();
        fill(main, "Soup", "water, salt", "Boil it.", "cook@example.com");
        File image = new File(data, "pasta.png");
        pick(main, Uri.parse("content://gallery" + image.getAbsolutePath() + "?column=" + MediaStore.Images.Media.DATA));
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageHolderLayout).getVisibility());
        // A second camera attempt that is cancelled, with an empty file written, must not replace
        // the gallery image already chosen.
        shadowOf(main).receiveResult(openCamera(main, new byte[0]).intent, Activity.RESULT_CANCELED, null);

        send(main, "Your recipe has been sent!");
        File[] received = new File(data, "received").listFiles();
        // The image is stored under its own file name, pasta.png, with the same bytes.
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(new File(received[0], "pasta.png").toPath()));
        assertTrue(image.exists());
    }

    @Test
    public void aGalleryImageWithoutAFileIsNotChosen() throws Exception {
        // No server is started, since every send in this test must stop at the form's image check.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        MainActivityNew main = openWriteYours();
        fill(main, "Soup", "water, salt", "Boil it.", "cook@example.com");
        for (String image : new String[] {"content://cloud/1", "content://gallery/1?column=title"}) {
            pick(main, Uri.parse(image));
            assertEquals("Error loading file. Please try again.", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, main.findViewById(R.id.imageHolderLayout).getVisibility());
            send(main, "Please select an image");
        }
    }

    @Test
    public void aPhotoTakenWhileTheScreenIsRecreatedIsStillSent() throws Exception {
        startServer();
        // The controller is kept so the activity can be recreated while the camera intent is out.
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class).setup();
        click(controller.get(), R.id.writeTab);
        byte[] photo = Files.readAllBytes(new File(data, "pasta.png").toPath());
        IntentForResult camera = openCamera(controller.get(), photo);
        // recreate builds a new activity from the saved state, so the chosen photo Uri has to
        // survive through onSaveInstanceState.
        MainActivityNew main = controller.recreate().get();
        // The result reaches the new activity with the old request code and no data Intent, so
        // only saved state tells it where the photo is.
        shadowOf(main).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageHolderLayout).getVisibility());

        fill(main, "Soup", "water, salt", "Boil it.", "cook@example.com");
        send(main, "Your recipe has been sent!");
        // The stored image keeps the camera file's name.
        String name = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).getName();
        assertArrayEquals(photo, Files.readAllBytes(new File(new File(data, "received").listFiles()[0], name).toPath()));
    }

    @Test
    public void theFormIsCheckedInTheSavedLanguageBeforeSending() throws Exception {
        // Set before the activity is built, so its texts and toasts come out in German.
        setLanguage("de");
        MainActivityNew main = openWriteYours();
        assertEquals("Sende Uns Dein Rezept", text(main.getWindow().getDecorView(), R.id.sendRecipeText));
        assertEquals("Schreibe das Rezept...", ((EditText) main.findViewById(R.id.recipe_edit_text)).getHint().toString());

        // Each step fixes the previous error so the next check is reached: empty ingredients, then
        // the address cook@example, then no image.
        fill(main, "Soup", "", "Boil it.", "cook@example.com");
        send(main, "Bitte füllen Sie alle Felder aus");
        fill(main, "Soup", "water", "Boil it.", "cook@example");
        send(main, "Bitte geben Sie eine gültige Mailadresse ein");
        fill(main, "Soup", "water", "Boil it.", "cook@example.com");
        send(main, "Bitte wählen Sie ein Bild aus");

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the send reports the connection error even though no image is
        // chosen, so the network is checked before the image.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        send(main, "Fehler beim Senden der E-Mail. Überprüfen Sie Ihre Verbindung und versuchen Sie es erneut.");
    }

    @Test
    public void aReplyWithoutSuccessShowsTheSendingError() throws Exception {
        startServer();
        MainActivityNew main = openWriteYours();
        fill(main, "Soup", "water, salt", "Boil it.", "cook@example.com");
        // The empty photo is refused, so no success reply arrives and the sending error is shown.
        takePhoto(main, new byte[0]);
        send(main, "Error sending recipe. Check your connection and try again.");
        // listFiles gives null when the received folder does not exist, which shows nothing was
        // stored.
        assertNull(new File(data, "received").listFiles());
        // A failed send leaves the form filled in.
        assertEquals("Soup", ((EditText) main.findViewById(R.id.recipe_name_edit_text)).getText().toString());
    }

    @Test
    public void uploadAsksForStoragePermissionThenOpensThePicker() {
        MainActivityNew main = openWriteYours();
        click(main, R.id.uploadPhotoLayout);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.uploadRow).performClick());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with this action, and
        // the next assertion shows that no picker was started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The handler is called directly because no permission result is delivered here. With the
        // permission now granted, it opens the picker.
        main.onButtonClicked("upload");
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals("image/*", picker.getType());
    }
}
