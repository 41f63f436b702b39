/*
 * Opens Personal Finance from the dashboard tile under StartApplication and drives search and
 * expense creation through the running Compose UI. One test seeds an expense through the app's own
 * repository and then finds it in search results. The other fills the new-expense form through the
 * floating menu and searches for it. settle follows each action that changes the screen or loads
 * data. string reads labels from resources, so matches follow the app's text.
 */
package net.sydelor.pfin

import android.app.Application
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import net.sydelor.app.start.AppStart
import net.sydelor.app.start.StartApplication
import net.sydelor.app.start.Tiles
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.data.domain.pfin.Transaction
import net.sydelor.core.network.data.domain.pfin.TransactionType
import net.sydelor.core.network.di.NetworkModule
import net.sydelor.core.network.helper.Result
import net.sydelor.pfin.data.PFinRemoteDataSourceImpl
import net.sydelor.pfin.data.PFinRepositoryImpl
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The personal finance jobs from the dashboard's Personal Finance tile, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"])
class PFinJobsTest {

    /**
     * The rule launches nothing itself; its queries see the Compose content of the activities the
     * tile opens.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    // Search form (today's transactions) → results → the transaction's details.
    @Test
    fun searchedTransactionOpensInDetails() {
        val pfin = Tiles.open("Personal Finance")
        // Saved after the tile opens, so sign-in has already happened; the returned Transaction's
        // formId is what the results are searched for.
        val saved = saveExpense(pfin.application, 12.5, "weekly groceries")

        rule.onNode(hasText(string(R.string.search)) and hasClickAction()).performScrollTo().performClick()
        settle()
        // Matched as a substring, so the form id can sit inside longer row text.
        rule.onNode(hasText(saved.formId, substring = true)).performClick()
        settle()

        // useUnmergedTree reaches text inside merged nodes, and onFirst tolerates the title or
        // comment appearing in more than one node.
        rule.onAllNodes(hasText(string(R.string.transaction_details)), useUnmergedTree = true).onFirst().assertExists()
        rule.onAllNodes(hasText("weekly groceries", substring = true), useUnmergedTree = true).onFirst().assertExists()
    }

    // FAB → Expense → individual → the form (account, category, amount, merchant) → Save → the
    // saved transaction shows in a search.
    @Test
    fun newExpenseIsSavedAndShowsInASearch() {
        Tiles.open("Personal Finance")
        rule.onNode(hasContentDescription("Toggle Menu")).performClick()
        settle()
        // The menu's items, Deposit then Expense (their labels are not in the semantics tree).
        rule.onAllNodes(fabMenuItem)[1].performClick()
        settle()
        // The first clickable node naming Baker, Tom is the individual chosen for the expense.
        rule.onAllNodes(hasText("Baker, Tom", substring = true) and hasClickAction()).onFirst().performClick()
        settle()
        option(string(R.string.account_name), "Personal Allowance")
        option(string(R.string.transaction_category), "Groceries")
        rule.onNode(hasText(string(R.string.amount)) and hasSetTextAction()).performScrollTo().performTextInput("7.25")
        option(string(R.string.merchant), "Corner Market")
        rule.onNode(hasText(string(R.string.save)) and hasClickAction()).performScrollTo().performClick()
        settle()
        rule.onNode(hasText(string(R.string.search)) and hasClickAction()).performScrollTo().performClick()
        settle()

        // A single node must carry both the type-and-amount text and the name, tying the 7.25
        // expense to Baker, Tom.
        rule.onNode(hasText("Expense: 7.25", substring = true) and hasText("Baker, Tom", substring = true)).assertExists()
    }

    /**
     * Matches buttons with a click action but no text and no content description. The Toggle Menu
     * button is left out because it has a content description.
     */
    private val fabMenuItem = SemanticsMatcher("floating menu item") {
        it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.config.contains(SemanticsActions.OnClick) &&
            it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null
    }

    /**
     * Opens a field by its label, then taps the first clickable node showing the value; settling
     * after each tap lets the choices appear before the next lookup.
     */
    private fun option(label: String, value: String) {
        rule.onAllNodes(hasText(label) and hasClickAction()).onFirst().performScrollTo().performClick()
        settle()
        rule.onAllNodes(hasText(value) and hasClickAction()).onFirst().performClick()
        settle()
    }

    /** An expense saved through the app's own network layer (the session of the signed-in user). */
    private fun saveExpense(app: Application, amount: Double, comment: String): Transaction = runBlocking {
        val client = ThHttpClient()
        val retrofit = NetworkModule.providesRetrofit(NetworkModule.providesOkHttpClientBuilder(app, client))
        val repository = PFinRepositoryImpl(PFinRemoteDataSourceImpl(NetworkModule.providesPFinApi(client, retrofit)))
        // A draft is created first, then reference data is fetched for the same client form id
        // CL-101; the casts to Result.Success throw ClassCastException on any error, failing the
        // test.
        val draft = (repository.createTransaction(clientFormId = "CL-101", transactionType = TransactionType.EXPENSE) as Result.Success).value
        val refData = (repository.retrieveTransactionRefData("CL-101", TransactionType.EXPENSE) as Result.Success).value
        // The first account, category and merchant from the reference data fill the draft,
        // together with the given amount and comment.
        val filled = draft.copy(
            pfinAccount = refData.accounts.first(), transactionCategory = refData.categoryTypes.first(),
            merchant = refData.merchants.first(), amount = amount, comments = comment,
        )
        (repository.saveOrUpdateTransaction(filled) as Result.Success).value
    }


    /**
     * Each call reads from the application context, so it works before and after any activity
     * starts.
     */
    private fun string(id: Int) = ApplicationProvider.getApplicationContext<Application>().getString(id)

    /**
     * Idle waits on both sides of AppStart.settle(1500) let Compose finish before the pause and
     * catch up with whatever the pause allowed.
     */
    private fun settle() {
        rule.waitForIdle()
        AppStart.settle(1500)
        rule.waitForIdle()
    }
}
