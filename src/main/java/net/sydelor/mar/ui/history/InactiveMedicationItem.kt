/*
 * Renders one row of the inactive-medications lazy list. It looks up the medication by index,
 * reads the current form id, and hands both to MedicationListItem with a handler that records the
 * tapped administer times and opens the bottom sheet. A divider is drawn unless the index is the
 * last one in the list state's inactive medications. Every piece of mutable UI state arrives as a
 * shared holder, so the writes made here reach the screen that owns those holders.
 */
package net.sydelor.mar.ui.history

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.lifecycle.LifecycleOwner
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.ui.components.ThDivider

/**
 * invoke reads the shared holders afresh on every composition, rather than relying on values
 * captured at construction.
 */
class InactiveMedicationItem(
    private val items: List<Medication>,
    private val context: Context,
    private val owner: LifecycleOwner,
    private val navigator: AppDestinationsNavigator,
    private val model: MedicationHistoryViewModel,
    private val formIdDelegate: MutableState<String>,
    private val currentSelectedAdministerTimesDelegate: MutableState<String>,
    private val showAdministerTimesBottomSheetDelegate: MutableState<Boolean>,
    private val listStateDelegate: State<MedicationHistoryListState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val medication = items[index]
        // This read subscribes the row to form-id changes, so those changes trigger recomposition.
        val formId = formIdDelegate.value
        // Without remember keys, the selector survives recompositions of this row, which gives
        // MedicationListItem the same handler instance each time.
        val onMedicationItemClick = remember {
            InactiveAdministerTimesSelector(
                currentSelectedAdministerTimesDelegate,
                showAdministerTimesBottomSheetDelegate
            )
        }
        MedicationListItem(
            context,
            owner,
            navigator,
            model,
            formId,
            medication,
            onMedicationItemClick
        )

        // With two inactive medications, lastIndex is 1, so only row 0 gets a divider. An empty
        // list gives -1, which matches no index.
        if (index != listStateDelegate.value.inactiveMedications.lastIndex) {
            ThDivider()
        }
    }
}
