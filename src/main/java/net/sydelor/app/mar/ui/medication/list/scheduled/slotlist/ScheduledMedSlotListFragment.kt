/*
 * Lists scheduled medication time slots, each with its done/total counts, and opens the medication
 * list for a tapped slot. The view model's slot state feeds the base class's defaultObserver. The
 * updateList override toggles the section label before passing the list on to the base class. The
 * base class handles rows as Any, so the overrides cast each item to MedicationScheduledSlot and
 * each holder to this ViewHolder. When a launched screen returns RESULT_OK, the slots are fetched
 * again for the same form and date, so the counts stay current.
 */
package net.sydelor.app.mar.ui.medication.list.scheduled.slotlist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sydelor.app.databinding.MarScheduledMedSlotListItemBinding
import net.sydelor.app.mar.domain.getIndicatorColor
import net.sydelor.app.mar.ui.medication.list.MedicationListBaseFragment
import net.sydelor.app.mar.ui.medication.list.scheduled.medicationlist.ScheduledMedListActivity
import net.sydelor.app.mar.util.MarViewUtils
import net.sydelor.app.util.StringUtils
import net.sydelor.core.network.data.domain.mar.MedicationScheduledSlot

class ScheduledMedSlotListFragment : MedicationListBaseFragment<Any, ScheduledMedSlotListViewModel, RecyclerView.ViewHolder>() {

    companion object {
        fun newInstance() = ScheduledMedSlotListFragment()
    }

    override fun getViewModelClazz(): Class<ScheduledMedSlotListViewModel> {
        return ScheduledMedSlotListViewModel::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.slotDataState.observe(viewLifecycleOwner, defaultObserver)
        viewModel.retrieveSchedulesWithCount(marBundle.formId, marBundle.marDateInt)
    }

    /**
     * Any other result code, such as a cancel, keeps the counts already shown without reloading.
     */
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            viewModel.retrieveSchedulesWithCount(marBundle.formId, marBundle.marDateInt)
        }
    }

    override fun updateList(list: List<Any>) {
        // the slot section label is hidden when there is no slot data
        when (list.isEmpty()) {
            true -> hideMedicationLabel()
            false -> showSlotLabel()
        }

        super.updateList(list)
    }

    override fun fetchRemoteData(formId: String, dateInt: Int) {
        viewModel.retrieveSchedulesWithCount(formId, dateInt)
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ScheduledMedSlotListFragment.ViewHolder {
        return ViewHolder.from(parent)
    }

    /**
     * These casts rely on the list holding only MedicationScheduledSlot items, as slotDataState
     * supplies. An item of any other type would throw ClassCastException here.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        bindViewHolder(holder as ScheduledMedSlotListFragment.ViewHolder, data as MedicationScheduledSlot)
    }

    fun bindViewHolder(holder: ScheduledMedSlotListFragment.ViewHolder, data: MedicationScheduledSlot) {
        holder.bind(data)
    }

    override fun onClickListenerItemView(data: Any) {
        onClickListenerItemView(data as MedicationScheduledSlot)
    }

    fun onClickListenerItemView(data: MedicationScheduledSlot) {
        val intent = Intent(activity, ScheduledMedListActivity::class.java)

        // A slot with a null timeInt launches nothing when tapped. A timeInt of -1 still passes
        // this check and is sent along with the slot's time and label.
        data.timeInt?.let {
            intent.putExtra("mar_time_int", it)
            intent.putExtra("mar_time_str", data.time)
            intent.putExtra("mar_text_str", data.scheduleText)
            MarViewUtils.startActivityForResultWithMarHeader(resultLauncher, intent, marBundle)
        }
    }

    class ViewHolder(private val viewBinding: MarScheduledMedSlotListItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        companion object {
            /**
             * attachToRoot is false because the RecyclerView attaches each row itself.
             */
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = MarScheduledMedSlotListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }

        fun bind(slot: MedicationScheduledSlot) {
            // A null or -1 timeInt marks a slot with no fixed time, so its scheduleText is shown
            // instead of its time. For example, a slot with timeInt -1 and scheduleText
            // "Unspecified" displays "Unspecified".
            viewBinding.scheduleTime.text = if (slot.timeInt == null || slot.timeInt == -1)
                slot.scheduleText
            else
                slot.time

            viewBinding.scheduleCounts.text =
                StringUtils.joinWithDelimiter("/", slot.done, slot.total)

            // The colour of the counts comes from the slot's getIndicatorColor, resolved against
            // the row's context.
            viewBinding.scheduleCounts.setTextColor(
                slot.getIndicatorColor(viewBinding.root.context)
            )
        }
    }
}
