/*
 * A screen for scheduling a follow-up on an administered PRN record: it collects a date, a time, a
 * responsible user and a comment, then hands them to the view model. onCreate reads the record id,
 * version and administration date and time from intent extras, restores or defaults the schedule
 * date and scheduler, then wires listeners and observers. Date and time pickers and a user-list
 * screen write their choices back into the bound views, and the chosen user's id lives in the
 * scheduleBy view's tag. Menu item 101 submits, and two observed states either finish with success
 * or show field or dialog errors.
 */
package net.sydelor.app.mar.ui.followup.schedule

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.activity.result.contract.ActivityResultContracts

import net.sydelor.app.R
import net.sydelor.app.common.util.helper.MenuHelper
import net.sydelor.app.common.viewmodel.DefaultObserver
import net.sydelor.app.databinding.MarActivitySchedulePrnFollowupBinding
import net.sydelor.app.mar.ui.MarBaseActivity
import net.sydelor.app.mar.ui.administered.AdministeredByListActivity
import net.sydelor.app.mar.util.MarViewUtils
import net.sydelor.app.mar.util.errorMessage
import net.sydelor.app.mar.util.setErrorMessage
import net.sydelor.app.mar.util.showSuccessAndFinishWithResultOk
import net.sydelor.app.util.view.DateTimePickerDialogFactory
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.model.Login
import net.sydelor.core.network.helper.error.ErrorDetails

class SchedulePrnFollowupActivity : MarBaseActivity<SchedulePrnFollowupViewModel>() {

    private lateinit var binding: MarActivitySchedulePrnFollowupBinding
    /**
     * Filled from intent extras in onCreate, -1 when the extra is absent, and passed unchanged
     * into the submission together with recordVersion.
     */
    private var recordId: Long = 0
    private var recordVersion: Long = 0

    /**
     * Registered as a property initializer so it exists before the activity starts. Only a
     * RESULT_OK reply carrying a Login under "login" changes the scheduler; cancellation or a
     * missing or wrong-typed extra leaves the current choice as it is.
     */
    private val userSelectionResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val login = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializableExtra("login", Login::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getSerializableExtra("login") as? Login
                }
                login?.let {
                    updateFollowupBy(login)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MarActivitySchedulePrnFollowupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideHeaderInfo()

        recordId = intent.getLongExtra("mar_record_id", -1L)
        recordVersion = intent.getLongExtra("mar_record_version", -1L)
        // Converted to the "MMM dd, yyyy" display form, the same pattern the schedule date uses,
        // so both dates read alike on screen.
        val administerDateStr = intent.getStringExtra("administer_date")?.let {
            LocalDateTimeUtils.convertDateFormat(it, "MM/dd/yyyy", "MMM dd, yyyy")
        }
        val administerTimeStr = intent.getStringExtra("administer_time")

        binding.administerDate.setText(administerDateStr)
        binding.administerTime.setText(administerTimeStr)

        // After recreation the saved text wins; on a fresh start the date defaults to today in the
        // MAR bundle's time zone.
        val savedScheduleDate = savedInstanceState?.getString("schedule_date")
        if (savedScheduleDate != null) {
            binding.scheduleDate.setText(savedScheduleDate)
        } else {
            binding.scheduleDate.setText(LocalDateTimeUtils.currentDateStr(marBundle.timeZone))
        }
        // Key presence is checked because getInt returns 0 for a missing key. The id is saved only
        // when the tag held one, so without it the logged-in user becomes the default scheduler.
        if (savedInstanceState?.containsKey("schedule_by_id") == true) {
            binding.scheduleBy.setText(savedInstanceState.getString("schedule_by_name"))
            binding.scheduleBy.tag = savedInstanceState.getInt("schedule_by_id")
        } else {
            updateFollowupBy(viewModel.getLoggedInUser())
        }

        registerListener()

        observeScheduleMarFollowupState()
        observeErrorInfoState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("schedule_date", binding.scheduleDate.textView.text.toString())
        outState.putString("schedule_by_name", binding.scheduleBy.textView.text.toString())
        (binding.scheduleBy.tag as Int?)?.let { outState.putInt("schedule_by_id", it) }
    }

    private fun registerListener() {
        binding.scheduleDate.textView.setOnClickListener {
            val dateStr = binding.scheduleDate.textView.text.toString()
            // Parses the displayed text back into numbers so the picker opens on the date already
            // shown; showDatePicker expects a one-based month here.
            val (year, month, day) = LocalDateTimeUtils.dateStringToYearMonthDay(dateStr, "MMM dd, yyyy")
            showDatePicker(year, month, day)
        }

        binding.scheduleTime.textView.setOnClickListener {
            var timeStr = binding.scheduleTime.textView.text.toString()
            // No time chosen yet: start the picker at the current time
            if (timeStr == "-- --") {
                timeStr = LocalDateTimeUtils.currentTimeStr(marBundle.timeZone)
            }
            val hourMinute = LocalDateTimeUtils.timeStringToHourMinute(timeStr)
            showTimePicker(hourMinute.first, hourMinute.second)
        }

        binding.scheduleBy.textView.setOnClickListener {
            startUserListActivity()
        }
    }

    private fun startUserListActivity() {
        val intent = Intent(this, AdministeredByListActivity::class.java)
        // The flag asks the list screen to pick a follow-up user; its reply arrives in
        // userSelectionResult, not here.
        intent.putExtra("mar_is_followup_by", true)
        userSelectionResult.launch(intent)
    }

    private fun updateFollowupBy(login: Login) {
        binding.scheduleBy.setText(login.displayNameWithTitleForList)
        // The tag, not the displayed name, is what submission sends and what onSaveInstanceState
        // keeps.
        binding.scheduleBy.tag = login.id
    }

    private fun showDatePicker(selectedYear: Int, selectedMonth: Int, selectedDayOfMonth: Int) {
        // The picker uses zero-based months
        val datePickerDialog = DateTimePickerDialogFactory.datePicker(
            this, selectedYear, selectedMonth - 1, selectedDayOfMonth, -1, -1
        ) { year, month, dayOfMonth ->
            val calendarDateStr = LocalDateTimeUtils.formatToDateString(
                year, month + 1, dayOfMonth, pattern = "MMM dd, yyyy"
            )

            // The picked date goes back in "MMM dd, yyyy" form, which the date click listener
            // parses, so reopening the picker starts from the last choice.
            binding.scheduleDate.setText(calendarDateStr)
        }
        datePickerDialog.show()
    }

    private fun showTimePicker(selectedHour: Int, selectedMinute: Int) {
        val timePickerDialog = DateTimePickerDialogFactory.timePicker(
            this, selectedHour, selectedMinute
        ) { hour, minute ->
            val timeString = LocalDateTimeUtils.formatToTimeString(hour, minute)

            // Picking a time clears any error shown on the time field.
            binding.scheduleTime.setError(null)
            binding.scheduleTime.setText(timeString)
        }
        timePickerDialog.show()
    }

    override fun getViewModelClazz(): Class<SchedulePrnFollowupViewModel> {
        return SchedulePrnFollowupViewModel::class.java
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The item id added here must match the id checked in onOptionsItemSelected, or the menu
        // item would do nothing.
        MenuHelper.addMenuItems(
            intArrayOf(
                101,
            ), menu,
            this
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == 101) {
            schedulePrnFollowup()
        }
        // The base handler still runs after submitting, so other items, such as home navigation,
        // keep their default behaviour.
        return super.onOptionsItemSelected(item)
    }

    private fun schedulePrnFollowup() {
        val scheduledAt = binding.scheduleDate.textView.text.toString()
        val scheduledTime = binding.scheduleTime.textView.text.toString()
        // Null when no user id is in the tag; it is passed on as-is for the view model to handle.
        val scheduledBy = binding.scheduleBy.tag as Int?
        val comment = binding.scheduleCommentEditText.text.toString()

        // Empty inputs become null: the empty-time placeholder turns into a null time and a blank
        // comment into a null comment. The date goes back to "MM/dd/yyyy", the form the
        // administration date arrived in.
        viewModel.resolveSchedulePrnFollowup(
            marFormId = marBundle.formId,
            recordId = recordId,
            recordVersion = recordVersion,
            scheduleDate = LocalDateTimeUtils.convertDateFormat(
                scheduledAt,
                "MMM dd, yyyy",
                "MM/dd/yyyy"
            ),
            scheduleTime = scheduledTime.takeIf { it != getString(R.string.empty_time_indicator) },
            scheduleById = scheduledBy,
            comment = comment.ifEmpty { null }
        )
    }

    private fun observeScheduleMarFollowupState() {
        // Success shows a saved message and finishes with RESULT_OK. On failure the base
        // observer's handling runs first and an error dialog follows.
        viewModel.schedulePrnFollowupState.observe(this, object : DefaultObserver<Unit>(viewModel, this) {

            override fun onSuccess(data: Unit) {
                showSuccessAndFinishWithResultOk(R.string.successfully_saved)
            }

            override fun onFailure(errorDetails: ErrorDetails) {
                super.onFailure(errorDetails)
                MarViewUtils.showErrorDialog(this@SchedulePrnFollowupActivity, errorDetails.errorMsg)
            }
        })
    }

    private fun observeErrorInfoState() {
        // Each error kind is routed differently: field errors land on their own views, while
        // general and concurrency errors become dialogs, the latter with a string resource.
        viewModel.errorInfoState.observe(this) { errorInfo ->
            when (errorInfo) {
                is SchedulePrnFollowupViewModel.ErrorInfo.FieldErrors -> {
                    showFieldErrors(errorInfo)
                }

                is SchedulePrnFollowupViewModel.ErrorInfo.GeneralErrors -> {
                    MarViewUtils.showErrorDialog(this, errorInfo.errorMessage)
                }

                is SchedulePrnFollowupViewModel.ErrorInfo.ConcurrencyError -> {
                    MarViewUtils.showErrorDialog(this, errorInfo.errorRes)
                }
            }
        }
    }

    private fun showFieldErrors(fieldErrors: SchedulePrnFollowupViewModel.ErrorInfo.FieldErrors) {
        fieldErrors.scheduleDate?.let {
            binding.scheduleDate.labelView.setErrorMessage(it.errorMessage(this))
        }
        fieldErrors.scheduleTime?.let {
            binding.scheduleTime.labelView.setErrorMessage(it.errorMessage(this))
        }
        fieldErrors.comments?.let {
            binding.scheduleCommentEditText.setErrorMessage(it.errorMessage(this))
        }
        // An error tied to no specific field has no view to mark, so it is shown as a dialog
        // instead.
        fieldErrors.noField?.let {
            MarViewUtils.showErrorDialog(this, it)
        }
    }
}
