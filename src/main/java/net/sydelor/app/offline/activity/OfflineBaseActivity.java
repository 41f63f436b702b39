/*
 * Base for offline screens. It enforces an offline session time limit, adds the offline logout
 * menu item, handles the location permission result and lazily builds the offline injection
 * subcomponent. The session start comes from the elapsed-realtime clock on a fresh launch and is
 * carried across recreation in the saved-state Bundle. A main-thread Runnable compares it with the
 * limits every two minutes: it shows a warning toast from 28 minutes, and at 30 minutes it shows a
 * dialog whose OK logs out, then stops polling. Subclasses must be injected before calling
 * listenForLocationUpdates.
 */
package net.sydelor.app.offline.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.widget.Toast;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.application.MainApplication;
import net.sydelor.app.common.activity.SydelorBaseActivity;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.LogoutHelper;
import net.sydelor.app.common.util.helper.MenuHelper;
import net.sydelor.app.offline.di.OfflineSubcomponent;
import net.sydelor.app.util.PermissionHandler;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.app.util.view.ThemeUtils;
import net.sydelor.core.analytics.Logger;

public class OfflineBaseActivity extends SydelorBaseActivity {

    private static final Logger log = Logger.getLogger(OfflineBaseActivity.class);

    private static final String STATE_KEY_LAST_TIME = "state_key_last_time";

    private Handler handler;

    private Runnable runnable;

    private OfflineSubcomponent offlineSubcomponent;

    /**
     * Session start in SystemClock.elapsedRealtime milliseconds. That clock keeps counting through
     * deep sleep and ignores wall-clock changes.
     */
    private long offlineSessionLastElaspedTime;

    @Inject
    public LocationService locationService;

    @Inject
    PermissionHandler permissionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtils.setApplicableAppTheme(this);

        super.onCreate(savedInstanceState);

        log.debug("onCreate()");

        // Only a fresh launch starts the session. A recreated activity gets the old start back in
        // onRestoreInstanceState, so recreating does not extend the session.
        if (savedInstanceState == null) {
            offlineSessionLastElaspedTime = SystemClock.elapsedRealtime();
        }

        // The first check runs two minutes from now, after onRestoreInstanceState has refilled the
        // start time on recreation.
        handleOfflineSession();

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putLong(STATE_KEY_LAST_TIME, offlineSessionLastElaspedTime);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            offlineSessionLastElaspedTime = savedInstanceState.getLong(STATE_KEY_LAST_TIME);
            // Checks straight after restore, since time may have passed while the activity was
            // gone. Example: restored 29 minutes after the start gives 29 ≥ 28, so only the
            // warning is shown; at 31 minutes the expiry dialog is shown.
            if ((SystemClock.elapsedRealtime() - offlineSessionLastElaspedTime) >=
                    OFFLINE_SESSION_EXPIRED_INTERVAL) {
                handleOfflineSessionExpired();
            } else if ((SystemClock.elapsedRealtime() - offlineSessionLastElaspedTime) >=
                    OFFLINE_SESSION_EXPIRED_WARNING_INTERVAL) {
                handleOfflineSessionExpiredWarning();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuHelper.addOfflineLogoutMenuItem(menu, this);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 101: location permission request
        if (requestCode == 101) {
            if (grantResults.length > 0) {
                if (permissionHandler.shouldRequestLocationDialog(this)) {
                    permissionHandler.showLocationPermissionRationale(this, getString(R.string.title_module_Offline));
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationService.startLocationUpdates(this);
                } else {
                    permissionHandler.openAppSettingsForLocationPermission(this);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // handler is created in onCreate, so it exists here. Removing the pending runnable keeps
        // the timer from firing after the activity is destroyed.
        handler.removeCallbacks(runnable);
    }

    public OfflineSubcomponent getOfflineSubcomponent() {
        // Built on first use and reused for later injections in this activity instance.
        if (offlineSubcomponent == null) {
            offlineSubcomponent = ((MainApplication) getApplication()).getAppComponent()
                    .getOfflineSubcomponentFactory().create();
        }
        return offlineSubcomponent;
    }

    public void listenForLocationUpdates() {
        // Without permission, the grant is handled later in onRequestPermissionsResult with
        // request code 101.
        if (permissionHandler.hasLocationPermission(this)) {
            locationService.startLocationUpdates(this);
        } else {
            permissionHandler.requestLocationPermission(this, 101);
        }
    }

    private void handleOfflineSession() {
        handler = new Handler(Looper.getMainLooper());
        runnable = new Runnable() {
            @Override
            public void run() {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                log.debug("offline session timer : {}", elapsedRealtime);
                // Example: polling starts two minutes after a fresh launch, so checks land at 2, 4
                // … 28 and 30 minutes. The warning first shows at 28 and expiry comes at 30.
                if (elapsedRealtime - offlineSessionLastElaspedTime >= OFFLINE_SESSION_EXPIRED_INTERVAL) {
                    handleOfflineSessionExpired();
                } else if (elapsedRealtime - offlineSessionLastElaspedTime >= OFFLINE_SESSION_EXPIRED_WARNING_INTERVAL) {
                    log.debug("warning is shown {}", elapsedRealtime);
                    handleOfflineSessionExpiredWarning();
                    // Polling continues after the warning so the expiry is still caught. The
                    // warning repeats on each later check that is still under 30 minutes.
                    handler.postDelayed(runnable, OFFLINE_SESSION_TIMER_RETRY_INTERVAL);
                } else {
                    handler.postDelayed(this, OFFLINE_SESSION_TIMER_RETRY_INTERVAL);
                }
            }
        };
        handler.postDelayed(runnable, OFFLINE_SESSION_TIMER_RETRY_INTERVAL);
    }

    private void handleOfflineSessionExpiredWarning() {
        Toast.makeText(this, R.string.msg_offline_session_expired_warning, Toast.LENGTH_SHORT).show();
    }

    private void handleOfflineSessionExpired() {
        // The OK button's listener logs out of the offline session and opens the login screen.
        DialogBuilder.buildOkDialog(OfflineBaseActivity.this, R.string.error_session_expired, false,
                (dialog, id) -> LogoutHelper.offlineSessionLogoutAndStartLoginActivity(OfflineBaseActivity.this)).show();
        // Expiry is the only outcome that does not reschedule, so the dialog appears once. When
        // expiry is reached from onRestoreInstanceState, this also removes the check that onCreate
        // posted.
        handler.removeCallbacks(runnable);
    }

    /**
     * 120,000 ms: the polling period, which is also the delay before the first check.
     */
    private static final long OFFLINE_SESSION_TIMER_RETRY_INTERVAL = 1000 * 120;

    /**
     * 1,800,000 ms, which is 30 minutes.
     */
    private static final long OFFLINE_SESSION_EXPIRED_INTERVAL = 1000 * 60 * 30;

    /**
     * 1,680,000 ms, which is 28 minutes: one polling period before expiry.
     */
    private static final long OFFLINE_SESSION_EXPIRED_WARNING_INTERVAL = 1000 * 60 * 28;
}
