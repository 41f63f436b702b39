/*
 * Puts a fragment into an activity's container view with a single fragment transaction.
 */
package net.sydelor.app.util;

import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentManagerUtils {

    public static void addFragmentToActivity(FragmentManager fragmentManager,
                                             Fragment fragment, int frameId) {
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in frameId before adding this one, so repeated
        // calls leave only one fragment there.
        transaction.replace(frameId, fragment);
        transaction.commit();
    }
}
