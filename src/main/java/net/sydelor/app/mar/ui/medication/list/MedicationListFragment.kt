/*
 * Base fragment for medication lists that subclasses complete by supplying baseMedType and
 * fetchRemoteData. It shows or hides the medication label according to whether the list is empty,
 * then binds each row through a ViewHolder built with baseMedType. Tapping a row opens
 * MedRecordListActivity for a result, passing the item's id, TQ number, medication type and
 * baseMedType. A RESULT_OK reply reloads the list for the bundle's form and date.
 */
package net.sydelor.app.mar.ui.medication.list

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import net.sydelor.app.mar.ui.medication.list.MedicationListViewModel.MedicationListItem
import net.sydelor.app.mar.ui.record.list.MedRecordListActivity
import net.sydelor.app.mar.util.MarViewUtils
import java.io.Serializable

abstract class MedicationListFragment<VM : MedicationListViewModel> : MedicationListBaseFragment<MedicationListItem, VM, MedicationListBaseFragment.ViewHolder>() {

    override fun updateList(list: List<MedicationListItem>) {
        // The label is toggled before the base class receives the list, so an empty list hides it.
        if (list.isEmpty()) {
            hideMedicationLabel()
        } else {
            showMedicationLabel()
        }
        super.updateList(list)
    }

    override fun bindViewHolder(holder: ViewHolder, data: MedicationListItem) {
        holder.bind(data)
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Rows are built with the subclass's baseMedType.
        return ViewHolder.from(parent, baseMedType)
    }

    override fun onClickListenerItemView(data: MedicationListItem) {
        val intent = Intent(activity, MedRecordListActivity::class.java).apply {
            putExtra("mar_medication_id", data.id)
            // Casting to Serializable selects that putExtra overload; the cast throws if the value
            // does not implement Serializable.
            putExtra("mar_tq_number", data.tqNumber as Serializable)
            putExtra("mar_base_med_type", baseMedType)
            putExtra("mar_medication_type", data.medicationType as Serializable)
        }
        onClickListenerItemView(intent)
    }

    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // Reloads with the same form id and date held in marBundle.
            fetchRemoteData(marBundle.formId, marBundle.marDateInt)
        }
    }

    private fun onClickListenerItemView(intent: Intent) {
        // Context is null once the fragment is detached, so the launch is skipped.
        if (context != null) {
            MarViewUtils.startActivityForResultWithMarHeader(resultLauncher, intent, marBundle)
        }
    }

    abstract val baseMedType: Int
}
