/*
 * Shows one medication's records for a day in two lists, due and recorded, each with its own
 * RecordListAdapter and fed by separate view-model LiveData through getListObserver, which is
 * given a show and a hide callback. onCreate reads the med types from the intent, attaches the
 * adapters, observers and click handlers, then requests the records. Tapping a due item checks the
 * date and role before opening the add/edit screen, and tapping a recorded item opens the details
 * screen. The add button goes through the view model, whose navigation state opens the add screen
 * or shows a role alert. An OK result from a launched screen reloads the records.
 */
package net.sydelor.app.mar.ui.record.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import net.sydelor.app.R
import net.sydelor.app.common.util.view.ItemClickSupport
import net.sydelor.app.databinding.MarActivityMedRecordListBinding
import net.sydelor.app.databinding.MarMedRecordListItemBinding
import net.sydelor.app.mar.domain.recordColorRes
import net.sydelor.app.mar.domain.getRecordTypeWithUserInitialSpanned
import net.sydelor.app.mar.ui.MarBaseActivity
import net.sydelor.app.mar.ui.record.MarRecordBaseActivity
import net.sydelor.app.mar.ui.record.add.MedRecordAddEditActivity
import net.sydelor.app.mar.ui.record.details.MedRecordDetailsActivity
import net.sydelor.app.mar.ui.record.list.MedRecordListViewModel.NavigationState
import net.sydelor.app.mar.ui.record.list.MedRecordListViewModel.NavigationState.OpenNewRecordScreen
import net.sydelor.app.mar.ui.record.list.MedRecordListViewModel.NavigationState.ShowRoleBasedAlert
import net.sydelor.app.mar.ui.record.list.MedRecordListViewModel.RecordListItem
import net.sydelor.app.mar.util.MarState
import net.sydelor.app.mar.util.MarViewUtils
import net.sydelor.app.mar.util.setDrawableColor
import net.sydelor.app.mar.util.showRoleBasedAlert
import net.sydelor.app.mar.util.validateRoleToSubmitUpdateMedRecord
import net.sydelor.app.util.view.DialogBuilder
import net.sydelor.app.util.view.adapter.BasicListAdapter
import net.sydelor.core.common.utils.hide
import net.sydelor.core.common.utils.remove
import net.sydelor.core.common.utils.show
import net.sydelor.core.network.data.domain.mar.helper.isFutureDate
import net.sydelor.core.network.data.domain.mar.helper.isMedicationDue
import net.sydelor.core.network.data.domain.mar.helper.validateWindowDuration

class MedRecordListActivity : MarRecordBaseActivity<MedRecordListViewModel>() {

    private lateinit var viewBinding: MarActivityMedRecordListBinding

    /**
     * One adapter per list, so a position reported by either RecyclerView must be looked up in the
     * matching adapter, as onClickItem does.
     */
    private val dueAdapter: RecordListAdapter by lazy { RecordListAdapter() }
    private val recordedAdapter: RecordListAdapter by lazy { RecordListAdapter() }

    /**
     * Both stay -1 until onCreate reads the intent, and they also stay -1 when an extra is
     * missing.
     */
    private var baseMedType: Int = -1
    private var medicationType: Int = -1

    override fun getViewModelClazz(): Class<MedRecordListViewModel> {
        return MedRecordListViewModel::class.java
    }

    /**
     * Removes the due header, label and list from the layout and sets the shared empty message
     * from the flag; both sections write that one view, so whichever callback runs last decides
     * whether it shows.
     */
    private val hideDueList: (emptyViewVisible: Boolean) -> Unit = { emptyViewStatus ->
        viewBinding.due.remove()
        viewBinding.dueListLabel.root.remove()
        viewBinding.dueList.root.remove()
        showEmptyMessage(emptyViewStatus)
    }
    /**
     * The section is shown even for an empty list; only a non-empty list hides the empty message,
     * while an empty one leaves it as the other section set it.
     */
    private val showDueList: (recordList: List<RecordListItem>) -> Unit = {
        viewBinding.due.show()
        viewBinding.dueListLabel.root.show()
        viewBinding.dueList.root.show()
        dueAdapter.updateList(it)
        if (it.isNotEmpty()) {
            showEmptyMessage(false)
        }
    }

    private val hideRecordedList: (emptyViewVisible: Boolean) -> Unit = { emptyViewStatus ->
        viewBinding.recorded.remove()
        viewBinding.recordedListLabel.root.remove()
        viewBinding.recordedList.root.remove()
        showEmptyMessage(emptyViewStatus)
    }

    private val showRecordedList: (recordList: List<RecordListItem>) -> Unit = {
        viewBinding.recorded.show()
        viewBinding.recordedListLabel.root.show()
        viewBinding.recordedList.root.show()
        recordedAdapter.updateList(it)
        if (it.isNotEmpty()) {
            showEmptyMessage(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = MarActivityMedRecordListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Missing extras fall back to -1, which matches no base-type check below.
        baseMedType = intent.getIntExtra("mar_base_med_type", -1)
        medicationType = intent.getIntExtra("mar_medication_type", -1)

        viewBinding.dueList.recyclerView.adapter = dueAdapter
        viewBinding.recordedList.recyclerView.adapter = recordedAdapter

        // Base med type 2 has no follow-ups
        if (baseMedType == 2) {
            hideFollowupLabel()
        }
        // The record request runs last, after the adapters, observers and click handlers are in
        // place.
        observeNavigationState()
        observeRecordListState()

        registerItemClick()
        registerOnClickAdd()

        requestMarRecord()
    }

    private fun hideFollowupLabel() = with(viewBinding) {
        recordedListLabel.followupLabel.hide()
    }

    private fun observeRecordListState() {
        // Each section gets its own pair of callbacks, so the due and recorded lists are shown or
        // hidden independently.
        viewModel.dueMedicationDataState.observe(this, getListObserver(showDueList, hideDueList))

        viewModel.recordedMedicationDataState.observe(this, getListObserver(showRecordedList, hideRecordedList))
    }

    private fun registerItemClick() {
        ItemClickSupport.addTo(viewBinding.dueList.recyclerView).setOnItemClickListener { _, position, _ ->
            onClickItem(position, isDue = true)
        }
        ItemClickSupport.addTo(viewBinding.recordedList.recyclerView).setOnItemClickListener { _, position, _ ->
            onClickItem(position, isDue = false)
        }
    }

    private fun onClickItem(position: Int, isDue: Boolean) {
        if (isDue) {
            val recordItem = dueAdapter.getItem(position)
            // A due record dated after today in the form's time zone is refused, and the error
            // dialog names that zone.
            if (recordItem.record.isFutureDate(marBundle.justNowTodayInt)) {
                MarViewUtils.showErrorDialog(
                    this,
                    getString(R.string.future_date_for_timezone_x, marBundle.timeZone)
                )
                return
            }
            val marDate = marBundle.marDateInt

            // The validator receives the lock, read-only and role flags, the inverse of the
            // window-duration check and the medication type; only MarState.ValidatedMar opens the
            // administer screen, and every other state becomes a role-based alert.
            val result = validateRoleToSubmitUpdateMedRecord(
                marBundle.locked,
                marBundle.readOnly,
                marBundle.actionRole,
                !validateWindowDuration(
                    marBundle.dailyMarConfig,
                    marDate,
                    marBundle.justNowTodayInt,
                    recordItem.record.scheduleTime,
                    marBundle.timeZone
                ),
                medicationType
            )
            if (result == MarState.ValidatedMar) {
                startAdministerRecord(recordItem)
            } else {
                showRoleBasedAlert(result)
            }
        } else {
            // Recorded items skip the date and role checks and only open the read-only details
            // view.
            val recordItem = recordedAdapter.getItem(position)
            showRecordDetails(recordItem)
        }
    }

    /**
     * With no argument the message is hidden.
     */
    private fun showEmptyMessage(emptyViewStatus: Boolean = false) {
        val emptyViewVisibilityInt = if (emptyViewStatus) View.VISIBLE else View.GONE
        viewBinding.emptyMessage.visibility = emptyViewVisibilityInt
    }

    /**
     * Starts with an empty list; rows arrive only through updateList from the show callbacks.
     */
    class RecordListAdapter : BasicListAdapter<RecordListItem, ViewHolder>(listOf()) {

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): ViewHolder {
            return ViewHolder.from(parent)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(getItem(position))
        }
    }

    class ViewHolder(private val itemBinding: MarMedRecordListItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(recordListItem: RecordListItem) {
            // The color is applied first; the due/recorded branch below then decides whether the
            // bar is visible.
            val colorId = recordListItem.record.recordColorRes
            if (colorId != null) {
                val color = ContextCompat.getColor(itemBinding.root.context, colorId)
                itemBinding.medRecordTypeBar.setDrawableColor(color)
            } else {
                itemBinding.medRecordTypeBar.hide()
            }

            with(itemBinding) {
                // Due records show their scheduled time and a not-available type, while recorded
                // ones show the administered time and the type with the user initial as spannable
                // text.
                if (recordListItem.record.isMedicationDue()) {
                    administeredAt.text = recordListItem.record.scheduleTime
                    medRecordTypeBar.hide()
                    recordType.setText(R.string.not_available)
                } else {
                    administeredAt.text = recordListItem.record.administerTime
                    medRecordTypeBar.show()
                    recordType.setText(
                        recordListItem.record.getRecordTypeWithUserInitialSpanned(root.context),
                        TextView.BufferType.SPANNABLE
                    )
                }
                // Completed follow-ups are the total minus the pending ones, so 3 follow-ups with
                // 1 pending formats as completed 2 and total 3.
                val completedFollowup = recordListItem.followupCount - recordListItem.pendingFollowupCount
                followupCount.text = String.format(
                    itemView.context.getString(R.string.out_of_count_s),
                    completedFollowup, recordListItem.followupCount
                )
            }

            // The base type is read from each item here, not from the activity field.
            if (recordListItem.baseMedType == 2) {
                itemBinding.followupCount.hide()
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // attachToParent is false because the RecyclerView attaches the row itself.
                val binding = MarMedRecordListItemBinding.inflate(inflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }

    private fun observeNavigationState() {
        viewModel.navigationState.observe(this) { navigationState ->
            when (navigationState) {
                NavigationState.Idle -> {}
                is OpenNewRecordScreen -> {
                    // Resetting to Idle before launching means a later redelivery of the same
                    // LiveData value, such as after re-observing, does not open the screen a
                    // second time.
                    viewModel.resetNavigationToIdle()
                    startRecordActivity(
                        availableRowNumbers = navigationState.availableRows,
                        className = MedRecordAddEditActivity::class.java
                    )
                }
                is ShowRoleBasedAlert -> {
                    showRoleBasedAlert(navigationState.marState)
                }
            }
        }
    }

    private fun requestMarRecord() {
        // Both ids default to -1 when the intent lacks them, and the third argument is passed as
        // null.
        val medicationId = intent.getIntExtra("mar_medication_id", -1)
        val tqId = intent.getIntExtra("mar_tq_number", -1)

        viewModel.requestMarRecord(
            marBundle.formId,
            marBundle.marDateInt,
            null,
            medicationId,
            tqId,
            marBundle.timeZone,
            baseMedType
        )
    }

    private fun registerOnClickAdd() {
        viewBinding.addNewRecord.setOnClickListener {
            // Unlike an item tap, this checks the MAR date itself rather than a record's date.
            if (marBundle.marDateInt.isFutureDate(marBundle.justNowTodayInt)) {
                MarViewUtils.showErrorDialog(
                    this,
                    getString(R.string.future_date_for_timezone_x, marBundle.timeZone)
                )
                return@setOnClickListener
            }
            // The view model decides between opening the add screen and showing an alert, and
            // reports the choice through navigationState.
            viewModel.resolveAddRecordOnClick(
                marBundle.locked,
                marBundle.readOnly,
                marBundle.actionRole,
                medicationType
            )
        }
    }

    private fun startAdministerRecord(recordItem: RecordListItem) {
        // Passes null for the medication id and tq number, whereas startRecordActivity reads both
        // from the intent.
        MarViewUtils.startRecordActivity(
            this, resultLauncher, baseMedType, medicationType,
            recordItem.record.id, recordItem.record.isScheduledEntry, null, null,
            selectedSlotTimeStr, scheduledSlotText, marBundle, MedRecordAddEditActivity::class.java
        )
    }

    private fun showRecordDetails(recordItem: RecordListItem) {
        // The details screen gets the follow-up counts so it can show pending versus total without
        // recomputing them.
        startRecordActivity(
            recordItem.record.id, recordItem.record.isScheduledEntry,
            pendingFollowupCount = recordItem.pendingFollowupCount,
            followupCount = recordItem.followupCount,
            className = MedRecordDetailsActivity::class.java
        )
    }

    /**
     * All arguments but className are optional: a null recordId means a new record, and the row
     * numbers come only from the add flow.
     */
    private fun startRecordActivity(
        recordId: Long? = null, isScheduledEntry: Boolean = false, availableRowNumbers: ArrayList<Int>? = null,
        pendingFollowupCount: Int? = null, followupCount: Int? = null, className: Class<out MarBaseActivity<*>>
    ) {
        val medicationId = intent.getIntExtra("mar_medication_id", -1)
        val tqId = intent.getIntExtra("mar_tq_number", -1)
        // A new record of base med type 2 needs a free row
        if (baseMedType == 2 && availableRowNumbers.isNullOrEmpty() && recordId == null) {
            // The dialog is shown and nothing is launched.
            DialogBuilder.buildOkDialog(this, R.string.no_available_row_found, false).show()
            return
        }

        MarViewUtils.startRecordActivity(
            this,
            resultLauncher,
            baseMedType,
            medicationType,
            recordId,
            isScheduledEntry,
            medicationId,
            tqId,
            selectedSlotTimeStr,
            scheduledSlotText,
            marBundle,
            className,
            availableRowNumbers,
            pendingFollowupCount,
            followupCount
        )
    }

    /**
     * Only an OK result reloads both lists and marks this screen OK for its own caller, and any
     * other result is ignored.
     */
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            requestMarRecord()
            setResult(Activity.RESULT_OK)
        }
    }
}
