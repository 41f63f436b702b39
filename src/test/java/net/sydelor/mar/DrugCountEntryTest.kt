/*
 * Each test signs in through MarStandInSession, builds a repository the way NetworkModule does,
 * and drives DrugCountEntryViewModel on Dispatchers.IO. The view model's loading and saving are
 * asynchronous, so awaitState blocks the test thread on uiState until a wanted state arrives.
 * States set by submit's checks are read straight after the call. The second test submits under
 * the German locale to see that decimal amounts reach the server unaltered.
 */
package net.sydelor.mar

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.data.domain.mar.drug.DrugCountRecordType
import net.sydelor.core.network.di.NetworkModule
import net.sydelor.core.network.helper.Result
import net.sydelor.mar.data.repo.MarDataRepositoryImpl
import net.sydelor.mar.data.source.MarRemoteDataSourceImpl
import net.sydelor.mar.ui.drug.entry.DrugCountEntryErrorFields
import net.sydelor.mar.ui.drug.entry.DrugCountEntryUiState
import net.sydelor.mar.ui.drug.entry.DrugCountEntryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Locale
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Drug count entry through its view model, the mar data layer and the core MarApi against
 * the stand-in: the previous count and the eligible users load, a count whose amount on hand differs
 * from the previous amount left is held for confirmation and then needs a comment, and once saved it
 * shows in the medication's counts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrugCountEntryTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun repository(): MarDataRepositoryImpl {
        val client = ThHttpClient()
        val retrofit = NetworkModule.providesRetrofit(NetworkModule.providesOkHttpClientBuilder(app, client))
        return MarDataRepositoryImpl(MarRemoteDataSourceImpl(NetworkModule.providesMarApi(client, retrofit)))
    }

    /**
     * first with a predicate returns the first matching value, the current one included.
     * withTimeout ends the wait after 10 s, so a lost response fails the test instead of hanging
     * it.
     */
    private fun DrugCountEntryViewModel.awaitState(check: (DrugCountEntryUiState) -> Boolean) =
        runBlocking { withTimeout(10_000) { uiState.first(check) } }

    @Test
    fun mismatchedCountNeedsConfirmationAndACommentThenShowsInTheList() {
        val userContext = MarStandInSession.signIn(app)
        val repository = repository()
        val viewModel = DrugCountEntryViewModel(Dispatchers.IO, userContext, repository)

        // Loads the previous count and the eligible users for medication 1 of form MAR-101.
        // Waiting for Success or Error lets the equality below report which one came.
        viewModel.retrieveDrugCountEntryConfigs("MAR-101", 1)
        viewModel.awaitState { it is DrugCountEntryUiState.Success || it is DrugCountEntryUiState.Error }
        assertEquals(DrugCountEntryUiState.Success, viewModel.uiState.value)
        // The signed-in login has to be among the eligible users.
        assertTrue(viewModel.userState.value.list.any { it.loginName == "jdoe" })

        viewModel.updateDrugCountProperty(
            viewModel.drugCountState.value.copy(
                recordType = DrugCountRecordType.LOG.value,
                countDate = "12/15/2026",
                countTime = "09:30 AM",
                amountOnHand = 25.0,
                amountUsed = 5.0,
                amountLeft = 25.0,
            )
        )

        // The previous count left 30: 25 on hand is held for confirmation.
        viewModel.submit("MAR-101", 1, "25", "5", ignoreMedicationMismatch = false)
        // 25 on hand against the previous 30 left. The state is read with no wait, so submit must
        // have set it before returning; the mismatch names DC-1 as the earlier count.
        val mismatch = viewModel.uiState.value as DrugCountEntryUiState.AmountOnHandAndAmountLeftMismatch
        assertEquals("DC-1", mismatch.previousFormId)

        // Confirmed without a comment: the comment is required.
        viewModel.submit("MAR-101", 1, "25", "5", ignoreMedicationMismatch = true)
        // With the mismatch ignored, the empty comment is the only field error left.
        val fieldError = viewModel.uiState.value as DrugCountEntryUiState.FieldError
        assertEquals(setOf(DrugCountEntryErrorFields.COMMENTS), fieldError.error.keys)

        viewModel.updateDrugCountProperty(viewModel.drugCountState.value.copy(comments = "Five tablets given"))
        viewModel.submit("MAR-101", 1, "25", "5", ignoreMedicationMismatch = true)
        viewModel.awaitState { it is DrugCountEntryUiState.SubmissionSuccess || it is DrugCountEntryUiState.Error }
        assertEquals(DrugCountEntryUiState.SubmissionSuccess, viewModel.uiState.value)

        val counts = runBlocking { repository.retrieveDrugCountUnderMedication("MAR-101", 1) }
        counts as Result.Success
        // The new count is the last one, after the count already held, making 2 in all. Its amount
        // left is 20, 25 on hand minus 5 used, not the 25.0 put into the state.
        val saved = counts.value.drugCounts.last()
        assertEquals(2, counts.value.drugCounts.size)
        assertEquals(25.0, saved.amountOnHand, 0.0)
        assertEquals(20.0, saved.amountLeft, 0.0)
        assertEquals("Five tablets given", saved.comments)
    }

    @Test
    fun fractionalAmountsReachTheServerUnderACommaDecimalLocale() {
        // Locale.GERMANY writes 27.5 as 27,5. The finally block restores the device locale for the
        // tests that follow.
        val deviceLocale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            val repository = repository()
            val viewModel = DrugCountEntryViewModel(Dispatchers.IO, MarStandInSession.signIn(app), repository)
            viewModel.retrieveDrugCountEntryConfigs("MAR-101", 1)
            viewModel.awaitState { it is DrugCountEntryUiState.Success || it is DrugCountEntryUiState.Error }
            viewModel.updateDrugCountProperty(
                viewModel.drugCountState.value.copy(
                    recordType = DrugCountRecordType.LOG.value, countDate = "12/16/2026", countTime = "10:00 AM",
                    amountOnHand = 27.5, amountUsed = 2.5, amountLeft = 25.0, comments = "Half tablets counted",
                )
            )

            // The comment is set and the mismatch ignored up front, so one submit goes straight to
            // saving.
            viewModel.submit("MAR-101", 1, "27.5", "2.5", ignoreMedicationMismatch = true)
            viewModel.awaitState { it !is DrugCountEntryUiState.Loading }
            assertEquals(DrugCountEntryUiState.SubmissionSuccess, viewModel.uiState.value)
            val counts = runBlocking { repository.retrieveDrugCountUnderMedication("MAR-101", 1) } as Result.Success
            // The count is picked by its comment rather than by position, so other counts in the
            // list do not matter.
            val saved = counts.value.drugCounts.last { it.comments == "Half tablets counted" }
            assertEquals(27.5, saved.amountOnHand, 0.0)
            // Both fractional values have to come back exactly as entered.
            assertEquals(2.5, saved.amountUsed, 0.0)
        } finally {
            Locale.setDefault(deviceLocale)
        }
    }
}
