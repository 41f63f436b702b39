/*
 * Shows the medications of one scheduled time slot on a MAR date as two lists, due and recorded,
 * and sends taps on them to the view model. The slot comes from intent extras, the view model
 * loads both lists, and the activity shows or hides each list as its LiveData changes. The view
 * model turns each tap into a navigation state. For the three states that open a screen, the
 * activity resets to Idle before launching, and it reloads both lists when a launched screen
 * returns RESULT_OK. The nested Adapter and ViewHolder draw each item's colour bar, drug details,
 * record or followup line and controlled-substance icon.
 */
package net.sydelor.app.mar.ui.medication.list.scheduled.medicationlist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import net.sydelor.app.R
import net.sydelor.app.common.util.view.ItemClickSupport
import net.sydelor.app.databinding.MarActivityScheduledMedListBinding
import net.sydelor.app.databinding.MarScheduledMedListItemBinding
import net.sydelor.app.mar.domain.recordColorRes
import net.sydelor.app.mar.domain.getRecordTypeWithUserInitialSpanned
import net.sydelor.app.mar.ui.MarBaseActivity
import net.sydelor.app.mar.ui.followup.PrnFollowupActivity
import net.sydelor.app.mar.ui.followup.PrnNavDestination
import net.sydelor.app.mar.ui.medication.list.MedicationListViewModel
import net.sydelor.app.mar.ui.medication.list.MedicationListViewModel.MedicationListItem
import net.sydelor.app.mar.ui.medication.list.scheduled.medicationlist.ScheduledMedListViewModel.NavigationState.Idle
import net.sydelor.app.mar.ui.medication.list.scheduled.medicationlist.ScheduledMedListViewModel.NavigationState.ShowFollowupScreen
import net.sydelor.app.mar.ui.medication.list.scheduled.medicationlist.ScheduledMedListViewModel.NavigationState.ShowFutureDateWarning
import net.sydelor.app.mar.ui.medication.list.scheduled.medicationlist.ScheduledMedListViewModel.NavigationState.ShowRecordAddEditScreen
import net.sydelor.app.mar.ui.medication.list.scheduled.medicationlist.ScheduledMedListViewModel.NavigationState.ShowRecordDetailsScreen
import net.sydelor.app.mar.ui.medication.list.scheduled.medicationlist.ScheduledMedListViewModel.NavigationState.ShowRoleBasedAlert
import net.sydelor.app.mar.ui.record.add.MedRecordAddEditActivity
import net.sydelor.app.mar.ui.record.details.MedRecordDetailsActivity
import net.sydelor.app.mar.util.MarTimeUtils
import net.sydelor.app.mar.util.MarViewUtils
import net.sydelor.app.mar.util.setDrawableColor
import net.sydelor.app.mar.util.showRoleBasedAlert
import net.sydelor.app.util.view.DialogBuilder
import net.sydelor.app.util.view.adapter.BasicListAdapter
import net.sydelor.core.common.utils.remove
import net.sydelor.core.common.utils.show
import net.sydelor.core.network.data.domain.mar.helper.isMedicationDue
import net.sydelor.core.network.helper.UrlResolver

class ScheduledMedListActivity : MarBaseActivity<ScheduledMedListViewModel>() {

    private lateinit var viewBinding: MarActivityScheduledMedListBinding

    private val dueAdapter by lazy {
        Adapter()
    }

    private val recordedAdapter by lazy {
        Adapter()
    }
    /**
     * Holds -1 when the intent has no "mar_time_int" extra. It is passed unchanged to the view
     * model on every load.
     */
    private var selectedSlotTimeInt = -1
    private var selectedSlotTimeStr: String? = null
    private var scheduledSlotText: String? = null

    /**
     * Hides the due header and list. The Boolean goes to showEmptyMessage, and the recorded-list
     * hider writes the same view, so the empty message follows whichever hide lambda ran last.
     */
    private val hideDueList: (Boolean) -> Unit = {
        viewBinding.due.visibility = View.GONE
        viewBinding.dueList.root.visibility = View.GONE
        showEmptyMessage(it)
    }

    /**
     * Shows the due header and list and replaces the adapter's items. It never touches the empty
     * message, so a visible message stays until a hide lambda clears it.
     */
    private val showDueList: (List<MedicationListViewModel.MedicationListItem>) -> Unit = {
        viewBinding.due.visibility = View.VISIBLE
        viewBinding.dueList.root.visibility = View.VISIBLE
        dueAdapter.updateList(it)
    }

    private val hideRecordedList: (Boolean) -> Unit = {
        viewBinding.recorded.visibility = View.GONE
        viewBinding.recordedList.root.visibility = View.GONE
        showEmptyMessage(it)
    }

    private val showRecordedList: (List<MedicationListViewModel.MedicationListItem>) -> Unit = {
        viewBinding.recorded.visibility = View.VISIBLE
        viewBinding.recordedList.root.visibility = View.VISIBLE
        recordedAdapter.updateList(it)
    }

    override fun getViewModelClazz(): Class<ScheduledMedListViewModel> = ScheduledMedListViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = MarActivityScheduledMedListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // These keys must match the ones the launching screen writes. A missing string extra
        // leaves the field null, and that null is forwarded to the subtitle, the loads and the
        // launched screens.
        selectedSlotTimeInt = intent.getIntExtra("mar_time_int", -1)
        selectedSlotTimeStr = intent.getStringExtra("mar_time_str")
        scheduledSlotText = intent.getStringExtra("mar_text_str")

        // Touching the lazy adapters here creates them, so updateList from the observers below
        // always has an attached adapter.
        viewBinding.dueList.recyclerView.adapter = dueAdapter
        viewBinding.recordedList.recyclerView.adapter = recordedAdapter

        supportActionBar?.subtitle =
            MarTimeUtils.getFormattedDateTimeString(getString(R.string.delimiter_at),
                marBundle.marDateInt,
                selectedSlotTimeStr,
                scheduledSlotText)

        setupToolbar()

        // getListObserver receives the show and hide lambdas for this list, and both lists use the
        // same pattern.
        viewModel.dueMedicationDataState.observe(this, getListObserver(
            showDueList,
            hideDueList))

        viewModel.recordedMedicationDataState.observe(this, getListObserver(
            showRecordedList,
            hideRecordedList))

        // LiveData hands its latest value to an observer again when it re-subscribes, for example
        // after the activity is recreated. Resetting to Idle before starting a screen stops that
        // same launch from firing twice.
        viewModel.navigationState.observe(this) {
            when (it) {
                is ShowRecordDetailsScreen -> {
                    viewModel.resetNavigationToIdle()
                    startRecordActivity(
                        it.recordId,
                        it.medicationType,
                        MedRecordDetailsActivity::class.java)
                }
                is ShowRecordAddEditScreen -> {
                    viewModel.resetNavigationToIdle()
                    startRecordActivity(
                        it.recordId,
                        it.medicationType,
                        MedRecordAddEditActivity::class.java)
                }
                is ShowRoleBasedAlert -> {
                    // The alert and the warning dialog are shown without resetting the navigation
                    // state.
                    this.showRoleBasedAlert(it.marState, it.isRecordFollowup)
                }
                is ShowFutureDateWarning -> {
                    MarViewUtils.showErrorDialog(this,
                        getString(R.string.future_date_for_timezone_x, it.timeZone))
                }
                is ShowFollowupScreen -> {
                    viewModel.resetNavigationToIdle()
                    startFollowupScreen(it.medItem)
                }
                Idle -> Unit
            }
        }

        // Runs the first load after all observers are registered, so the first emitted states are
        // observed.
        viewModel.retrieveScheduledMedications(marBundle.formId,
            marBundle.marDateInt,
            selectedSlotTimeInt,
            scheduledSlotText)

        registerItemClick()
    }

    /**
     * Results other than RESULT_OK are ignored. On success both lists are reloaded with the same
     * slot arguments as in onCreate, and RESULT_OK is passed on so the screen that opened this one
     * also sees a change.
     */
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            viewModel.retrieveScheduledMedications(marBundle.formId,
                marBundle.marDateInt,
                selectedSlotTimeInt,
                scheduledSlotText)

            this.setResult(RESULT_OK)
        }
    }

    /**
     * Each list gets its own listener. The flag tells onClickItem which adapter the position
     * indexes.
     */
    private fun registerItemClick() {
        ItemClickSupport.addTo(viewBinding.dueList.recyclerView).setOnItemClickListener { _, position, _ ->
            onClickItem(position, true)
        }

        ItemClickSupport.addTo(viewBinding.recordedList.recyclerView).setOnItemClickListener { _, position, _ ->
            onClickItem(position, false)
        }
    }

    private fun showEmptyMessage(visibility: Boolean = false) {
        viewBinding.emptyMessage.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * The position is only meaningful for the adapter of the list that was tapped. Looking it up
     * in the other adapter would pick the wrong item or go out of range.
     */
    private fun onClickItem(position: Int, isDue: Boolean) {
        val medItem = if (isDue) dueAdapter.getItem(position) else recordedAdapter.getItem(position)

        viewModel.resolveItemClick(marBundle.marDateInt, medItem, isDue, marBundle.dailyMarConfig)
    }

    /**
     * Requires medItem.recordFollowup to be non-null, because each of the !! accesses throws
     * otherwise. A pending followup opens the add destination, and any other followup opens the
     * details destination.
     */
    private fun startFollowupScreen(medItem: MedicationListItem) {
        val intent = Intent(this, PrnFollowupActivity::class.java).apply {
            putExtra("mar_prn_destination_id",
                if (medItem.recordFollowup!!.isPending) {
                    PrnNavDestination.FollowupAdd.resId
                } else {
                    PrnNavDestination.FollowupDetails.resId
                })
            putExtra("mar_record_id", medItem.recordFollowup!!.recordId)
            putExtra("mar_record_version", medItem.recordFollowup!!.recordVersion)
            putExtra("mar_record_followup", medItem.recordFollowup)
            putExtra("mar_medication_header_info", medItem.medicationInfo)

            putExtra("mar_time_str", selectedSlotTimeStr)

            putExtra("mar_text_str", scheduledSlotText)

            putExtra("mar_medication_type", medItem.medicationType)
        }

        // The slot string and slot text travel as extras, while the date and form come from
        // marBundle through the header helper.
        MarViewUtils.startActivityForResultWithMarHeader(resultLauncher, intent, marBundle)
    }

    /**
     * medicationType defaults to -1 when a caller omits it. Both screen-launching navigation cases
     * pass the value carried in the navigation state.
     */
    private fun startRecordActivity(
        recordId: Long?,
        medicationType: Int = -1,
        clazz: Class<out MarBaseActivity<*>>,
    ) {
        MarViewUtils.startRecordActivity(this,
            resultLauncher,
            0,
            medicationType = medicationType,
            recordId = recordId,
            selectedSlotTimeStr = selectedSlotTimeStr,
            scheduledSlotText = scheduledSlotText,
            marBundle = marBundle,
            clazz = clazz)
    }

    /**
     * One class serves both lists. Each instance starts with an empty list and shows whatever
     * updateList last gave it.
     */
    class Adapter : BasicListAdapter<MedicationListItem, ViewHolder>(emptyList()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder.from(parent)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(getItem(position))
        }
    }

    /**
     * The controlled-substance click listener is set once per holder in init, not in bind. It
     * reads the icon's tag when tapped, so it always uses the control type of the item currently
     * bound.
     */
    class ViewHolder(private val itemBinding: MarScheduledMedListItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        init {
            itemBinding.controlledSubstanceIcon.setOnClickListener {
                // A null or empty tag gives the generic controlled-substance text. Any other value
                // is placed into the control-type message.
                val controlType = itemBinding.controlledSubstanceIcon.tag as String?

                val controlledSubstanceMsg =
                    if (controlType.isNullOrEmpty()) {
                        itemView.context.getString(R.string.controlled_substance)
                    } else {
                        itemView.context.getString(R.string.controlled_substance_control_type, controlType)
                    }

                DialogBuilder.buildTextDialog(itemView.context, controlledSubstanceMsg).show()
            }
        }

        /**
         * Views are recycled, so each branch below sets shown and removed states explicitly.
         * Otherwise a row could keep the labels of an item bound earlier.
         */
        fun bind(item: MedicationListItem) {
            // Due records and pending followups show neither record type nor administer time
            var hideRecordAndAdministeredTime = false
            val record = item.record
            val followup = item.recordFollowup

            // && binds tighter than ||, so this reads as "record is due" or "followup is pending".
            // Either case alone is enough to hide the fields.
            if (record != null && record.isMedicationDue() || followup != null && followup.isPending) {
                hideRecordAndAdministeredTime = true
            }

            // The colour bar appears only when the record maps to a colour resource. Items without
            // a record, or whose record yields no colour, have the bar removed.
            val backgroundColor = record?.recordColorRes

            if (backgroundColor != null) {
                itemBinding.medRecordTypeBar.show()
                itemBinding.medRecordTypeBar.setDrawableColor(
                    ContextCompat.getColor(itemBinding.root.context, backgroundColor))
            } else {
                itemBinding.medRecordTypeBar.remove()
            }

            val medicationInfo = item.medicationInfo

            if (medicationInfo != null) {
                itemBinding.medicationInfo.medicationName.text = medicationInfo.name
                itemBinding.medicationInfo.medicationDetail.text = medicationInfo.details
                itemBinding.medicationInfo.medicationDose.text = medicationInfo.dose

                // With no drugId the no-image drawable is set directly. Otherwise Picasso shows
                // the progress placeholder while loading and the same no-image drawable if the
                // load fails.
                val drugId = medicationInfo.drugId
                if (drugId != null) {
                    Picasso.get()
                        .load(UrlResolver.resolve(R.string.url_drug_image, drugId))
                        .placeholder(R.drawable.progress_image_indicator)
                        .error(R.drawable.no_image_without_border)
                        .into(itemBinding.medicationInfo.medicationImage)
                } else {
                    itemBinding.medicationInfo.medicationImage.setImageResource(R.drawable.no_image_without_border)
                }

                if (record != null) {
                    itemBinding.medicationInfo.medicationRecord.setText(
                        record.getRecordTypeWithUserInitialSpanned(itemView.context), TextView.BufferType.SPANNABLE)
                    itemBinding.medicationInfo.medicationRecord.show()
                    itemBinding.medicationInfo.medicationAdministerTime.text = record.administerTime
                } else {
                    itemBinding.medicationInfo.medicationRecord.remove()
                    itemBinding.medicationInfo.medicationAdministerTime.text = null
                }

                // A followup overrides the record line. For an item with a record and a
                // non-pending followup, the record label is removed, the followup label is shown
                // and the time becomes followupTime instead of administerTime.
                if (followup != null) {
                    itemBinding.medicationInfo.medicationRecord.remove()
                    itemBinding.medicationInfo.medicationFollowup.show()

                    itemBinding.medicationInfo.medicationAdministerTime.text = followup.followupTime
                } else {
                    itemBinding.medicationInfo.medicationFollowup.remove()
                }

                // Runs after both branches above, so a due record or pending followup hides the
                // label and time whatever was set before. In every other case the time view is
                // shown again, even when its text was set to null.
                if (hideRecordAndAdministeredTime) {
                    itemBinding.medicationInfo.medicationRecord.remove()
                    itemBinding.medicationInfo.medicationAdministerTime.remove()
                } else {
                    itemBinding.medicationInfo.medicationAdministerTime.show()
                }
            }

            if (item.controlledSubstance) {
                itemBinding.controlledSubstanceIcon.show()
            } else {
                itemBinding.controlledSubstanceIcon.remove()
            }

            // The tag is written on every bind, even when the icon is removed, so the init
            // listener never reads a previous item's control type.
            itemBinding.controlledSubstanceIcon.tag = item.controlType
        }

        companion object {
            /**
             * attachToRoot is false because RecyclerView adds the item view to the parent itself.
             * The parent is still passed so the item's layout params are resolved against it.
             */
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = MarScheduledMedListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
