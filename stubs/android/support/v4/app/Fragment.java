/*
 * Stand-in for the Android support library's Fragment (not served here): the lifecycle that the
 * app's fragments override, run by the FragmentManager stand-in.
 */
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    FragmentActivity activity;
    View view;
    int containerId;

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    /**
     * Before the fragment is attached this throws NullPointerException, where the support
     * library's Fragment throws IllegalStateException. startActivityForResult below behaves the
     * same way.
     */
    public final Resources getResources() {
        return activity.getResources();
    }

    public View getView() {
        return view;
    }

    public final FragmentManager getFragmentManager() {
        return activity == null ? null : activity.getSupportFragmentManager();
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityFromFragment(this, intent, requestCode);
    }
}
