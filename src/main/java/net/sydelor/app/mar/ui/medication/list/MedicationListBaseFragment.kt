/*
 * Drives the shared header and navigation of the MAR medication list screens: the label row, the
 * date changer, the locked icon and the drug-count button, all owned by the hosting
 * MedicationListActivity. Taps on the date controls only ask the view model to resolve a date. The
 * resulting dateChangerDataState is then either shown as a picker, written into marBundle and the
 * header, or passed to the subclass's fetchRemoteData, after which it is reset to Idle. A nested
 * ViewHolder draws one medication row with its PRN, follow-up and record counts.
 */
package net.sydelor.app.mar.ui.medication.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import net.sydelor.app.R
import net.sydelor.app.databinding.MarPrnAndOtherMedListItemBinding
import net.sydelor.app.mar.MarModule
import net.sydelor.app.mar.ui.common.MarListFragment
import net.sydelor.app.mar.ui.common.MarViewModel.MarDataState
import net.sydelor.app.mar.ui.common.MarViewModel.MarDataState.ApprovedMar
import net.sydelor.app.mar.ui.common.MarViewModel.MarDataState.MarNotFound
import net.sydelor.app.mar.ui.common.MarViewModel.MarDataState.NotApprovedMar
import net.sydelor.app.mar.ui.medication.list.MedicationListViewModel.DateChangerDataState.CallRemoteApi
import net.sydelor.app.mar.ui.medication.list.MedicationListViewModel.DateChangerDataState.ChangeMarDate
import net.sydelor.app.mar.ui.medication.list.MedicationListViewModel.DateChangerDataState.Idle
import net.sydelor.app.mar.ui.medication.list.MedicationListViewModel.DateChangerDataState.ShowDatePicker
import net.sydelor.app.mar.ui.medication.list.MedicationListViewModel.MedicationListItem
import net.sydelor.app.mar.util.MarViewUtils
import net.sydelor.app.common.viewmodel.DefaultObserver
import net.sydelor.app.util.view.DateTimePickerDialogFactory
import net.sydelor.app.util.view.DialogBuilder
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.common.utils.remove
import net.sydelor.core.common.utils.show
import net.sydelor.core.navigation.util.ActivityUtils
import net.sydelor.core.preferences.SharedPrefsUtils

abstract class MedicationListBaseFragment<M, VM : MedicationListViewModel, VH : RecyclerView.ViewHolder> : MarListFragment<M, VM, VH>() {

    /**
     * Cast on first access, so the fragment must be attached to a MedicationListActivity by then
     * or a ClassCastException is thrown; the lazy view properties below all read through it.
     */
    internal val medicationActivity by lazy {
        activity as MedicationListActivity
    }

    /**
     * Each lazy view is looked up on the activity once and cached for the life of this fragment
     * instance.
     */
    private val medLabelSection by lazy {
        medicationActivity.getMedLabelSection()
    }

    private val medDateChanger by lazy {
        medicationActivity.getDateChanger()
    }

    private val lockedIcon by lazy {
        medicationActivity.getLockedIcon()
    }

    private val drugCount by lazy {
        medicationActivity.getDrugCount()
    }

    /**
     * Listeners and observers are registered after super so the base list setup exists; the
     * observers are bound to viewLifecycleOwner and stop when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerClickListener()
        observeMarActionRole()
        observeDateChangerDataState()
        observeOtherMar()
        registerRecyclerViewItemClick()
    }

    private fun registerRecyclerViewItemClick() {
        // Adapts the base class's three-argument item callback to the single-argument open hook
        // below.
        onClickListenerItemView { data, _, _ ->
            onClickListenerItemView(data)
        }
    }

    /**
     * Does nothing by default; subclasses override it to react to a tapped row.
     */
    open fun onClickListenerItemView(data: M) {}

    private fun updateDrugCount() {
        // Only an explicit true shows the button; a null role or false hides it.
        if (marBundle.actionRole?.canAddDrugCount == true) {
            drugCount.show()
        } else {
            drugCount.remove()
        }
    }

    fun showMedicationLabel() {
        // labelMiddle is made INVISIBLE here, keeping its space, whereas showSlotLabel uses GONE
        // and collapses it.
        medLabelSection.layout.visibility = VISIBLE
        medLabelSection.labelLeft.visibility = VISIBLE
        medLabelSection.labelMiddle.visibility = INVISIBLE
        medLabelSection.labelLeft.setText(R.string.medications)
        medLabelSection.labelRight.setText(R.string.record)
    }

    fun showSlotLabel() {
        medLabelSection.layout.visibility = VISIBLE
        medLabelSection.labelLeft.visibility = VISIBLE
        medLabelSection.labelMiddle.visibility = GONE
        // The left label embeds marBundle.timeZone through the time_with_tz format string.
        medLabelSection.labelLeft.text = getString(R.string.time_with_tz, marBundle.timeZone)
        medLabelSection.labelRight.setText(R.string.taken)
    }

    fun hideMedicationLabel() {
        // INVISIBLE rather than GONE keeps the row's height, so the list below does not shift.
        medLabelSection.layout.visibility = INVISIBLE
    }

    private fun observeMarActionRole() {
        // The role is stored on the activity's bundle before the drug-count button is refreshed,
        // because updateDrugCount reads the role from marBundle.
        viewModel.marActionRoleState.observe(viewLifecycleOwner) {
            medicationActivity.marBundle.actionRole = it
            updateDrugCount()
        }
    }

    private fun observeDateChangerDataState() {
        viewModel.dateChangerDataState.observe(viewLifecycleOwner) {
            // Idle is skipped so that the reset posted at the end of this block is not handled
            // again.
            if (it != Idle) {
                when (it) {
                    is ShowDatePicker -> {
                        // The int is parsed as a yyyyMMdd string; the month comes back 1-based and
                        // showDatePicker converts it for the picker.
                        val (year, month, day) = LocalDateTimeUtils.dateStringToYearMonthDay(it.dateInt.toString(), "yyyyMMdd")
                        showDatePicker(year, month, day)
                    }

                    is ChangeMarDate -> {
                        // A disabled arrow is both non-clickable and dimmed to 20% alpha.
                        medDateChanger.datePrevious.isEnabled = it.previousEnable
                        medDateChanger.dateNext.isEnabled = it.nextEnable
                        medDateChanger.datePrevious.alpha = if (it.previousEnable) 1.0f else 0.2f
                        medDateChanger.dateNext.alpha = if (it.nextEnable) 1.0f else 0.2f
                        medDateChanger.date.text = LocalDateTimeUtils.dateIntToString(it.dateInt, "MMM dd, yyyy")
                        // The bundle takes the new date and flags before the lock icon and
                        // read-only message are updated from the same values.
                        marBundle.marDateInt = it.dateInt
                        marBundle.locked = it.isLocked
                        marBundle.readOnly = it.isReadOnly
                        toggleLockedIcon(it.isLocked, it.isReadOnly)
                        showReadonlyMessage(it.isReadOnly)
                    }

                    is CallRemoteApi -> {
                        // requireNotNull throws before any bundle field is written if the new MAR
                        // has no formId.
                        marBundle.formId = requireNotNull(it.newMar.formId)
                        marBundle.marDateInt = it.dateInt
                        marBundle.todayInt = it.newMar.todayInt
                        marBundle.timeZone = it.newMar.timeZone
                        marBundle.locked = it.newMar.locked
                        marBundle.readOnly = it.newMar.readOnly
                        marBundle.actionRole = it.newMar.actionRole
                        // The whole bundle is updated first, so the subclass fetch and any later
                        // reads see the new MAR.
                        fetchRemoteData(marBundle.formId, it.dateInt)
                    }

                    Idle -> {}
                }
                // Runs after every emission but Idle (posting Idle on Idle would loop for ever), so
                // a re-subscribed observer sees Idle and does not reopen the picker or repeat a fetch.
                viewModel.moveToIdleDateChangerDataState()
            }
        }
    }

    private fun observeOtherMar() {
        // Only onSuccess is overridden here; other results are left to DefaultObserver, which
        // receives the view model and the activity.
        viewModel.otherMarDataState.observe(viewLifecycleOwner, object : DefaultObserver<MarDataState>(viewModel, activity as AppCompatActivity) {
            override fun onSuccess(data: MarDataState) {
                if (data != MarDataState.Idle) {
                    when (data) {
                        is ApprovedMar -> {
                            // Only sets the flag; the next read-only ChangeMarDate then shows an
                            // OK dialog instead of a toast.
                            medicationActivity.showReadOnlyDialog = true
                        }

                        is NotApprovedMar -> {
                            // A MAR that is not approved and a MAR that is not found both reopen
                            // the month picker with the state's message, so the user can choose
                            // another month.
                            showMarMonthPicker(data.messageRes, data.year, data.month)
                        }

                        is MarNotFound -> {
                            showMarMonthPicker(data.messageRes, data.year, data.month)
                        }

                        MarDataState.Idle -> {}
                    }
                }
            }
        })
    }

    private fun toggleLockedIcon(isLocked: Boolean, isReadOnly: Boolean) {
        // The locked toast is skipped for read-only MARs, which get their own message from
        // showReadonlyMessage. The icon still shows whenever the MAR is locked.
        if (isLocked && !isReadOnly) {
            Toast.makeText(context, R.string.mar_locked, Toast.LENGTH_SHORT).show()
        }
        lockedIcon.visibility = if (isLocked) VISIBLE else GONE
    }

    private fun showReadonlyMessage(isReadOnly: Boolean) {
        // Read-only normally gets a toast; when ApprovedMar has set the flag, an OK dialog is
        // shown once and the flag is cleared.
        if (isReadOnly && !medicationActivity.showReadOnlyDialog) {
            Toast.makeText(context, R.string.read_only, Toast.LENGTH_SHORT).show()
        } else if (isReadOnly) {
            DialogBuilder.buildOkDialog(context, R.string.read_only).show()
            medicationActivity.showReadOnlyDialog = false
        }
    }

    internal fun showMarMonthPicker(messageRes: Int, year: Int, month: Int) {
        // The picker uses a zero-based month, so month 3 opens at index 2, and a picked index 2 is
        // sent back as 3.
        DateTimePickerDialogFactory.monthYearPicker(
            context,
            year,
            month - 1,
            null,
            messageRes,
            R.string.retrieve_mar,
            true
        ) { _, updatedYear, updatedMonth, _ ->
            viewModel.retrieveOtherMar(marBundle.clientId, updatedYear, updatedMonth + 1)
        }.show()
    }

    private fun registerClickListener() {
        drugCount.setOnClickListener {
            // The intent is built at click time from marBundle.formId, so it follows whichever MAR
            // was loaded last.
            val drugCountIntent = MarModule.getDrugCountIntent(requireContext(), SharedPrefsUtils(context), marBundle.formId)
            ActivityUtils.startActivity(requireContext(), drugCountIntent)
        }

        // These listeners only ask the view model to resolve a date; their results come back
        // through dateChangerDataState.
        medDateChanger.date.setOnClickListener {
            viewModel.resolveDate()
        }

        medDateChanger.datePrevious.setOnClickListener {
            viewModel.resolveDatePrevious()
        }

        medDateChanger.dateNext.setOnClickListener {
            viewModel.resolveDateNext()
        }
    }

    private fun showDatePicker(currentYear: Int, currentMonth: Int, currentDayOfMonth: Int) {
        // The picker receives a zero-based month and returns one, which is shifted back by one.
        // The date is rebuilt as a padded yyyyMMdd string and turned into an int, so month 3 and
        // day 5 appear as 03 and 05 in the eight digits.
        DateTimePickerDialogFactory.datePicker(activity, currentYear, currentMonth - 1, currentDayOfMonth, -1L, -1L) { year, month, dayOfMonth ->
            val newMonth = month + 1
            val dateInt = LocalDateTimeUtils.formatToDateString(year, newMonth, dayOfMonth, pattern = "yyyyMMdd").toInt()
            viewModel.resolvePickedDate(dateInt, year, newMonth)
        }.show()
    }

    /**
     * Called only from the CallRemoteApi branch, after marBundle holds the new MAR.
     */
    abstract fun fetchRemoteData(formId: String, dateInt: Int)

    /**
     * Binds one medication row from a MedicationListItem, and handles taps on the
     * controlled-substance icon through the view tag.
     */
    class ViewHolder(private val itemBinding: MarPrnAndOtherMedListItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(item: MedicationListItem) {
            itemBinding.apply {
                MarViewUtils.showMedicationHeaderInfo(
                    medicationInfo,
                    item.medicationInfo
                ) {
                    // A tap on the header is forwarded to the row root, so it triggers the same
                    // item click as the row itself.
                    root.performClick()
                }

                // The container is hidden when both counts are zero; otherwise each card shows
                // only for a nonzero count. For example, 2 scheduled PRNs and 0 follow-ups shows
                // the container and only the PRN card.
                if (item.scheduledPrnCount == 0 && item.pendingFollowupCount == 0) {
                    pendingFollowupsAndScheduledPrnCounts.remove()
                } else {
                    pendingFollowupsAndScheduledPrnCounts.show()

                    if (item.scheduledPrnCount == 0) {
                        scheduledPrnCard.remove()
                    } else {
                        scheduledPrnCard.show()
                    }

                    if (item.pendingFollowupCount == 0) {
                        pendingFollowupsCard.remove()
                    } else {
                        pendingFollowupsCard.show()
                    }
                }

                // The texts are always set, so a recycled row never shows the previous item's
                // numbers.
                scheduledPrnCount.text = item.scheduledPrnCount.toString()
                pendingFollowupsCount.text = item.pendingFollowupCount.toString()
                medicationCount.text = item.numberOfRecords.toString()
                if (item.controlledSubstance) {
                    // The control type is kept in the tag for the click listener set up in init.
                    controlledSubstanceIcon.tag = item.controlType
                    controlledSubstanceIcon.show()
                } else {
                    controlledSubstanceIcon.remove()
                }
            }
        }

        init {
            itemBinding.controlledSubstanceIcon.setOnClickListener {
                // A null or empty tag gives the generic message; otherwise the control type is
                // formatted into it.
                val message = if ((it.tag as String?).isNullOrEmpty()) {
                    itemView.context.getString(R.string.controlled_substance)
                } else {
                    itemView.context.getString(R.string.controlled_substance_control_type, it.tag as String)
                }
                DialogBuilder.buildTextDialog(itemView.context, message).show()
            }
        }


        companion object {
            fun from(parent: ViewGroup, baseMedType: Int): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = MarPrnAndOtherMedListItemBinding.inflate(layoutInflater, parent, false)

                // This sets only the state before the first bind; bind later sets the container's
                // visibility again from the counts.
                if (baseMedType == 1) {
                    binding.pendingFollowupsAndScheduledPrnCounts.show()
                } else {
                    binding.pendingFollowupsAndScheduledPrnCounts.remove()
                }
                return ViewHolder(binding)
            }
        }
    }
}
