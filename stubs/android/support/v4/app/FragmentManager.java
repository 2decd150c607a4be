/*
 * Stand-in for the Android support library's FragmentManager (not served here): runs a
 * committed transaction at once, attaching fragments and putting their views in their container.
 */
package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    private final FragmentActivity activity;
    final List<Fragment> fragments = new ArrayList<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void add(Fragment fragment, int containerId) {
        fragment.activity = activity;
        fragment.containerId = containerId;
        fragment.onAttach(activity);
        fragments.add(fragment);
        fragment.onCreate(activity.savedState(fragments.size() - 1));
        attach(fragment);
    }

    void attach(Fragment fragment) {
        ViewGroup container = fragment.containerId == 0 ? null : activity.findViewById(fragment.containerId);
        // onCreateView always gets a null savedInstanceState here, while the support library
        // passes the state that onCreate received.
        fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        if (container != null) {
            container.addView(fragment.view);
        }
    }

    void detach(Fragment fragment) {
        ViewGroup container = activity.findViewById(fragment.containerId);
        container.removeView(fragment.view);
        fragment.view = null;
    }
}
