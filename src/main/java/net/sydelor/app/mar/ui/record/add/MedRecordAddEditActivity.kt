/*
 * Drives the add/edit form for one medication administration record: onCreate reads the intent
 * extras, decides whether the PRN scheduling and follow-up cards appear, attaches observers and
 * listeners, then asks the view model to load the record. Taps on form fields go to the view
 * model's resolve methods, which answer through navigationState; the activity resets that state to
 * Idle, opens a picker, selector or user list, and hands the choice back through an update method.
 * Menu item 101 collects the form into a RecordInfo for the view model to validate and save.
 * Errors come back through errorInfoState, and a save that succeeds is passed to
 * resolveOnSaveRecord.
 */
package net.sydelor.app.mar.ui.record.add

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import net.sydelor.app.R
import net.sydelor.app.common.viewmodel.DefaultObserver
import net.sydelor.app.databinding.MarActivityMedRecordAddEditBinding
import net.sydelor.app.mar.ui.administered.AdministeredByListActivity
import net.sydelor.app.mar.ui.record.MarRecordBaseActivity
import net.sydelor.app.mar.ui.record.MarRecordBaseViewModel.RecordInfo
import net.sydelor.app.mar.ui.record.add.MedRecordAddEditViewModel.RecordOption
import net.sydelor.app.mar.util.MarViewUtils
import net.sydelor.app.mar.util.errorMessage
import net.sydelor.app.mar.util.setErrorMessage
import net.sydelor.app.mar.util.showSuccessAndFinishWithResultOk
import net.sydelor.app.util.view.DateTimePickerDialogFactory
import net.sydelor.app.util.view.DialogBuilder
import net.sydelor.core.common.utils.remove
import net.sydelor.core.common.utils.show
import net.sydelor.core.model.Login
import net.sydelor.core.network.data.domain.mar.MarRecord
import net.sydelor.core.network.data.domain.mar.helper.isPrnMedicationType
import net.sydelor.app.common.util.helper.MenuHelper

/**
 * viewModel, marBundle, selectedSlotTimeStr and resultLauncher are used here but are not declared
 * in this class.
 */
class MedRecordAddEditActivity : MarRecordBaseActivity<MedRecordAddEditViewModel>() {

    private lateinit var viewBinding: MarActivityMedRecordAddEditBinding

    /**
     * Null until a user list has been opened; then true if that list was opened for the follow-up
     * user and false if it was for the administering user, so onActivityResult knows which field
     * the returned login fills.
     */
    private var isFollowedUpByChosen: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before any other use of viewBinding, including the visibility check at the end
        // of this setup.
        viewBinding = MarActivityMedRecordAddEditBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Extras that are absent fall back to -1, false or true; only the record id is changed to
        // null, when requestMarRecord is called, and the other -1 values are passed on as they
        // are.
        val marRecordId = intent.getLongExtra("mar_record_id", -1L)
        val tqType = intent.getIntExtra("mar_base_med_type", -1)
        val medicationType = intent.getIntExtra("mar_medication_type", -1)
        val medId = intent.getIntExtra("mar_medication_id", -1)
        val tqNumber = intent.getIntExtra("mar_tq_number", -1)
        val isScheduledEntry = intent.getBooleanExtra("mar_scheduled_entry", false)
        // Set before the visibility check below, because
        // shouldShowFollowupSchedulingRequiredNotice reads isNewRecord.
        viewModel.isNewRecord = intent.getBooleanExtra("mar_is_new_record", true)
        viewModel.selectedSlotTimeStr = selectedSlotTimeStr
        // Available row numbers are only passed along for this base medication type
        if (tqType == 2) {
            // getIntegerArrayListExtra returns null when the extra is absent, so
            // availableRowNumbers can end up null even for this type.
            val rows = intent.getIntegerArrayListExtra("mar_available_row_number")
            viewModel.availableRowNumbers = rows
        }
        // Runs before registerSchedulePrnSwitchListeners, so forcing the follow-up switch on does
        // not trigger its listener; that is why the follow-up options are shown directly inside
        // the check.
        checkSchedulePrnFollowupOptionsVisibility(medicationType, isScheduledEntry)

        // The observers are attached before the load request at the end, so they are in place
        // before any state that request posts.
        observeAdministeredInfoState()
        observeNavigationState()
        observeErrorInfoState()
        observeSaveRecordState()
        registerListener()
        registerSchedulePrnSwitchListeners()

        // A record id of -1 means none was passed and becomes null; for example, an intent with
        // only the medication extras sends recordId = null together with the given medicationId
        // and tqNumber.
        viewModel.requestMarRecord(
            formId = marBundle.formId,
            recordId = marRecordId.takeIf { it != -1L },
            dateInt = marBundle.marDateInt,
            medicationId = medId,
            tqNumber = tqNumber,
            tz = marBundle.timeZone,
            baseMedType = tqType
        )
    }

    /**
     * Shows both PRN cards only when shouldShowSchedulePrnFollowupOptions allows it, and removes
     * them otherwise. When the cards are shown but follow-up is not required, the switch keeps
     * whatever state it already has. This is called again from onRestoreInstanceState, so every
     * step here must give the same result when it is repeated.
     */
    private fun checkSchedulePrnFollowupOptionsVisibility(
        medicationType: Int,
        isScheduledEntry: Boolean
    ) {
        val showSchedulePrnFollowupOptions = shouldShowSchedulePrnFollowupOptions(medicationType)

        if (showSchedulePrnFollowupOptions) {
            viewBinding.schedulePrnRecordOptionsCards.show()
            viewBinding.schedulePrnFollowupOptionsCards.show()

            val isFollowupSchedulingRequiredEnabled =
                shouldShowFollowupSchedulingRequiredNotice(isScheduledEntry)

            if (isFollowupSchedulingRequiredEnabled) {
                // Follow-up scheduling is mandatory: force the switch on and lock it
                viewBinding.schedulePrnFollowupSwitch.switch.apply {
                    isChecked = true
                    isClickable = false
                    // The lowered alpha makes the switch look disabled while isClickable = false
                    // stops the user from turning it off.
                    alpha = 0.5f
                }
                viewBinding.schedulePrnFollowupOptions.show()

                with(viewBinding.warningNoticeView) {
                    // Clearing first stops the notice from being added twice when this runs again
                    // after the activity state is restored.
                    clearNotices()
                    appendNotice(R.string.required_followup_scheduling_enabled)
                }
                viewBinding.warningNoticeLayout.show()
            }
        } else {
            viewBinding.schedulePrnRecordOptionsCards.remove()
            viewBinding.schedulePrnFollowupOptionsCards.remove()
        }
    }

    /**
     * True only when the MAR bundle is not locked, the medication type is a PRN type and PRN
     * scheduling is enabled; a missing dailyMarConfig counts as disabled. For example, a PRN
     * medication on a locked bundle returns false whatever the config says.
     */
    private fun shouldShowSchedulePrnFollowupOptions(medicationType: Int): Boolean {
        val isPrnRecordSchedulingEnabled =
            marBundle.dailyMarConfig?.prnSchedulingEnabled ?: false

        return !marBundle.locked
                && medicationType.isPrnMedicationType()
                && isPrnRecordSchedulingEnabled
    }

    /**
     * True when the config requires follow-up scheduling and the record is either new or a
     * scheduled entry; a missing config gives false. For example, editing an existing record that
     * is not a scheduled entry returns false, and the user can then change the switch freely.
     */
    private fun shouldShowFollowupSchedulingRequiredNotice(isScheduledEntry: Boolean): Boolean {
        val isFollowupSchedulingRequired =
            marBundle.dailyMarConfig?.followupSchedulingRequired ?: false

        return (viewModel.isNewRecord || isScheduledEntry)
                && isFollowupSchedulingRequired
    }

    /**
     * Only RESULT_OK is handled. From API 33 on, the typed getSerializableExtra is used; on older
     * versions the untyped call is cast with as?, so a value of the wrong type becomes null. A
     * null login is still passed on, but nothing happens while isFollowedUpByChosen is null.
     */
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            val selectedLogin: Login? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data?.getSerializableExtra("login", Login::class.java)
            } else {
                data?.getSerializableExtra("login") as? Login
            }

            isFollowedUpByChosen?.let {
                viewModel.updateSelectedUserId(selectedLogin, it)
            }
        }
    }

    /**
     * Adds the menu item with id 101, the same id that onOptionsItemSelected treats as submit;
     * returning true shows the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        MenuHelper.addMenuItems(
            intArrayOf(101),
            menu,
            this
        )
        return true
    }

    /**
     * Every item, including 101 after it submits, is also passed to the inherited handler, and
     * that handler's result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            101 -> submitNewRecord()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun getViewModelClazz(): Class<MedRecordAddEditViewModel> =
        MedRecordAddEditViewModel::class.java

    private fun observeAdministeredInfoState() {
        // Null values are ignored, so the view keeps what was shown last.
        viewModel.administeredInfoState.observe(this) { administeredInfo ->
            administeredInfo
                ?.let {
                    showAdministeredInfo(it)
                }
        }
    }

    private fun observeSaveRecordState() {
        // Only onSuccess is overridden here; the other states of saveRecordState are left to
        // DefaultObserver, which receives the view model and this activity.
        viewModel.saveRecordState.observe(
            this,
            object : DefaultObserver<MarRecord>(viewModel, this) {
                override fun onSuccess(data: MarRecord) {
                    this@MedRecordAddEditActivity.viewModel.resolveOnSaveRecord()
                }
            }
        )
    }

    private fun observeErrorInfoState() {
        // Field errors are drawn onto the matching inputs; general errors open a dialog with a
        // message, while concurrency errors open one with a string resource.
        viewModel.errorInfoState.observe(this) { errorInfo ->
            when (errorInfo) {
                is MedRecordAddEditViewModel.ErrorInfo.FieldErrors -> {
                    showFieldErrors(errorInfo)
                }
                is MedRecordAddEditViewModel.ErrorInfo.GeneralErrors -> {
                    MarViewUtils.showErrorDialog(this, errorInfo.errorMessage)
                }
                is MedRecordAddEditViewModel.ErrorInfo.ConcurrencyError -> {
                    MarViewUtils.showErrorDialog(this, errorInfo.errorRes)
                }
            }
        }
    }

    private fun observeNavigationState() {
        // Each one-shot state is reset to Idle before its dialog opens, so when this LiveData
        // delivers its latest value again, for example to a new observer after recreation, the
        // dialog does not open a second time. ShowSuccessScreen is not reset because it finishes
        // the activity.
        viewModel.navigationState.observe(this) { navigationState ->
            when (navigationState) {
                MedRecordAddEditViewModel.NavigationState.Idle -> Unit

                is MedRecordAddEditViewModel.NavigationState.ShowDatePicker -> {
                    viewModel.resetToIdleNavigationState()
                    showDatePicker(
                        year = navigationState.year,
                        month = navigationState.month,
                        dayOfMonth = navigationState.dayOfMonth,
                        recordOption = navigationState.recordOption
                    )
                }

                is MedRecordAddEditViewModel.NavigationState.ShowTimePicker -> {
                    viewModel.resetToIdleNavigationState()
                    showTimePicker(
                        hour = navigationState.hour,
                        minute = navigationState.minute,
                        recordOption = navigationState.recordOption
                    )
                }

                is MedRecordAddEditViewModel.NavigationState.ShowRecordTypeSelector -> {
                    viewModel.resetToIdleNavigationState()
                    showSelector(
                        titleRes = R.string.record_type,
                        initialPosition = navigationState.position,
                        options = navigationState.recordTypes
                    ) { index ->
                        viewModel.updateRecordType(index)
                    }
                }

                is MedRecordAddEditViewModel.NavigationState.ShowRowNumberSelector -> {
                    viewModel.resetToIdleNavigationState()
                    showSelector(
                        titleRes = R.string.select_row,
                        initialPosition = navigationState.position,
                        options = navigationState.availableRows
                    ) { index ->
                        viewModel.updateRowNumber(index)
                    }
                }

                is MedRecordAddEditViewModel.NavigationState.ShowAdministeredSelector -> {
                    viewModel.resetToIdleNavigationState()
                    startAdministeredByListActivity(navigationState.recordOption)
                }

                is MedRecordAddEditViewModel.NavigationState.ShowSuccessScreen -> {
                    showSuccessAndFinishWithResultOk(navigationState.successMessage)
                }
            }
        }
    }

    private fun registerListener() {
        // Date and time taps are ignored while the field is empty; otherwise the shown text and
        // the field's RecordOption go to the view model, which answers with a picker state. Taps
        // on record type and row number send their text even when it is empty.
        viewBinding.administeredAt.textView.setOnClickListener {
            val dateTimeText = (it as TextView).text.toString()

            if (dateTimeText.isNotEmpty()) {
                viewModel.resolveTimeClick(dateTimeText, RecordOption.RECORD)
            }
        }

        viewBinding.recordType.textView.setOnClickListener {
            val recordType = (it as TextView).text
            viewModel.resolveRecordTypeClick(recordType.toString())
        }

        viewBinding.rowNumber.textView.setOnClickListener {
            val rowNumber = (it as TextView).text
            viewModel.resolveRowNumberClick(rowNumber.toString())
        }

        viewBinding.administeredBy.textView.setOnClickListener {
            viewModel.resolveRecordByClick(recordOption = RecordOption.RECORD)
        }

        // Toggling the switch removes any validation message left on its label.
        viewBinding.confirmAdmTimeSwitch.switch.setOnCheckedChangeListener { _, _ ->
            viewBinding.confirmAdmTimeSwitch.label.clearErrorMessage()
        }

        viewBinding.scheduleDate.textView.setOnClickListener {
            val prnDateText = (it as TextView).text.toString()

            if (prnDateText.isNotEmpty()) {
                viewModel.resolveDateClick(prnDateText, RecordOption.SCHEDULE_PRN_RECORD)
            }
        }

        viewBinding.scheduleTime.textView.setOnClickListener {
            val prnTimeText = (it as TextView).text.toString()

            if (prnTimeText.isNotEmpty()) {
                viewModel.resolveTimeClick(prnTimeText, RecordOption.SCHEDULE_PRN_RECORD)
            }
        }

        viewBinding.scheduleFollowupDate.textView.setOnClickListener {
            val prnDateText = (it as TextView).text.toString()

            if (prnDateText.isNotEmpty()) {
                viewModel.resolveDateClick(prnDateText, RecordOption.SCHEDULE_PRN_FOLLOWUP)
            }
        }

        viewBinding.scheduleFollowupTime.textView.setOnClickListener {
            val prnTimeText = (it as TextView).text.toString()

            if (prnTimeText.isNotEmpty()) {
                viewModel.resolveTimeClick(prnTimeText, RecordOption.SCHEDULE_PRN_FOLLOWUP)
            }
        }

        viewBinding.scheduleFollowupBy.textView.setOnClickListener {
            viewModel.resolveRecordByClick(recordOption = RecordOption.SCHEDULE_PRN_FOLLOWUP)
        }
    }

    /**
     * Each switch shows or removes its block of options and clears the errors on that block's
     * fields, so old validation messages do not stay after a toggle. When the visibility check
     * runs again from onRestoreInstanceState, these listeners are already attached, so a change it
     * makes to the follow-up switch also runs this block.
     */
    private fun registerSchedulePrnSwitchListeners() {
        viewBinding.schedulePrnRecordSwitch.switch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewBinding.schedulePrnRecordOptions.show()
            } else {
                viewBinding.schedulePrnRecordOptions.remove()
            }

            viewBinding.scheduleDate.labelView.clearErrorMessage()
            viewBinding.scheduleTime.labelView.clearErrorMessage()
        }

        viewBinding.schedulePrnFollowupSwitch.switch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewBinding.schedulePrnFollowupOptions.show()
            } else {
                viewBinding.schedulePrnFollowupOptions.remove()
            }

            viewBinding.scheduleFollowupDate.labelView.clearErrorMessage()
            viewBinding.scheduleFollowupTime.labelView.clearErrorMessage()
            viewBinding.scheduleFollowupBy.labelView.clearErrorMessage()
            viewBinding.scheduleCommentEditText.clearErrorMessage()
        }
    }

    /**
     * Reads the form straight from the views. The administering user id is read from the tag
     * stored under R.id.mar_administered_by_id, and the follow-up user from the plain tag that
     * showRecordInfo sets; either is null if it was never set. Schedule fields are filled only
     * while their switch is on, and confirmAdmTime and rowNumber are passed separately from the
     * RecordInfo.
     */
    private fun submitNewRecord() {
        val administeredBy =
            viewBinding.administeredBy.getTag(R.id.mar_administered_by_id) as Int?
        val administeredAt = viewBinding.administeredAt.textView.text.toString()
        val confirmAdmTime = viewBinding.confirmAdmTimeSwitch.isChecked()
        val recordType = viewBinding.recordType.textView.text.toString()
        val rowNumber = viewBinding.rowNumber.textView.text.toString()
        val administeredRemarks = viewBinding.commentsEditText.text.toString()

        // Only the administration fields go through the constructor; the PRN schedule fields are
        // assigned afterwards, depending on the switches.
        val recordInfo = RecordInfo(
            selectedUserId = administeredBy,
            administeredAt = administeredAt,
            recordType = recordType,
            comments = administeredRemarks,
        )

        if (viewBinding.schedulePrnRecordSwitch.isChecked()) {
            val schedulePrnRecordDate = viewBinding.scheduleDate.textView.text.toString()
            val schedulePrnRecordTime = viewBinding.scheduleTime.textView.text.toString()

            recordInfo.isSchedulePrnRecordEnabled = true
            recordInfo.schedulePrnRecordDate = schedulePrnRecordDate
            // A time that still shows the empty-time indicator string is sent as null instead of
            // the indicator text; the date is always sent as displayed.
            recordInfo.schedulePrnRecordTime =
                schedulePrnRecordTime.takeIf { it != getString(R.string.empty_time_indicator) }
        } else {
            recordInfo.isSchedulePrnRecordEnabled = false
        }

        if (viewBinding.schedulePrnFollowupSwitch.isChecked()) {
            val schedulePrnFollowupDate = viewBinding.scheduleFollowupDate.textView.text.toString()
            val schedulePrnFollowupTime = viewBinding.scheduleFollowupTime.textView.text.toString()
            val schedulePrnFollowupById = viewBinding.scheduleFollowupBy.getTag() as Int?
            val schedulePrnFollowupComments = viewBinding.scheduleCommentEditText.text.toString()

            recordInfo.isSchedulePrnFollowupEnabled = true
            recordInfo.schedulePrnFollowupDate = schedulePrnFollowupDate
            recordInfo.schedulePrnFollowupTime =
                schedulePrnFollowupTime.takeIf { it != getString(R.string.empty_time_indicator) }
            recordInfo.schedulePrnFollowupById = schedulePrnFollowupById
            recordInfo.schedulePrnFollowupComments = schedulePrnFollowupComments
        } else {
            recordInfo.isSchedulePrnFollowupEnabled = false
        }

        viewModel.resolveSubmitNewRecordOnClick(confirmAdmTime, rowNumber, recordInfo)
    }

    /**
     * Runs after the base class has filled the shared fields. A PRN value is written only when it
     * is not null, so a null value leaves whatever the view already shows, and each field that
     * gets a value also has its error cleared. The elvis operator falls back to scheduleText only
     * when scheduleTime is null, not when it is empty.
     */
    override fun showRecordInfo(recordInfo: RecordInfo) {
        super.showRecordInfo(recordInfo)
        viewBinding.timeZone.text = marBundle.timeZone

        val hasSchedule =
            recordInfo.scheduleTime.isNullOrEmpty().not() ||
                    recordInfo.scheduleText.isNullOrEmpty().not()

        if (hasSchedule) {
            viewBinding.scheduledTime.show()

            viewBinding.scheduledTime.text =
                recordInfo.scheduleTime ?: recordInfo.scheduleText
        }

        recordInfo.schedulePrnRecordDate?.let { scheduleDate ->
            with(viewBinding.scheduleDate) {
                labelView.clearErrorMessage()
                text = scheduleDate
            }
        }

        recordInfo.schedulePrnRecordTime?.let { scheduleTime ->
            with(viewBinding.scheduleTime) {
                labelView.clearErrorMessage()
                text = scheduleTime
            }
        }

        recordInfo.schedulePrnFollowupDate?.let { followupDate ->
            with(viewBinding.scheduleFollowupDate) {
                labelView.clearErrorMessage()
                text = followupDate
            }
        }

        recordInfo.schedulePrnFollowupTime?.let { followupTime ->
            with(viewBinding.scheduleFollowupTime) {
                labelView.clearErrorMessage()
                text = followupTime
            }
        }

        // The id is stored as the plain tag so that submitNewRecord can read it back with
        // getTag(); the visible text is schedulePrnFollowupByName.
        recordInfo.schedulePrnFollowupById?.let { followupBy ->
            with(viewBinding.scheduleFollowupBy) {
                text = recordInfo.schedulePrnFollowupByName
                labelView.clearErrorMessage()
                tag = followupBy
            }
        }
    }

    /**
     * Runs the same visibility check as onCreate, with the same intent extras, after the inherited
     * restore, so the cards and the locked follow-up switch match the config again.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        val medicationType = intent.getIntExtra("mar_medication_type", -1)
        val isScheduledEntry = intent.getBooleanExtra("mar_scheduled_entry", false)

        checkSchedulePrnFollowupOptionsVisibility(medicationType, isScheduledEntry)
    }

    /**
     * Each value is applied only when it is not null. The row number view is made visible when a
     * row is given, and nothing here hides it again.
     */
    private fun showAdministeredInfo(
        administeredInfo: MedRecordAddEditViewModel.AdministeredInfo
    ) {
        administeredInfo.confirmTime
            ?.let {
                viewBinding.confirmAdmTimeSwitch.switch.isChecked = it
            }

        administeredInfo.hideAdministeredBy
            ?.let {
                viewBinding.administeredBy.visibility =
                    if (it) View.GONE else View.VISIBLE
            }

        administeredInfo.selectedRow
            ?.let {
                viewBinding.rowNumber.visibility = View.VISIBLE
                viewBinding.rowNumber.text = it
            }
    }

    private fun startAdministeredByListActivity(
        recordOption: RecordOption
    ) {
        // The user list reports its result through resultLauncher, and the choice arrives in
        // onActivityResult.
        val intent = Intent(this, AdministeredByListActivity::class.java)
        // Remembered so the picked user is applied to the right field on result
        isFollowedUpByChosen = recordOption == RecordOption.SCHEDULE_PRN_FOLLOWUP
        intent.putExtra("mar_is_followup_by", isFollowedUpByChosen)
        resultLauncher.launch(intent)
    }

    /**
     * The last tapped position is kept in a local variable; on confirm, a negative value falls
     * back to initialPosition. For example, with initialPosition 2 the callback gets 0 if the user
     * tapped 0, and 2 if the user did not tap; an initialPosition of -1 with no tap gives -1.
     */
    private fun showSelector(
        @StringRes titleRes: Int,
        initialPosition: Int,
        options: ArrayList<String>,
        callback: (Int) -> Unit
    ) {
        var radioListItemPosition = initialPosition

        DialogBuilder
            .buildSingleChoiceListDialog(
                this,
                titleRes,
                options.toTypedArray(),
                initialPosition,
                { _, position ->
                    radioListItemPosition = position
                },
                { _, _ ->
                    val position = if (radioListItemPosition >= 0) {
                        radioListItemPosition
                    } else {
                        initialPosition
                    }

                    callback(position)
                },
                null
            )
            .show()
    }

    /**
     * For example, month 3 from the view model opens the picker at index 2, and picking index 11
     * sends 12 back to updateDate along with the same RecordOption.
     */
    private fun showDatePicker(
        year: Int,
        month: Int,
        dayOfMonth: Int,
        recordOption: RecordOption
    ) {
        // The picker uses zero-based months, the view model one-based
        DateTimePickerDialogFactory.datePicker(
            this,
            year,
            month - 1,
            dayOfMonth,
            -1L,
            -1L,
            { selectedYear, selectedMonth, selectedDayOfMonth ->
                viewModel.updateDate(
                    selectedYear = selectedYear,
                    selectedMonth = selectedMonth + 1,
                    selectedDayOfMonth = selectedDayOfMonth,
                    recordOption = recordOption
                )
            }
        ).show()
    }

    /**
     * Hour and minute pass through unchanged, and the chosen values go back tagged with the
     * RecordOption that opened the picker.
     */
    private fun showTimePicker(hour: Int, minute: Int, recordOption: RecordOption) {
        DateTimePickerDialogFactory.timePicker(
            this,
            hour,
            minute,
            { selectedHour, selectedMinute ->
                viewModel.updateTime(
                    selectedHour = selectedHour,
                    selectedMinute = selectedMinute,
                    recordOption = recordOption
                )
            }
        ).show()
    }

    private fun setErrorMessage(inputView: TextView, errorMsg: String?) = inputView.setErrorMessage(errorMsg)

    /**
     * Sets a message on each input whose field error is not null and leaves the others as they
     * are. errorMessage(this) turns each error into text using this context.
     */
    private fun showFieldErrors(
        fieldErrors: MedRecordAddEditViewModel.ErrorInfo.FieldErrors,
    ) {
        fieldErrors.administeredAt?.let { errorMessage ->
            setErrorMessage(
                inputView = viewBinding.administeredAt.labelView,
                errorMsg = errorMessage.errorMessage(this)
            )
        }

        fieldErrors.administeredBy?.let { errorMessage ->
            setErrorMessage(
                inputView = viewBinding.administeredBy.labelView,
                errorMsg = errorMessage.errorMessage(this)
            )
        }

        fieldErrors.recordType?.let { errorMessage ->
            setErrorMessage(
                inputView = viewBinding.recordType.labelView,
                errorMsg = errorMessage.errorMessage(this)
            )
        }

        fieldErrors.comments?.let { errorMessage ->
            setErrorMessage(
                inputView = viewBinding.commentsEditText,
                errorMsg = errorMessage.errorMessage(this)
            )
        }

        fieldErrors.confirmTime?.let { errorMessage ->
            setErrorMessage(
                inputView = viewBinding.confirmAdmTimeSwitch.label,
                errorMsg = errorMessage.errorMessage(this)
            )
        }

        fieldErrors.scheduleTime?.let { errorMessage ->
            setErrorMessage(
                inputView = viewBinding.scheduleTime.labelView,
                errorMsg = errorMessage.errorMessage(this)
            )
        }

        fieldErrors.scheduleDate?.let { errorMessage ->
            setErrorMessage(
                inputView = viewBinding.scheduleDate.labelView,
                errorMsg = errorMessage.errorMessage(this)
            )
        }

        fieldErrors.followupTime?.let { errorMessage ->
            setErrorMessage(
                inputView = viewBinding.scheduleFollowupTime.labelView,
                errorMsg = errorMessage.errorMessage(this)
            )
        }

        fieldErrors.followupDate?.let { errorMessage ->
            setErrorMessage(
                inputView = viewBinding.scheduleFollowupDate.labelView,
                errorMsg = errorMessage.errorMessage(this)
            )
        }

        fieldErrors.followupBy?.let { errorMessage ->
            setErrorMessage(
                inputView = viewBinding.scheduleFollowupBy.labelView,
                errorMsg = errorMessage.errorMessage(this)
            )
        }

        fieldErrors.followupComments?.let { errorMessage ->
            setErrorMessage(
                inputView = viewBinding.scheduleCommentEditText,
                errorMsg = errorMessage.errorMessage(this)
            )
        }

        // A noField error is shown with showErrorDialog; when noField is null, the generic
        // field-error OK dialog is shown.
        fieldErrors.noField?.let { errorMessage ->
            MarViewUtils.showErrorDialog(this, errorMessage)
        } ?: run {
            DialogBuilder.buildOkDialog(this, getString(R.string.field_error_message)).show()
        }
    }
}
