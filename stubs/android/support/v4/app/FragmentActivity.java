/*
 * Stand-in for the Android support library's FragmentActivity (not served here): hosts the
 * fragments of its FragmentManager and hands each activity result to the fragment that asked.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

public class FragmentActivity extends Activity {

    private final FragmentManager fragmentManager = new FragmentManager(this);
    private final SparseArray<Fragment> fragmentRequests = new SparseArray<>();

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    // The upper 16 bits of the request code name the asking fragment, the lower its own code
    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        int index = fragmentRequests.size() + 1;
        fragmentRequests.put(index, fragment);
        startActivityForResult(intent, (index << 16) | requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = fragmentRequests.get(requestCode >> 16);
        if (fragment != null) {
            fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
        }
    }
}
