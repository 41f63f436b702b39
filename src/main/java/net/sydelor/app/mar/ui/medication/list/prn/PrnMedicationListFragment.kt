/*
 * Shows the PRN medication list: when the view is created it subscribes the shared defaultObserver
 * to the view model's PRN state and requests items for the bundle's form and date at once. Later
 * refreshes go through fetchRemoteData with the values the caller passes.
 */
package net.sydelor.app.mar.ui.medication.list.prn

import android.os.Bundle
import android.view.View

import net.sydelor.app.mar.ui.medication.list.MedicationListFragment

class PrnMedicationListFragment : MedicationListFragment<PrnMedicationListViewModel>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.prnMedicationDataState.observe(viewLifecycleOwner, defaultObserver)
        viewModel.retrievePrnMedications(marBundle.formId, marBundle.marDateInt)
    }

    override fun fetchRemoteData(formId: String, dateInt: Int) {
        viewModel.retrievePrnMedications(formId, dateInt)
    }

    override fun getViewModelClazz(): Class<PrnMedicationListViewModel> {
        return PrnMedicationListViewModel::class.java
    }

    override val baseMedType: Int
        get() = 1
}
