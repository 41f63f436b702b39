/*
 * Lets the user choose a date and optional time to schedule an as-needed record, then submits them
 * to SchedulePrnRecordViewModel. onCreate reads the record id, version and administer date and
 * time from the intent, shows them, and sets the schedule date from saved state or today in the
 * bundle's time zone. The date and time pickers write formatted strings back into the fields, and
 * the menu item reads those strings and converts them for submission. Two LiveData observers close
 * the screen on success or send errors to dialogs or field labels.
 */
package net.sydelor.app.mar.ui.record.schedule

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import net.sydelor.app.R
import net.sydelor.app.common.util.helper.MenuHelper
import net.sydelor.app.common.viewmodel.DefaultObserver
import net.sydelor.app.databinding.MarActivitySchedulePrnRecordBinding
import net.sydelor.app.mar.ui.MarBaseActivity
import net.sydelor.app.mar.util.MarViewUtils
import net.sydelor.app.mar.util.errorMessage
import net.sydelor.app.mar.util.setErrorMessage
import net.sydelor.app.mar.util.showSuccessAndFinishWithResultOk
import net.sydelor.app.util.view.DateTimePickerDialogFactory
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.network.helper.error.ErrorDetails

class SchedulePrnRecordActivity : MarBaseActivity<SchedulePrnRecordViewModel>() {

    private lateinit var binding: MarActivitySchedulePrnRecordBinding

    /**
     * Both are set from the intent in onCreate, falling back to -1 when an extra is missing, and
     * are passed to the view model as they are.
     */
    private var recordId: Long? = null
    private var recordVersion: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MarActivitySchedulePrnRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        hideHeaderInfo()
        recordId = intent.getLongExtra("mar_record_id", -1L)
        recordVersion = intent.getLongExtra("mar_record_version", -1L)

        // Turns the intent's MM/dd/yyyy date into the MMM dd, yyyy display format; stays null if
        // the extra is absent.
        val administerDate = intent.getStringExtra("administer_date")?.let {
            LocalDateTimeUtils.convertDateFormat(it, "MM/dd/yyyy", "MMM dd, yyyy")
        }
        val administerTime = intent.getStringExtra("administer_time")

        binding.administerDate.text = administerDate
        binding.administerTime.text = administerTime
        // After recreation this restores the user's chosen date, which onSaveInstanceState stores.
        // Otherwise it uses the current date in the record's time zone.
        binding.scheduleDate.text = savedInstanceState?.getString("schedule_date")
            ?: LocalDateTimeUtils.currentDateStr(marBundle.timeZone)

        registerListener()
        observeScheduleMarRecordState()
        observeErrorInfoState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the date is kept across recreation; the picked time is not saved here.
        outState.putString("schedule_date", binding.scheduleDate.text)
    }

    private fun registerListener() {
        binding.scheduleDate.textView.setOnClickListener {
            // The displayed MMM dd, yyyy text is parsed back into numbers so the picker opens on
            // the date already shown.
            val (year, month, day) = LocalDateTimeUtils.dateStringToYearMonthDay(
                binding.scheduleDate.textView.text.toString(),
                "MMM dd, yyyy"
            )
            showDatePicker(year, month, day)
        }

        binding.scheduleTime.textView.setOnClickListener {
            val timeStr = binding.scheduleTime.textView.text.toString()
            // "-- --" means no time has been picked yet, so start from the current time
            val currentTimeStr = if (timeStr == "-- --") {
                LocalDateTimeUtils.currentTimeStr(marBundle.timeZone)
            } else {
                timeStr
            }
            val (hour, minute) = LocalDateTimeUtils.timeStringToHourMinute(currentTimeStr)

            showTimePicker(hour, minute)
        }
    }

    private fun showDatePicker(selectedYear: Int, selectedMonth: Int, selectedDayOfMonth: Int) {
        // The picker takes a zero-based month, so one is subtracted here and added back in the
        // callback: March arrives as 3, is passed as 2, comes back as 2 and is formatted as 3.
        DateTimePickerDialogFactory.datePicker(
            this,
            selectedYear,
            selectedMonth - 1,
            selectedDayOfMonth,
            -1L,
            -1L
        ) { year, month, dayOfMonth ->

            val dateString = LocalDateTimeUtils.formatToDateString(
                year,
                month + 1,
                dayOfMonth,
                pattern = "MMM dd, yyyy"
            )
            binding.scheduleDate.text = dateString
        }.show()
    }

    private fun showTimePicker(selectedHour: Int, selectedMinute: Int) {
        DateTimePickerDialogFactory.timePicker(
            this,
            selectedHour,
            selectedMinute
        ) { hour, minute ->
            val timeString = LocalDateTimeUtils.formatToTimeString(hour, minute)
            // A newly picked time clears any error shown earlier on this field.
            binding.scheduleTime.setError(null)
            binding.scheduleTime.text = timeString
        }.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        MenuHelper.addMenuItems(intArrayOf(101), menu, this)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // 101 is the only item added in onCreateOptionsMenu. The click still falls through to
        // super, whose result is returned.
        if (item.itemId == 101) {
            schedulePrnRecord()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun schedulePrnRecord() {
        val scheduleDate = binding.scheduleDate.textView.text.toString()
        val scheduleTime = binding.scheduleTime.textView.text.toString()

        // The date goes back to MM/dd/yyyy, the same pattern the intent's date arrives in. The
        // time is sent as null while the field still shows the empty-time string resource.
        viewModel.resolveSchedulePrnRecord(
            marBundle.formId,
            recordId,
            recordVersion,
            LocalDateTimeUtils.convertDateFormat(scheduleDate, "MMM dd, yyyy", "MM/dd/yyyy"),
            if (scheduleTime == getString(R.string.empty_time_indicator)) null else scheduleTime
        )
    }

    private fun observeScheduleMarRecordState() {
        viewModel.schedulePrnRecordState.observe(this, object : DefaultObserver<Unit>(viewModel, this) {

            override fun onSuccess(data: Unit) {
                // On success, shows the saved message and finishes with an OK result.
                this@SchedulePrnRecordActivity.showSuccessAndFinishWithResultOk(R.string.successfully_saved)
            }

            override fun onFailure(errorDetails: ErrorDetails) {
                // The base observer's default failure handling runs first, then the error text is
                // shown in a dialog.
                super.onFailure(errorDetails)
                MarViewUtils.showErrorDialog(this@SchedulePrnRecordActivity, errorDetails.errorMsg)
            }
        })
    }

    private fun observeErrorInfoState() {
        viewModel.errorInfoState.observe(this) {
            // General errors and concurrency errors both open a dialog: the first with its message
            // text, the second with a string resource. Field errors are marked on the form.
            when (it) {
                is SchedulePrnRecordViewModel.ErrorInfo.GeneralErrors -> MarViewUtils.showErrorDialog(this, it.errorMessage)

                is SchedulePrnRecordViewModel.ErrorInfo.FieldErrors -> showFieldErrors(it)

                is SchedulePrnRecordViewModel.ErrorInfo.ConcurrencyError -> MarViewUtils.showErrorDialog(this, it.errorRes)
            }
        }
    }

    private fun showFieldErrors(fieldErrors: SchedulePrnRecordViewModel.ErrorInfo.FieldErrors) {
        // Each label gets an error only when its field has one. An error tied to no field opens a
        // dialog instead.
        fieldErrors.scheduleDate?.let {
            binding.scheduleDate.labelView.setErrorMessage(it.errorMessage(this))
        }

        fieldErrors.scheduleTime?.let {
            binding.scheduleTime.labelView.setErrorMessage(it.errorMessage(this))
        }

        fieldErrors.noField?.let { MarViewUtils.showErrorDialog(this, it) }
    }

    override fun getViewModelClazz() = SchedulePrnRecordViewModel::class.java
}
