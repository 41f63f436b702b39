/*
 * Shows an option list and sends the chosen option back to the previous screen. The title is
 * chosen by comparing the bundle's request identifier with localized label strings. The result
 * carries the same identifier, so the caller can tell which field it answers.
 */
package net.sydelor.pfin.ui.selection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.ramcosta.composedestinations.result.ResultBackNavigator

import net.sydelor.clientlist.ui.selector.OptionListContent
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.network.data.dto.common.OptionItemSelectionResult
import net.sydelor.core.network.data.dto.common.OptionListBundle
import net.sydelor.pfin.R

@Composable
fun PFinOptionSelectionScreen(
    resultNavigator: ResultBackNavigator<OptionItemSelectionResult>,
    optionListBundle: OptionListBundle,
    selectedItemId: String
) {
    val title = run {
        val context = LocalContext.current
        // Identifiers are compared with resource strings in the current locale, and any identifier
        // that matches none of them gets the generic select_option title.
        when (optionListBundle.requestIdentifier) {
            context.getString(R.string.account_name) -> R.string.select_account_name
            context.getString(R.string.transaction_category) -> R.string.select_transaction_category
            context.getString(R.string.merchant) -> R.string.select_merchant
            context.getString(R.string.card_name) -> R.string.select_card_name
            else -> R.string.select_option
        }
    }

    OptionListContent(
        titleRes = title,
        optionListBundle = optionListBundle,
        selectedItemId = selectedItemId,
        onResult = remember(optionListBundle, selectedItemId, resultNavigator) {
            { option: OptionItem, deselect: Boolean ->
                resultNavigator.navigateBack(
                    OptionItemSelectionResult(
                        item = if (!deselect && selectedItemId == option.id) null else option,
                        requestIdentifier = optionListBundle.requestIdentifier
                    ),
                    true
                )
            }
        }
    )
}
