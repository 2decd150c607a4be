/*
 * Stand-in for the Android support library's FragmentActivity (not served here): hosts the
 * fragments of its FragmentManager, keeps their saved state across a recreation and hands each
 * activity result to the fragment that asked.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FragmentActivity extends Activity {

    private final FragmentManager fragmentManager = new FragmentManager(this);
    private Bundle savedFragments;

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedFragments = savedInstanceState == null ? null : savedInstanceState.getBundle("fragments");
        super.onCreate(savedInstanceState);
    }

    // A recreated activity adds its fragments in the same order, so each gets back its place's state
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle states = new Bundle();
        for (int i = 0; i < fragmentManager.fragments.size(); i++) {
            Bundle state = new Bundle();
            fragmentManager.fragments.get(i).onSaveInstanceState(state);
            states.putBundle(String.valueOf(i), state);
        }
        outState.putBundle("fragments", states);
    }

    Bundle savedState(int index) {
        return savedFragments == null ? null : savedFragments.getBundle(String.valueOf(index));
    }

    // The upper 16 bits of the request code name the asking fragment's place (from 1), the lower
    // its own code
    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        // There is no check that requestCode fits in 16 bits. A larger code spills into the
        // fragment's place, where the library would throw IllegalArgumentException.
        startActivityForResult(intent, ((fragmentManager.fragments.indexOf(fragment) + 1) << 16) | requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = (requestCode >> 16) - 1;
        if (index >= 0 && index < fragmentManager.fragments.size()) {
            fragmentManager.fragments.get(index).onActivityResult(requestCode & 0xffff, resultCode, data);
        }
    }
}
