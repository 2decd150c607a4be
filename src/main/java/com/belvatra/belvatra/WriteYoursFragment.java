/*
 * Holds a form for submitting a recipe with one photo, with labels and hints localised to the
 * stored app language. The photo comes either from the gallery or from the camera. onButtonClicked
 * launches the chosen source, and onActivityResult records the result in shared fields. A
 * non-empty imagePath marks that a photo is chosen; photoFile is set for a camera shot and
 * picturePath for a gallery pick. The send button runs its checks in order, then an AsyncTask
 * posts a multipart form to the configured URL and clears the form when the reply contains
 * "success_mail". photoURI and mCurrentPhotoPath are saved in the instance state so a camera
 * result can still be handled after the fragment is recreated.
 */
package com.belvatra.belvatra;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WriteYoursFragment extends Fragment implements BottomSheetDialog.BottomSheetListener {

    TextView uploadPhotoText, sendRecipeText, write_us_title, recipe_name_label, recipe_ingredients_label, recipe_text_label, email_text_label;
    RelativeLayout uploadPhoto, sendRecipe, imageHolderLayout;
    EditText etRecipeName,etRecipeContent,etEmailAddress,etIngredients;
    ImageView upload_photo_holder, deleteUploadedImage;
    /**
     * Corner radius and margin passed to RoundedTransformation for the photo preview.
     */
    final int radius = 10;
    final int margin = 10;
    Uri selectedImage, photoURI;
    /**
     * imagePath holds the URI string of the chosen photo, and "" means none is chosen. picturePath
     * is the file path of a gallery pick. mCurrentPhotoPath is the absolute path of the file the
     * camera writes to.
     */
    String picturePath, imagePath, mCurrentPhotoPath;
    SharedPreferences languagePreferences;
    /**
     * The recipe fields are captured on each send click and read by the background upload;
     * request_result is written on the worker thread.
     */
    String language, recipe_name, recipe_ingredients, recipe_content, email_address, request_result;
    private Localisation localisation;
    ProgressDialog loading;
    /**
     * Non-null only after a successful camera capture. It takes precedence over picturePath when
     * the upload picks its file.
     */
    File photoFile;
    private AdView mAdView;
    private BottomSheetDialog.BottomSheetListener mListener;
    File actualImage;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera may return to a recreated fragment, which finds its target file here
        if (savedInstanceState != null) {
            photoURI = savedInstanceState.getParcelable("photoURI");
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoURI", photoURI);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflator.inflate(R.layout.fragment_write_yours,container,false);

        // Keeps the soft keyboard hidden when the form first appears, even though it has editable
        // fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        write_us_title = v.findViewById(R.id.write_yours_title);
        recipe_name_label = v.findViewById(R.id.recipe_name_label);
        recipe_ingredients_label = v.findViewById(R.id.recipe_ingredients_label);
        recipe_text_label = v.findViewById(R.id.recipe_text_label);
        email_text_label = v.findViewById(R.id.email_text_label);


        uploadPhotoText = v.findViewById(R.id.uploadPhotoText);
        sendRecipeText = v.findViewById(R.id.sendRecipeText);

        etRecipeName = v.findViewById(R.id.recipe_name_edit_text);
        etIngredients = v.findViewById(R.id.ingredients_edit_text);
        etRecipeContent = v.findViewById(R.id.recipe_edit_text);
        etEmailAddress = v.findViewById(R.id.email_edit_text);

        uploadPhoto = v.findViewById(R.id.uploadPhotoLayout);
        sendRecipe = v.findViewById(R.id.sendRecipeLayout);
        imageHolderLayout = v.findViewById(R.id.imageHolderLayout);
        upload_photo_holder = v.findViewById(R.id.upload_photo_holder);
        deleteUploadedImage = v.findViewById(R.id.deleteUploadedImage);
        languagePreferences = getContext().getSharedPreferences("languageInfo", Context.MODE_PRIVATE);

        // Falls back to "en" when no language was stored, for example when the first launch came
        // from a link.
        language = languagePreferences.getString("app_language", "en");


        mAdView = v.findViewById(R.id.adView);




        localisation= new Localisation();

        // Every new view starts with no photo chosen, so the send check refuses until a photo is
        // picked.
        imagePath = "";
        picturePath = "";
        photoFile = null;

        write_us_title.setText(getLocalisedString("write_us_recipe"));
        recipe_name_label.setText(getLocalisedString("recipe_name"));
        recipe_ingredients_label.setText(getLocalisedString("recipe_ingredients"));
        recipe_text_label.setText(getLocalisedString("recipe_content"));
        email_text_label.setText(getLocalisedString("email_address"));
        uploadPhotoText.setText(getLocalisedString("upload_photo"));
        sendRecipeText.setText(getLocalisedString("send_us_recipe"));

        etRecipeName.setHint(getLocalisedString("write_the_name_of_your_recipe"));
        etIngredients.setHint(getLocalisedString("write_ingredients"));
        etRecipeContent.setHint(getLocalisedString("write_recipe"));
        etEmailAddress.setHint(getLocalisedString("write_your_email_adress"));


        // Opens the bottom sheet with the two photo sources. onButtonClicked handles the "upload"
        // and "take" choices.
        uploadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

                Toast.makeText(getActivity(), "Clicked on upload",Toast.LENGTH_SHORT).show();

                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                BottomSheetDialog newFragment = new BottomSheetDialog();
                newFragment.show(ft, "Tag");
            }
        });

        sendRecipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                recipe_name = etRecipeName.getText().toString();
                recipe_ingredients = etIngredients.getText().toString();
                recipe_content = etRecipeContent.getText().toString();
                email_address = etEmailAddress.getText().toString();


                // The checks run in this order: connectivity, empty fields, email pattern, chosen
                // photo. Only the first failing check shows its toast. Fields are not trimmed, so
                // a field holding only a space passes the empty check.
                if(isConnected()==true){

                    if((recipe_name.equals(""))||(recipe_ingredients.equals(""))||(recipe_content.equals(""))||(email_address.equals(""))){

                        Toast.makeText(getActivity(), getLocalisedString("invalid_fields"),Toast.LENGTH_SHORT).show();

                    } else {
                        if(validateEmail(email_address)==false){

                            Toast.makeText(getActivity(), getLocalisedString("invalid_mail"),Toast.LENGTH_SHORT).show();

                        } else {
                            if(imagePath.equals("")){

                                Toast.makeText(getActivity(), getLocalisedString("invalid_image"),Toast.LENGTH_SHORT).show();

                            } else {


                            // The dialog is dismissed in onPostExecute on both success and
                            // failure.
                            loading = new ProgressDialog(getActivity());
                            loading.setMessage(getLocalisedString("sending_recipe"));
                            loading.show();

                            // A new task is created on every click because an AsyncTask instance
                            // can only be executed once.
                            new uploadRecipe().execute();

                            }
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), getLocalisedString("mail_error"),Toast.LENGTH_SHORT).show();
                }



            }
        });

        deleteUploadedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

                // Clearing imagePath is what stops a send; the other fields are reset so the next
                // upload cannot pick up the old file.
                imagePath = "";
                picturePath = "";
                photoURI = null;
                photoFile = null;
                imageHolderLayout.setVisibility(View.GONE);

            }
        });


        MobileAds.initialize(getContext(),"ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return v;
    }

    @Override
    public void onButtonClicked(String text) {
        if(text.equals("upload")){



            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        1);

            }else {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                // Request code 1 marks a gallery pick and 0 a camera shot; onActivityResult
                // switches on these codes.
                startActivityForResult(photoPickerIntent, 1);
            }


        }else if(text.equals("take")){

            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA},
                        1);

            }else {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The new file becomes the upload's photoFile only once the camera returns a photo
                File photoFile = null;

                // Create the File where the photo should go
                try {
                    // createImageFile also sets mCurrentPhotoPath, which onActivityResult needs to
                    // rebuild photoFile.
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    Toast.makeText(getContext(), getLocalisedString("file_does_not_exist"),Toast.LENGTH_SHORT).show();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The authority string has to match a FileProvider declared in the app
                    // manifest, or getUriForFile throws IllegalArgumentException.
                    photoURI = FileProvider.getUriForFile(getContext(),
                            "com.example.android.fileprovider",
                            photoFile);
                    // With EXTRA_OUTPUT set, the camera writes the full image to photoURI, so the
                    // result handler reads the file instead of the returned intent.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, 0);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode) {
                case 0:
                        if (resultCode == getActivity().RESULT_OK) {

                            // Uses the saved path rather than the local variable from
                            // onButtonClicked, so this still works after the fragment was
                            // recreated while the camera was open.
                            photoFile = new File(mCurrentPhotoPath);
                            imagePath = photoURI.toString();
                            imageHolderLayout.setVisibility(View.VISIBLE);

                            Picasso.Builder builder = new Picasso.Builder(getContext());
                            builder.listener(new Picasso.Listener() {
                                @Override
                                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {

                                }
                            });

                            Transformation transformation = new RoundedTransformation(radius, margin);

                            // Loads the preview through a separately built Picasso instance,
                            // scaled to fill the view, centre-cropped and rounded.
                            builder.build().load(photoURI).fit().centerCrop().transform(transformation).into(upload_photo_holder);

                        }

                break;
            case 1:

                if(resultCode == getActivity().RESULT_OK){


                    // A gallery pick replaces an earlier camera shot, so the upload falls back to
                    // picturePath.
                    photoURI = null;
                    photoFile = null;

                    selectedImage = data.getData();
                    // getPath returns "not_found" instead of null, so the comparison below never
                    // throws.
                    picturePath = getPath(getContext(), selectedImage);


                    // Without a file to upload, no image counts as chosen
                    if(picturePath.equals("not_found")){

                        Toast.makeText(getContext(), getLocalisedString("file_does_not_exist"),Toast.LENGTH_SHORT).show();
                        imagePath = "";
                        imageHolderLayout.setVisibility(View.GONE);
                        break;
                    }

                    imagePath = selectedImage.toString();
                    imageHolderLayout.setVisibility(View.VISIBLE);

                    Picasso.Builder builder = new Picasso.Builder(getContext());
                    builder.listener(new Picasso.Listener() {
                        @Override
                        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {

                        }
                    });

                    Transformation transformation = new RoundedTransformation(radius, margin);

                    builder.build().load(imagePath).fit().centerCrop().transform(transformation).into(upload_photo_holder);

                }
                break;
        }
    }




    /**
     * doInBackground builds and sends the request on a worker thread. onPostExecute runs on the UI
     * thread, where it updates the dialog and the form.
     */
    private class uploadRecipe extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {

            // The camera file wins when both a camera file and a gallery path exist. After a
            // gallery pick photoFile is null, so picturePath is used.
            if(photoFile!=null){
                actualImage = photoFile;
            } else {
                actualImage = new File(picturePath);
            }

            // Connecting may take at most 10 seconds, while sending the image and reading the
            // reply may each take up to 180 seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .build();


            // The image part is named after the file and always labelled "image/png", whatever the
            // file's actual format.
            RequestBody formBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("email", email_address)
                    .addFormDataPart("recipe_title", recipe_name)
                    .addFormDataPart("ingredients", recipe_ingredients)
                    .addFormDataPart("recipe", recipe_content)
                    .addFormDataPart("image", actualImage.getName(), RequestBody.create(MediaType.parse("image/png"),actualImage)).build();

            Request request = new Request.Builder()
                    .url(getResources().getString(R.string.send_recipe_url))
                    .post(formBody)
                    .build();

            // Any IOException leaves request_result as "", which does not contain "success_mail",
            // so onPostExecute shows the error toast.
            try {
                Response response = client.newCall(request).execute();
                try {
                    if(response!=null){
                        request_result = response.body().string();
                    } else {
                        request_result = "";
                        Toast.makeText(getActivity(), "",Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    request_result = "";
                }
            } catch (IOException e) {
                request_result = "";
            }

            return request_result;


        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {

            // Success depends only on "success_mail" appearing anywhere in the reply body; any
            // other body counts as a failure.
            if(result.contains("success_mail")){

                loading.dismiss();
                Toast.makeText(getActivity(), getLocalisedString("recipe_sent"  ),Toast.LENGTH_SHORT).show();

                if(photoFile!=null){

                    // Only the camera's own file is deleted; a gallery image is left in place.
                    photoFile.delete();

                }

                etRecipeName.setText("");
                etRecipeContent.setText("");
                etIngredients.setText("");
                etEmailAddress.setText("");

                // Resetting imagePath means the next send again requires a new photo.
                imagePath = "";
                imageHolderLayout.setVisibility(View.GONE);

            } else {
                loading.dismiss();
                Toast.makeText(getActivity(),  getLocalisedString("error_sending_recipe"),Toast.LENGTH_SHORT).show();
            }
        }

    }

    public String getLocalisedString(String key){
        // Uses the language read from preferences in onCreateView.
        return localisation.getKey(key, language);
    }

    protected boolean validateEmail(String email) {

        Pattern pattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Returns the MediaStore DATA column for the URI, or "not_found" when the query yields no
     * cursor, no row, no such column or a null value; it never returns null.
     */
    public static String getPath(Context context, Uri uri ) {
        String result = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        // Projects only the DATA column; a provider without that column leaves result null.
        Cursor cursor = context.getContentResolver( ).query( uri, proj, null, null, null );
        if(cursor != null){
            if ( cursor.moveToFirst( ) ) {
                int column_index = cursor.getColumnIndex(proj[0]);
                if (column_index >= 0) {
                    result = cursor.getString( column_index );
                }
            }
            cursor.close( );
        }
        if(result == null) {
            result = "not_found";
        }
        return result;
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "PNG" + timeStamp + "_";
        // Stores the file in the app's own external pictures directory.
        File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".png",         /* suffix */
                storageDir      /* directory */
        );

        // Kept in a field so onActivityResult and onSaveInstanceState can reach the camera's
        // target file.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }



    public interface onWriteYoursListener{
        void onButtonClicked(String text);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Attaching fails with a ClassCastException unless the host activity implements
            // BottomSheetDialog.BottomSheetListener.
            mListener = (BottomSheetDialog.BottomSheetListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + "must implement BottomSheetListener");
        }
    }

    public boolean isConnected(){
        ConnectivityManager cm =
                (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Returns true when an active network exists and is connected or still connecting, so a
        // connecting network passes the send check.
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }
}
