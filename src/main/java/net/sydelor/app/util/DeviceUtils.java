/*
 * Provides device-level values for the app: the installed version name, a device id that is
 * persisted once generated, a descriptive device string built from Build fields, and clearing the
 * HTTP cookie store. The static methods that use preferences depend on the injected constructor
 * having run at least once to set the shared field.
 */
package net.sydelor.app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.sydelor.app.common.network.HttpClient;
import net.sydelor.core.preferences.SharedPrefsUtils;

@Singleton
public class DeviceUtils {

    private static final String PREF_KEY_DEVICE_UID = "pref_key_device_uid";

    /**
     * Static but assigned by the injected constructor, so getDeviceUUID only works after the
     * singleton has been created.
     */
    private static SharedPrefsUtils sharedPrefsUtils;

    @Inject
    public DeviceUtils(SharedPrefsUtils sharedPrefsUtils) {
        DeviceUtils.sharedPrefsUtils = sharedPrefsUtils;
    }

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);

            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Generates a random UUID on first use, or whenever the stored value is empty, and saves it,
     * so later calls return the same id until preferences are cleared.
     */
    public static String getDeviceUUID() {
        String deviceUUID = sharedPrefsUtils.getString(PREF_KEY_DEVICE_UID, null);

        if (StringUtils.isEmpty(deviceUUID)) {
            deviceUUID = UUID.randomUUID().toString();
            sharedPrefsUtils.setString(PREF_KEY_DEVICE_UID, deviceUUID);
        }

        return deviceUUID;
    }

    public static String getDeviceName() {
        return String.format("Acme Android/%s (%s %s; Android/%s %s)",
                "26.6.0",
                Build.MANUFACTURER,
                Build.MODEL,
                Build.VERSION.RELEASE,
                Build.VERSION.CODENAME);
    }

    public static void clearCookieStore(Context context) {
        HttpClient.getCookieManager(context).getCookieStore().removeAll();
    }
}
