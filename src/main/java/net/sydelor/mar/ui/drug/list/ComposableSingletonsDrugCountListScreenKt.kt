/*
 * Holds fixed composable lambdas for the drug count list screen: the title text, the add button's
 * text and icon, and a list header item. Because they are vals in an object, each lambda is
 * created once and reused across recompositions.
 */
package net.sydelor.mar.ui.drug.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import net.sydelor.mar.R

object ComposableSingletonsDrugCountListScreenKt {
    internal val drugCountListTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.drug_count_list))
    }

    internal val addDrugCountText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.add_drug_count))
    }

    /**
     * A null contentDescription gives screen readers no label from the icon itself.
     */
    internal val addDrugCountIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Add, contentDescription = null)
    }

    /**
     * Matches the LazyItemScope item signature with an Int index, but ignores both and always
     * draws DrugCountColumns.
     */
    internal val drugCountColumnsHeader: @Composable LazyItemScope.(Int) -> Unit = {
        DrugCountColumns()
    }
}
