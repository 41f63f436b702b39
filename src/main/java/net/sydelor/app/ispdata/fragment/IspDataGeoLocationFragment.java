/*
 * Shows a location spinner for picking a GPS address, hides the free-text input, and hands the
 * chosen address back to the host activity as its result when back is pressed. Injection in
 * onAttach goes through the host's subcomponent, so the host must be an IspDataBaseActivity.
 * onCreateView registers a back callback on the host, so the host must also be an
 * IspDataGeoLocationActivity. Whether the spinner or the not-found text is shown depends on
 * location permission and on whether the base class has spinner data.
 */
package net.sydelor.app.ispdata.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import javax.inject.Inject;

import net.sydelor.app.common.fragment.BaseLocationFragment;
import net.sydelor.app.ispdata.activity.IspDataGeoLocationActivity;
import net.sydelor.app.ispdata.activity.common.IspDataBaseActivity;
import net.sydelor.app.util.PermissionHandler;

/**
 * For geo location fragment for ispData
 *
 */
public class IspDataGeoLocationFragment extends BaseLocationFragment {

    /**
     * Filled by the injection in onAttach; prepareLocationSpinner reads it to check location
     * permission.
     */
    @Inject
    PermissionHandler permissionHandler;

    /**
     * Injects this fragment's fields through the host activity's subcomponent; the cast throws
     * ClassCastException unless the host is an IspDataBaseActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ((IspDataBaseActivity) context).getIspDataSubcomponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The callback is registered before the base class builds the view; the cast inside fails
        // unless the host is an IspDataGeoLocationActivity.
        registerOnBackPressedCallback();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Hides the whole input layout, so only the spinner supplies a location; inputText is left as
     * it is.
     */
    @Override
    public void prepareUserInputLayout(TextInputLayout userInputTextInputLayout, EditText inputText) {
        userInputTextInputLayout.setVisibility(View.GONE);
    }

    @Override
    public void prepareLocationSpinner(Spinner locationSpinner, TextView locationNotFoundTextView) {
        // Without permission, the not-found text shows the permission message in place of the
        // list, and spinner setup is skipped.
        if (!permissionHandler.hasLocationPermission(mActivity)) {
            locationNotFoundTextView.setText(getLocationPermissionMsg());
            hideSpinnerAndVisibleLocationNotFoundTextView(locationSpinner, locationNotFoundTextView);
            return;
        }

        // With permission, the list is set up only if the base class has data. Otherwise the
        // not-found text is shown with whatever text it already holds.
        if (isSpinnerDataAvailable()) {
            locationNotFoundTextView.setVisibility(View.GONE);
            setupLocationListSpinner();

        } else {
            hideSpinnerAndVisibleLocationNotFoundTextView(locationSpinner, locationNotFoundTextView);
        }
    }

    private void hideSpinnerAndVisibleLocationNotFoundTextView(Spinner locationSpinner,
                                                               TextView locationNotFoundTextView) {
        locationSpinner.setVisibility(View.GONE);
        locationNotFoundTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the current selection under "selected_gps_location_address" and marks the result
     * RESULT_OK; it does not finish the activity.
     */
    private void setLocationInfoGivenByUser() {
        Intent intent = new Intent();
        intent.putExtra("selected_gps_location_address", getSelectedLocationAddress());

        mActivity.setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Every back press stores the current selection as an OK result, so leaving by back counts as
     * confirming the choice.
     */
    private void registerOnBackPressedCallback() {
        ((IspDataGeoLocationActivity) mActivity).setOnBackPressedCallback(() -> {
            setLocationInfoGivenByUser();

            return true;
        });
    }

    /**
     * No arguments are read; the fragment needs no extras.
     */
    @Override
    public void getBundleExtras(Bundle arguments) {

    }

}
