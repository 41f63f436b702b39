/*
 * Forces US English on both the JVM default locale and the app resources' configuration, so
 * formatting and resource lookups use the same locale.
 */
package net.sydelor.app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleUtils {

    public static void setDefaultAppLocale(Context context) {
        // This covers String.format and other locale-sensitive JDK calls.
        Locale.setDefault(Locale.US);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(Locale.US);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
