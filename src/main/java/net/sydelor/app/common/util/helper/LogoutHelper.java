/*
 * Logs the user out by stopping location updates and wiping local session data, then routes to a
 * login screen. Each logout variant runs cleanup first and then the private three-argument
 * startLoginActivity, whose two flags pick the target activity and whether the task is cleared.
 * The injected constructor stores LocationService in a static field, so an instance must exist
 * before cleanup or any logout method runs. The public startLoginActivity and getLoginIntent build
 * the plain LoginActivity intent without any cleanup.
 */
package net.sydelor.app.common.util.helper;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.sydelor.app.R;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.main.login.activity.IntermediateLoginActivity;
import net.sydelor.app.main.login.activity.LoginActivity;
import net.sydelor.app.offline.util.OfflineUtils;
import net.sydelor.app.util.ActivityUtils;
import net.sydelor.app.util.DeviceUtils;
import net.sydelor.core.common.utils.MediaHelper;
import net.sydelor.core.network.connectivity.ConnectivityManagerNetworkMonitor;

/**
 * Contains logout functionalities.
 */
@Singleton
public class LogoutHelper {

    /**
     * Static so the static methods can reach it; it holds whatever the latest constructor call
     * passed in.
     */
    private static LocationService locationService;

    @Inject
    public LogoutHelper(LocationService locationService) {
        LogoutHelper.locationService = locationService;
    }

    /**
     * @param context: Context of the calling activity
     */
    public static void logoutAndStartLoginActivity(Context context) {
        ConnectivityManagerNetworkMonitor networkMonitor =
                new ConnectivityManagerNetworkMonitor(context.getApplicationContext());

        // Only this manual logout checks connectivity. When offline, nothing is cleaned up and
        // only a toast is shown, so the user stays logged in.
        if (networkMonitor.isCurrentlyConnected()) {
            cleanup(context);

            // Opens IntermediateLoginActivity without task-clearing flags and marks it as opened
            // from a manual logout.
            startLoginActivity(context, true, true);
        } else {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    public static void sessionLogoutAndStartLoginActivity(Context context) {
        cleanup(context);

        // Session logouts open LoginActivity in a cleared task and report that the user did not
        // log out by hand.
        startLoginActivity(context, false, false);
    }

    public static void offlineLogoutAndStartLoginActivity(Context context) {
        cleanup(context);

        startLoginActivity(context, false, true);
    }

    public static void offlineSessionLogoutAndStartLoginActivity(Context context) {
        cleanup(context);

        startLoginActivity(context, false, false);
    }

    public static void startLoginActivity(Context context, boolean openedFromLogout) {
        Intent loginIntent = new Intent(context, LoginActivity.class);
        loginIntent.putExtra("extra_opened_from_manual_logout", openedFromLogout);
        // CLEAR_TASK together with NEW_TASK removes every earlier activity, so Back cannot return
        // to signed-in screens.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);

        ActivityUtils.startActivity(context, loginIntent);
    }

    public static Intent getLoginIntent(Context context, boolean openedFromLogout) {
        Intent loginIntent = new Intent(context, LoginActivity.class);
        loginIntent.putExtra("extra_opened_from_manual_logout", openedFromLogout);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);

        return loginIntent;
    }

    private static void startLoginActivity(Context context, boolean startCustomTabLogoutActivity, boolean openedFromLogout) {
        Intent loginIntent = new Intent(
                context, (startCustomTabLogoutActivity) ? IntermediateLoginActivity.class : LoginActivity.class
        );
        loginIntent.putExtra("extra_opened_from_manual_logout", openedFromLogout);
        loginIntent.putExtra("custom_tab_logout", startCustomTabLogoutActivity);

        // The intermediate activity starts on top of the current task; only the direct
        // LoginActivity path clears it.
        if (!startCustomTabLogoutActivity) {
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        ActivityUtils.startActivity(context, loginIntent);
    }

    /**
     * @param context: Context of the calling activity
     */
    public static void cleanup(Context context) {
        // Runs in this fixed order with no error handling, so an exception in one step skips the
        // steps after it.
        locationService.stopLocationUpdates();
        MediaHelper.deleteInternalImageCacheDirectory(context);
        OfflineUtils.cleanUpOfflineUserFromSharedPreference();
        DeviceUtils.clearCookieStore(context);
    }
}
