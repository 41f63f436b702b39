/*
 * Follows one PRN dose through its follow-ups: the dose is stored through the repository, then
 * SchedulePrnFollowupViewModel schedules a follow-up, PrnFollowupViewModel lists it, and
 * PrnFollowupAddViewModel completes it. The signed-in UserContext supplies the user id and is
 * passed to the schedule and add view models. Each step's LiveData is read with await. Two tests
 * send incomplete input and expect field errors, with the save state left unset.
 */
package net.sydelor.app.mar.ui.followup

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import net.sydelor.app.R
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.mar.ui.followup.add.PrnFollowupAddViewModel
import net.sydelor.app.mar.ui.followup.add.PrnFollowupAddViewModel.ErrorInfo
import net.sydelor.app.mar.ui.followup.add.PrnFollowupAddViewModel.FollowupInfo
import net.sydelor.app.mar.ui.followup.add.PrnFollowupAddViewModel.UserInfo
import net.sydelor.app.mar.ui.followup.schedule.SchedulePrnFollowupViewModel
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.network.data.domain.mar.MarRecord
import net.sydelor.core.network.data.domain.mar.helper.MarRecordCommand
import net.sydelor.core.network.helper.Result
import net.sydelor.core.preferences.UserContext
import net.sydelor.mar.MarStandInSession
import net.sydelor.mar.data.repo.MarDataRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import net.sydelor.app.mar.ui.await

/**
 * PRN follow-ups of one dose through the view models of SchedulePrnFollowupActivity and
 * PrnFollowupActivity (list and add screens), the mar data layer and the core MarApi against the
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrnFollowupTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val contextProvider = CoroutineContextProvider()
    private lateinit var userContext: UserContext
    private lateinit var repository: MarDataRepositoryImpl

    /**
     * signIn returns the UserContext kept here; the repository is taken after it for each test.
     */
    @Before
    fun setUp() {
        userContext = MarStandInSession.signIn(app)
        repository = MarStandInSession.repository(app)
    }

    /** A PRN dose (Acetaminophen, medication 2) given now, the record follow-ups belong to. */
    private fun administerPrnDose(formId: String): MarRecord {
        // saveMarRecord is called inside runBlocking, so the record exists before any view model
        // asks for it; recordId 0 with no record yet makes a new one.
        val result = runBlocking {
            repository.saveMarRecord(
                MarRecordCommand(
                    marFormId = formId, recordId = 0, medicationId = 2, recordType = 1, tqNumber = 1,
                    administerTime = "09:00 AM", administeredById = userContext.loggedInUser.id,
                )
            )
        }
        assertTrue(result.toString(), result is Result.Success)
        return (result as Result.Success).value
    }

    /**
     * A new view model for each call, so the list is loaded fresh rather than served from an
     * earlier value.
     */
    private fun followups(formId: String, recordId: Long): List<FollowupItem> {
        val viewModel = PrnFollowupViewModel(contextProvider, repository)
        viewModel.requestFollowupData(formId, recordId)
        val result = viewModel.followupDataState.await()
        assertTrue(result.toString(), result is Result.Success)
        return (result as Result.Success).value
    }

    @Test
    fun scheduledFollowupIsPendingUntilRecordedThenCompleted() {
        val user = userContext.loggedInUser
        val record = administerPrnDose("MAR-102")
        // The schedule date is sent as MM/dd/yyyy; the completed follow-up later reports its date
        // in this same form.
        val today = LocalDateTimeUtils.currentDateStr(pattern = "MM/dd/yyyy")

        val schedule = SchedulePrnFollowupViewModel(contextProvider, repository, userContext)
        // The record's id and version are passed along with the date, time, user and note.
        schedule.resolveSchedulePrnFollowup("MAR-102", record.id, record.version, today, "10:00 AM", user.id, "Check the pain")
        assertTrue(schedule.schedulePrnFollowupState.await() is Result.Success)

        val pending = followups("MAR-102", record.id!!)
        assertEquals(2, pending.size)
        // The list is a header then the records; the header's flag is true while a follow-up is
        // pending and false once it is completed, as checked further down.
        assertEquals(FollowupItem.Header(true), pending[0])
        val pendingFollowup = (pending[1] as FollowupItem.Record).recordFollowup
        assertTrue(pendingFollowup.isPending)
        assertEquals("10:00 AM", pendingFollowup.scheduleTime)

        // The add screen completes the pending follow-up; its date is shown as "MMM dd, yyyy".
        val add = PrnFollowupAddViewModel(contextProvider, repository, userContext)
        // Passing the pending follow-up completes that entry: the completed record keeps its id.
        add.resolveSubmitFollowupOnClick(
            "MAR-102", record.id!!, record.version!!, pendingFollowup,
            FollowupInfo(
                date = LocalDateTimeUtils.currentDateStr(pattern = "MMM dd, yyyy"), time = "10:05 AM",
                by = UserInfo(user.id, user.displayNameWithTitleForList), comments = "Pain eased",
            ),
            Triple(true, true, true),
        )
        val saved = add.saveFollowupState.await()
        assertTrue(saved.toString(), saved is Result.Success)

        val completed = followups("MAR-102", record.id!!)
        assertEquals(FollowupItem.Header(false), completed[0])
        val done = (completed[1] as FollowupItem.Record).recordFollowup
        assertEquals(pendingFollowup.id, done.id)
        assertEquals("Pain eased", done.comments)
        // Entered as "MMM dd, yyyy", the date comes back in the MM/dd/yyyy form of today.
        assertEquals(today, done.followupDate)
        assertEquals("10:05 AM", done.followupTime)
    }

    @Test
    fun unconfirmedFollowupWithoutCommentIsNotSent() {
        val user = userContext.loggedInUser
        val add = PrnFollowupAddViewModel(contextProvider, repository, userContext)

        // No pending follow-up, no comment and the date unconfirmed: validation fails before
        // anything is sent.
        add.resolveSubmitFollowupOnClick(
            "MAR-103", 1, 1, null,
            FollowupInfo(date = "Dec 15, 2026", time = "10:05 AM", by = UserInfo(user.id, "Doe, Jane")),
            Triple(false, true, true),
        )

        val error = add.errorInfoState.await() as ErrorInfo.FieldErrors
        assertEquals(R.string.please_confirm_followup_date, error.confirmFollowupDate?.first)
        assertEquals(R.string.required, error.comments?.first)
        // The time was given, so only the date confirmation and the comment are flagged.
        assertNull(error.followupTime)
        // The save state stays null, showing that no request was made.
        assertNull(add.saveFollowupState.value)
    }

    @Test
    fun schedulingWithoutATimeShowsTheFieldError() {
        val schedule = SchedulePrnFollowupViewModel(contextProvider, repository, userContext)

        // The time is null while the date is given, so only the time is flagged as required.
        schedule.resolveSchedulePrnFollowup("MAR-103", 1, 1, "12/15/2026", null, userContext.loggedInUser.id, null)

        val error = schedule.errorInfoState.await() as SchedulePrnFollowupViewModel.ErrorInfo.FieldErrors
        assertEquals(R.string.required, error.scheduleTime?.first)
        assertNull(error.scheduleDate)
        assertNull(schedule.schedulePrnFollowupState.value)
    }
}
