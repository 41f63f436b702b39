package net.sydelor.pfin

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import android.net.Uri
import com.ramcosta.composedestinations.result.NavResult
import java.io.File
import net.sydelor.core.network.data.domain.pfin.ExpenseItem
import net.sydelor.core.network.data.domain.pfin.UnitType
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.network.data.dto.common.OptionItemSelectionResult
import net.sydelor.pfin.ui.transaction.TransactionUiState
import net.sydelor.pfin.ui.transaction.TransactionViewModel
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.domain.pfin.PFinSearch
import net.sydelor.core.network.data.domain.pfin.Transaction
import net.sydelor.core.network.data.domain.pfin.TransactionType
import net.sydelor.core.network.data.source.remote.PFinApi
import net.sydelor.core.network.helper.Result
import net.sydelor.pfin.data.PFinRemoteDataSourceImpl
import net.sydelor.pfin.data.PFinRepositoryImpl
import net.sydelor.pfin.ui.PFinUiState
import net.sydelor.pfin.ui.PFinViewModel
import net.sydelor.pfin.ui.searchresult.TransactionSearchResult
import net.sydelor.pfin.ui.searchresult.TransactionSearchResultViewModel
import net.sydelor.pfin.ui.transaction.details.TransactionDetailsUiState
import net.sydelor.pfin.ui.transaction.details.TransactionDetailsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Personal finance against the stand-in server, through the part's view models, repository and
 * remote data source (the activity and its nav graph join once clientlist and CameraHelper land).
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    shadows = [ShadowCrashReportUtils::class],
    instrumentedPackages = ["net.sydelor.core.analytics"],
)
class PFinStandInTest {

    /**
     * Robolectric's application, a plain Application under this test's Config.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Rebuilt in setUp before every test, together with the repository that depends on it.
     */
    private lateinit var backend: StandInBackend
    private lateinit var repository: PFinRepositoryImpl
    /**
     * Its "CL-101" id is the same string saveExpense passes to the repository, so expenses saved
     * there appear in this client's search.
     */
    private val tomBaker = Client(101, "CL-101", "Baker, Tom", "Tom", "Baker", "C-0101")

    @Before
    fun setUp() {
        // Sends android.util.Log output from the code under test, including the crash-report
        // shadow's lines, to the test's standard output.
        org.robolectric.shadows.ShadowLog.stream = System.out
        backend = StandInBackend(app)
        // The backend must exist first, because it provides the signed-in Retrofit client behind
        // PFinApi.
        repository = PFinRepositoryImpl(PFinRemoteDataSourceImpl(backend.api<PFinApi>()))
    }

    /** The form's save path: the server drafts a transaction, the filled form is saved. */
    private fun saveExpense(amount: Double, comment: String): Transaction = runBlocking {
        // The server drafts a new expense; any result other than Success fails the test with that
        // result in the message.
        val draft = repository.createTransaction(clientFormId = "CL-101", transactionType = TransactionType.EXPENSE)
            .let { it as? Result.Success ?: error("add transaction failed: $it") }.value
        // Takes the first account, category and merchant from the server's reference data, so the
        // filled draft refers only to values the server knows.
        val refData = (repository.retrieveTransactionRefData("CL-101", TransactionType.EXPENSE) as Result.Success).value
        val filled = draft.copy(
            pfinAccount = refData.accounts.first(),
            transactionCategory = refData.categoryTypes.first(),
            merchant = refData.merchants.first(),
            amount = amount,
            comments = comment,
        )
        (repository.saveOrUpdateTransaction(filled) as Result.Success).value
    }

    @Test
    fun savedExpenseShowsInSearchOpensInDetailsAndIsDeletedWithAReason() {
        val saved = saveExpense(12.5, "weekly groceries")

        // The holder is the only link between the two view models: PFinViewModel writes its
        // results into it and TransactionSearchResultViewModel reads them.
        val holder = TransactionSearchResult()
        val search = PFinViewModel(Dispatchers.IO, repository, holder)
        // A search needs at least one field set; the client alone is enough (see the no-fields
        // test below).
        search.updateSearchProperty(search.dataState.value.copy(client = tomBaker))
        search.search()
        StandInBackend.awaitUntil { search.uiState.value == PFinUiState.Success }

        val results = TransactionSearchResultViewModel(Dispatchers.Main, holder)
        // single() also asserts that exactly one transaction matched, namely the one just saved.
        results.setResults()
        val found = results.listState.value.single()
        assertEquals(saved.formId, found.formId)
        assertEquals(12.5, found.amount, 0.0)
        assertEquals("Expense", found.pfinTransactionType)

        val details = TransactionDetailsViewModel(Dispatchers.IO, repository)
        details.deleteTransaction(found, "entered twice")
        StandInBackend.awaitUntil { details.uiState.value == TransactionDetailsUiState.DeleteSuccess }

        // Without clearing, uiState would still read Success from the first search, and the wait
        // below could pass before the second search has finished.
        search.clearUiState()
        search.search()
        StandInBackend.awaitUntil { search.uiState.value == PFinUiState.Success }
        // An empty holder shows that the deleted transaction is no longer returned by the search.
        assertTrue(holder.list.isEmpty())
    }

    @Test
    fun newExpenseFromTheFormWithPickersItemAndFileIsSavedAndOpensFromItsFormId() {
        val form = TransactionViewModel(SavedStateHandle(), Dispatchers.IO, backend.userContext, repository)
        form.initialize(null, tomBaker, TransactionType.EXPENSE)
        // The test waits for a non-empty formId as well as Idle, because Idle alone could hold
        // before the server's draft has reached the form.
        StandInBackend.awaitUntil { form.uiState.value == TransactionUiState.Idle && form.dataState.value.formId.isNotEmpty() }

        // Fakes a picker's answer: the chosen id, plus the picker's label from the string
        // resource, which tells handleOptionSelectionResult which list the id belongs to.
        fun pick(requestRes: Int, id: String) {
            val lists = form.optionItemsListState.value
            form.handleOptionSelectionResult(
                NavResult.Value(OptionItemSelectionResult(OptionItem(id, ""), app.getString(requestRes))),
                app, lists.accounts, lists.categoryTypes, lists.merchants, form.dataState.value.pfinAccount.cards
            )
        }
        // The order matters: pick passes the selected account's cards, so the card (71) can only
        // be found after the account is picked.
        pick(R.string.account_name, "ACC-1")
        pick(R.string.transaction_category, "1")
        pick(R.string.merchant, "MER-2")
        pick(R.string.card_name, "71")
        // The item's 6.5 matches the "6.50" amount submitted below.
        form.saveExpenseItem(ExpenseItem(null, "Vitamins", 1.0, UnitType.NONE, 6.5, ""), null)

        // This text is read back after the download, proving that the file made the round trip
        // unchanged.
        val receipt = File(app.cacheDir, "receipt.pdf").apply { writeBytes("%PDF-1.4 receipt".toByteArray()) }
        form.uploadAttachment(app, Uri.fromFile(receipt), "pharmacy receipt", form.dataState.value)
        // The upload is asynchronous; the form's attachment list gains the entry only when the
        // server answers.
        StandInBackend.awaitUntil { form.dataState.value.attachmentList.size == 1 }

        form.submitTransaction("6.50", "", "")
        StandInBackend.awaitUntil { form.uiState.value == TransactionUiState.Success }

        // A push notification carries only the form id; the details screen loads the transaction by it.
        val details = TransactionDetailsViewModel(Dispatchers.IO, repository)
        // Loads the transaction from the form id alone, as the push-notification path does.
        details.retrieveTransaction(form.dataState.value.formId)
        StandInBackend.awaitUntil { details.transaction.value != null }
        val saved = details.transaction.value!!
        assertEquals("Town Pharmacy", saved.merchant.name)
        assertEquals("Debit ****4321", saved.card.cardIdentifier)
        assertEquals(listOf("Vitamins"), saved.expenseItems.map { it.name })

        // A successful download moves the state to NavigateToAttachmentViewer, carrying the local
        // file's URI.
        details.downloadAttachment(app, saved, saved.attachmentList.single())
        StandInBackend.awaitUntil { details.uiState.value is TransactionDetailsUiState.NavigateToAttachmentViewer }
        val opened = (details.uiState.value as TransactionDetailsUiState.NavigateToAttachmentViewer).fileUri
        // path!! holds because the downloaded attachment is given as a file URI.
        assertEquals("%PDF-1.4 receipt", File(opened.path!!).readText())
    }

    @Test
    fun deleteWithAnEmptyReasonIsRefusedAndTheTransactionStays() {
        val saved = saveExpense(3.0, "bus fare")
        val details = TransactionDetailsViewModel(Dispatchers.IO, repository)

        // A reason of only spaces is treated like an empty one.
        details.deleteTransaction(saved, "   ")
        StandInBackend.awaitUntil { details.uiState.value is TransactionDetailsUiState.Error }

        // Reading straight from the repository shows that the server kept the transaction as
        // "Approved".
        val stays = runBlocking { (repository.retrieveTransaction(saved.formId) as Result.Success).value }
        assertEquals("Approved", stays.status)
    }

    @Test
    fun searchWithNoFieldsIsRefusedBeforeAnyRequest() {
        val search = PFinViewModel(Dispatchers.IO, repository, TransactionSearchResult())
        // A default PFinSearch has no fields set.
        search.updateSearchProperty(PFinSearch())
        search.search()
        // The assertion runs with no wait, so the refusal is set synchronously inside search(),
        // before any request is made.
        assertEquals(PFinUiState.NoFieldsSelected, search.uiState.value)
    }
}
