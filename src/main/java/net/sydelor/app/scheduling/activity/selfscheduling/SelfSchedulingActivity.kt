/*
 * Runs a form where the logged-in user books a time slot for themselves, either for an individual
 * client ("CLIENT") or as staff ("STAFF"), and submits it through SelfSchedulingViewModel.
 * onCreate reads the schedule config, optional location and event date from the intent, seeds a
 * slot that starts at midnight, and wires the spinner, clicks and text watchers. It restores saved
 * state last. Client, program, service, IVR phone and address picks come back from other
 * activities through onActivityResult into this class's fields, and the view is redrawn from those
 * fields. The menu action submits them, and LiveData reports success, field errors or a general
 * error.
 */
package net.sydelor.app.scheduling.activity.selfscheduling

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.common.math.IntMath
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import net.sydelor.app.R
import net.sydelor.app.common.customview.ThLoadingDialog
import net.sydelor.app.common.domain.Client
import net.sydelor.app.common.domain.Program
import net.sydelor.app.common.util.helper.MenuHelper
import net.sydelor.app.databinding.ActivitySelfSchedulingBinding
import net.sydelor.app.mar.util.errorMessage
import net.sydelor.app.scheduling.activity.ScheduleBaseActivity
import net.sydelor.app.scheduling.activity.ScheduleSelfCheckInActivity
import net.sydelor.app.scheduling.activity.optionselector.ScheduleOptionSelectorActivity
import net.sydelor.app.scheduling.domain.IndividualService
import net.sydelor.app.scheduling.domain.ScheduleConfig
import net.sydelor.app.scheduling.domain.Service
import net.sydelor.app.scheduling.domain.StaffService
import net.sydelor.app.scheduling.fragment.SelectableItem
import net.sydelor.app.scheduling.util.RequestListType
import net.sydelor.app.scheduling.util.ScheduleUtils
import net.sydelor.app.util.view.DateTimePickerDialogFactory
import net.sydelor.app.util.view.DialogBuilder
import net.sydelor.app.util.view.showErrorDialog
import net.sydelor.core.analytics.Logger
import net.sydelor.core.common.extension.bindingAdapter
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.common.utils.StringUtils
import net.sydelor.core.common.utils.remove
import net.sydelor.core.common.utils.show
import net.sydelor.core.model.data.domain.common.GeocodingResult
import net.sydelor.core.model.data.domain.scheduling.Slot
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.core.preferences.UserContext
import net.sydelor.scheduling.model.SelfSchedulingSubmitBody

/**
 * A single onClick handles every selector and date/time field, choosing the action by view id, so
 * each view registered in enableClickListeners needs a matching branch there.
 */
class SelfSchedulingActivity : ScheduleBaseActivity(), View.OnClickListener {

    /**
     * Used only for verbose messages in onCreate and onSaveInstanceState.
     */
    private val log = Logger.getLogger(ScheduleSelfCheckInActivity::class.java)
    private lateinit var viewModel: SelfSchedulingViewModel
    private lateinit var viewBinding: ActivitySelfSchedulingBinding

    /**
     * Injected by getScheduleSubcomponent().inject in onCreate. It must be set before the
     * ViewModelProvider call that builds viewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Supplies the logged-in user's time zone, display name and id. The id is sent as the staff
     * member in the submit body.
     */
    @Inject
    lateinit var userContext: UserContext

    /**
     * Launcher shared by every ScheduleOptionSelectorActivity screen: individual, program, both
     * individual services, staff service and IVR phone. onActivityResult matches code 2356 and
     * hands the extras to handleSelectedOptionResult.
     */
    private val scheduleOptionChooseLauncher: ActivityResultLauncher<Intent> =
        createActivityLauncher(2356)

    /**
     * Launcher for AddressAndLocationActivity. onActivityResult matches code 1000 and hands the
     * extras to handleSelectedAddressAndResult.
     */
    private val locationAndAddressChooseLauncher: ActivityResultLauncher<Intent> =
        createActivityLauncher(1000)

    /**
     * Optional position taken from the intent. It is passed unchanged to
     * AddressAndLocationActivity and stays null when the caller had no Location.
     */
    private var currentLatLng: LatLng? = null
    /**
     * Event date from the intent in the "MMM dd, yyyy" pattern. When it is null,
     * setInitialSlotDateTime falls back to today in the user's zone.
     */
    private var eventDateStr: String? = null
    /**
     * Set in onCreate from the logged-in user before setStaffUI and setInitialSlotDateTime read
     * it. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var timeZone: String
    /**
     * Both stay null until picked or restored. Both are required before either individual service
     * can be chosen, see isGivenServiceSelectionRequiredFields.
     */
    private var client: Client? = null
    private var program: Program? = null

    /**
     * The two individual services are used when isIndividualServiceEnabled is true, and
     * staffService when it is false. The second individual service is only offered when
     * multi-service is enabled.
     */
    private var individualService1: Service<IndividualService>? = null
    private var individualService2: Service<IndividualService>? = null
    private var staffService: Service<StaffService>? = null
    /**
     * Filled by isGivenServiceSelectionRequiredFields just before it returns false, then shown in
     * the snack bar by the service selectors.
     */
    private var serviceSelectionValidationMsg: String? = null

    /**
     * A null value means no address is chosen yet. setAddressAndLocation switches the views
     * between the "pre" selector and the "post" container based on these values.
     */
    private var startGeocodingResult: GeocodingResult? = null
    private var endGeocodingResult: GeocodingResult? = null

    /**
     * The date-time pair and its "MM/dd/yyyy hh:mm a" strings are updated together in every
     * setter. The strings go to the option selectors and the submit body, and the LocalDateTime
     * values drive the pickers and duration math.
     */
    private lateinit var slotStartDateTime: LocalDateTime
    private lateinit var slotEndDateTime: LocalDateTime
    private var slotStartDateTimeStr: String? = null
    private var slotEndDateTimeStr: String? = null
    /**
     * Required intent extra. It decides the schedule types in the spinner, multi-service, IVR and
     * travel options, and the default slot length.
     */
    private lateinit var scheduleConfig: ScheduleConfig
    private lateinit var loadingDialog: ThLoadingDialog

    /**
     * True when the spinner's selected type maps to "CLIENT". It chooses which service fields are
     * read, shown, saved and submitted.
     */
    var isIndividualServiceEnabled = false
    // Set when the type is restored, so the spinner's first selection keeps the restored values.
    private var isScheduleTypeRestored = false

    /**
     * The order of the calls here matters: injection before the view model, config and time zone
     * before the UI setup that reads them, and restoreSavedInstanceState last so restored values
     * overwrite the defaults seeded just before.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getScheduleSubcomponent().inject(this)
        viewBinding = ActivitySelfSchedulingBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewModel = ViewModelProvider(this, viewModelFactory)[SelfSchedulingViewModel::class.java]
        log.verbose("onCreate")

        // A missing config ends creation with IllegalArgumentException. The API-level branch uses
        // the typed getSerializableExtra on Android 13 and later and a cast before that.
        scheduleConfig =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    "object_user_schedule_config",
                    ScheduleConfig::class.java
                )
            } else {
                intent.getSerializableExtra("object_user_schedule_config") as? ScheduleConfig
            } ?: throw IllegalArgumentException("Required value was null.")
        // Optional: when the extra was not added, the value stays null.
        currentLatLng =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_LAT_LNG, LatLng::class.java)
            } else {
                intent.getParcelableExtra(EXTRA_LAT_LNG)
            }
        // The zone comes from the logged-in user, not from the EXTRA_TIME_ZONE extra written by
        // startForResult.
        timeZone = userContext.getLoggedInUser(this).tz
        eventDateStr = intent.getStringExtra(EXTRA_EVENT_DATE_STR)
        loadingDialog = ThLoadingDialog(this)

        // Installing the adapter leads Android to call onItemSelected for the first entry after
        // layout. That is what first sets isIndividualServiceEnabled and draws the type sections.
        setScheduleTypeAdapter()
        setStaffUI()
        setInitialSlotDateTime()
        setInitialServiceUI()
        enableClickListeners()
        enableTextWatcher()
        enableObservers()
        // Runs after setInitialSlotDateTime so the saved slot times replace the midnight default.
        // It sets isScheduleTypeRestored before the spinner's first selection callback.
        restoreSavedInstanceState(savedInstanceState)
    }

    /**
     * Connects the view model's LiveData to the UI. Each observer is bound to this activity's
     * lifecycle, so callbacks stop when it is destroyed.
     */
    private fun enableObservers() {
        viewModel.loadingState.observe(this) { loading ->
            if (loading) loadingDialog.show() else loadingDialog.dismiss()
        }

        // A successful submit closes the form and returns the new slot's form id. A network
        // failure shows the highest-priority error message in a dialog.
        viewModel.newScheduledSlotResult.observe(this) { result: Result<Slot> ->
            when (result) {
                is Result.Success -> setSuccessResult(result.value.formId)
                is Result.Failure -> showErrorDialog(result.error.prioritizedErrorMessage())
            }
        }

        // Validation answers from the view model: FieldErrors are placed on the individual field
        // titles, and GeneralError shows a single dialog.
        viewModel.scheduledSlotErrorResult.observe(this) { result ->
            when (result) {
                is ErrorResult.FieldErrors -> showFieldErrors(result)
                is ErrorResult.GeneralError -> showErrorDialog(result.errorMessage)
            }
        }
    }

    /**
     * The caller reads the form id under "BundleKey_form_id" from the RESULT_OK intent. finish()
     * closes the form right after the result is set.
     */
    private fun setSuccessResult(formId: String?) {
        val returnIntent = Intent()
        returnIntent.putExtra("BundleKey_form_id", formId)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    /**
     * The spinner shows the keys of formattedSelfSchedulingTypes, and the map value for the chosen
     * key decides the mode. Only the value "CLIENT" turns on individual mode; every other value
     * gives staff mode.
     */
    private fun setScheduleTypeAdapter() {
        val scheduleTypeValueMap = scheduleConfig.formattedSelfSchedulingTypes
        val scheduleTypeKeys = scheduleTypeValueMap.keys.toList()
        viewBinding.spinnerScheduleType.adapter =
            bindingAdapter(this, scheduleTypeKeys)
        viewBinding.spinnerScheduleType.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // For example, if the keys are a client label mapped to "CLIENT" and a staff
                    // label mapped to "STAFF", picking position 1 gives selectedIndividual =
                    // false.
                    val selectedIndividual = scheduleTypeValueMap[scheduleTypeKeys[position]] == "CLIENT"
                    // Errors and addresses are cleared before the sections are redrawn for the new
                    // type, except when the restored type is selected again on recreation.
                    if (!isScheduleTypeRestored || selectedIndividual != isIndividualServiceEnabled) {
                        isIndividualServiceEnabled = selectedIndividual
                        resetOtherViewAndErrors()
                    }
                    isScheduleTypeRestored = false
                    // Runs on every selection, including the restored case, so the visible
                    // sections always follow isIndividualServiceEnabled.
                    updateScheduleTypeView()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
    }

    /**
     * Recomputes service 2's minutes and the ratio from the typed service 1 minutes and the
     * current slot length. An empty input clears the error and the derived fields.
     */
    private fun updateServicesDurationsAndRatio(editable: Editable?) {
        if (editable.isNullOrBlank()) {
            viewBinding.service1DurationTitle.error = null
            clearServiceDurationFields()
        } else {
            // Parsed as a whole number of minutes.
            val service1Duration = editable.toString().toInt()
            val slotDuration = slotDurationInMinutes()

            // Service 1 must leave at least one minute for service 2. For a 60-minute slot, 1 to
            // 59 is accepted; 60 or more gets the service 1 validation message and 0 gets
            // invalid_duration. When the end is before the start the slot length is negative, so
            // any positive input fails.
            if (service1Duration in 1 until slotDuration) {
                updateServiceDurationFields(service1Duration, slotDuration)
            } else {
                viewBinding.service1DurationTitle.error = if (service1Duration <= 0)
                    getString(R.string.invalid_duration)
                else
                    getString(R.string.service_1_duration_validation_message)
                // On failure focus returns to the input and the derived fields are cleared, so no
                // stale service 2 duration or ratio stays visible.
                viewBinding.service1DurationInput.requestFocus()
                clearServiceDurationFields()
            }
        }
    }

    /**
     * Seeds the slot on the event date, or today in the user's zone, starting at midnight. For
     * example, with a default duration of 60 minutes the fields show 12:00 AM to 01:00 AM on that
     * date.
     */
    private fun setInitialSlotDateTime() {
        slotStartDateTime = eventDateStr?.let { LocalDateTimeUtils.dateStringToLocalDateTime(it, "MMM dd, yyyy") }
            ?: LocalDateTimeUtils.now(timeZone)
        // Drops the time of day, so the start always begins at 00:00 whatever the current clock
        // says.
        slotStartDateTime = LocalDateTime.of(slotStartDateTime.toLocalDate(), LocalTime.MIN)

        slotStartDateTimeStr =
            LocalDateTimeUtils.localDateTimeToString(slotStartDateTime, "MM/dd/yyyy hh:mm a")
        // The end is derived from the start, so both fall on the same date unless the default
        // duration goes past midnight.
        slotEndDateTime = slotStartDateTime
            .plusMinutes(scheduleConfig.defaultSlotDurationInMinutes.toLong())
        slotEndDateTimeStr =
            LocalDateTimeUtils.localDateTimeToString(slotEndDateTime, "MM/dd/yyyy hh:mm a")

        // Copies both date-times into the four text fields. It is also used after a restore.
        setStartAndEndDateTime()
    }

    /**
     * Writes the date and time parts into separate fields: "MM/dd/yyyy" for the dates and "hh:mm
     * a" for the times.
     */
    private fun setStartAndEndDateTime() {
        viewBinding.startDate
            .setText(LocalDateTimeUtils.localDateTimeToString(slotStartDateTime, "MM/dd/yyyy"))
        viewBinding.startTime
            .setText(LocalDateTimeUtils.localDateTimeToString(slotStartDateTime, "hh:mm a"))

        viewBinding.endDate
            .setText(LocalDateTimeUtils.localDateTimeToString(slotEndDateTime, "MM/dd/yyyy"))
        viewBinding.endTime
            .setText(LocalDateTimeUtils.localDateTimeToString(slotEndDateTime, "hh:mm a"))
    }

    /**
     * Staff is always the logged-in user. The name and the uppercased zone are display only.
     */
    private fun setStaffUI() {
        viewBinding.staffContainer.textView
            .text = userContext.getLoggedInUser(this).displayNameWithTitle
        viewBinding.staffTimeZone
            .text = getString(R.string.label_staff_time_zone, timeZone.uppercase())
    }

    /**
     * With multi-service off, the second service row and its separator are removed and the first
     * row is labelled as the only service.
     */
    private fun setInitialServiceUI() {
        if (scheduleConfig.isMultiServiceEnabled) {
            viewBinding.service1Title.setText(R.string.label_service1)
            viewBinding.service2Title.setText(R.string.label_service2)
            viewBinding.service2Container.show()
            viewBinding.service2Separator.show()
        } else {
            viewBinding.service1Title.setText(R.string.label_service)
            viewBinding.service2Container.remove()
            viewBinding.service2Separator.remove()
        }
    }

    /**
     * Shows the individual section and billable choice in client mode, or the staff section in
     * staff mode. IVR needs client mode plus isIvrEnabled, and travel scheduling needs staff mode
     * plus isTravelSchedulingEnabled.
     */
    fun updateScheduleTypeView() {
        if (isIndividualServiceEnabled) {
            viewBinding.individualTypeSection.show()
            viewBinding.staffTypeSection.remove()
            viewBinding.billableRadioGroup.show()
            // Clearing the text fires the service 1 text watcher, which also clears the derived
            // service 2 duration and ratio.
            viewBinding.service1DurationInput.setText("")
        } else {
            viewBinding.individualTypeSection.remove()
            viewBinding.staffTypeSection.show()
            viewBinding.billableRadioGroup.remove()
        }

        if (isIndividualServiceEnabled && scheduleConfig.isIvrEnabled) {
            viewBinding.ivrPhoneSeparator.show()
            viewBinding.ivrPhoneContainer.show()
        } else {
            viewBinding.ivrPhoneSeparator.remove()
            viewBinding.ivrPhoneContainer.remove()
        }

        if (!isIndividualServiceEnabled && scheduleConfig.isTravelSchedulingEnabled) {
            viewBinding.travelScheduleContainer.show()
        } else {
            viewBinding.travelScheduleContainer.remove()
        }
    }

    /**
     * Shows the remainder for service 2 and the ratio reduced by the greatest common divisor. The
     * caller has already checked that service1Duration is between 1 and slotDuration - 1.
     */
    private fun updateServiceDurationFields(service1Duration: Int, slotDuration: Int) {
        viewBinding.service1DurationTitle.error = null
        // For example, a 90-minute slot with 30 minutes of service 1 leaves 60 minutes for service
        // 2.
        val service2Duration = slotDuration - service1Duration

        viewBinding.service2DurationContainer
            .setText(
                StringUtils.joinWithDelimiter(
                    " ",
                    service2Duration.toString(),
                    getString(R.string.minutes)
                )
            )

        // get the GCD of the given two numbers
        val gcd = IntMath.gcd(service1Duration, service2Duration)
        // Continuing the example, gcd(30, 60) = 30, so the ratio shows 1 and 2. Both values are
        // exact multiples of the gcd, so the float division and toInt give exact integers.
        viewBinding.serviceRatioContainer.setText(
            getString(
                R.string.service_ratio,
                (service1Duration / gcd.toFloat()).toInt(),
                (service2Duration / gcd.toFloat()).toInt()
            )
        )
    }

    /**
     * Whole minutes from start to end, truncated. The value is negative when the end is before the
     * start.
     */
    private fun slotDurationInMinutes() =
        ChronoUnit.MINUTES.between(slotStartDateTime, slotEndDateTime).toInt()

    /**
     * Clears the service 2 duration and ratio but leaves the service 1 input and its error as they
     * are.
     */
    private fun clearServiceDurationFields() {
        viewBinding.service2DurationContainer.setText("")
        viewBinding.serviceRatioContainer.setText("")
    }

    /**
     * Every view registered here must have a matching id branch in onClick. Container views are
     * registered too, but only the selector ids have branches there.
     */
    private fun enableClickListeners() {
        viewBinding.startDate.setOnClickListener(this)
        viewBinding.startTime.setOnClickListener(this)
        viewBinding.endDate.setOnClickListener(this)
        viewBinding.endTime.setOnClickListener(this)

        viewBinding.individualContainer.setOnClickListener(this)
        viewBinding.individualSelector.setOnClickListener(this)
        viewBinding.programContainer.setOnClickListener(this)
        viewBinding.programSelector.setOnClickListener(this)
        viewBinding.service1Container.setOnClickListener(this)
        viewBinding.service1Selector.setOnClickListener(this)
        viewBinding.service2Container.setOnClickListener(this)
        viewBinding.service2Selector.setOnClickListener(this)

        viewBinding.staffServiceContainer.setOnClickListener(this)
        viewBinding.staffServiceSelector.setOnClickListener(this)

        viewBinding.preStartAddressLocationSelector.setOnClickListener(this)
        viewBinding.preEndAddressLocationSelector.setOnClickListener(this)
        viewBinding.startAddressSelector.setOnClickListener(this)
        viewBinding.startLocationNavigator.setOnClickListener(this)
        viewBinding.endAddressSelector.setOnClickListener(this)
        viewBinding.endLocationNavigator.setOnClickListener(this)

        viewBinding.ivrPhoneSelector.setOnClickListener(this)
    }

    /**
     * Two watchers. Service 1 minutes recompute on each edit, and any edit to the IVR phone clears
     * its field error.
     */
    private fun enableTextWatcher() {
        viewBinding.service1DurationInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Also fires on programmatic setText calls such as those in updateScheduleTypeView and
            // resetService.
            override fun afterTextChanged(s: Editable?) {
                updateServicesDurationsAndRatio(s)
            }
        })

        viewBinding.ivrPhoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The error is cleared only when one is shown, so the title is not touched on every
            // keystroke.
            override fun afterTextChanged(s: Editable?) {
                val error = viewBinding.ivrPhoneTitle.error
                if (!error.isNullOrEmpty()) {
                    viewBinding.ivrPhoneTitle.error = null
                }
            }
        })
    }

    /**
     * Dispatches by view id. A null view or an unmatched id falls through and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.start_date -> {
                // The picker opens on the current slot values. Java months run 1 to 12, and
                // showDatePicker converts them for the dialog.
                showDatePicker(true, slotStartDateTime.year, slotStartDateTime.monthValue, slotStartDateTime.dayOfMonth)
            }

            R.id.start_time -> {
                showTimePicker(true, slotStartDateTime.hour, slotStartDateTime.minute)
            }

            R.id.end_date -> {
                showDatePicker(false, slotEndDateTime.year, slotEndDateTime.monthValue, slotEndDateTime.dayOfMonth)
            }

            R.id.end_time -> {
                showTimePicker(false, slotEndDateTime.hour, slotEndDateTime.minute)
            }

            // Individual and program pickers get the current client, program and the start string
            // so the selector can base its list on them.
            R.id.individual_selector -> {
                ScheduleOptionSelectorActivity.startForResult(
                    this,
                    scheduleOptionChooseLauncher,
                    RequestListType.INDIVIDUAL_LIST,
                    client,
                    program,
                    slotStartDateTimeStr
                )
            }

            R.id.program_selector -> {
                ScheduleOptionSelectorActivity.startForResult(
                    this,
                    scheduleOptionChooseLauncher,
                    RequestListType.PROGRAM_LIST,
                    client,
                    program,
                    slotStartDateTimeStr
                )
            }

            // Service 1 needs both a client and a program. If either is missing, only the
            // validation snack bar is shown. The check proves both are non-null, but mutable
            // properties cannot be smart-cast, so the elvis throws are needed to satisfy the
            // compiler.
            R.id.service1_selector -> {
                if (isGivenServiceSelectionRequiredFields()) {
                    ScheduleOptionSelectorActivity.startForService1(
                        this,
                        scheduleOptionChooseLauncher,
                        client ?: throw IllegalArgumentException("Required value was null."),
                        program ?: throw IllegalArgumentException("Required value was null."),
                        slotStartDateTimeStr,
                        individualService1,
                        false
                    )
                } else {
                    showSnackBar(serviceSelectionValidationMsg)
                }
            }

            // Same precondition as service 1, and the current second service is passed so the
            // selector can show it as chosen.
            R.id.service2_selector -> {
                if (isGivenServiceSelectionRequiredFields()) {
                    ScheduleOptionSelectorActivity.startForService2(
                        this,
                        scheduleOptionChooseLauncher,
                        client ?: throw IllegalArgumentException("Required value was null."),
                        program ?: throw IllegalArgumentException("Required value was null."),
                        slotStartDateTimeStr,
                        individualService2,
                        false
                    )
                } else {
                    showSnackBar(serviceSelectionValidationMsg)
                }
            }

            // The staff service picker does not depend on client or program, so it opens without
            // any precondition.
            R.id.staff_service_selector -> {
                ScheduleOptionSelectorActivity.startForStaffService(
                    this,
                    scheduleOptionChooseLauncher,
                    staffService
                )
            }

            // The "pre" selector and the address text both open the start picker with the current
            // start result and any start address errors kept from the last submit.
            R.id.pre_start_address_location_selector, R.id.start_address_selector -> {
                chooseAddressAndLocation(true, startGeocodingResult, viewModel.startAddressFieldErrors)
            }

            R.id.pre_end_address_location_selector -> {
                // Until a start address is chosen the pre-start selector is visible, so the end
                // picker is blocked with a snack bar. isShown is also false when that selector or
                // one of its parents is hidden.
                if (viewBinding.preStartAddressLocationSelector.isShown && startGeocodingResult == null) {
                    showSnackBar(getString(R.string.select_start_address_location_first))
                } else {
                    chooseAddressAndLocation(false, endGeocodingResult, viewModel.endAddressFieldErrors)
                }
            }

            R.id.end_address_selector -> {
                chooseAddressAndLocation(false, endGeocodingResult, viewModel.endAddressFieldErrors)
            }

            R.id.start_location_navigator -> {
                // Opens the chosen location in the maps app. It does nothing when no address or no
                // geo location is set.
                startGeocodingResult?.geoLocation?.let {
                    ScheduleUtils.openLocationOnGoogleMap(
                        this,
                        it.lat,
                        it.lng,
                        startGeocodingResult?.formattedAddress
                    )
                }
            }

            R.id.end_location_navigator -> {
                endGeocodingResult?.geoLocation?.let {
                    ScheduleUtils.openLocationOnGoogleMap(
                        this,
                        it.lat,
                        it.lng,
                        endGeocodingResult?.formattedAddress
                    )
                }
            }

            // Before the IVR list opens, typed text is matched against the view model's phones to
            // preselect an entry. When nothing matches, the selection becomes null. An empty input
            // keeps the previous selection.
            R.id.ivr_phone_selector -> {
                val ivrPhone = viewBinding.ivrPhoneInput.text.toString()
                if (ivrPhone.isNotEmpty()) {
                    val foundIvrPhone = viewModel.findIvrPhone(ivrPhone)
                    viewModel.selectedIvrPhoneItem =
                        foundIvrPhone?.let { SelectableItem(it.id, it.formattedString()) }
                }
                ScheduleOptionSelectorActivity.startForResult(this,
                    scheduleOptionChooseLauncher,
                    RequestListType.IVR_PHONE_LIST,
                    viewModel.ivrPhoneSelectableList,
                    viewModel.selectedIvrPhoneItem,
                    getString(R.string.no_ivr_phone_found))
            }
        }
    }

    /**
     * Client mode passes the client and program ids, which may still be null, so the address
     * screen can base its choices on them. Staff mode uses the overload without them.
     */
    private fun chooseAddressAndLocation(
        isStartAddress: Boolean,
        geocodingResult: GeocodingResult? = null,
        addressFieldErrors: ErrorResult.FieldErrors? = null
    ) {
        if (isIndividualServiceEnabled) {
            AddressAndLocationActivity.startForResult(
                this,
                locationAndAddressChooseLauncher,
                client?.id,
                program?.id,
                isStartAddress,
                geocodingResult,
                currentLatLng,
                addressFieldErrors
            )
        } else {
            AddressAndLocationActivity.startForResult(
                this,
                locationAndAddressChooseLauncher,
                isStartAddress,
                geocodingResult,
                currentLatLng,
                addressFieldErrors
            )
        }
    }

    /**
     * The dialog takes zero-based months, so one is subtracted here and added back in the
     * callback. For example, March is 3 in the slot and 2 in the dialog.
     */
    private fun showDatePicker(
        isStartTime: Boolean,
        selectedYear: Int,
        selectedMonth: Int,
        selectedDayOfMonth: Int
    ) {
        DateTimePickerDialogFactory.datePicker(
            this,
            selectedYear,
            selectedMonth - 1,
            selectedDayOfMonth,
            -1L,
            -1L
        ) { year, month, day ->
            updateSelectedDate(isStartTime, year, month + 1, day)
        }.show()
    }

    /**
     * Changes only the date part of one end of the slot. The time of day is kept, and start and
     * end are not checked against each other here.
     */
    private fun updateSelectedDate(
        isStartDate: Boolean,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        if (isStartDate) {
            // withMonth runs before withDayOfMonth. If the old day does not exist in the new month
            // it is clamped first, and then replaced by the picked day.
            slotStartDateTime = slotStartDateTime.withYear(year)
                .withMonth(month)
                .withDayOfMonth(dayOfMonth)

            slotStartDateTimeStr =
                LocalDateTimeUtils.localDateTimeToString(slotStartDateTime, "MM/dd/yyyy hh:mm a")
            viewBinding.startDate
                .setText(LocalDateTimeUtils.localDateTimeToString(slotStartDateTime, "MM/dd/yyyy"))

        } else {
            slotEndDateTime = slotEndDateTime.withYear(year)
                .withMonth(month)
                .withDayOfMonth(dayOfMonth)

            slotEndDateTimeStr =
                LocalDateTimeUtils.localDateTimeToString(slotEndDateTime, "MM/dd/yyyy hh:mm a")

            viewBinding.endDate
                .setText(LocalDateTimeUtils.localDateTimeToString(slotEndDateTime, "MM/dd/yyyy"))
        }

        // Date errors from a previous submit are cleared on any change, whether start or end.
        viewBinding.startDateTitle.error = null
        viewBinding.endDateTitle.error = null

        // The slot length may have changed, so the service split and ratio are recomputed from the
        // current service 1 text.
        updateServicesDurationsAndRatio(viewBinding.service1DurationInput.text)
    }

    private fun showTimePicker(isStartTime: Boolean, selectedHour: Int, selectedMinute: Int) {
        DateTimePickerDialogFactory.timePicker(
            this,
            selectedHour,
            selectedMinute
        ) { hour, min -> updateSelectedTime(isStartTime, hour, min) }.show()
    }

    /**
     * Mirrors updateSelectedDate for the time part. Seconds and nanos are left as they were, which
     * is zero from the midnight seed.
     */
    private fun updateSelectedTime(
        isStartTime: Boolean,
        hour: Int,
        minute: Int
    ) {
        if (isStartTime) {
            slotStartDateTime = slotStartDateTime.withHour(hour)
                .withMinute(minute)

            slotStartDateTimeStr =
                LocalDateTimeUtils.localDateTimeToString(slotStartDateTime, "MM/dd/yyyy hh:mm a")
            viewBinding.startTime
                .setText(LocalDateTimeUtils.localDateTimeToString(slotStartDateTime, "hh:mm a"))
        } else {
            slotEndDateTime = slotEndDateTime.withHour(hour)
                .withMinute(minute)
            slotEndDateTimeStr =
                LocalDateTimeUtils.localDateTimeToString(slotEndDateTime, "MM/dd/yyyy hh:mm a")

            viewBinding.endTime
                .setText(LocalDateTimeUtils.localDateTimeToString(slotEndDateTime, "hh:mm a"))
        }

        // Clears the date titles because the server reports time errors on the date fields too.
        viewBinding.startDateTitle.error = null
        viewBinding.endDateTitle.error = null

        updateServicesDurationsAndRatio(viewBinding.service1DurationInput.text)
    }

    /**
     * Returns true only when both client and program are set. Otherwise it stores a message naming
     * what is missing: both, only the individual, or only the program.
     */
    private fun isGivenServiceSelectionRequiredFields(): Boolean {
        return if (client == null || program == null) {
            serviceSelectionValidationMsg = if (client == null && program == null) {
                getString(R.string.msg_individual_and_program_required_for_service_selection)
            } else if (client == null) {
                getString(R.string.msg_individual_required_for_service_selection)
            } else {
                getString(R.string.msg_program_required_for_service_selection)
            }
            false
        } else {
            true
        }
    }

    /**
     * A null message shows nothing. The snack bar is anchored to the service 1 row.
     */
    private fun showSnackBar(message: String?) {
        message?.let {
            Snackbar.make(
                viewBinding.service1Container,
                it,
                BaseTransientBottomBar.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Only RESULT_OK results with extras are handled. Cancelled pickers and unknown codes leave
     * the form unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2356 && resultCode == RESULT_OK) {
            data?.extras?.let { handleSelectedOptionResult(it) }
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            data?.extras?.let { handleSelectedAddressAndResult(it) }
        }
    }


    /**
     * A result without the "isStartAddress" flag is ignored. A result without a geocoding extra
     * sets that side's address back to null.
     */
    private fun handleSelectedAddressAndResult(bundle: Bundle) {
        if (!bundle.containsKey("isStartAddress"))
            return

        val isStartAddressSelected = bundle.getBoolean("isStartAddress")
        val selectedAddressAndLocationDto =
            if (bundle.containsKey(EXTRA_GEOCODING_RESULT)) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(EXTRA_GEOCODING_RESULT, GeocodingResult::class.java)
                } else {
                    bundle.getParcelable(EXTRA_GEOCODING_RESULT)
                }
            } else {
                null
            }

        // The flag chooses the side that is overwritten. setAddressAndLocation then redraws that
        // side and clears its errors.
        if (isStartAddressSelected) {
            startGeocodingResult = selectedAddressAndLocationDto
        } else {
            endGeocodingResult = selectedAddressAndLocationDto
        }
        setAddressAndLocation(isStartAddressSelected)
    }

    /**
     * One bundle can hold any of the keys and each present key is applied in turn. A key present
     * with a null value clears that field.
     */
    private fun handleSelectedOptionResult(bundle: Bundle) {
        if (bundle.containsKey("schedule_client")) {
            client =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("schedule_client", Client::class.java)
                } else {
                    bundle.getSerializable("schedule_client") as? Client
                }
            // Services are reset only when the client becomes null. Picking a different client
            // keeps the chosen services.
            setIndividualName { resetService() }
            // The IVR phone list is reloaded for each newly picked client.
            client?.let { viewModel.retrieveIvrPhones(it.id) }
        }

        if (bundle.containsKey("schedule_program")) {
            program = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("schedule_program", Program::class.java)
            } else {
                bundle.getSerializable("schedule_program") as? Program
            }
            setProgramName { resetService() }
        }

        // "schedule_service_1" is shared by both modes: it holds an individual service in client
        // mode and a staff service in staff mode, so the cast follows the current mode.
        if (bundle.containsKey("schedule_service_1")) {
            if (isIndividualServiceEnabled) {
                individualService1 =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getSerializable("schedule_service_1", Service::class.java)
                    } else {
                        bundle.getSerializable("schedule_service_1")
                    } as? Service<IndividualService>
            } else {
                staffService =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getSerializable("schedule_service_1", Service::class.java)
                    } else {
                        bundle.getSerializable("schedule_service_1")
                    } as? Service<StaffService>
            }
            setServiceName()
        }

        // The duration and ratio inputs only make sense with a second service, so they are shown
        // when one is chosen and removed when it is cleared.
        if (bundle.containsKey("schedule_service_2")) {
            individualService2 =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("schedule_service_2", Service::class.java)
                } else {
                    bundle.getSerializable("schedule_service_2")
                } as? Service<IndividualService>
            setService2Name()
            viewBinding.service2Title.error = null

            if (individualService2 != null)
                viewBinding.serviceDurationAndRatioGroup.show()
            else
                viewBinding.serviceDurationAndRatioGroup.remove()
        }

        // IVR phone pick: the returned item's id is looked up in the view model, and the phone
        // number is written into the input, which also clears its error through the watcher.
        if (bundle.containsKey("selected_item")) {
            val selected = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("selected_item", SelectableItem::class.java)
            } else {
                bundle.getParcelable("selected_item")
            }
            viewModel.selectedIvrPhoneItem = selected
            val ivrPhone = selected?.let { viewModel.findIvrPhone(it.id) }
            viewBinding.ivrPhoneInput.setText(ivrPhone?.phoneNumber)
        }
    }

    /**
     * Shows "name/ id number" for the client, or runs onEmpty and clears the text when there is no
     * client. The title error is cleared either way.
     */
    private fun setIndividualName(onEmpty: () -> Unit) {
        viewBinding.individualSelector.apply {
            val clientName = client?.let {
                StringUtils.joinWithDelimiter("/ ", it.formattedNameForForm, it.idNumber)
            }
            if (clientName != null) {
                text = clientName
            } else {
                onEmpty()
                setText("")
            }
            viewBinding.individualTitle.error = null
        }
    }

    /**
     * Program text is "name" with "site name" inline. Like setIndividualName, onEmpty runs only
     * when the program is null.
     */
    private fun setProgramName(onEmpty: () -> Unit) {
        viewBinding.programSelector.apply {
            val programName = program?.let {
                getString(R.string.title_with_subtitle_inline, it.name, it.siteName)
            }
            if (programName != null) {
                text = programName
            } else {
                onEmpty()
                setText("")
            }
            viewBinding.programTitle.error = null
        }
    }

    /**
     * Redraws whichever first service field fits the mode. A null service or display name gives an
     * empty field, and the title error is cleared.
     */
    private fun setServiceName() {
        if (isIndividualServiceEnabled) {
            individualService1?.displayName?.let {
                viewBinding.service1Selector.setText(it)
            } ?: viewBinding.service1Selector.setText("")

            viewBinding.service1Title.error = null
        } else {
            staffService?.displayName?.let {
                viewBinding.staffServiceSelector.setText(it)
            } ?: viewBinding.staffServiceSelector.setText("")
            viewBinding.staffServiceTitle.error = null
        }
    }

    private fun setService2Name() {
        individualService2?.displayName?.let {
            viewBinding.service2Selector.setText(it)
        } ?: viewBinding.service2Selector.setText("")
        viewBinding.service2Title.error = null
    }

    /**
     * Switches one side between the "pre" selector (no address) and the "post" container showing
     * the address and coordinates. The kept field errors for that side are cleared because the
     * address was just picked again.
     */
    private fun setAddressAndLocation(isStartAddressSelected: Boolean) {
        if (isStartAddressSelected) {
            viewModel.startAddressFieldErrors = null
            viewBinding.startAddressTitle.error = null
            startGeocodingResult?.let {
                viewBinding.preStartAddressLocationSelector.remove()
                viewBinding.postStartAddressLocationContainer.show()
                viewBinding.startAddressSelector.text = it.getFormattedAddressWithLabel()
                viewBinding.startLocationNavigator.text = it.latLngText
            } ?: run {
                // With no address, the selector text falls back to label_select and the
                // coordinates are blanked.
                viewBinding.preStartAddressLocationSelector.show()
                viewBinding.postStartAddressLocationContainer.remove()
                viewBinding.startAddressSelector.text = getString(R.string.label_select)
                viewBinding.startLocationNavigator.text = ""
            }
        } else {
            viewModel.endAddressFieldErrors = null
            viewBinding.endAddressTitle.error = null
            endGeocodingResult?.let {
                viewBinding.preEndAddressLocationSelector.remove()
                viewBinding.postEndAddressLocationContainer.show()
                viewBinding.endAddressSelector.text = it.getFormattedAddressWithLabel()
                viewBinding.endLocationNavigator.text = it.latLngText
            } ?: run {
                viewBinding.preEndAddressLocationSelector.show()
                viewBinding.postEndAddressLocationContainer.remove()
                viewBinding.endAddressSelector.text = getString(R.string.label_select)
                viewBinding.endLocationNavigator.text = ""
            }
        }
    }

    /**
     * Each title gets the server's message or null, so fields without an error lose any old one.
     * The address titles are only set here, never cleared.
     */
    private fun showFieldErrors(fieldErrors: ErrorResult.FieldErrors) {
        viewBinding.apply {
            startDateTitle.error = fieldErrors.startDate?.errorMessage(this@SelfSchedulingActivity)
            endDateTitle.error = fieldErrors.endDate?.errorMessage(this@SelfSchedulingActivity)

            individualTitle.error = fieldErrors.client?.errorMessage(this@SelfSchedulingActivity)
            programTitle.error = fieldErrors.program?.errorMessage(this@SelfSchedulingActivity)

            service1Title.error = fieldErrors.service1?.errorMessage(this@SelfSchedulingActivity)
            service2Title.error = fieldErrors.service2?.errorMessage(this@SelfSchedulingActivity)

            staffServiceTitle.error = fieldErrors.staffService?.errorMessage(this@SelfSchedulingActivity)
            // The staff container uses its own setError method instead of a title's error
            // property.
            staffContainer.setError(
                fieldErrors.slotStaff?.errorMessage(this@SelfSchedulingActivity))

            ivrPhoneTitle.error = fieldErrors.ivrPhone?.errorMessage(this@SelfSchedulingActivity)

            // Any street, city or zip error on address 1 marks the start address with one general
            // validation message. Address 2 does the same for the end address.
            if (fieldErrors.address1Street1 != null || fieldErrors.address1City != null
                || fieldErrors.address1Zip != null) {
                startAddressTitle.error = getString(R.string.error_validation)
            }
            if (fieldErrors.address2Street1 != null || fieldErrors.address2City != null
                || fieldErrors.address2Zip != null) {
                endAddressTitle.error = getString(R.string.error_validation)
            }

            // The whole FieldErrors object is kept for a side only while that side shows an error.
            // It is handed to AddressAndLocationActivity the next time that side is opened.
            viewModel.startAddressFieldErrors =
                if (startAddressTitle.error.isNullOrEmpty()) null else fieldErrors

            viewModel.endAddressFieldErrors =
                if (endAddressTitle.error.isNullOrEmpty()) null else fieldErrors

            // Errors not tied to a field are shown in a dialog after the field errors are placed.
            fieldErrors.noField?.let {
                showErrorDialog(it)
            }
        }
    }

    /**
     * Runs when the schedule type changes. It clears every field error, the second service, the
     * duration and ratio group, both addresses and the note. Client, program, service 1, staff
     * service and the slot times are kept.
     */
    internal fun resetOtherViewAndErrors() {
        viewBinding.apply {
            startDateTitle.error = null
            endDateTitle.error = null

            individualTitle.error = null
            programTitle.error = null

            // Qualified with the activity because inside viewBinding.apply the unqualified name
            // would be looked up on the binding first.
            this@SelfSchedulingActivity.individualService2 = null
            service1Title.error = null
            service2Title.error = null
            service2Selector.text = ""
            serviceDurationAndRatioGroup.remove()

            staffServiceTitle.error = null

            staffContainer.setError(null)
            ivrPhoneTitle.error = null

            resetAddressAndLocations()
            noteInput.error = null
            noteInput.setText("")
        }
    }

    /**
     * Both addresses go back to the "pre" state: results, kept field errors, titles, texts and the
     * post containers are all cleared.
     */
    private fun resetAddressAndLocations() {
        startGeocodingResult = null
        endGeocodingResult = null

        viewModel.startAddressFieldErrors = null
        viewModel.endAddressFieldErrors = null

        viewBinding.startAddressTitle.error = null
        viewBinding.startAddressSelector.text = ""
        viewBinding.startLocationNavigator.text = ""
        viewBinding.postStartAddressLocationContainer.remove()
        viewBinding.preStartAddressLocationSelector.show()

        viewBinding.endAddressTitle.error = null
        viewBinding.endAddressSelector.text = ""
        viewBinding.endLocationNavigator.text = ""
        viewBinding.postEndAddressLocationContainer.remove()
        viewBinding.preEndAddressLocationSelector.show()
    }

    /**
     * Clears both individual services and their views. It also clears the service 1 minutes, which
     * fires the watcher that empties the derived fields. The staff service is not touched.
     */
    private fun resetService() {
        individualService1 = null
        individualService2 = null

        viewBinding.apply {
            service1Selector.text = ""
            service2Selector.text = ""

            service1Title.error = null
            service2Title.error = null
            service1DurationInput.setText("")

            serviceDurationAndRatioGroup.remove()
        }
    }

    /**
     * True when any of the listed values is set: the slot string, client, program, the service for
     * the current mode, or either address.
     */
    private fun hasUnsavedData(): Boolean {
        return slotStartDateTimeStr?.isNotEmpty() == true
                || slotStartDateTimeStr?.isNotEmpty() == true
                || client != null
                || program != null
                || (isIndividualServiceEnabled && individualService1 != null)
                || (!isIndividualServiceEnabled && staffService != null)
                || startGeocodingResult != null
                || endGeocodingResult != null
    }

    /**
     * With unsaved data, leaving needs a "yes" in the dialog, and only that answer calls the base
     * back handling.
     */
    override fun onBackPress() {
        if (hasUnsavedData()) {
            DialogBuilder.buildYesNoDialog(this, R.string.alert_msg_leave_without_saving) { _, _ ->
                super.onBackPress()
            }.show()
        } else {
            super.onBackPress()
        }
    }

    /**
     * Adds menu item 112, the only id onOptionsItemSelected handles. Returning true shows the
     * menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        MenuHelper.addMenuItems(
            intArrayOf(112),
            menu,
            this
        )

        return true
    }

    /**
     * Item 112 submits the form. Other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == 112) {

            // Missing slot strings are sent as "". The type string matches the spinner value
            // "CLIENT" or "STAFF", the ratio is read from its text field, and results return
            // through the observers in enableObservers.
            viewModel.submitForSlotSelfScheduling(
                SelfSchedulingSubmitBody(
                    slotStartDateTimeStr ?: "",
                    slotEndDateTimeStr ?: "",
                    isIndividualServiceEnabled,
                    if (isIndividualServiceEnabled) "CLIENT" else "STAFF",
                    userContext.getLoggedInUser(this).id,
                    client?.id,
                    program?.id,
                    individualService1?.id,
                    individualService2?.id,
                    viewBinding.serviceRatioContainer.textView.text.toString(),
                    viewBinding.billableRadioGroup.isFirstItemChecked(),
                    staffService?.id,
                    viewBinding.travelScheduleRadioGroup.isYesChecked,
                    startGeocodingResult,
                    endGeocodingResult,
                    viewBinding.ivrPhoneInput.text.toString(),
                    viewBinding.noteInput.text.toString()
                )
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Keys here must match those read in restoreSavedInstanceState. The slot strings and
     * LocalDateTime values are always written, because the restore throws if they are missing.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        log.verbose("onSaveInstanceState")
        outState.run {
            putSerializable("schedule_client", client)
            putSerializable("schedule_program", program)
            putString(EXTRA_START_DATE_TIME_STR, slotStartDateTimeStr)
            putString(EXTRA_END_DATE_TIME_STR, slotEndDateTimeStr)
            putSerializable(EXTRA_START_LOCAL_DATE_TIME, slotStartDateTime)
            putSerializable(EXTRA_END_LOCAL_DATE_TIME, slotEndDateTime)
            putBoolean(EXTRA_INDIVIDUAL_SERVICE_ENABLED, isIndividualServiceEnabled)

            // Only the current mode's services are saved, and "schedule_service_1" holds either an
            // individual or a staff service.
            if (isIndividualServiceEnabled) {
                putSerializable("schedule_service_1", individualService1)
                putSerializable("schedule_service_2", individualService2)
            } else {
                putSerializable("schedule_service_1", staffService)
            }
            // Addresses are written only when set, and restore checks containsKey before reading
            // them.
            startGeocodingResult?.let { putParcelable(EXTRA_GEOCODING_RESULT_START, it) }
            endGeocodingResult?.let { putParcelable(EXTRA_GEOCODING_RESULT_END, it) }
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Restores the fields in the same shape as saved and then redraws every affected view. A null
     * bundle means a fresh start and an empty one is ignored.
     */
    private fun restoreSavedInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            if (savedInstanceState.keySet().isEmpty()) {
                return
            }

            client = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable(
                    "schedule_client",
                    Client::class.java
                )
            } else {
                savedInstanceState.getSerializable("schedule_client") as? Client
            }

            program = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable(
                    "schedule_program",
                    Program::class.java
                )
            } else {
                savedInstanceState.getSerializable("schedule_program") as? Program
            }

            // The slot strings and date-times are required. A bundle missing any of them ends
            // creation with IllegalArgumentException.
            slotStartDateTimeStr = savedInstanceState.getString(EXTRA_START_DATE_TIME_STR)
                ?: throw IllegalArgumentException("Required value was null.")
            slotEndDateTimeStr = savedInstanceState.getString(EXTRA_END_DATE_TIME_STR)
                ?: throw IllegalArgumentException("Required value was null.")

            slotStartDateTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable(
                    EXTRA_START_LOCAL_DATE_TIME,
                    LocalDateTime::class.java
                )
            } else {
                savedInstanceState.getSerializable(EXTRA_START_LOCAL_DATE_TIME)
            } as? LocalDateTime
                ?: throw IllegalArgumentException("Required value was null.")

            slotEndDateTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable(EXTRA_END_LOCAL_DATE_TIME, LocalDateTime::class.java)
            } else {
                savedInstanceState.getSerializable(EXTRA_END_LOCAL_DATE_TIME)
            } as? LocalDateTime
                ?: throw IllegalArgumentException("Required value was null.")

            isIndividualServiceEnabled = savedInstanceState.getBoolean(EXTRA_INDIVIDUAL_SERVICE_ENABLED)
            // Tells the spinner's first onItemSelected not to reset the restored data when the
            // same type is picked again.
            isScheduleTypeRestored = true

            if (isIndividualServiceEnabled) {
                individualService1 =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        savedInstanceState.getSerializable(
                            "schedule_service_1",
                            Service::class.java
                        )
                    } else {
                        savedInstanceState.getSerializable("schedule_service_1")
                    } as? Service<IndividualService>

                // The second service is read only when multi-service is enabled, since its row is
                // removed otherwise.
                if (scheduleConfig.isMultiServiceEnabled) {
                    individualService2 =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            savedInstanceState.getSerializable(
                                "schedule_service_2",
                                Service::class.java
                            )
                        } else {
                            savedInstanceState.getSerializable("schedule_service_2")
                        } as? Service<IndividualService>
                }
            } else {
                staffService =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        savedInstanceState.getSerializable(
                            "schedule_service_1",
                            Service::class.java
                        )
                    } else {
                        savedInstanceState.getSerializable("schedule_service_1")
                    } as? Service<StaffService>
            }
            // Each address side is redrawn only when its key exists. Otherwise it stays in the
            // "pre" state.
            if (savedInstanceState.containsKey(EXTRA_GEOCODING_RESULT_START)) {
                startGeocodingResult =
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        savedInstanceState.getParcelable(EXTRA_GEOCODING_RESULT_START, GeocodingResult::class.java)
                    } else {
                        savedInstanceState.getParcelable(EXTRA_GEOCODING_RESULT_START)
                    }
                setAddressAndLocation(true)
            }

            if (savedInstanceState.containsKey(EXTRA_GEOCODING_RESULT_END)) {
                endGeocodingResult =
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        savedInstanceState.getParcelable(EXTRA_GEOCODING_RESULT_END, GeocodingResult::class.java)
                    } else {
                        savedInstanceState.getParcelable(EXTRA_GEOCODING_RESULT_END)
                    }
                setAddressAndLocation(false)
            }

            // Redraws the restored values. The name setters run resetService if client or program
            // was restored as null, which clears any restored individual services.
            setStartAndEndDateTime()
            setIndividualName { resetService() }
            setProgramName { resetService() }
            setServiceName()
            setService2Name()
        }
    }

    /**
     * Intent and bundle keys. The public ones are shared with callers and the address screen, and
     * the private ones are only used by this activity's saved state.
     */
    companion object {
        const val EXTRA_LAT_LNG = "lat_lng"
        const val EXTRA_EVENT_DATE_STR = "event_date_str"
        const val EXTRA_TIME_ZONE = "time_zone"
        const val EXTRA_GEOCODING_RESULT = "geocoding_result"
        const val EXTRA_GEOCODING_RESULT_START = "geocoding_result_start"
        const val EXTRA_GEOCODING_RESULT_END = "geocoding_result_end"
        /**
         * Keys used only inside onSaveInstanceState and restoreSavedInstanceState.
         */
        private const val EXTRA_START_DATE_TIME_STR = "start_date_time_str"
        private const val EXTRA_END_DATE_TIME_STR = "end_date_time_str"
        private const val EXTRA_START_LOCAL_DATE_TIME = "start_local_date_time"
        private const val EXTRA_END_LOCAL_DATE_TIME = "end_local_date_time"
        private const val EXTRA_INDIVIDUAL_SERVICE_ENABLED = "individual_service_enabled"

        /**
         * Builds the launch intent and starts the form through the caller's launcher, which
         * receives the form id on success. eventDateStr must match "MMM dd, yyyy" for
         * setInitialSlotDateTime to read it.
         */
        @JvmStatic
        fun startForResult(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            mScheduleConfig: ScheduleConfig,
            location: Location?,
            timeZone: String,
            eventDateStr: String
        ) {
            val intent = Intent(activity, SelfSchedulingActivity::class.java).apply {
                putExtra("object_user_schedule_config", mScheduleConfig)
                putExtra(EXTRA_TIME_ZONE, timeZone)
                putExtra(EXTRA_EVENT_DATE_STR, eventDateStr)
                // The Location is turned into a LatLng and added only when one is given, so
                // onCreate may read a null position.
                location?.let { putExtra(EXTRA_LAT_LNG, LatLng(it.latitude, location.longitude)) }
            }
            launcher.launch(intent)
        }
    }
}
