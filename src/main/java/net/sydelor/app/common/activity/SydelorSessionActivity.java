/*
 * Base activity that injects three shared services, refreshes the session on every start, and runs
 * the location permission flow. listenForLocationUpdates starts updates at once when permission is
 * held; otherwise it requests permission with code 101, and onRequestPermissionsResult completes
 * the flow.
 */
package net.sydelor.app.common.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;

import javax.inject.Inject;

import net.sydelor.app.application.MainApplication;
import net.sydelor.app.common.di.AppComponent;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.util.PermissionHandler;

public class SydelorSessionActivity extends SydelorBaseActivity {

    @Inject
    public CommonActivityActions commonActivityActions;

    @Inject
    public LocationService locationService;

    @Inject
    public PermissionHandler permissionHandler;

    /**
     * Used only for the rationale dialog. It is not kept in the instance state, so it is null when
     * the permission result reaches a recreated instance.
     */
    private String moduleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, including each return to this screen from another one.
        commonActivityActions.refreshSession(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A cancelled request delivers empty results, and this check ignores them.
        if (requestCode == 101 && grantResults.length > 0) {
            // The rationale check runs before the grant check, so a grant is acted on only when no
            // rationale is called for.
            if (permissionHandler.shouldRequestLocationDialog(this)) {
                permissionHandler.showLocationPermissionRationale(this, moduleName);
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationService.startLocationUpdates(this);
            } else {
                permissionHandler.openAppSettingsForLocationPermission(this);
            }
        }
    }

    public void listenForLocationUpdates(String moduleName) {
        this.moduleName = moduleName;
        if (permissionHandler.hasLocationPermission(this)) {
            locationService.startLocationUpdates(this);
        } else {
            permissionHandler.requestLocationPermission(this, 101);
        }
    }

    public AppComponent getAppComponent() {
        // Throws ClassCastException if the application object is not a MainApplication.
        return ((MainApplication) getApplication()).getAppComponent();
    }

}
