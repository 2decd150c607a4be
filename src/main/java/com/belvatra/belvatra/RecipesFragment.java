/*
 * Shows meals, fetched as JSON from the get_meals_url resource, in a RecyclerView through
 * MealsAdapter, with a banner ad and a no-internet panel. onCreateView reads the saved language
 * and subscribes once to the "belvatra" messaging topic. It then starts the load, or, when
 * offline, hides the list and shows a retry button. Retry detaches and re-attaches the fragment,
 * so onCreateView runs again and checks the connection again. loadUrlData shows a progress dialog,
 * sends one Volley GET, turns the "meals" array into MealsList objects and sets the adapter only
 * after that. onAttach requires the host to implement OnFragmentInteractionListener.
 */
package com.belvatra.belvatra;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecipesFragment extends Fragment {

    private OnFragmentInteractionListener mListener;
    private MealsAdapter adapter;
    private List<MealsList> mealsLists;
    private AdView mAdView;
    private RecyclerView recyclerView;
    LinearLayout ll;
    Button retry;
    TextView no_internet_text;

    /**
     * Host activity and context saved in onCreateView for later use by the request callbacks and
     * the adapter.
     */
    Context get_activity, get_context;

    String language;
    // SharedPreferences keys
    private static final String PREFERENCES_LANGUAGE = "languageInfo";
    private static final String USER_LANGUAGE = "app_language";
    private static final String PREFERENCES_NOTIFICATIONS = "notificationsInfo";
    /**
     * Only the presence of this key is checked, as a sign that the topic subscription was done;
     * the stored value is not read.
     */
    private static final String NOTIFICATIONS_YES = "notifications";

    SharedPreferences languagePreferences;
    SharedPreferences.Editor editorLanguagePreferences;

    SharedPreferences notificationsPreferences;
    SharedPreferences.Editor editorNotificationsPreferences;

    private Localisation localisation;

    /**
     * The system needs a public no-argument constructor to recreate fragments.
     */
    public RecipesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recipes, container, false);

        get_activity = getActivity();
        get_context = getContext();
        ll = v.findViewById(R.id.noInternetLayout);
        retry = v.findViewById(R.id.retryButton);
        no_internet_text = v.findViewById(R.id.no_internet_text);
        recyclerView = v.findViewById(R.id.rvItems);

        notificationsPreferences = get_activity.getSharedPreferences(PREFERENCES_NOTIFICATIONS, Context.MODE_PRIVATE);
        languagePreferences = get_activity.getSharedPreferences(PREFERENCES_LANGUAGE,Context.MODE_PRIVATE);

        // "en" when no language has been saved.
        language = languagePreferences.getString(USER_LANGUAGE, "en");

        editorNotificationsPreferences = notificationsPreferences.edit();

        mAdView = v.findViewById(R.id.adView);

        localisation = new Localisation();

        // On first run the key is absent, so the fragment subscribes and stores "1"; later runs
        // find the key and skip this step, so it runs once until the preferences are cleared.
        if(!notificationsPreferences.contains(NOTIFICATIONS_YES)) {
            FirebaseMessaging.getInstance().subscribeToTopic("belvatra");
            editorNotificationsPreferences.putString(NOTIFICATIONS_YES, "1");
            editorNotificationsPreferences.apply();
        }

        no_internet_text.setText(getLocalisedString("no_internet"));


        recyclerView.setLayoutManager(new LinearLayoutManager(get_activity));

        // A new list on each onCreateView, so a retry or a rebuilt view does not add meals to an
        // earlier list.
        mealsLists = new ArrayList<>();

        MobileAds.initialize(get_activity, "YOUR_ADMOB_APP_ID");

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The connection is checked only here; the retry path reaches this check again through
        // onCreateView.
        if(isConnected()) {
            loadUrlData();
        } else {
            recyclerView.setVisibility(View.GONE);
            ll.setVisibility(View.VISIBLE);

            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    // Detaching and attaching in one transaction destroys and rebuilds the view,
                    // which calls onCreateView again.
                    ft.detach(RecipesFragment.this).attach(RecipesFragment.this).commit();
                }
            });
        }
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            // Stops at once with a ClassCastException when the host does not implement the
            // interface.
            mListener = (RecipesFragment.OnFragmentInteractionListener) context;
        } catch (ClassCastException e){
            throw new ClassCastException(context.toString()
                    + "must implement BottomSheetListener");
        }

    }

    private void loadUrlData(){
        // The message is localised, so language must already be read.
        final ProgressDialog progressDialog = new ProgressDialog(get_context);
        progressDialog.setMessage(getLocalisedString("loading_meals")); // message
        progressDialog.show(); // display a progress dialog

        // A new queue for each load; both callbacks stop it after its single request.
        RequestQueue queue = Volley.newRequestQueue(get_context);

        final JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, getResources().getString(R.string.get_meals_url), null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // The dialog is dismissed and the queue stopped on both success and error,
                        // so neither outlasts the request.
                        progressDialog.dismiss();
                        queue.stop();

                        try {
                            // The response must contain a "meals" array, and each entry needs
                            // every key read below or getString throws.
                            JSONArray array = response.getJSONArray("meals");
                            // If entry i lacks a key, the JSONException leaves the loop; entries
                            // before i stay in mealsLists, but the catch skips adapter creation,
                            // so no rows appear.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jo = array.getJSONObject(i);
                                // Arguments follow the constructor's parameter order, including
                                // the en, de, it order of the recipe values.
                                MealsList meals = new MealsList(
                                        jo.getString("id_jela"),
                                        jo.getString("kategorija"),
                                        jo.getString("ime"),
                                        jo.getString("ime_en"),
                                        jo.getString("ime_de"),
                                        jo.getString("ime_it"),
                                        jo.getString("vrijeme"),
                                        jo.getString("recept"),
                                        jo.getString("recept_en"),
                                        jo.getString("recept_de"),
                                        jo.getString("recept_it"),
                                        jo.getString("jednostavnost"),
                                        jo.getString("sastojci"),
                                        jo.getString("sastojci_en"),
                                        jo.getString("sastojci_de"),
                                        jo.getString("sastojci_it"),
                                        jo.getString("image"));

                                mealsLists.add(meals);
                            }

                            // Built only after the whole array has been read, using the language
                            // read when the view was created.
                            adapter = new MealsAdapter(language, mealsLists, get_activity);
                            recyclerView.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("Error.Response", e.toString());
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the list stays empty and the no-internet panel stays hidden;
                        // the error is only logged.
                        progressDialog.dismiss();
                        queue.stop();
                        Log.d("Error.Response", error.toString());
                    }
                }
        );

        // Volley sends the request in the background and delivers both callbacks on the main
        // thread.
        queue.add(getRequest);

    }

    public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
}

    public String getLocalisedString(String key){
        // Needs onCreateView to have set localisation and language first.
        return localisation.getKey(key, language);
    }

    public boolean isConnected(){
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, and the method returns false.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected.
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Any exception is swallowed, such as a null getView() before the view exists or a null
        // current focus.
        try {
            if(isVisibleToUser) {
                InputMethodManager mImm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard first through the fragment's view and then through the
                // activity's focused view; if the first call throws, the second is skipped.
                mImm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                mImm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e){

        }
    }
}
