/*
 * Static helpers that each run one fragment transaction and commit it. Replace swaps whatever
 * occupies the container for the given fragment, while add puts it on top of what is already
 * there. addFragmentToActivity is an alias of add, and showFragment an alias of replace.
 */
package navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Puts a fragment into a container view of an activity or of a parent fragment.
 */
public class FragmentNavigator {

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        // commit schedules the transaction to run later on the main thread, not within this call.
        fragmentManager.beginTransaction().replace(containerId, fragment).commit();
    }

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        fragmentManager.beginTransaction().add(containerId, fragment).commit();
    }

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        addFragment(fragmentManager, fragment, containerId);
    }

    public static void showFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        replaceFragment(fragmentManager, fragment, containerId);
    }
}
