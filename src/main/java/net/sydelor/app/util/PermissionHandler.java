/*
 * Checks, requests and explains three runtime permissions: fine location, camera and audio
 * recording. Each has a has-check, a check for whether the system wants a rationale shown, and a
 * request call. The show-rationale methods put up a yes/no dialog whose positive button fires the
 * matching request with this class's fixed code, so the result reaches the activity's or
 * fragment's permission callback under that code. When a permission can no longer be requested
 * in-app, the openAppSettings methods show a dialog that sends the user to the app's system
 * details page.
 */
package net.sydelor.app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.sydelor.app.R;
import net.sydelor.app.util.view.DialogBuilder;

/**
 * One shared instance is enough because the class holds no fields.
 */
@Singleton
public class PermissionHandler {

    /**
     * Callers compare these codes in their result callbacks. The location and audio rationale
     * dialogs use the codes defined here.
     */
    public static final int REQUEST_CODE_CAMERA_PERMISSION = 100;
    public static final int REQUEST_CODE_LOCATION_PERMISSION = 101;
    public static final int REQUEST_CODE_RECORD_AUDIO_PERMISSION = 102;

    @Inject
    public PermissionHandler() {
    }

    /*Location Permissions*/
    public boolean hasLocationPermission(Context context) {
        return PackageManager.PERMISSION_GRANTED
                == ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Returns true when the user denied the permission earlier without choosing never to be asked
     * again. It returns false both on the first request and after a permanent denial, so on its
     * own it cannot tell those two cases apart.
     */
    public boolean shouldRequestLocationDialog(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public void requestLocationPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                requestCode);
    }

    /*Camera Permissions*/
    public boolean hasCameraPermission(Context context) {
        return PackageManager.PERMISSION_GRANTED
                == ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
    }

    public boolean shouldRequestCameraDialog(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.CAMERA);
    }

    public void requestCameraPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA},
                requestCode);
    }

    /*RECORD AUDIO Permissions*/
    public boolean hasRecordAudioPermission(Context context) {
        return PackageManager.PERMISSION_GRANTED
                == ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
    }

    public boolean shouldRequestRecordAudioDialog(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.RECORD_AUDIO);
    }

    /**
     * The request goes through the fragment, not the activity, so the result arrives in that
     * fragment's onRequestPermissionsResult.
     */
    public void requestRecordAudioPermission(Fragment fragment, int requestCode) {
        fragment.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                requestCode);
    }

    /**
     * activityName fills the placeholder in the rationale string, and choosing yes re-requests
     * location with the fixed code.
     */
    public void showLocationPermissionRationale(Activity activity, final String activityName) {
        DialogBuilder.buildYesNoDialog(activity, String.format(
                activity.getResources().getString(R.string.location_permission_rationale),
                activityName),
                (dialog, id) -> requestLocationPermission(activity, REQUEST_CODE_LOCATION_PERMISSION))
                .show();
    }

    public void showAudioRecordPermissionRationale(Fragment fragment, final String activityName) {
        DialogBuilder.buildYesNoDialog(fragment.getContext(), String.format(
                fragment.getResources().getString(R.string.audio_record_permission_rationale),
                activityName),
                (dialog, i) -> requestRecordAudioPermission(fragment, REQUEST_CODE_RECORD_AUDIO_PERMISSION)).show();
    }

    public void openAppSettingsForLocationPermission(Activity activity) {
        openSettingsForPermissions(activity,
                activity.getString(R.string.msg_location_permission_required_from_settings));
    }

    /**
     * The same permission name fills both format arguments of the message.
     */
    public void openAppSettingsForPermissions(Activity activity, String permission) {
        openSettingsForPermissions(activity, String.format(
                activity.getResources().getString(R.string.msg_permission_required_from_settings),
                permission,
                permission));
    }

    private void openSettingsForPermissions(Activity activity, String dialogMessage) {
        DialogBuilder.buildYesNoDialogWithCustomLabels(activity,
                dialogMessage,
                activity.getString(R.string.dialog_label_app_settings),
                activity.getString(R.string.cancel),
                (dialog, which) -> {
                    // Opens this app's details page in system settings, where a permanently denied
                    // permission can still be granted.
                    Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:net.sydelor.app"));
                    appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityUtils.startActivity(activity, appSettingsIntent);
                }).show();
    }
}
