/*
 * Acts as the root start destination of this flow and picks what it shows from the launching
 * activity's intent extras. If a notification flag is set, it shows transaction details for the
 * form id carried in the extras. Otherwise it shows the regular personal-finance content with the
 * navigator, result recipient and view model.
 */
package net.sydelor.pfin.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.result.ResultRecipient
import net.sydelor.clientlist.ui.user.UserSelectionDataBundle
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.pfin.ui.destinations.PFinUserSelectionScreenDestination
import net.sydelor.pfin.ui.transaction.details.TransactionDetailsScreenFromNotification

@RootNavGraph(start = true)
@Destination
@Composable
fun PersonalFinanceScreen(
    navigator: AppDestinationsNavigator,
    appNavigator: AppNavigator,
    resultRecipient: ResultRecipient<PFinUserSelectionScreenDestination, UserSelectionDataBundle>,
    viewModel: PFinViewModel = hiltViewModel(),
) {
    val activity = LocalActivity.current

    // A missing activity or intent leaves extras null, and the flag then reads as false.
    val extras = activity?.intent?.extras

    val shouldNavigateToPFinTransactionDetailsFromNotification =
        extras?.getBoolean("BundleKey_redirect_pfin_transaction_details", false) ?: false

    // Nothing here removes the flag, so this branch is chosen for as long as the intent carries
    // it.
    if (shouldNavigateToPFinTransactionDetailsFromNotification) {
        // An absent form id becomes an empty string instead of null.
        val formId = extras?.getString("BundleKey_redirect_notification_form_id").orEmpty()

        TransactionDetailsScreenFromNotification(
            navigator = navigator,
            appNavigator = appNavigator,
            formId = formId,
        )
    } else {
        PersonalFinanceScreenContent(
            navigator = navigator,
            resultRecipient = resultRecipient,
            viewModel = viewModel
        )
    }
}
