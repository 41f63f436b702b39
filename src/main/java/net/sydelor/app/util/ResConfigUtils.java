/*
 * Reads the context's resource configuration each time it is called.
 */
package net.sydelor.app.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Questions about the current resource configuration.
 */
public final class ResConfigUtils {

    private ResConfigUtils() {
    }

    public static boolean isScreenOrientationPortrait(Context context) {
        // Anything but landscape counts as portrait, including an undefined orientation.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
