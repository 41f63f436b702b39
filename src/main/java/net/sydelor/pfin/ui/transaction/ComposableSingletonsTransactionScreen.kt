/*
 * Holds three composable lambdas as single shared instances. One is a row-scoped title text, one
 * draws a scrolling transaction form with fixed sample values and the action button, and one wraps
 * that form lambda in a Scaffold. The Scaffold lambda reads the form lambda, and object properties
 * initialize in declaration order, so the form lambda must stay declared above it.
 */
package net.sydelor.pfin.ui.transaction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.sydelor.pfin.R
import net.sydelor.core.network.data.dto.pfin.TransactionDto

internal object `ComposableSingletons$TransactionScreenKt` {
    /**
     * The RowScope receiver means this can only be used as content of a Row-like slot, such as a
     * button's content.
     */
    internal val `lambda$390868758`: @Composable RowScope.() -> Unit = { ->
        Text(text = stringResource(R.string.add_expense_item), color = MaterialTheme.colorScheme.secondary, style = MaterialTheme.typography.titleMedium)
    }

    // Preview content: the transaction form filled with dummy data and no-op callbacks
    internal val `lambda$-529226164`: @Composable (PaddingValues) -> Unit = { padding: PaddingValues ->
        Box(modifier = Modifier
                .padding(paddingValues = padding)
                .padding(horizontal = 12.dp)) {
            // Starts scrolled to the top; being remembered, the offset survives recomposition.
            val scrollState = rememberScrollState(initial = 0)
            Column(modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(state = scrollState), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // Field values come from whatever a default-constructed DTO maps to.
                val tx = TransactionDto().mapToDomain()
                // Arguments are positional; all 17 callbacks are empty, so edits and clicks change
                // nothing.
                TransactionForm(
                    Modifier,
                    TransactionUiState.Success,
                    tx,
                    "125.50",
                    true,
                    "2025-10-07",
                    "2025-10-07",
                    {}, {}, {}, {},
                    {}, {}, {}, {}, {}, {}, {},
                    {}, {},
                    {},
                    {},
                    {}, {}
                )
                // Its click lambda is empty, so pressing it has no effect.
                TransactionActionButton(true, true, {})
            }
        }
    }

    /**
     * The Scaffold passes its inner padding to the content lambda, which applies it before the
     * extra 12 dp horizontal padding.
     */
    internal val `lambda$1912228091`: @Composable () -> Unit = {
        Scaffold(content = `lambda$-529226164`)
    }
}
