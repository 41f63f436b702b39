package net.sydelor.mar.ui.drug.entry

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.sydelor.mar.R

/**
 * Composable lambdas for the title and the save button of the drug count entry screen.
 */
internal object DrugCountEntryScreenKt {
    /**
     * One lambda instance is shared by every caller.
     */
    val newDrugCountTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.new_drug_count)
        )
    }
    /**
     * The RowScope receiver lets this lambda go straight into a button's content slot.
     */
    val saveButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.save)
        )
    }
}
