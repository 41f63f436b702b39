/*
 * Lets the user choose a point on a Google map, optionally together with its reverse-geocoded
 * address, and hands the choice back to the caller as the activity result. The caller starts it
 * through startForResult with an optional starting coordinate and address. Once the map is ready,
 * a passed address is searched through GeocodingViewModel; otherwise a marker is dropped at the
 * passed coordinate. Every placement (tap, drag end, search hit, recenter) goes through
 * updateMarkerAtLocation. That method replaces the single marker and requests its address, which
 * the address observer stores on the marker tag for the custom info window. Code that touches the
 * map field depends on onMapReady having run first.
 */
package net.sydelor.app.scheduling.activity.selfscheduling

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter
import com.google.android.gms.maps.GoogleMap.OnCameraMoveListener
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import java.util.Locale

import javax.inject.Inject

import net.sydelor.app.R
import net.sydelor.app.common.customview.ThLoadingDialog
import net.sydelor.app.databinding.ActivityLocationPickerBinding
import net.sydelor.app.databinding.CustomInfoWindowBinding
import net.sydelor.app.scheduling.activity.ScheduleBaseActivity
import net.sydelor.app.util.view.DialogBuilder
import net.sydelor.app.util.view.ThemeUtils
import net.sydelor.core.analytics.Logger
import net.sydelor.core.common.utils.remove
import net.sydelor.core.common.utils.show
import net.sydelor.core.model.data.domain.common.GeocodingResult
import net.sydelor.core.model.data.domain.common.isEmpty
import net.sydelor.core.network.helper.Result.Failure
import net.sydelor.core.network.helper.Result.Success
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.core.preferences.SharedPrefsUtils

/**
 * The activity itself serves as the map-ready, map-click and camera-move listener; onMapReady
 * registers it for the last two.
 */
class LocationPickerActivity : ScheduleBaseActivity(),
    OnMapReadyCallback,
    OnMapClickListener,
    OnCameraMoveListener {

    // Dependencies
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created in onCreate from the injected factory; supplies loading state, address-to-coordinate
     * and coordinate-to-address results as observable data.
     */
    private lateinit var geocodingViewModel: GeocodingViewModel

    /**
     * Used only in onMapReady to decide whether the dark map theme is applied.
     */
    @Inject
    lateinit var sharedPrefsUtils: SharedPrefsUtils

    // Developer Helpers
    private val log: Logger = Logger.getLogger(LocationPickerActivity::class.java)
    private lateinit var geocoder: Geocoder

    // Views
    private lateinit var viewBinding: ActivityLocationPickerBinding
    private lateinit var loadingDialog: ThLoadingDialog
    private lateinit var map: GoogleMap
    /**
     * At most one marker is on the map at a time; its position is what setResult returns.
     */
    private var currentMarker: Marker? = null

    // Necessary Data
    private var currentLatLng: LatLng? = null
    /**
     * Cleared whenever the marker moves, so an address from an earlier position is never returned
     * for a new one.
     */
    private var geocodingResult: GeocodingResult? = null
    /**
     * Set only by the first marker placement and never overwritten. Example: opened at A, then the
     * user taps B, and it still holds A, so recenter returns to A.
     */
    private var currentCameraPosition: LatLng? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the ViewModelProvider call, because viewModelFactory is
        // lateinit.
        scheduleSubcomponent.inject(this)
        viewBinding = ActivityLocationPickerBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        geocodingViewModel = ViewModelProvider(this, viewModelFactory)[GeocodingViewModel::class.java]
        geocoder = Geocoder(this, Locale.getDefault())

        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)

        // May be null when the caller passed no coordinate, in which case no initial marker is
        // placed.
        currentLatLng = if(Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableExtra("lat_lng", LatLng::class.java) else
            intent.getParcelableExtra("lat_lng")

        loadingDialog = ThLoadingDialog(this as AppCompatActivity)

        enableClickListeners()
        enableObservers()
    }

    private fun enableClickListeners() {
        // Both buttons finish the activity; only the second attaches the address.
        viewBinding.useLocationText.setOnClickListener { setResult(false) }
        viewBinding.useLocationAndAddressText.setOnClickListener { setResult(true) }

        viewBinding.searchLocation.setOnClickListener {
            val address = viewBinding.searchLocationInput.text.toString()
            if (address.isNotEmpty()) {
                // The answer arrives in the geocodingLocationResult observer below.
                geocodingViewModel.getCoordinateFromAddress(address)
            } else {
                DialogBuilder
                    .buildOkDialog(this, R.string.address_cant_be_empty)
                    .show()
            }
        }

        // Does nothing until a marker has been placed at least once.
        viewBinding.recenterCardButton.setOnClickListener { currentCameraPosition?.let(::updateMarkerAtLocation) }
    }

    private fun enableObservers() {
        geocodingViewModel.loadingState.observe(this) { isLoading ->
            if (isLoading) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }

        geocodingViewModel.geocodingLocationResult.observe(this) { result ->
            when (result) {
                is Success -> {
                    // An empty result means the lookup succeeded but matched nothing, so the user
                    // is asked for a different address.
                    if (!result.value.isEmpty()) {
                        updateMarkerAtLocation(
                            LatLng(result.value.lat, result.value.lng), true)
                    } else {
                        DialogBuilder
                            .buildOkDialog(this, R.string.try_different_address)
                            .show()
                    }
                }

                is Failure -> {
                    DialogBuilder
                        .buildOkDialog(this, result.error.prioritizedErrorMessage())
                        .show()
                }
            }
        }

        geocodingViewModel.geocodingAddressResult.observe(this) { result ->
            when (result) {
                is Success -> {
                    // Setting the tag and calling showInfoWindow makes the map call
                    // getInfoContents again, which now reads this address.
                    geocodingResult = result.value
                    currentMarker?.let {
                        it.tag = result.value
                        it.showInfoWindow()
                    }
                }

                is Failure -> {
                    // Reverse-geocoding failures are only logged, so the marker stays without an
                    // address and geocodingResult stays null.
                    log.debug(result.error.prioritizedErrorMessage())
                }
            }
        }
    }

    /**
     * Extras are added only when available. With no marker there is no pickedLocation; with
     * hasAddress true but no address yet, the result is still RESULT_OK without pickedAddress.
     */
    private fun setResult(hasAddress: Boolean) {
        val intent = Intent()
        currentMarker?.let {
            intent.putExtra("pickedLocation", it.position)
        }

        if (hasAddress) {
            geocodingResult?.let {
                intent.putExtra("pickedAddress", it)
            }
        }

        // Resolves to the two-argument Activity.setResult, not to this method.
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        if(ThemeUtils.isAppInDarkMode(this@LocationPickerActivity, sharedPrefsUtils)){
            ThemeUtils.setMapTheme(this@LocationPickerActivity, googleMap)
        }

        // The my-location layer is enabled only if fine location permission is already granted; no
        // request is made here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            map.isMyLocationEnabled = true
        }

        with(map.uiSettings) {
            isZoomControlsEnabled = true
            isCompassEnabled = true
        }

        // Listeners are attached here rather than in onCreate because they need the map instance.
        map.setInfoWindowAdapter(CustomInfoWindowAdapter())
        map.setOnMapClickListener(this)
        map.setOnCameraMoveListener(this)
        map.setOnMarkerDragListener(object : OnMarkerDragListener {
            override fun onMarkerDrag(marker: Marker) {}
            override fun onMarkerDragStart(marker: Marker) {
                // Hides the old address while the marker is moving; the drag end places a fresh
                // marker and requests a new address.
                currentMarker?.hideInfoWindow()
            }

            override fun onMarkerDragEnd(marker: Marker) {
                val updatedLocation = marker.position
                updateMarkerAtLocation(updatedLocation)
            }
        })

        // A passed address takes priority: the search click forward-geocodes it, and lat_lng is
        // then ignored.
        if (hasAlreadyPickedAddress()) {
            viewBinding.searchLocation.performClick()
            return
        }

        currentLatLng?.let {
            updateMarkerAtLocation(it, true)
        }
    }

    /**
     * Besides answering, fills the search field, which the simulated search click then reads.
     */
    private fun hasAlreadyPickedAddress(): Boolean {
        val address = intent.getStringExtra("pickedAddress")
        if (address.isNullOrEmpty()) {
            return false
        }

        viewBinding.searchLocationInput.setText(address)
        return true
    }

    override fun onMapClick(latLng: LatLng) {
        updateMarkerAtLocation(latLng)
    }

    /**
     * Shows the recenter button once the camera target is farther than MIN_DISTANCE_IN_METER from
     * the first marker location, and hides it within that range. Example: panning 150 m away shows
     * it, panning back to 50 m hides it.
     */
    override fun onCameraMove() {
        currentCameraPosition?.let { currentLatLng ->
            val newCameraPosition = map.cameraPosition.target
            val distance = calculateDistance(currentLatLng, newCameraPosition)

            with(viewBinding.recenterCardButton) {
                if (distance > MIN_DISTANCE_IN_METER) {
                    if (!this.isShown) {
                        show()
                    }
                } else {
                    if (this.isShown) {
                        remove()
                    }
                }
            }
        }
    }

    /**
     * Shared by every placement path: it replaces the marker, moves the camera and starts a
     * reverse-geocoding request whose answer is applied by the address observer.
     */
    private fun updateMarkerAtLocation(currentLatLng: LatLng, moveToNewZoomLevel: Boolean = false) {
        // Assigns only while still null, which is what pins the recenter target to the first
        // placement.
        currentCameraPosition ?: run { currentCameraPosition = currentLatLng }

        currentMarker?.remove()
        // Reset before the new lookup, so choosing the address option before the answer arrives
        // returns no address.
        geocodingResult = null
        currentMarker = map.addMarker(
            MarkerOptions()
                .position(currentLatLng)
                .draggable(true)
        )
        // Opens the info window at once with blank fields until the address arrives.
        currentMarker?.showInfoWindow()

        map.animateCamera(
            when {
                // Only initial and search placements zoom in; taps, drags and recenter keep the
                // user's zoom.
                moveToNewZoomLevel -> CameraUpdateFactory.newLatLngZoom(currentLatLng, ZOOM_LEVEL)
                else -> CameraUpdateFactory.newLatLng(currentLatLng)
            }
        )

        geocodingViewModel.getAddressFromCoordinate(currentLatLng)
    }

    inner class CustomInfoWindowAdapter : InfoWindowAdapter {

        /**
         * Returning null keeps the default window frame, and the map then asks getInfoContents for
         * the inner content.
         */
        override fun getInfoWindow(marker: Marker): View? = null

        override fun getInfoContents(marker: Marker): View {

            // Inflated anew on every call, so nothing from a previous address carries over.
            val viewBinding = CustomInfoWindowBinding.inflate(layoutInflater) // Access your views now..

            // Reads the tag of currentMarker rather than the marker argument; with a single marker
            // these are the same.
            currentMarker?.tag?.let { geocodingResult ->

                geocodingResult as GeocodingResult

                with(viewBinding) {
                    with(geocodingResult) {
                        street1.let { street1 ->
                            if (street1.isNotEmpty()) {
                                // When street1 is empty, this line keeps its layout default.
                                street1Text.text = getString(R.string.street1_s, street1)
                            }
                        }

                        cityText.text = getString(R.string.city_s, city)
                        stateText.text = getString(R.string.state_s, stateShort)
                        zipCodeText.text = getString(R.string.zip_s, zip)
                        countryText.text = getString(R.string.country_s, countryName)
                    }
                }
            } ?: with(viewBinding) {

                // With no address yet, the labels show their captions with blank values.
                cityText.text = getString(R.string.city_s, "")
                stateText.text = getString(R.string.state_s, "")
                zipCodeText.text = getString(R.string.zip_s, "")
                countryText.text = getString(R.string.country_s, "")
            }

            return viewBinding.root
        }
    }

    companion object {
        /**
         * The extras set here are read in onCreate and hasAlreadyPickedAddress. The result carries
         * pickedLocation and, when chosen and known, pickedAddress.
         */
        fun startForResult(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            currentLatLng: LatLng?,
            address: String? = null,
        ) {
            val locationPickerIntent = Intent(activity, LocationPickerActivity::class.java)
                .putExtra("lat_lng", currentLatLng)
                .putExtra("pickedAddress", address)

            launcher.launch(locationPickerIntent)
        }

        /**
         * Zoom used for initial and search placements.
         */
        const val ZOOM_LEVEL = 18F
        /**
         * Distance in meters the camera must drift from the first marker location before the
         * recenter button appears.
         */
        const val MIN_DISTANCE_IN_METER = 100
    }
}
