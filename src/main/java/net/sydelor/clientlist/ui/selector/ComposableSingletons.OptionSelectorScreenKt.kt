/*
 * Renders ItemListScaffold titled with the select_individual string, an empty Success state with
 * no selection, and blank strings and no-op lambdas for every other argument.
 */
package net.sydelor.clientlist.ui.selector

import androidx.compose.runtime.Composable
import net.sydelor.clientlist.R

internal val selectIndividualContent: @Composable () -> Unit = {
    val state = ItemListUIState.Success(
        itemList = emptyList(),
        selectedItem = null,
    )
    ItemListScaffold(
        R.string.select_individual,
        {},
        "",
        { },
        state,
        {},
        "",
        { },
        {},
        { },
    )
}
