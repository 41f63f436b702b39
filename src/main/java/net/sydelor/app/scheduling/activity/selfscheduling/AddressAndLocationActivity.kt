/*
 * Lets the user enter or pick a start or end address and a map location, then returns them to the
 * caller as a GeocodingResult. The activity reads its setup from intent extras and asks
 * AddressAndLocationViewModel to load addresses, states and countries. It keeps the current
 * selections, the coordinates and the working geocoding result in that view model. Saved-address,
 * state and country choices go through ScheduleOptionSelectorActivity, and map picks go through
 * LocationPickerActivity; onActivityResult routes both answers by request code. Tapping done
 * validates the fields, builds a fresh GeocodingResult and finishes with RESULT_OK.
 */
package net.sydelor.app.scheduling.activity.selfscheduling

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import javax.inject.Inject
import net.sydelor.app.R
import net.sydelor.app.common.customview.ThLoadingDialog
import net.sydelor.app.databinding.ActivityAddressAndLocationBinding
import net.sydelor.app.mar.util.errorMessage
import net.sydelor.app.mar.util.setErrorMessage
import net.sydelor.app.scheduling.activity.ScheduleBaseActivity
import net.sydelor.app.scheduling.activity.optionselector.ScheduleOptionSelectorActivity
import net.sydelor.app.scheduling.fragment.SelectableItem
import net.sydelor.app.scheduling.util.RequestListType
import net.sydelor.app.scheduling.util.RequestListType.ADDRESS_LIST
import net.sydelor.app.scheduling.util.RequestListType.COUNTRY_LIST
import net.sydelor.app.scheduling.util.RequestListType.STATE_LIST
import net.sydelor.app.util.view.DialogBuilder
import net.sydelor.app.util.view.ThemeUtils
import net.sydelor.core.analytics.Logger
import net.sydelor.core.common.utils.StringUtils
import net.sydelor.core.common.utils.remove
import net.sydelor.core.common.utils.show
import net.sydelor.core.model.data.domain.common.GeocodingResult
import net.sydelor.core.model.data.domain.common.formattedString
import net.sydelor.core.model.data.domain.scheduling.Country
import net.sydelor.core.model.data.domain.scheduling.GeoAddressLocation
import net.sydelor.core.model.data.domain.scheduling.State
import net.sydelor.core.preferences.SharedPrefsUtils

/**
 * Implements OnMapReadyCallback because the map view loads asynchronously. Any marker drawn before
 * onMapReady is dropped, since addMarkerAtLocation does nothing while map is null.
 */
class AddressAndLocationActivity : ScheduleBaseActivity(), OnMapReadyCallback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sharedPrefsUtils: SharedPrefsUtils

    private lateinit var viewBinding: ActivityAddressAndLocationBinding
    private lateinit var viewModel: AddressAndLocationViewModel

    private lateinit var loadingDialog: ThLoadingDialog

    /**
     * Read from the intent in onCreate with a default of -1, so it is not null after onCreate.
     * onRestoreInstanceState can overwrite it later.
     */
    private var clientId: Int? = null
    /**
     * Records which selector list was opened, so handleSelectionResult knows which field the
     * returned item belongs to. Each selector click sets it just before launching, and
     * handleSelectionResult resets it to null after use.
     */
    private var selectedRequestListType: RequestListType? = null
    /**
     * Coordinates handed in by the caller. They are passed on to the location picker as its
     * starting point and kept across recreation through the saved state. Coordinates the user
     * picks are stored in viewModel.latLng instead.
     */
    private var currentLatLng: LatLng? = null
    private var map: GoogleMap? = null
    private val log = Logger.getLogger(AddressAndLocationActivity::class.java)
    private var isStartAddress = true
    /**
     * The literal 2356 is the same request code that onActivityResult checks for selector results,
     * so the two must be changed together.
     */
    private val addressOptionChooseLauncher = createActivityLauncher(2356)
    private val pickLocationLauncher = createActivityLauncher(REQUEST_PICKED_LOCATION)
    /**
     * Field errors the caller reported for an earlier submit. checkForFieldErrors shows them once,
     * at the end of onCreate.
     */
    private var addressFieldErrors: ErrorResult.FieldErrors? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getScheduleSubcomponent().inject(this)
        viewBinding = ActivityAddressAndLocationBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewModel = ViewModelProvider(this, viewModelFactory)[AddressAndLocationViewModel::class.java]

        // getIntExtra falls back to -1, so requireNotNull below never fails. The overload of
        // startForResult without ids puts no client or program id, so both read as -1 in that
        // case.
        clientId = intent.getIntExtra(EXTRA_CLIENT_ID, -1)
        val programId = intent.getIntExtra(EXTRA_PROGRAM_ID, -1)
        isStartAddress = intent.getBooleanExtra(EXTRA_IS_START_ADDRESS, false)
        // The typed getParcelableExtra overload is used only on versions newer than TIRAMISU.
        // Older versions use the deprecated untyped call. The same split is repeated for every
        // parcelable read in this class.
        currentLatLng = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("lat_lng", LatLng::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("lat_lng")
        }
        if (intent.hasExtra(EXTRA_ADDRESS_FIELD_ERRORS)) {
            addressFieldErrors = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_ADDRESS_FIELD_ERRORS, ErrorResult.FieldErrors::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(EXTRA_ADDRESS_FIELD_ERRORS)
            }
        }

        // One screen serves both ends of a slot. isStartAddress only selects the title and labels
        // here, and it is echoed back in the result so the caller knows which address it receives.
        supportActionBar?.setTitle(if (isStartAddress) R.string.title_start_address_location else R.string.title_end_address_location)
        viewBinding.addressTitle.setText(if (isStartAddress) R.string.label_slot_start_address else R.string.label_slot_end_address)
        viewBinding.locationTitle.setText(if (isStartAddress) R.string.label_slot_start_location else R.string.label_slot_end_location)

        // Only the startForResult overload without client and program ids sets this flag to true.
        // It removes the saved-address picker entirely, so the user cannot choose a saved address
        // in that mode.
        val hideAddressSelector = intent.getBooleanExtra(EXTRA_HIDE_ADDRESS_SELECTOR, false)
        if (!hideAddressSelector) { viewBinding.addressContainer.show() } else { viewBinding.addressContainer.remove() }

        loadingDialog = ThLoadingDialog(this)
        // The lists are reloaded on every onCreate, including after recreation. The selector click
        // handlers read them from the view model later.
        viewModel.retrieveAddressesWithStatesAndCountries(requireNotNull(clientId), programId)
        initMap(savedInstanceState)
        enableClickListeners()
        enableObservers()
        enableTextWatcher()

        // Runs after the text watchers are attached. Writing an error message does not change the
        // text, so the watchers do not clear these errors straight away.
        checkForFieldErrors()
    }

    /**
     * Each address1 and address2 error goes to the same input. When both are present, the address2
     * message is written second and is the one left showing.
     */
    private fun checkForFieldErrors() {
        addressFieldErrors?.let {
            it.address1Street1?.let { fieldError ->
                viewBinding.street1Input.setErrorMessage(fieldError.errorMessage(this))
            }
            it.address2Street1?.let { fieldError ->
                viewBinding.street1Input.setErrorMessage(fieldError.errorMessage(this))
            }
            it.address1City?.let { fieldError ->
                viewBinding.cityInput.setErrorMessage(fieldError.errorMessage(this))
            }
            it.address2City?.let { fieldError ->
                viewBinding.cityInput.setErrorMessage(fieldError.errorMessage(this))
            }
            it.address1Zip?.let { fieldError ->
                viewBinding.zipInput.setErrorMessage(fieldError.errorMessage(this))
            }
            it.address2Zip?.let { fieldError ->
                viewBinding.zipInput.setErrorMessage(fieldError.errorMessage(this))
            }
        }
    }

    /**
     * MapView must receive the activity's lifecycle calls. This forwards onCreate with the saved
     * state; the overrides below forward start, resume, pause, low memory and destroy.
     */
    private fun initMap(savedInstanceState: Bundle?) {
        viewBinding.mapView.onCreate(savedInstanceState)
        viewBinding.mapView.getMapAsync(this)
    }

    override fun onStart() {
        super.onStart()
        viewBinding.mapView.onStart()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // The dark map style is applied only when the app is in dark mode. Otherwise the default
        // style remains.
        if (ThemeUtils.isAppInDarkMode(this, sharedPrefsUtils)) {
            ThemeUtils.setMapTheme(this, googleMap)

        }
        // Prefilling waits for this point so the marker can actually be drawn. Gestures are turned
        // off afterwards, which makes the map a fixed preview; changing the location goes through
        // the location selector.
        checkForAnySelectedGeocodingResult()
        map?.uiSettings?.setAllGesturesEnabled(false)
    }

    private fun checkForAnySelectedGeocodingResult() {
        // Applies a result passed in by the caller. Because onMapReady can run again after
        // recreation, this re-reads the intent extra each time. The view model's geocodingResult
        // is then overwritten before the fields are refilled.
        if (intent.hasExtra("geocoding_result")) {
            viewModel.geocodingResult = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("geocoding_result", GeocodingResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra("geocoding_result")
            }
            updateAddressUI()
            viewModel.geocodingResult?.geoLocation?.let { geoLocation ->
                updateLocationUI(LatLng(geoLocation.lat, geoLocation.lng))
            }
        }
        // Redraws the marker for coordinates that already sit in the view model. They may have
        // been set before the map was ready, or kept by the view model across recreation.
        viewModel.latLng?.let { latLng ->
            addMarkerAtLocation(latLng)
        }
    }

    override fun onResume() {
        super.onResume()
        viewBinding.mapView.onResume()
    }

    override fun onPause() {
        viewBinding.mapView.onPause()
        super.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        viewBinding.mapView.onLowMemory()
    }

    override fun onDestroy() {
        viewBinding.mapView.onDestroy()
        super.onDestroy()
    }

    private fun enableClickListeners() {
        viewBinding.addressSelector.setOnClickListener {
            selectedRequestListType = ADDRESS_LIST
            ScheduleOptionSelectorActivity.startForResult(
                activity = this,
                launcher = addressOptionChooseLauncher,
                listType = ADDRESS_LIST,
                selectableItems = viewModel.addressSelectableList,
                selectedItem = viewModel.selectedAddressItem,
                emptyMessage = getString(R.string.no_address_found)
            )
        }
        // States are matched on the selected country's id. With no country chosen, the filtered
        // list is empty and the selector shows the no-state message.
        viewBinding.stateSelector.setOnClickListener {
            selectedRequestListType = STATE_LIST
            // State items carry the id of the country they belong to
            val filteredStateList =
                viewModel.stateSelectableList.filter { viewModel.selectedCountryItem != null && it.id == viewModel.selectedCountryItem!!.id }
            ScheduleOptionSelectorActivity.startForResult(
                activity = this,
                launcher = addressOptionChooseLauncher,
                listType = STATE_LIST,
                selectableItems = ArrayList(filteredStateList),
                selectedItem = viewModel.selectedStateItem,
                emptyMessage = getString(R.string.no_state_found)
            )
        }
        viewBinding.countrySelector.setOnClickListener {
            selectedRequestListType = COUNTRY_LIST
            ScheduleOptionSelectorActivity.startForResult(
                activity = this,
                launcher = addressOptionChooseLauncher,
                listType = COUNTRY_LIST,
                selectableItems = viewModel.countrySelectableList,
                selectedItem = viewModel.selectedCountryItem,
                emptyMessage = getString(R.string.no_country_found)
            )
        }
        // Picks the text handed to the location picker, in this order: the selected saved address,
        // then the geocoding result's latLngText when coordinates exist, then null. The latLngText
        // can itself be null when no geocoding result is held. The starting coordinates are always
        // the caller's currentLatLng.
        viewBinding.locationSelector.setOnClickListener {
            val locationForPicker: String?

            if (viewModel.selectedAddressItem != null) {
                val address = viewModel.selectedGeoAddressString()
                locationForPicker = address
            } else if (viewModel.latLng != null) {
                val latLngValue = viewModel.geocodingResult?.latLngText
                locationForPicker = latLngValue
            } else {
                locationForPicker = null
            }
            LocationPickerActivity.startForResult(this, pickLocationLauncher, currentLatLng, locationForPicker)
        }
        viewBinding.doneCard.setOnClickListener { prepareAddressAndLocationForSubmit() }
    }

    private fun enableObservers() {
        // The loading dialog follows the view model's loading flag directly. Nothing else here
        // shows or dismisses it.
        viewModel.loadingState.observe(this) { isLoading ->
            if (isLoading) loadingDialog.show()
            else loadingDialog.dismiss()
        }
        // Fires when the view model publishes a saved address's details. This includes null after
        // clearSelectedAddressLocation, which makes showSelectedGeoAddressLocation reset the form.
        viewModel.selectedGeoAddressLocation.observe(this) { showSelectedGeoAddressLocation(it) }
        viewModel.countryAndState.observe(this) { (country, state) ->
            updateCountryAndState(country, state)
        }
        // Load errors are only logged at debug level. Nothing is shown to the user.
        viewModel.error.observe(this) { error ->
            log.debug(error)
        }
    }

    /**
     * The state selector shows the state's id. prepareAddressAndLocationForSubmit reads this text
     * back as stateShort, so whatever appears here becomes the submitted state value.
     */
    private fun updateCountryAndState(country: Country?, state: State?) {
        viewBinding.countrySelector.text = country?.name ?: getString(R.string.please_select)
        viewBinding.stateSelector.text = state?.id ?: getString(R.string.please_select)
    }

    /**
     * Each watcher removes its field's error once the field holds any text. Emptying the field
     * again does not bring the error back; only a new submit does.
     */
    private fun enableTextWatcher() {
        viewBinding.street1Input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    viewBinding.street1InputLayout.error = null
                }
            }
        })

        viewBinding.cityInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    viewBinding.cityInputLayout.error = null
                }
            }
        })

        viewBinding.zipInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    viewBinding.zipInputLayout.error = null
                }
            }
        })
    }

    /**
     * Also clears the state and country label errors, which no text watcher covers.
     */
    private fun clearErrors() {
        viewBinding.street1InputLayout.error = null
        viewBinding.cityInputLayout.error = null
        viewBinding.zipInputLayout.error = null
        viewBinding.stateLabel.error = null
        viewBinding.countryLabel.error = null
    }

    /**
     * Resets only the text on screen. The location display and the view model selections are left
     * for the caller to reset.
     */
    private fun clearAllAddressFields() {
        viewBinding.street1Input.setText("")
        viewBinding.street2Input.setText("")
        viewBinding.cityInput.setText("")
        viewBinding.zipInput.setText("")
        viewBinding.addressSelector.text = getString(R.string.please_select)
        viewBinding.stateSelector.text = getString(R.string.please_select)
        viewBinding.countrySelector.text = getString(R.string.please_select)
    }

    /**
     * Only RESULT_OK answers are handled. A cancelled selector leaves every field unchanged, and
     * the stale selectedRequestListType is replaced by the next selector click.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2356 && resultCode == RESULT_OK) {
            data?.extras?.let { handleSelectionResult(it) }
        } else if (requestCode == REQUEST_PICKED_LOCATION && resultCode == RESULT_OK) {
            data?.extras?.let { extras ->
                handlePickedLocationResult(extras)
            }
        }

    }

    /**
     * The picked address is read only when a picked location is present. A bundle that has an
     * address but no location changes nothing.
     */
    private fun handlePickedLocationResult(bundle: Bundle) {
        if (bundle.containsKey(EXTRA_PICKED_LOCATION)) {
            val loc: LatLng? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(EXTRA_PICKED_LOCATION, LatLng::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(EXTRA_PICKED_LOCATION)
            }
            loc?.let { updateLocationUI(it) }
            // Replacing geocodingResult and calling updateAddressUI refills the text fields from
            // the picked place. It also asks the view model to match its country and state.
            if (bundle.containsKey(EXTRA_PICKED_ADDRESS)) {
                viewModel.geocodingResult = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(EXTRA_PICKED_ADDRESS, GeocodingResult::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable(EXTRA_PICKED_ADDRESS)
                }
                updateAddressUI()
            }
        }
    }

    /**
     * Applies a saved address chosen in the selector, or clears the whole form when the address is
     * null. Either way, geocodingResult is consumed here and set to null at the end, so it must be
     * read before that line.
     */
    private fun showSelectedGeoAddressLocation(geoAddressLocation: GeoAddressLocation?) {
        if (geoAddressLocation != null) {
            viewBinding.street1Input.setText(geoAddressLocation.street1)
            viewBinding.street2Input.setText(geoAddressLocation.street2)
            viewBinding.cityInput.setText(geoAddressLocation.city)
            viewBinding.zipInput.setText(geoAddressLocation.zip)

            // The state item takes the country's id, following the same convention that the state
            // filter in enableClickListeners relies on. If the address has no country, the
            // address, state and country selectors keep their previous text.
            geoAddressLocation.country?.let {
                viewBinding.addressSelector.text =
                    geoAddressLocation.formattedAddress
                viewBinding.stateSelector.text = geoAddressLocation.state
                viewModel.selectedStateItem = SelectableItem(
                    id = it.id,
                    name = geoAddressLocation.state
                )
                viewBinding.countrySelector.text = it.name
                viewModel.selectedCountryItem = SelectableItem(
                    id = it.id,
                    name = it.name
                )

            }
            // The geocoding result's coordinates win only when they exist and a saved address is
            // selected. Otherwise the saved address's own location is used. If neither exists, the
            // location is cleared and the map card removed.
            val loc =
                if (viewModel.geocodingResult?.geoLocation != null && viewModel.selectedAddressItem != null)
                    viewModel.geocodingResult?.geoLocation?.let { LatLng(it.lat, it.lng) }
                else
                    geoAddressLocation.location?.let { LatLng(it.lat, it.lng) }
            if (loc != null) {
                updateLocationUI(loc)
            } else {
                viewModel.latLng = null
                viewBinding.locationSelector.text = getString(R.string.please_select)
                viewBinding.mapViewCard.remove()
            }
        } else {
            // Resets the form, the location display and every view model selection. hasUnsavedData
            // then reports false, unless the view model still holds other state.
            clearAllAddressFields()
            viewBinding.locationSelector.text = getString(R.string.please_select)
            viewBinding.mapViewCard.remove()

            viewModel.selectedAddressItem = null
            viewModel.selectedStateItem = null
            viewModel.selectedCountryItem = null
            viewModel.latLng = null
        }
        viewModel.geocodingResult = null
        clearErrors()
    }

    /**
     * Fills the text fields from the current geocoding result and hands country and state matching
     * to the view model. Does nothing when no geocoding result is held.
     */
    private fun updateAddressUI() {
        viewModel.geocodingResult?.let { geocodingResult ->
            viewBinding.street1Input.setText(geocodingResult.street1)
            viewBinding.street2Input.setText(geocodingResult.street2)
            viewBinding.cityInput.setText(geocodingResult.city)
            viewBinding.zipInput.setText(geocodingResult.zip)
            viewModel.findAndUpdateCountryWithState(
                geocodingResult.countryCode,
                geocodingResult.countryName,
                geocodingResult.stateShort
            )
            // The saved-address selection is dropped first. The view model's check then runs
            // against the new geocoding result, and only when saved addresses exist.
            viewModel.selectedAddressItem = null
            viewBinding.addressSelector.text = getString(R.string.please_select)
            if (viewModel.addressSelectableList.isNotEmpty()) {
                viewModel.checkAndUpdateIfAddressInSelectableList(geocodingResult)
            }
            clearErrors()
        }
    }

    /**
     * viewModel.latLng is the single source for the submitted coordinates. Setting it here is what
     * makes a location part of the result and of hasUnsavedData.
     */
    private fun updateLocationUI(latLng: LatLng) {
        viewModel.latLng = latLng
        viewBinding.locationSelector.text = latLng.toGeoLocation().formattedString()
        viewBinding.mapViewCard.show()
        addMarkerAtLocation(latLng)
    }

    /**
     * Clearing first leaves at most one marker on the map. The camera jumps to zoom level 18
     * without animation, and nothing happens while map is still null.
     */
    private fun addMarkerAtLocation(latLng: LatLng) {
        map?.apply {
            clear()
            addMarker(MarkerOptions().position(latLng))
            moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f))
        }
    }

    private fun handleSelectionResult(bundle: Bundle) {
        // An answer without a selected_item entry is ignored. selectedRequestListType then stays
        // set until the next selector click replaces it.
        if (!bundle.containsKey("selected_item")) return
        val selectedItem: SelectableItem? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("selected_item", SelectableItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable("selected_item")
        }
        when (selectedRequestListType) {
            // A non-null saved address makes the view model load its details, and a null one makes
            // it clear them. The selectedGeoAddressLocation observer then updates the form.
            ADDRESS_LIST -> {
                viewModel.selectedAddressItem = selectedItem
                selectedItem?.run { viewModel.updateSelectedAddressLocation() }
                    ?: run { viewModel.clearSelectedAddressLocation() }
            }

            STATE_LIST -> {
                viewModel.selectedStateItem = selectedItem
                viewBinding.stateSelector.text = selectedItem?.name ?: getString(R.string.please_select)
                viewBinding.stateLabel.error = null
            }

            // Comparison uses equals. Choosing a different country, including none, drops the
            // selected state because states are filtered by country. Picking the same country
            // again keeps the state.
            COUNTRY_LIST -> {
                if (viewModel.selectedCountryItem != selectedItem) {
                    viewModel.selectedStateItem = null
                    viewBinding.stateSelector.text = getString(R.string.please_select)
                    viewBinding.stateLabel.error = null
                }
                viewModel.selectedCountryItem = selectedItem
                viewBinding.countrySelector.text = selectedItem?.name ?: getString(R.string.please_select)
                viewBinding.countryLabel.error = null
            }

            else -> {}
        }
        this.selectedRequestListType = null
    }

    /**
     * With anything entered or selected, leaving needs a yes in a confirmation dialog. Confirming
     * clears the view model's unsaved data before going back.
     */
    override fun onBackPress() {
        if (hasUnsavedData()) {
            DialogBuilder.buildYesNoDialog(this, R.string.alert_msg_leave_without_saving) { _, _ ->
                clearUnsavedData()
                super.onBackPress()
            }.show()
        } else {
            super.onBackPress()
        }
    }

    private fun clearUnsavedData() {
        viewModel.clearUnsavedData()
    }

    /**
     * Any one of these counts: a saved address, a state, a country, coordinates, or text in any of
     * the four street, city and zip inputs, including the optional second street line.
     */
    private fun hasUnsavedData(): Boolean {
        return viewModel.selectedAddressItem != null
                || viewModel.selectedStateItem != null
                || viewModel.selectedCountryItem != null
                || viewModel.latLng != null
                || viewBinding.street1Input.text.toString().isNotEmpty()
                || viewBinding.cityInput.text.toString().isNotEmpty()
                || viewBinding.zipInput.text.toString().isNotEmpty()
                || viewBinding.street2Input.text.toString().isNotEmpty()
    }

    private fun prepareAddressAndLocationForSubmit() {
        val street1 = viewBinding.street1Input.text.toString()
        val street2 = viewBinding.street2Input.text.toString()
        val city = viewBinding.cityInput.text.toString()
        var state = viewBinding.stateSelector.text.toString()
        val zip = viewBinding.zipInput.text.toString()
        var country = viewBinding.countrySelector.text.toString()

        // The placeholder text stands for no choice, so it is turned into an empty string before
        // being used in the address strings.
        if (state == getString(R.string.please_select)) {
            state = ""
        }
        if (country == getString(R.string.please_select)) {
            country = ""
        }
        // An untouched form finishes at once without validation. The result then carries whatever
        // geocodingResult the view model holds, which may be none.
        if (!hasUnsavedData()) {
            setResult()
            return
        }

        // Every check runs instead of stopping at the first failure, so all missing fields show
        // their errors together.
        var valid = true
        if (street1.isBlank()) {
            viewBinding.street1InputLayout.error = getString(R.string.required)
            valid = false
        }
        if (city.isBlank()) {
            viewBinding.cityInputLayout.error = getString(R.string.required)
            valid = false
        }
        if (zip.isBlank()) {
            viewBinding.zipInputLayout.error = getString(R.string.required)
            valid = false
        }
        // A country is always required. A state is required only when the view model reports the
        // selected country as the USA or Canada.
        viewModel.selectedCountryItem?.run {
            if (viewModel.isUsaOrCanada(this.id)) {
                if (viewModel.selectedStateItem == null) {
                    viewBinding.stateLabel.setErrorMessage(getString(R.string.required))
                    valid = false
                }
            }
        } ?: run {
            viewBinding.countryLabel.setErrorMessage(getString(R.string.required))
            valid = false
        }
        if (valid) {
            val streetInFullAddress = StringUtils.joinWithDelimiter(", ", street1, street2)
            val stateZip = StringUtils.joinWithDelimiter(" ", state, zip)
            val geoLocation = viewModel.latLng?.toGeoLocation()
            val countryObj = viewModel.findCountry()
            // The label is the selector text before its first ": ". For example, "Home: 12 Main
            // St" gives "Home". When the selector shows the placeholder, the label is null.
            val name = viewBinding.addressSelector.text.takeIf { !it.equals(getString(R.string.please_select)) }
                ?.split(": ")?.firstOrNull()
            // If the view model cannot find a country object, the text shown in the country
            // selector is used as the name. The id then falls back to 0 and the code to an empty
            // string.
            val countryName = countryObj?.name ?: country
            val freshFormattedAddress = StringUtils.joinWithDelimiter(", ", streetInFullAddress, city, stateZip, countryName)
            // The full state name is looked up from the short state text and the country id. It is
            // empty when either lookup finds nothing.
            val stateObj: String = countryObj?.let {
                val stateObj = viewModel.findState(state, countryObj.id)
                stateObj?.name ?: ""
            } ?: ""
            viewModel.geocodingResult = GeocodingResult(
                formattedAddress = freshFormattedAddress,
                street1 = street1,
                street2 = street2,
                city = city,
                stateShort = state,
                stateFull = stateObj,
                zip = zip,
                countryId = countryObj?.id ?: 0,
                countryCode = countryObj?.code ?: "",
                countryName = countryObj?.name ?: country,
                geoLocation = geoLocation,
                latLngText = geoLocation?.formattedString(),
                label = name
            )
            setResult()
        }
    }

    /**
     * Sends back the current geocoding result, if any, together with the start or end flag, then
     * closes the screen. The extra key must match the "geocoding_result" key this activity reads
     * in checkForAnySelectedGeocodingResult.
     */
    private fun setResult() {
        val intent = Intent()
        viewModel.geocodingResult?.let { data ->
            intent.putExtra("geocoding_result", data)
        }
        intent.putExtra(EXTRA_IS_START_ADDRESS, isStartAddress)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Only the client id, the start or end flag and the caller's coordinates are saved here.
     * Selections and picked coordinates live in the view model.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        log.verbose("onSaveInstanceState")
        clientId?.run {
            outState.putInt(EXTRA_CLIENT_ID, this)
        }
        outState.putBoolean(EXTRA_IS_START_ADDRESS, isStartAddress)
        currentLatLng?.run {
            outState.putParcelable("lat_lng", this)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Android calls this after onCreate, so these values replace what onCreate read from the
     * intent. The lists loaded in onCreate were already requested with the intent's client id.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        log.verbose("onRestoreInstanceState")
        val keys: Set<String> = savedInstanceState.keySet()
        if (keys.isNotEmpty()) {
            clientId = savedInstanceState.getInt(EXTRA_CLIENT_ID)
            isStartAddress = savedInstanceState.getBoolean(EXTRA_IS_START_ADDRESS)
            currentLatLng = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable("lat_lng", LatLng::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable("lat_lng")
            }
        }
    }

    companion object {
        private const val EXTRA_CLIENT_ID = "clientId"
        private const val EXTRA_PROGRAM_ID = "programId"
        const val EXTRA_IS_START_ADDRESS = "isStartAddress"
        const val EXTRA_HIDE_ADDRESS_SELECTOR = "hideAddressSelector"
        const val EXTRA_ADDRESS_FIELD_ERRORS = "addressFieldErrors"
        const val REQUEST_LOCATION_AND_ADDRESS = 1000
        const val REQUEST_PICKED_LOCATION = 1001
        const val EXTRA_PICKED_LOCATION = "pickedLocation"
        const val EXTRA_PICKED_ADDRESS = "pickedAddress"

        /**
         * The full entry point passes the client and program ids, so the saved-address selector
         * stays visible. Null arguments still add their extras.
         */
        fun startForResult(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            clientId: Int?,
            programId: Int?,
            isStartAddress: Boolean = true,
            geocodingResult: GeocodingResult? = null,
            currentLatLng: LatLng? = null,
            addressFieldErrors: ErrorResult.FieldErrors? = null,
        ) {
            val intent = Intent(activity, AddressAndLocationActivity::class.java)
                .putExtra(EXTRA_CLIENT_ID, clientId)
                .putExtra(EXTRA_PROGRAM_ID, programId)
                .putExtra(EXTRA_IS_START_ADDRESS, isStartAddress)
                .putExtra("geocoding_result", geocodingResult)
                .putExtra("lat_lng", currentLatLng)
                .putExtra(EXTRA_ADDRESS_FIELD_ERRORS, addressFieldErrors)
            launcher.launch(intent)
        }

        /**
         * Puts no client or program id and always hides the saved-address selector. The screen
         * then only edits a typed or map-picked address.
         */
        fun startForResult(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            isStartAddress: Boolean = true,
            geocodingResult: GeocodingResult? = null,
            currentLatLng: LatLng? = null,
            addressFieldErrors: ErrorResult.FieldErrors? = null,
        ) {
            val intent = Intent(activity, AddressAndLocationActivity::class.java)
            intent.putExtra(EXTRA_IS_START_ADDRESS, isStartAddress)
                .putExtra(EXTRA_HIDE_ADDRESS_SELECTOR, true)
                .putExtra("geocoding_result", geocodingResult)
                .putExtra("lat_lng", currentLatLng)
                .putExtra(EXTRA_ADDRESS_FIELD_ERRORS, addressFieldErrors)
            launcher.launch(intent)
        }
    }
}
