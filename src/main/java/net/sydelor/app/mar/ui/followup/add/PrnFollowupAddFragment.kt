/*
 * Runs the form for adding or editing a PRN followup record inside PrnFollowupActivity, which
 * holds the shared state this fragment reads and writes: recordFollowup, the record id and
 * version, and the bundle with the form id and time zone. onCreateView restores the record, wires
 * the click and switch listeners and starts observing the view model. onViewCreated then works out
 * the starting date and time and asks the view model for form data, which comes back through
 * followupInfoState into showFollowupFormData. Navigation states from the view model open the date
 * picker, the time picker or the user selector, and errors are mapped onto the matching fields.
 * Menu item 101 gathers every field and switch into one submit call, and a successful save shows a
 * toast and returns RESULT_OK to the caller.
 */
package net.sydelor.app.mar.ui.followup.add

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import net.sydelor.app.R
import net.sydelor.app.common.viewmodel.DefaultObserver
import net.sydelor.app.common.util.helper.MenuHelper
import net.sydelor.app.databinding.MarFragmentPrnFollowupAddBinding
import net.sydelor.app.mar.ui.MarBaseFragment
import net.sydelor.app.mar.ui.administered.AdministeredByListActivity
import net.sydelor.app.mar.ui.followup.PrnFollowupActivity
import net.sydelor.app.mar.util.MarViewUtils
import net.sydelor.app.mar.util.errorMessage
import net.sydelor.app.mar.util.setErrorMessage
import net.sydelor.app.util.view.DateTimePickerDialogFactory
import net.sydelor.app.util.view.DialogBuilder
import net.sydelor.app.util.view.ThemeUtils
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.common.utils.show
import net.sydelor.core.model.Login
import net.sydelor.core.network.data.domain.mar.RecordFollowup

/**
 * PRN Followup add/edit screen. Allows users to create a new followup record or edit an existing one.
 */
class PrnFollowupAddFragment : MarBaseFragment<PrnFollowupAddViewModel>() {
    /**
     * Assigned in onCreateView. Every listener, observer and menu callback reads it, so none of
     * them may run before the view is inflated.
     */
    private lateinit var viewBinding: MarFragmentPrnFollowupAddBinding
    /**
     * The cast runs on first use and throws ClassCastException if the fragment is attached to any
     * other activity.
     */
    private val followupActivity by lazy { activity as PrnFollowupActivity }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = MarFragmentPrnFollowupAddBinding.inflate(inflater, container, false)
        followupActivity.title = getString(R.string.add_followup)
        followupActivity.setupToolbar()

        // The record is restored into the activity before registerListener runs, because
        // registerListener decides from recordFollowup being null whether the date can be edited.
        savedInstanceState?.let {
            // The class-typed getParcelable is used only when the SDK level is strictly above
            // TIRAMISU, so API 33 itself takes the untyped overload below.
            followupActivity.recordFollowup  = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "mar_record_followup",
                    RecordFollowup::class.java
                )
            } else {
                it.getParcelable("mar_record_followup")
            }
        }
        registerListener()
        observeDataState()

        return viewBinding.root
    }

    override fun getViewModelClazz(): Class<PrnFollowupAddViewModel> =
        PrnFollowupAddViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadMenuProvider()


        // When editing, the stored date in MM/dd/yyyy is reformatted to the MMM dd, yyyy display
        // pattern. A new record, or a record with no date, starts at today in the bundle's time
        // zone.
        val followupDateStr =
            followupActivity.recordFollowup?.followupDate?.let {
                LocalDateTimeUtils.convertDateFormat(
                    it,
                    "MM/dd/yyyy",
                    "MMM dd, yyyy",
                )
            } ?: LocalDateTimeUtils.currentDateStr(marBundle.timeZone)
        // A new record uses the current time. An existing record uses the current time only when
        // its followupDateInt equals justNowTodayInt, and otherwise uses its own scheduleTime.
        val followupTimeStr = LocalDateTimeUtils.currentTimeStr(marBundle.timeZone).run {
            followupActivity.recordFollowup?.let {
                if (it.followupDateInt == marBundle.justNowTodayInt) {
                    this
                } else {
                    it.scheduleTime
                }
            } ?: this
        }

        viewBinding.followupComments.setText(followupActivity.recordFollowup?.comments)

        viewModel.requestFollowupFormData(
            followupDateStr,
            followupTimeStr
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("mar_record_followup", followupActivity.recordFollowup)
    }

    private fun loadMenuProvider() {
        // Binding the provider to viewLifecycleOwner at RESUMED adds the menu while the view is
        // resumed and removes it when the view's lifecycle drops below that state. This keeps a
        // recreated view from stacking duplicate submit items on the activity.
        followupActivity.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // 101 is the only item added here, and onMenuItemSelected handles the same id.
                MenuHelper.addMenuItems(intArrayOf(101), menu, followupActivity)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    101 -> {
                        // A missing record id or version is sent as -1. The "by" id is the tag
                        // that showFollowupFormData stores once a user is known. Date confirmation
                        // counts as confirmed when editing, because the date switch is shown only
                        // for new records.
                        viewModel.resolveSubmitFollowupOnClick(
                            followupActivity.marBundle.formId,
                            followupActivity.recordId ?: -1,
                            followupActivity.recordVersion ?: -1,
                            followupActivity.recordFollowup,
                            PrnFollowupAddViewModel.FollowupInfo(
                                date = viewBinding.followupDate.textView.text.toString(),
                                time = viewBinding.followupTime.textView.text.toString(),
                                by = PrnFollowupAddViewModel.UserInfo(
                                    viewBinding.followupBy.textView.getTag(R.id.mar_administered_by_id) as Int,
                                    viewBinding.followupBy.textView.text.toString()
                                ),
                                comments = viewBinding.followupComments.text?.trim().toString()
                            ),
                            Triple(
                                viewBinding.confirmFollowupDate.isChecked() || followupActivity.recordFollowup != null,
                                viewBinding.confirmFollowupTime.isChecked(),
                                viewBinding.confirmFollowupBy.isChecked()
                            )
                        )
                    }
                    else -> return false
                }
                // Returning true marks item 101 as handled; any other id returns false so other
                // providers can handle it.
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Receives the result of the user selector started by startUserListActivity. The login is null
     * when the extra is missing or is not a Login, and that null is still passed on to the view
     * model.
     */
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val login: Login? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getSerializableExtra("login", Login::class.java)
            } else data.getSerializableExtra("login") as? Login
            viewModel.updateFollowupBy(login)
        }
    }

    private fun registerListener() {
        // The date picker and the date confirmation switch are wired only for new records; an
        // existing record keeps its date.
        if (followupActivity.recordFollowup == null) {
            viewBinding.followupDate.textView.setOnClickListener { view ->
                val followupDateStr = (view as TextView).text.toString()
                viewModel.resolveFollowupDateClick(followupDateStr)
            }

            viewBinding.confirmFollowupDate.switch.setOnCheckedChangeListener { _, _ ->
                viewBinding.confirmFollowupDate.label.clearErrorMessage()
            }
        }

        viewBinding.followupTime.textView.setOnClickListener { view ->
            viewModel.resolveFollowupTimeClick((view as TextView).text.toString())
        }

        // Each confirmation switch clears only its own label error when toggled, so errors on
        // other fields stay visible.
        viewBinding.confirmFollowupTime.switch.setOnCheckedChangeListener { _, _ ->
            viewBinding.confirmFollowupTime.label.clearErrorMessage()
        }

        viewBinding.followupBy.textView.setOnClickListener {
            viewModel.resolveFollowupByClick()
        }

        viewBinding.confirmFollowupBy.switch.setOnCheckedChangeListener { _, _ ->
            viewBinding.confirmFollowupBy.label.clearErrorMessage()
        }
    }

    private fun observeDataState() {
        viewModel.followupInfoState.observe(viewLifecycleOwner, this::showFollowupFormData)
        // Loading is reported through the view model and failures through the activity; only a
        // successful save reaches resolveOnSaveFollowup.
        viewModel.saveFollowupState.observe(
            viewLifecycleOwner,
            object : DefaultObserver<RecordFollowup?>(
                loadingHandler = viewModel,
                errorHandler = followupActivity
            ) {
                override fun onSuccess(data: RecordFollowup?) {
                    viewModel.resolveOnSaveFollowup()
                }
            }
        )
        viewModel.navigationState.observe(viewLifecycleOwner) { navigationState ->
            when (navigationState) {
                // Idle is the resting state and does nothing.
                PrnFollowupAddViewModel.NavigationState.Idle -> {}
                is PrnFollowupAddViewModel.NavigationState.ShowDatePicker -> {
                    // The state is reset before the dialog opens. Otherwise LiveData would deliver
                    // the last value again when the view is observed anew, for example after
                    // rotation, and the picker would reopen.
                    viewModel.resetToIdleNavigationState()
                    showDatePicker(
                        navigationState.year,
                        navigationState.month,
                        navigationState.dayOfMonth
                    )
                }
                is PrnFollowupAddViewModel.NavigationState.ShowTimePicker -> {
                    viewModel.resetToIdleNavigationState()
                    showTimePicker(navigationState.hour, navigationState.minute)
                }
                is PrnFollowupAddViewModel.NavigationState.ShowUserSelector -> {
                    viewModel.resetToIdleNavigationState()
                    startUserListActivity()
                }
                is PrnFollowupAddViewModel.NavigationState.ShowSuccessScreen -> {
                    // This branch does not reset the state, because showSuccessMessageAndBack
                    // leaves the screen.
                    showSuccessMessageAndBack(navigationState.successMessage)
                }
            }
        }
        viewModel.errorInfoState.observe(viewLifecycleOwner) { errorInfo ->
            when (errorInfo) {
                is PrnFollowupAddViewModel.ErrorInfo.FieldErrors -> showFieldErrors(errorInfo)
                is PrnFollowupAddViewModel.ErrorInfo.GeneralErrors -> {
                    MarViewUtils.showErrorDialog(context as AppCompatActivity, errorInfo.errorMessage)
                }
                is PrnFollowupAddViewModel.ErrorInfo.ConcurrencyError -> {
                    MarViewUtils.showErrorDialog(context as AppCompatActivity, errorInfo.errorRes)
                }
            }
        }
    }

    /**
     * Each non-null field error is shown on its own label, or on the comments input. A noField
     * message then opens an error dialog; when there is none, a generic field-error dialog is
     * shown, so every call ends with a dialog.
     */
    private fun showFieldErrors(fieldError: PrnFollowupAddViewModel.ErrorInfo.FieldErrors) {
        fieldError.followupDate?.let {
            viewBinding.followupDate.labelView.setErrorMessage(it.errorMessage(context))
        }
        fieldError.followupTime?.let {
            viewBinding.followupTime.labelView.setErrorMessage(it.errorMessage(context))
        }
        fieldError.followupBy?.let {
            viewBinding.followupBy.labelView.setErrorMessage(it.errorMessage(context))
        }
        fieldError.comments?.let {
            viewBinding.followupComments.error = it.errorMessage(context)
        }
        fieldError.confirmFollowupDate?.let {
            viewBinding.confirmFollowupDate.label.setErrorMessage(it.errorMessage(context))
        }
        fieldError.confirmFollowupTime?.let {
            viewBinding.confirmFollowupTime.label.setErrorMessage(it.errorMessage(context))
        }
        fieldError.confirmFollowupBy?.let {
            viewBinding.confirmFollowupBy.label.setErrorMessage(it.errorMessage(context))
        }
        fieldError.noField?.let {
            MarViewUtils.showErrorDialog(context as AppCompatActivity, it)
        } ?: DialogBuilder.buildOkDialog(
            context,
            getString(R.string.field_error_message)
        ).show()
    }

    /**
     * The view model uses months 1–12 and the picker uses 0–11. A month of 3 is passed in as 2,
     * and the callback adds 1 back before updating the view model. The maximum date is now, in the
     * bundle's time zone when one is set and in the device default otherwise.
     */
    private fun showDatePicker(selectedYear: Int, selectedMonth: Int, selectedDayOfMonth: Int) {
        DateTimePickerDialogFactory
            .datePicker(
                followupActivity,
                selectedYear,
                selectedMonth - 1, // Date picker month index is 0 - 11
                selectedDayOfMonth,
                -1,
                marBundle.timeZone?.let { LocalDateTimeUtils.nowInMillis(it) } ?: LocalDateTimeUtils.nowInMillis() // Max date is now.
            ) { year, month, dayOfMonth ->
                viewModel.updateFollowupDate(year, month + 1, dayOfMonth)
            }.show()
    }

    private fun showTimePicker(selectedHour: Int, selectedMinute: Int) {
        DateTimePickerDialogFactory.timePicker(
            followupActivity,
            selectedHour,
            selectedMinute,
        ) { hour, minute ->
            viewModel.updateFollowupTime(hour, minute)
        }.show()
    }

    /**
     * The flag extra opens the list in followup mode. The chosen login comes back through
     * resultLauncher to onActivityResult.
     */
    private fun startUserListActivity() {
        Intent(followupActivity, AdministeredByListActivity::class.java).run {
            putExtra("mar_is_followup_by", true)
            resultLauncher.launch(this)
        }
    }

    /**
     * Editing greys out the date and shows the record's schedule time; a new record shows the date
     * confirmation switch instead. After that, only non-null fields in followupInfo are applied,
     * so a partial update leaves the other fields as they were.
     */
    private fun showFollowupFormData(followupInfo: PrnFollowupAddViewModel.FollowupInfo) {
        viewBinding.timeZone.text = marBundle.timeZone

        followupActivity.recordFollowup?.let {
            viewBinding.followupDate.setTextColor(
                ThemeUtils.getThemeAttrColor(
                    requireContext(),
                    R.attr.colorOnSurfaceSecondary
                )
            )

            viewBinding.scheduleTime.show()
            viewBinding.scheduleTime.text = it.scheduleTime
        } ?: viewBinding.confirmFollowupDate.show()

        followupInfo.date?.let {
            // A newly picked date replaces any earlier date error.
            viewBinding.followupDate.labelView.clearErrorMessage()
            viewBinding.followupDate.text = it
        }
        followupInfo.confirmDate?.let {
            viewBinding.confirmFollowupDate.switch.isChecked = it
        }

        followupInfo.time?.let {
            viewBinding.followupTime.text = it
        }
        followupInfo.confirmTime?.let {
            viewBinding.confirmFollowupTime.switch.isChecked = it
        }

        followupInfo.by?.let {
            viewBinding.followupBy.text = it.name
            // The user id is kept as a view tag, and the submit handler casts it back to Int.
            viewBinding.followupBy.textView.setTag(R.id.mar_administered_by_id, it.id)
        }
        followupInfo.confirmFollowupBy?.let {
            viewBinding.confirmFollowupBy.switch.isChecked = it
        }
    }

    private fun showSuccessMessageAndBack(successMessage: Int) {
        Toast.makeText(
            followupActivity,
            successMessage,
            Toast.LENGTH_LONG
        ).show()
        // isSubmitNewFollowup and RESULT_OK are set before navigating back, so the caller can tell
        // that a followup was saved.
        followupActivity.apply {
            isSubmitNewFollowup = true
            setResult(Activity.RESULT_OK)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Setting error to null removes the error indicator from the TextView.
     */
    private fun TextView.clearErrorMessage() {
        error = null
    }
}
