/*
 * Stand-in for the Android support library's FragmentTransaction (not served here): records its
 * steps and runs them in order on commit.
 */
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {

    private final FragmentManager manager;
    private final List<Runnable> steps = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(final int containerViewId, final Fragment fragment) {
        steps.add(() -> manager.add(fragment, containerViewId));
        return this;
    }

    public FragmentTransaction add(final Fragment fragment, String tag) {
        return add(0, fragment);
    }

    public FragmentTransaction attach(final Fragment fragment) {
        steps.add(() -> manager.attach(fragment));
        return this;
    }

    public FragmentTransaction detach(final Fragment fragment) {
        steps.add(() -> manager.detach(fragment));
        return this;
    }

    /**
     * Runs the steps at once and returns 0, whereas the support library runs them later and
     * returns a negative id.
     */
    public int commit() {
        for (Runnable step : steps) {
            step.run();
        }
        return 0;
    }
}
