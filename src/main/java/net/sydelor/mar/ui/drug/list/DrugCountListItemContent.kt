/*
 * Draws one row of the drug count list from a lazy list slot: it picks the DrugCount at the index,
 * builds a remembered click handler, draws the row and adds a divider below every row but the
 * last. The handler reads the view model's underMedicationDrugCount when the click happens, not
 * when the row is composed.
 */
package net.sydelor.mar.ui.drug.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.lifecycle.LifecycleOwner

import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.navigateOnce
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.network.data.domain.mar.drug.DrugCount
import net.sydelor.core.ui.components.ThDivider
import net.sydelor.mar.destinations.DrugCountInformationScreenDestination

class DrugCountListItemContent(
    private val items: List<DrugCount>,
    private val viewModel: DrugCountListViewModel,
    private val formId: String,
    private val medication: Medication,
    private val navigator: AppDestinationsNavigator,
    private val lifecycleOwner: LifecycleOwner,
    val state: State<DrugCountListState>
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // Throws if index is outside items, so the caller must size the lazy list from this same
        // list.
        val drugCount = items[index]
        // The lambda is rebuilt only when one of these six keys changes; state is not a key.
        val onClick = remember(viewModel, formId, medication, drugCount, navigator, lifecycleOwner) {
            Click@{
                val underMedicationDrugCount = viewModel.underMedicationDrugCount
                // Clicks are ignored until the under-medication drug count has been loaded.
                if (underMedicationDrugCount == null) {
                    return@Click
                } else {
                    // The view activity is published before navigation starts.
                    viewModel
                        .publishDrugCountViewActivity(formId, medication.id, drugCount.formId)
                    // A null client name or refill number is passed as an empty string.
                    navigator.navigateOnce(
                        lifecycleOwner,
                        DrugCountInformationScreenDestination(
                            underMedicationDrugCount.mar.clientName ?: "",
                            medication,
                            drugCount,
                            underMedicationDrugCount.latestRefillNumber ?: ""
                        )
                    )
                }
            }
        }
        DrugCountRow(
            drugCount,
            onClick
        )
        // The last-row check uses the state list, not items; with three entries, rows 0 and 1 get
        // dividers and row 2 does not.
        if (index != state.value.list.lastIndex) {
            ThDivider()
        }
    }
}
