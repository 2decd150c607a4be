/*
 * Shows the splash layout, waits three seconds and then picks exactly one next screen, closing the
 * splash in every branch. A first launch without an incoming link stores a first-run marker and
 * the device language, then opens PopupActivity. A launch from a link takes a meal id from the
 * link, fetches that meal with Volley and opens DetailActivity with every meal field as an extra.
 * Any other launch, and every failed fetch or parse, opens MainActivityNew.
 */
package com.belvatra.belvatra;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before the routing Runnable runs; it is passed to postDelayed at the
     * end of onCreate.
     */
    private final int SPLASH_DISPLAY_TIMER = 3000;
    SharedPreferences loginPreferences;
    SharedPreferences.Editor editorLoginPreferences;
    SharedPreferences languagePreferences;
    SharedPreferences.Editor editorLanguagePreferences;
    /**
     * Incoming link of the launching intent, read once in onCreate; it stays null when the app is
     * started without one.
     */
    Uri data;
    /**
     * Set inside the delayed Runnable before loadUrlData reads it, so loadUrlData must not run
     * earlier.
     */
    String meal_id;
    private Localisation localisation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Only the presence of the "already_opened" key is checked, never its value.
        loginPreferences = getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        editorLoginPreferences = loginPreferences.edit();

        // The "app_language" key written here is the one WriteYoursFragment reads from the same
        // "languageInfo" file, with "en" as its fallback.
        languagePreferences = getSharedPreferences("languageInfo", Context.MODE_PRIVATE);
        editorLanguagePreferences = languagePreferences.edit();

        localisation = new Localisation();

        data = getIntent().getData();

        // The no-argument Handler binds to the main thread's looper, so run() executes on the UI
        // thread after 3000 ms and may start activities directly.
        new Handler().postDelayed(new Runnable() {


            @Override
            public void run() {

                    // First launch without a shared link shows the popup; a link opens the shared meal
                    if((!loginPreferences.contains("already_opened")) && (data == null)){

                        // apply() writes in the background; it is enough because only a later
                        // launch checks the marker.
                        editorLoginPreferences.putString("already_opened", "1");
                        editorLoginPreferences.apply();

                        // Stores the device's lowercase language code, such as "de". Later
                        // launches keep this value even if the device language changes.
                        editorLanguagePreferences.putString("app_language",  Locale.getDefault().getLanguage());
                        editorLanguagePreferences.apply();

                        // Finishing right after starting the next screen keeps the splash out of
                        // the back stack, so Back never returns to it. The same pattern follows
                        // every startActivity below.
                        Intent PA = new Intent(SplashActivity.this, PopupActivity.class);
                        startActivity(PA);
                        SplashActivity.this.finish();
                    } else {
                        // A first launch that arrives with a link also comes here, so neither the
                        // marker nor the language is stored on that launch.
                        if (data != null) {
                            // Only the text after the last '=' is kept, so a link like
                            // "...?meal=42" yields "42". A link without '=', or ending in '=',
                            // splits into one piece and sends the user to MainActivityNew.
                            String[] segments = data.toString().split("=");
                            // With several parameters only the last value survives. For example,
                            // "...?a=1&b=2" splits into "...?a", "1&b" and "2", so meal_id becomes
                            // "2".
                            meal_id = segments[segments.length - 1];
                            if (segments.length > 1) {
                                loadUrlData();
                            } else {
                                Intent MA = new Intent(SplashActivity.this, MainActivityNew.class);
                                startActivity(MA);
                                SplashActivity.this.finish();
                            }
                        } else {
                            Intent MA = new Intent(SplashActivity.this, MainActivityNew.class);
                            startActivity(MA);
                            SplashActivity.this.finish();
                        }
                    }

            }
        },SPLASH_DISPLAY_TIMER);
    }

    /**
     * Shows a progress dialog and issues one GET for the shared meal. Exactly one of the two
     * listeners runs, and each one dismisses the dialog and finishes the splash.
     */
    private void loadUrlData() {

        final ProgressDialog progressDialog_start = new ProgressDialog(this);
        progressDialog_start.show();

        // Volley delivers both listeners on the main thread, which is why they can dismiss the
        // dialog and start activities.
        RequestQueue queue = Volley.newRequestQueue(this.getApplicationContext());
        // The encoded meal id is appended directly to the configured URL, so that string resource
        // must end where the id belongs.
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, this.getResources().getString(R.string.get_shared_meal_url) + Uri.encode(meal_id), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The dialog is dismissed on both outcomes; a meal that cannot be read or
                        // fetched opens MainActivityNew instead.
                        progressDialog_start.dismiss();
                        try {
                            // Every key is fetched with getString, which throws on a missing key,
                            // so a single absent field leads to the catch.
                            JSONObject mealObject = response.getJSONObject("meal");
                            // The MealsList object only carries the parsed values to the getters
                            // used for the extras below.
                            MealsList meal = new MealsList(
                                    mealObject.getString("id"),
                                    mealObject.getString("kategorija"),
                                    mealObject.getString("ime"),
                                    mealObject.getString("ime_en"),
                                    mealObject.getString("ime_de"),
                                    mealObject.getString("ime_it"),
                                    mealObject.getString("vrijeme"),
                                    mealObject.getString("recept"),
                                    mealObject.getString("recept_en"),
                                    mealObject.getString("recept_de"),
                                    mealObject.getString("recept_it"),
                                    mealObject.getString("jednostavnost"),
                                    mealObject.getString("sastojci"),
                                    mealObject.getString("sastojci_en"),
                                    mealObject.getString("sastojci_de"),
                                    mealObject.getString("sastojci_it"),
                                    mealObject.getString("image"));


                            // DetailActivity gets each field as a separate string extra under
                            // these fixed keys. Renaming a key here requires the same change where
                            // the extras are read.
                            Intent detail = new Intent(SplashActivity.this, DetailActivity.class);
                            detail.putExtra("ID_JELA", meal.getId_jela());
                            detail.putExtra("CATEGORY", meal.getCategory());
                            detail.putExtra("NAME", meal.getName());
                            detail.putExtra("NAME_EN", meal.getName_en());
                            detail.putExtra("NAME_DE", meal.getName_de());
                            detail.putExtra("NAME_IT", meal.getName_it());
                            detail.putExtra("TIME", meal.getTime());
                            detail.putExtra("RECEIPE", meal.getReceipe());
                            detail.putExtra("RECEIPE_EN", meal.getReceipe_en());
                            detail.putExtra("RECEIPE_DE", meal.getReceipe_de());
                            detail.putExtra("RECEIPE_IT", meal.getReceipe_it());
                            detail.putExtra("SIMPLICITY", meal.getSimplicity());
                            detail.putExtra("INGREDIENTS", meal.getIngredients());
                            detail.putExtra("INGREDIENTS_EN", meal.getIngredients_en());
                            detail.putExtra("INGREDIENTS_DE", meal.getIngredients_de());
                            detail.putExtra("INGREDIENTS_IT", meal.getIngredients_it());
                            detail.putExtra("IMAGE", meal.getImage());
                            startActivity(detail);
                            SplashActivity.this.finish();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("Error.Response", e.toString());
                            // A response whose "meal" object is missing or incomplete falls back
                            // to the main screen, like a network failure does.
                            Intent MA = new Intent(SplashActivity.this, MainActivityNew.class);
                            startActivity(MA);
                            SplashActivity.this.finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Covers network failures, timeouts and HTTP error statuses reported by Volley.
                Log.d("Error.Response", error.toString());
                progressDialog_start.dismiss();
                Intent MA = new Intent(SplashActivity.this, MainActivityNew.class);
                startActivity(MA);
                SplashActivity.this.finish();
            }
        }
        );
        queue.add(getRequest);
    }

    public String getLocalisedString(String key){
        // Looks up the key for the current device language, not the stored "app_language" value.
        return localisation.getKey(key, Locale.getDefault().getLanguage());
    }
}
