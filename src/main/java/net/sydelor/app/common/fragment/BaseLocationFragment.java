package net.sydelor.app.common.fragment;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.textfield.TextInputLayout;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.activity.SydelorSessionActivity;
import net.sydelor.app.util.CollectionUtils;
import net.sydelor.app.util.view.ThemeUtils;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.preferences.SharedPrefsUtils;

/**
 * SydelorFragment to allow user input a location.
 * <p>
 * Subclasses should implement:
 * {@link BaseLocationFragment#getBundleExtras(Bundle)} to get needed values from the bundle
 * {@link BaseLocationFragment#prepareUserInputLayout(TextInputLayout, EditText)} to prepare user input layout.
 * {@link BaseLocationFragment#prepareLocationSpinner(Spinner, TextView)} to prepare location spinner.
 *
 *
 */
public abstract class BaseLocationFragment extends Fragment implements OnMapReadyCallback {

    private static final Logger log = Logger.getLogger(BaseLocationFragment.class);

    /**
     * Set in onAttach and null before the fragment is attached.
     */
    public Activity mActivity;

    public static final String EXTRA_LOCK_LOCATION =
            "locked_location";

    public static final String EXTRA_GPS_LOCATION_ADDRESSES =
            "gps_location_addresses";

    public static final String EXTRA_SELECTED_GPS_LOCATION_ADDRESS =
            "selected_gps_location_address";

    /**
     * Zoom used when centering on the locked location. Higher numbers are closer in.
     */
    private static final int MAP_INITIAL_ZOOM_LEVEL = 17;

    private String msgLocationMarker;

    private String locationPermissionRequiredMsg;

    private Location mLockedLocation;

    private String[] gpsLocationAddresses;

    private String selectedGpsLocationAddress;

    private Spinner spinnerLocation;

    private TextView tvLabelLocationNotFound;

    private EditText edtManualInput;

    private TextInputLayout textInputLayout;

    private SupportMapFragment mapFragment;

    private CardView mapCardView;

    private CardView recenterCardView;

    private CameraPosition initialCameraPosition;

    private GoogleMap mGoogleMap;

    @Inject
    SharedPrefsUtils sharedPrefsUtils;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SydelorSessionActivity, otherwise this cast throws ClassCastException.
        mActivity = (Activity) context;
        SydelorSessionActivity sydelorActivity = (SydelorSessionActivity) mActivity;

        // Injection must happen here, before onMapReady reads sharedPrefsUtils.
        sydelorActivity.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Extras are read before views are prepared, so the subclass prepare methods already see
        // the locked location and addresses.
        getFragmentExtras(getArguments());
        View rootView = inflater.inflate(getRootLocationLayout(), container, false);
        // Strings load before the map can become ready, because onMapReady uses msgLocationMarker
        // for the marker title.
        initStringRes();
        prepareView(rootView);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Without a locked location the map is never requested, and mGoogleMap stays null.
        if (mLockedLocation != null) {
            // location is already locked, start preparing map view
            // when the map is ready the callback onMapReady will be triggered
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mGoogleMap = googleMap;

        //if app is in dark mode then we force it to use dark maps
        if (ThemeUtils.isAppInDarkMode(requireContext(), sharedPrefsUtils)) {
            ThemeUtils.setMapTheme(requireContext(), mGoogleMap);
        }

        // Any camera movement shows the recenter button.
        mGoogleMap.setOnCameraMoveListener(() -> recenterCardView.setVisibility(View.VISIBLE));

        mGoogleMap.setOnCameraIdleListener(() -> {
            // CameraPosition equality is exact, so even a tiny pan keeps the button visible.
            if (initialCameraPosition.equals(mGoogleMap.getCameraPosition())) {
                recenterCardView.setVisibility(View.GONE);
            }
        });

        // Sets initialCameraPosition, which the idle listener and recenterMap both compare
        // against.
        setLocationMarkerOnMap(mGoogleMap);
    }

    private void setLocationMarkerOnMap(GoogleMap googleMap) {
        LatLng lockedLatLng = new LatLng(mLockedLocation.getLatitude(), mLockedLocation.getLongitude());
        googleMap.addMarker(new MarkerOptions().position(lockedLatLng).title(msgLocationMarker));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lockedLatLng, MAP_INITIAL_ZOOM_LEVEL));

        // Taken after moveCamera, so it holds the locked point at zoom 17.
        initialCameraPosition = googleMap.getCameraPosition();
    }

    private void recenterMap() {
        mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(initialCameraPosition));
    }

    /**
     * @return Root e.g. container layout id of fragment being extended.
     */
    public int getRootLocationLayout() {
        return R.layout.location;
    }

    /**
     * @return Currently selected location address
     */
    public String getSelectedLocationAddress() {
        // this could either be the value from gps or the user selected auto fill address
        return (String) spinnerLocation.getSelectedItem();
    }

    /**
     * @return Position of the selected location
     */
    public int getSelectedLocationPosition() {
        // Returns -1 when nothing is selected.
        return spinnerLocation.getSelectedItemPosition();
    }

    public void setMaxCharacterLimit(int maxCharacterLimit) {
        // Replaces every existing input filter on the field. With 100, for example, typing stops
        // at 100 characters and the counter shows its limit as 100.
        edtManualInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxCharacterLimit)
        });
        textInputLayout.setCounterMaxLength(maxCharacterLimit);
    }

    public Location getLockedLocation() {
        return mLockedLocation;
    }

    /**
     * Validate location Spinner data
     * @return true if Spinner data has at least one item
     */
    public boolean isSpinnerDataAvailable() {
        // False when the addresses array is null or has no items.
        return CollectionUtils.isArrayNotEmpty(gpsLocationAddresses);
    }

    /**
     * @return This message will be displayed when location permission not granted
     */
    public String getLocationPermissionMsg() {
        return locationPermissionRequiredMsg;
    }

    /**
     * Prepare location list spinner with the gps addresses
     * Select the gps address that was passed in as the selected one
     */
    public void setupLocationListSpinner() {
        // Call only when isSpinnerDataAvailable() is true. A null array fails here and at the
        // length read below.
        ArrayAdapter<String> capacityAdapter = new ArrayAdapter<>(mActivity,
                android.R.layout.simple_spinner_item, gpsLocationAddresses);
        capacityAdapter.setDropDownViewResource(R.layout.dropdown_expandable_item);
        spinnerLocation.setAdapter(capacityAdapter);

        // show auto filled address which was saved previously as selectedGpsLocationAddress
        int locationsCount = gpsLocationAddresses.length;
        // The first equal entry wins. If nothing matches, or no address was passed, the spinner
        // keeps its default selection.
        for (int i = 0; i < locationsCount; i++) {
            if (gpsLocationAddresses[i].equals(selectedGpsLocationAddress)) {
                spinnerLocation.setSelection(i);
                break;
            }
        }
    }

    /**
     * @param view base fragment view
     */
    public void prepareView(final View view) {
        // Base views must be found first, because the abstract prepare methods receive them as
        // arguments.
        prepareBaseFragmentView(view);
        // child fragment views
        prepareUserInputLayout(textInputLayout, edtManualInput);
        prepareLocationSpinner(spinnerLocation, tvLabelLocationNotFound);
    }

    /**
     * Show or hide the map section when it's necessary
     * eg: when user selects gps locations option
     *
     * @param visibility of the map section
     */
    public void setMapVisibility(boolean visibility) {
        // GONE also frees the section's layout space.
        mapCardView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    private void initStringRes() {
        msgLocationMarker = getString(R.string.your_location);
        locationPermissionRequiredMsg = getString(R.string.location_permission_required_from_settings);
    }

    /**
     * Use this method to get extra params from the bundle.
     *
     * @param args Fragment arguments
     */
    public abstract void getBundleExtras(Bundle args);

    /**
     * Prepare location fragment and fill bundle values into variables
     *
     * @param args Bundle for get values
     */
    private void getFragmentExtras(Bundle args) {
        // With no arguments, every field stays null and getBundleExtras is not called.
        if (args == null) {
            return;
        }

        // Each value is replaced only when its key is present, so an absent key leaves the earlier
        // value.
        if (args.containsKey(EXTRA_LOCK_LOCATION)) {
            mLockedLocation = args.getParcelable(EXTRA_LOCK_LOCATION);
        }

        if (args.containsKey(EXTRA_GPS_LOCATION_ADDRESSES)) {
            gpsLocationAddresses = args.getStringArray(EXTRA_GPS_LOCATION_ADDRESSES);
        }

        if (args.containsKey(EXTRA_SELECTED_GPS_LOCATION_ADDRESS)) {
            selectedGpsLocationAddress = args.getString(EXTRA_SELECTED_GPS_LOCATION_ADDRESS);
        }

        // Runs after the base fields are filled, so subclasses can rely on them.
        getBundleExtras(args);
    }

    /**
     * Implement this method to have a custom location spinner
     *
     * @param spinnerLocation Current location Spinner
     * @param tvLabelLocationNotFound label view
     */
    public abstract void prepareLocationSpinner(Spinner spinnerLocation, TextView tvLabelLocationNotFound);

    /**
     * prepare base fragment components like spinnerLocation, edtManualInput etc
     *
     * @param view UX fragment view
     */
    private void prepareBaseFragmentView(final View view) {
        spinnerLocation = view.findViewById(R.id.location_list);
        tvLabelLocationNotFound = view.findViewById(R.id.location_not_found_label);
        edtManualInput = view.findViewById(R.id.edt_manual_input);
        textInputLayout = view.findViewById(R.id.layout_text_input);
        // The map comes from the child fragment manager, so it must be declared inside this
        // fragment's layout. Otherwise the result is null.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapCardView = view.findViewById(R.id.card_map_view);
        recenterCardView = view.findViewById(R.id.recenter_button);

        recenterCardView.setOnClickListener(recenter -> recenterMap());
    }

    /**
     * Called to prepare fragment text input layout
     *
     * @param textInputLayout layout for preparing edtManualInput
     * @param edtManualInput  User Input EditText
     */
    public abstract void prepareUserInputLayout(TextInputLayout textInputLayout, EditText edtManualInput);
}
