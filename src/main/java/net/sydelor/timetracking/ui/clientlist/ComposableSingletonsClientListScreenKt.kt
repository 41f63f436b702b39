/*
 * Holds composable lambdas as top-level values, so each is built once and every caller shares that
 * one instance: an empty row body, a bottom list spacer, and preview content for the client list
 * scaffold.
 */
package net.sydelor.timetracking.ui.clientlist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import net.sydelor.core.ui.components.VSpace
import net.sydelor.timetracking.R

internal val emptyRowContent: @Composable (RowScope.() -> Unit) = { }

internal val listBottomSpacer: @Composable (LazyItemScope.() -> Unit) = { VSpace() }

/**
 * Shows the scaffold with no clients, no selection, no error and an empty new name, and every
 * callback does nothing.
 */
internal val clientListScaffoldPreviewContent: @Composable (() -> Unit) = {
    ClientListScaffold(
        stringResId = R.string.select_individual,
        errorMessage = null,
        onClickAddClient = { },
        clientListUIState = ClientListUIState.Success(emptyList()),
        onClickClient = { },
        selectedClientUIState = SelectedClientUIState.NoClientSelected,
        onClickContinue = { },
        onClientNameChange = { },
        newClientName = "",
        onClickCreateClient = { },
        onClickBack = { },
    )
}
