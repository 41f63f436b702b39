/*
 * Shows a searchable list of transactions from the view model, filters it as the user types, and
 * opens a detail screen when a row is tapped. On first composition the screen asks the view model
 * to load results. It then collects the view model's list state, so the rows, the empty message
 * and the detail lookup all read the same current list. Typing in or clearing the search bar
 * stores the keyword in saveable state and passes it to the view model's filter. The system back
 * gesture and the app bar back button both use one helper that pops back toward the personal
 * finance destination.
 */
package net.sydelor.pfin.ui.searchresult

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.common.utils.formatCurrency
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.navigateOnce
import net.sydelor.pfin.ui.destinations.TransactionDetailsScreenDestination
import net.sydelor.core.navigation.popBackStackOnce
import net.sydelor.core.network.data.domain.pfin.Transaction
import net.sydelor.core.network.data.domain.pfin.getStatusColorHex
import net.sydelor.core.ui.components.EmptyListContent
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDefaultOptionMenu
import net.sydelor.core.ui.components.ThSearchBar
import net.sydelor.core.ui.theme.smallestRoundedCornerShape
import net.sydelor.core.ui.theme.spacing
import net.sydelor.core.ui.theme.toColor
import net.sydelor.pfin.R
import net.sydelor.pfin.ui.destinations.PersonalFinanceScreenDestination

/**
 * The navigators come from the caller and the view model from Hilt. The navigator must also be a
 * DestinationsNavigator, because the back helper casts it.
 */
@Composable
fun TransactionSearchResultScreen(
    navigator: AppDestinationsNavigator,
    appNavigator: AppNavigator,
    viewModel: TransactionSearchResultViewModel = hiltViewModel(),
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so the load runs when the screen enters composition, not on every
    // recomposition caused by list or keyword changes.
    LaunchedEffect(Unit) {
        viewModel.setResults()
    }

    // Intercepts the system back action so it follows the same route-based pop as the app bar
    // button, not a plain single-step pop.
    BackHandler {
        goBack(navigator, lifecycleOwner)
    }

    // Survives configuration changes and starts empty. Only the text is saved; the view model's
    // filtered list lives separately in the view model.
    val searchKeyword = rememberSaveable { mutableStateOf("") }
    // Collecting the flow as state makes every read of this value below recompose when the view
    // model emits a new list.
    val transactionListSearchState = viewModel.listState.collectAsState()

    // Rows pass only the id; the transaction is looked up in the list this screen shows.
    fun AppDestinationsNavigator.openTransactionDetailsScreen(transactionId: Int, lifecycleOwner: LifecycleOwner) {
        // Looks the id up in the list currently shown, taking the first match if ids repeat. If no
        // row has that id, for example after a filter change, the tap does nothing.
        transactionListSearchState.value.firstOrNull { it.id == transactionId }?.let { transaction ->
            navigateOnce(lifecycleOwner, TransactionDetailsScreenDestination(transaction))
        }
    }

    Scaffold(
        topBar = {
            ThAppBar(
                showBackButton = true,
                onBackClick = {
                    goBack(navigator, lifecycleOwner)
                },
                actions = {
                    ThDefaultOptionMenu(appNavigator = appNavigator)
                },
                titleText = stringResource(R.string.transaction_search_results),
            )
        },
        containerColor = MaterialTheme.colorScheme.surface,
    ) { paddingValues ->

        Column(
            modifier = Modifier
                .padding(paddingValues = paddingValues)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopCenter,
            ) {

                LazyColumn {
                    // The search bar is a sticky header, so it stays pinned at the top of the lazy
                    // list while the rows scroll beneath it.
                    stickyHeader {
                        // The query and the clear action both set the keyword first and then
                        // filter with that stored value, so the field and the filter always get
                        // the same text.
                        ThSearchBar(
                            query = searchKeyword.value,
                            onQueryChange = {
                                searchKeyword.value = it

                                viewModel.filter(searchKeyword.value)
                            },
                            onSearch = {

                            },
                            placeholder = stringResource(R.string.search),
                            onActiveChange = {

                            },
                            onClickQueryClear = {
                                searchKeyword.value = ""

                                viewModel.filter(searchKeyword.value)
                            },
                        )
                    }

                    // The index is ignored and no key is given, so Compose tracks rows by
                    // position. When the list is filtered, rows at the same position are reused
                    // for different transactions.
                    itemsIndexed(
                        items = transactionListSearchState.value,
                    ) { _, item ->
                        Box(
                            modifier = Modifier
                                .clickable {
                                    // Only the id is captured in the click lambda. The detail
                                    // navigation re-reads the latest list when the tap happens.
                                    navigator.openTransactionDetailsScreen(
                                        transactionId = item.id, lifecycleOwner = lifecycleOwner,
                                    )
                                },
                        ) {
                            // The padding goes to the inner row, not the clickable Box, so the
                            // whole padded area responds to taps.
                            ResultItem(
                                modifier = Modifier.padding(
                                    horizontal = MaterialTheme.spacing.normal,
                                    vertical = MaterialTheme.spacing.small,
                                ),
                                transaction = item,
                            )
                        }
                    }
                }

                // The Box stacks its children, so this message is drawn over the lazy list,
                // including its search header, whenever the collected list is empty.
                if (transactionListSearchState.value.isEmpty()) {
                    EmptyListContent(
                        modifier = Modifier.padding(paddingValues),
                        message = stringResource(R.string.list_empty_msg),
                    )
                }
            }
        }
    }

}

/**
 * Pops through the library's DestinationsNavigator extension toward the personal finance route.
 * The cast throws if the supplied navigator does not implement that type.
 */
private fun goBack(
    navigator: AppDestinationsNavigator,
    lifecycleOwner: LifecycleOwner,
) {
    (navigator as DestinationsNavigator).popBackStackOnce(
        lifecycleOwner = lifecycleOwner,
        route = PersonalFinanceScreenDestination.route,
        false,
    )
}

/**
 * One list row: the text body and a trailing arrow laid out side by side.
 */
@Composable
private fun ResultItem(
    modifier: Modifier = Modifier,
    transaction: Transaction,
) {
    Column(
        horizontalAlignment = Alignment.Start,
    ) {
        // IntrinsicSize.Min makes the row only as tall as its tallest child needs. SpaceBetween
        // plus center alignment keeps the arrow at the end, vertically centred against the text
        // block.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A weight of 1 gives the body all width left after the icon is measured, so long text
            // wraps or ellipsizes instead of pushing the arrow off screen.
            ItemListBody(
                modifier = Modifier.weight(1f),
                transaction = transaction,
            )
            ItemListTrailingIcon()
        }
    }
}

@Composable
private fun ItemListBody(modifier: Modifier, transaction: Transaction) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        // The status hex string is turned into a color with toColor. Its packed ULong value is
        // then wrapped back into a Compose Color for the chip.
        ItemListOverLine(
            date = transaction.transactionDate,
            status = transaction.status,
            statusColor = Color(transaction.getStatusColorHex().toColor().toULong()),
        )

        // Combines the transaction type and the currency-formatted amount through one format
        // string resource, so their order and wording come from resources.
        Text(
            text = stringResource(
                R.string.pfin_x_transaction_type_x_amount,
                transaction.pfinTransactionType,
                transaction.amount.formatCurrency(),
            ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall,
        )

        // The client name may wrap to two lines and is ellipsized after that.
        Text(
            text = transaction.client.getFormattedNameForList(),
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodyMedium,
        )

        // The form id is kept to one line in the muted variant color as secondary information.
        Text(
            text = transaction.formId,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Top line of a row: the date at the start and a tinted status chip at the end.
 */
@Composable
private fun ItemListOverLine(
    date: String,
    status: String,
    statusColor: Color,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {

        // The weights split the width 1:2. On a 300dp row the date box gets 100dp and the status
        // box 200dp, with the chip aligned to its end.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = date,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        Box(
            modifier = Modifier.weight(2f),
            contentAlignment = Alignment.TopEnd,
        ) {
            // The chip background is the status color at 20% alpha, and the label uses the
            // full-strength color. One status color therefore sets both the tint and the text.
            Card(
                shape = smallestRoundedCornerShape,
                colors = CardDefaults.cardColors(
                    containerColor = statusColor.copy(alpha = 0.2f),
                ),
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only horizontal padding is added, so the chip's height follows the bodySmall
                    // text line.
                    Text(
                        text = status,
                        modifier = Modifier.padding(
                            horizontal = 4.dp,
                        ),
                        color = statusColor,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}

@Composable
private fun ItemListTrailingIcon() {
    // The auto-mirrored arrow flips in right-to-left layouts, so it always points toward the end
    // of the row.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
        contentDescription = stringResource(R.string.arrow_indicator),
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}
