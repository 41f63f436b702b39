/*
 * Builds a Transaction from an empty TransactionDto that allows delete, and backs
 * TransactionDetailsViewModel with a PFinRepositoryImpl over StandInBackend's PFinApi. The test
 * shows TransactionDetailsScreen, clicks until the reason field appears, empties the reason, and
 * checks the Delete button's enabled state before and after typing.
 */
package net.sydelor.pfin

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.rememberNavController
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.network.data.domain.pfin.ActionView
import net.sydelor.core.network.data.dto.pfin.TransactionDto
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.network.data.source.remote.PFinApi
import net.sydelor.pfin.data.PFinRemoteDataSourceImpl
import net.sydelor.pfin.data.PFinRepositoryImpl
import net.sydelor.pfin.ui.transaction.details.TransactionDetailsScreen
import net.sydelor.pfin.ui.transaction.details.TransactionDetailsViewModel
import kotlinx.coroutines.Dispatchers
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import net.sydelor.standin.NoNavigation

/** Deleting a transaction needs a reason: with the reason field emptied, Delete can't be pressed. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    shadows = [ShadowCrashReportUtils::class],
    instrumentedPackages = ["net.sydelor.core.analytics"],
)
class DeleteReasonSheetTest {

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()


    @Test
    fun deleteNeedsANonEmptyReason() {
        // Only canView and canDelete are true; submit and update are off.
        val transaction = TransactionDto().mapToDomain().copy(
            formId = "PFT-9", comments = "weekly groceries", status = "Approved",
            actionView = ActionView(canSubmit = false, canView = true, canDelete = true, canUpdate = false),
        )
        val backend = StandInBackend(rule.activity.application)
        val repository = PFinRepositoryImpl(PFinRemoteDataSourceImpl(backend.api<PFinApi>()))
        val viewModel = TransactionDetailsViewModel(Dispatchers.IO, repository)

        rule.setContent {
            val navController = rememberNavController()
            SydelorTheme {
                // AppDestinationsNavigator wraps a nav controller remembered inside the
                // composition; NoNavigation is passed as the second navigator.
                TransactionDetailsScreen(AppDestinationsNavigator(navController, null), NoNavigation, transaction, viewModel)
            }
        }
        rule.onAllNodes(hasContentDescription("") and hasClickAction()).onFirst().performClick()

        val reason = rule.onNode(hasSetTextAction())
        // The reason field starts out holding the transaction's comments, so clearing it is needed
        // to reach the empty case.
        reason.assert(hasText("weekly groceries"))
        reason.performTextClearance()
        // Delete is found by its resource string together with a click action; onFirst picks one
        // if several nodes match.
        val delete = rule.onAllNodes(hasText(rule.activity.getString(R.string.delete)) and hasClickAction()).onFirst()
        delete.assertIsNotEnabled()

        // Any non-empty text, here "entered twice", must enable Delete again.
        reason.performTextInput("entered twice")
        delete.assertIsEnabled()
    }
}
