package net.sydelor.app.util.view.dualpaneview;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import net.sydelor.app.R;

/**
 * Utility class for the dual pane layout.
 */
public class DualPaneUtils {

    /**
     * Check whether the layout has a container for displaying {@code Fragment}s side-by-side.
     *
     * @param activity   the {@link Activity}
     * @param resourceId resource id of the dual pane detail {@code Fragment} container
     * @return boolean value for whether a dual pane container view is present or not
     */
    public static boolean isDualPane(Activity activity, int resourceId) {
        View detailsFrame = activity.findViewById(resourceId);
        // A missing container, or one that is INVISIBLE or GONE, means single pane.
        return detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;
    }

    /**
     * Add the given {@code Fragment}s into the dual pane container when there is enough screen
     * size, or only the given {@link Fragment} when there is not enough screen size to use the
     * dual pane container.
     *
     * @param activity            the {@link Activity}
     * @param listFragment        the list {@link Fragment}
     * @param dualPaneFirstFragment the first {@link Fragment} which is displayed
     */
    public static void addFragmentsToLayout(AppCompatActivity activity, Fragment listFragment, Fragment dualPaneFirstFragment) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // The detail fragment is added only in dual pane. In single pane dualPaneFirstFragment is
        // not shown.
        if (DualPaneUtils.isDualPane(activity, R.id.dual_pane_details_container)) {
            ft.replace(R.id.dual_pane_details_container, dualPaneFirstFragment);
        }

        // A null listFragment is skipped, so the transaction may add only the detail fragment, or
        // nothing at all.
        if (listFragment != null) {
            ft.replace(R.id.dual_pane_list_container, listFragment);
        }

        // The commit runs later on the main thread, and it throws if called after the activity has
        // saved its state.
        ft.commit();
    }
}
