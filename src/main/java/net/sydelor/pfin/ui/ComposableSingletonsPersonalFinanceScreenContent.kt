/*
 * Holds composable lambdas that assemble a static finance screen: a Scaffold whose floating button
 * is a transaction FAB with empty click handlers, and whose content renders PersonalFinanceContent
 * in the Idle state with an empty search, no merchants, fresh date pickers and twelve no-op
 * callbacks, plus two secondary-coloured text labels for clear and search.
 */
package net.sydelor.pfin.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.sydelor.core.network.data.domain.pfin.PFinSearch
import net.sydelor.core.ui.widget.datepicker.rememberSpecificDatePickerState
import net.sydelor.pfin.R

/**
 * Each lambda is created once when the object initialises and then reused, so no new lambda
 * instance is built on recomposition.
 */
internal object ComposableSingletonsPersonalFinanceScreenContent {

    //region Composable lambdas
    val lambda1572416844: @Composable (PaddingValues) -> Unit = { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 12.dp)
        ) {
            // Preview content: every callback is a no-op
            PersonalFinanceContent(
                uiState = PFinUiState.Idle,
                searchModel = PFinSearch(),
                merchants = emptyList(),
                isLoading = false,
                minDatePickerState = rememberSpecificDatePickerState(),
                maxDatePickerState = rememberSpecificDatePickerState(),
                { },
                { },
                { },
                { },
                { },
                { },
                { },
                { },
                { },
                { },
                { },
                { },
            )
        }
    }

    /**
     * Reads lambda390565764 and lambda1572416844 only when composed, after the object has finished
     * initialising, so referring to a property declared further down does not yield null.
     */
    val lambda384661027: @Composable () -> Unit = {
        Scaffold(
            floatingActionButton = lambda390565764,
            content = lambda1572416844
        )
    }

    /**
     * Both handlers are empty, so taps and long presses do nothing.
     */
    val lambda390565764: @Composable () -> Unit = {
        PFinTransactionFab(
            onClick = { },
            onLongClick = { },
        )
    }

    /**
     * The RowScope receiver lets this text fill a row-scoped content slot.
     */
    val lambda516430254: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.clear),
            color = MaterialTheme.colorScheme.secondary
        )
    }

    /**
     * Differs from the clear label only by adding the titleMedium text style.
     */
    val lambda160535828: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.search),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.titleMedium,
        )
    }
    //endregion
}
