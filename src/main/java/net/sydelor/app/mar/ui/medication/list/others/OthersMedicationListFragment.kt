/*
 * Concrete medication list that starts observing its view model's data state when the view is
 * created, then requests the list for the bundle's form and date. Later refreshes from the base
 * class go through fetchRemoteData, which calls the same retrieval.
 */
package net.sydelor.app.mar.ui.medication.list.others

import android.os.Bundle
import android.view.View
import net.sydelor.app.mar.ui.medication.list.MedicationListFragment

class OthersMedicationListFragment : MedicationListFragment<OthersMedicationListViewModel>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering the observer before the request means the posted result reaches the list;
        // viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.othersMedicationDataState.observe(viewLifecycleOwner, defaultObserver)
        viewModel.retrieveOtherMedications(marBundle.formId, marBundle.marDateInt)
    }

    override fun getViewModelClazz(): Class<OthersMedicationListViewModel> {
        return OthersMedicationListViewModel::class.java
    }

    override fun fetchRemoteData(formId: String, dateInt: Int) {
        viewModel.retrieveOtherMedications(formId, dateInt)
    }

    override val baseMedType: Int
        get() {
            // Same value the view model passes as baseMedType when it retrieves items.
            return 2
        }

    companion object {

        fun newInstance(): OthersMedicationListFragment {
            return OthersMedicationListFragment()
        }
    }
}
