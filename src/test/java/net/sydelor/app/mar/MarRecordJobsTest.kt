package net.sydelor.app.mar

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import net.sydelor.app.R
import net.sydelor.app.common.customview.LabeledSwitch
import net.sydelor.app.common.customview.LabeledTextView
import net.sydelor.app.mar.ui.MarBaseActivity.MarBundle
import net.sydelor.app.mar.ui.administered.AdministeredByListActivity
import net.sydelor.app.mar.ui.record.add.MedRecordAddEditActivity
import net.sydelor.app.mar.ui.record.details.MedRecordDetailsActivity
import net.sydelor.app.mar.ui.record.list.MedRecordListActivity
import net.sydelor.app.mar.ui.record.schedule.SchedulePrnRecordActivity
import net.sydelor.app.start.AppStart.waitFor
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.model.Login
import net.sydelor.core.network.data.domain.mar.ActionRole
import net.sydelor.core.network.data.domain.mar.DailyMarConfig
import net.sydelor.core.network.data.domain.mar.helper.MarRecordCommand
import net.sydelor.core.network.helper.Result
import net.sydelor.mar.MarStandInSession
import net.sydelor.standin.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import net.sydelor.app.start.StartApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * The MAR record jobs (app/mar/ui/record, app/mar/ui/administered) against the stand-in server:
 * the PRN medication "Acetaminophen 325 mg" (id 2) of Tom Baker's MAR (MAR-101), today.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"])
class MarRecordJobsTest {

    /**
     * The same zone feeds the date computation and the MarBundle, so the bundle's MAR date and
     * "today" are counted in one zone.
     */
    private val tz = "America/New_York"
    /**
     * A getter, so each bundle() reads the current date again; marDateInt and todayInt both get
     * this value.
     */
    private val today get() = LocalDateTimeUtils.currentDateInt(tz)

    @Before
    fun signIn() {
        StandInServer.start()
        MarStandInSession.signIn(app())
    }

    // Record list → "add new record" → the dose is saved → it shows as recorded in the list.
    @Test
    fun aNewPrnDoseIsSavedAndShowsInTheRecordList() {
        val list = launch<MedRecordListActivity>(listIntent())
        // A visible empty message shows that the list has loaded and holds no record for this
        // medication yet.
        waitFor { list.findViewById<View>(R.id.empty_message).visibility == View.VISIBLE }

        list.findViewById<View>(R.id.add_new_record).performClick()
        // The add click starts the next screen asynchronously, so the test waits until an Intent
        // is queued before consuming it.
        waitFor { shadowOf(list).peekNextStartedActivity() != null }
        val addIntent = nextStarted(list)
        assertEquals(MedRecordAddEditActivity::class.java.name, addIntent.component!!.className)

        val add = launch<MedRecordAddEditActivity>(addIntent)
        // A non-empty "administered by" label means the add screen has finished loading its form
        // data.
        waitFor { labeled(add, R.id.administered_by).isNotEmpty() }
        // Saving needs the administered time confirmed (see the next test), so the switch is
        // turned on first.
        add.findViewById<LabeledSwitch>(R.id.confirm_adm_time_switch).switch.isChecked = true
        // After menu item 101 is clicked, the screen is expected to finish with RESULT_OK.
        shadowOf(add).clickMenuItem(101)
        waitFor { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)

        val again = launch<MedRecordListActivity>(listIntent())
        waitFor { rowTexts(again, R.id.recorded_list).any { it.contains("Administered") } }
    }

    // Rule: the administered time must be confirmed; nothing is saved without it.
    @Test
    fun saveWithoutConfirmingTheTimeShowsTheFieldError() {
        val add = launch<MedRecordAddEditActivity>(addIntent())
        waitFor { labeled(add, R.id.administered_by).isNotEmpty() }
        shadowOf(add).clickMenuItem(101)
        // No waitFor here: idle runs the work the click posted, so the error is checked once the
        // screen has reacted.
        idle()

        val confirm = add.findViewById<LabeledSwitch>(R.id.confirm_adm_time_switch)
        assertNotNull(confirm.label.error)
        assertFalse(add.isFinishing)
    }

    // Recorded dose → details (type, by, time) → "schedule PRN record" saves the next dose's slot.
    @Test
    fun recordDetailsShowTheDoseAndScheduleTheNextPrnRecord() {
        saveDose()
        val list = launch<MedRecordListActivity>(listIntent())
        waitFor { rowTexts(list, R.id.recorded_list).isNotEmpty() }
        // Makes sure child 0 is a row and not a container that fills the list, so the click lands
        // on a record.
        recycler(list, R.id.recorded_list).let { assertTrue(it.getChildAt(0).height < it.height / 2) } // a row, not the whole list
        clickRow(list, R.id.recorded_list, 0)

        val detailsIntent = nextStarted(list)
        assertEquals(MedRecordDetailsActivity::class.java.name, detailsIntent.component!!.className)
        val details = launch<MedRecordDetailsActivity>(detailsIntent)
        waitFor { labeled(details, R.id.record_type) == "Administered" }
        // The label holds the name followed by " (…)"; substringBefore keeps the name, or the
        // whole text when there is no " (".
        assertEquals("Doe, Jane", labeled(details, R.id.administered_by).substringBefore(" ("))

        details.findViewById<View>(R.id.schedule_prn_record).performClick()
        val schedule = launch<SchedulePrnRecordActivity>(nextStarted(details))
        // The schedule time is typed straight into the field as text rather than picked.
        schedule.findViewById<LabeledTextView>(R.id.schedule_time).setText("10:00 AM")
        shadowOf(schedule).clickMenuItem(101)
        waitFor { schedule.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(schedule).resultCode)

        val again = launch<MedRecordListActivity>(listIntent())
        // The scheduled slot is checked on the due list, a separate list from the recorded doses.
        waitFor { rowTexts(again, R.id.due_list).any { it.contains("10:00 AM") } }
    }

    // Details → edit (record and user list loaded) → the changed comment is saved on the same record.
    @Test
    fun editingARecordSavesTheChangedComment() {
        saveDose()
        val list = launch<MedRecordListActivity>(listIntent())
        waitFor { rowTexts(list, R.id.recorded_list).isNotEmpty() }
        clickRow(list, R.id.recorded_list, 0)
        val detailsIntent = nextStarted(list)
        val details = launch<MedRecordDetailsActivity>(detailsIntent)
        waitFor { labeled(details, R.id.record_type) == "Administered" }

        // Menu item 111 on the details screen starts the edit screen, whose Intent is awaited and
        // then launched.
        shadowOf(details).clickMenuItem(111)
        waitFor { shadowOf(details).peekNextStartedActivity() != null }
        val edit = launch<MedRecordAddEditActivity>(nextStarted(details))
        // The edit form counts as loaded once it shows the existing record's administering user.
        waitFor { labeled(edit, R.id.administered_by).startsWith("Doe, Jane") }
        edit.findViewById<android.widget.EditText>(R.id.comments_edit_text).setText("Taken with water")
        // The confirmation is required on every save, edits included.
        edit.findViewById<LabeledSwitch>(R.id.confirm_adm_time_switch).switch.isChecked = true
        shadowOf(edit).clickMenuItem(101)
        waitFor { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)

        val again = launch<MedRecordDetailsActivity>(detailsIntent)
        waitFor { labeled(again, R.id.comments) == "Taken with water" }
        val reloaded = launch<MedRecordListActivity>(listIntent())
        // Exactly one recorded row shows that the edit updated the record in place instead of
        // adding a second one.
        waitFor { rowTexts(reloaded, R.id.recorded_list).size == 1 }
    }

    // Rule: a save over a record changed meanwhile is refused with the "updated by someone else" message.
    @Test
    fun savingAStaleRecordShowsTheConcurrencyMessage() {
        saveDose()
        val list = launch<MedRecordListActivity>(listIntent())
        waitFor { rowTexts(list, R.id.recorded_list).isNotEmpty() }
        clickRow(list, R.id.recorded_list, 0)
        // The record id is taken from the details Intent without launching details; the cast fails
        // if the extra is not a Long.
        val recordId = nextStarted(list).getSerializableExtra("mar_record_id") as Long
        // An edit Intent for an existing record (mar_is_new_record false), reused for two screens.
        val editIntent = Intent(app(), MedRecordAddEditActivity::class.java)
            .putExtra("mar_header_info", bundle()).putExtra("mar_record_id", recordId)
            .putExtra("mar_is_new_record", false)
            .putExtra("mar_base_med_type", 1).putExtra("mar_medication_type", 2)

        // Both screens load the same record before either saves, so after "other" saves, "stale"
        // still holds the older state.
        val stale = launch<MedRecordAddEditActivity>(editIntent)
        waitFor { labeled(stale, R.id.administered_by).isNotEmpty() }
        val other = launch<MedRecordAddEditActivity>(editIntent)
        waitFor { labeled(other, R.id.administered_by).isNotEmpty() }
        other.findViewById<LabeledSwitch>(R.id.confirm_adm_time_switch).switch.isChecked = true
        shadowOf(other).clickMenuItem(101)
        waitFor { other.isFinishing }

        stale.findViewById<LabeledSwitch>(R.id.confirm_adm_time_switch).switch.isChecked = true
        shadowOf(stale).clickMenuItem(101)
        val message = stale.getString(R.string.mar_updated_already)
        // Polls until the latest dialog is showing and one of its texts is the concurrency
        // message.
        waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && message in texts(it.window!!.decorView) } == true }
        // A refused save leaves the screen open.
        assertFalse(stale.isFinishing)
    }

    // A dose given by Richard Roe (stand-in user 2), edited by Jane Doe: the follow-up field names
    // the user whose id it holds, the signed-in Jane, not the administering Richard.
    @Test
    fun editingAnotherUsersDoseNamesTheFollowupUser() {
        // The dose is stored straight through the repository, with administeredById 2, skipping
        // the UI; runBlocking waits for the result.
        val saved = runBlocking {
            MarStandInSession.repository(app()).saveMarRecord(
                MarRecordCommand(marFormId = "MAR-101", recordId = 0, medicationId = 2, recordType = 1, tqNumber = 1, administerTime = "12:00 AM", administeredById = 2)
            )
        }
        // The id comes from Result.Success; if the save failed, the cast throws before any screen
        // is launched.
        val editIntent = Intent(app(), MedRecordAddEditActivity::class.java)
            .putExtra("mar_header_info", bundle()).putExtra("mar_record_id", (saved as Result.Success).value.id!!)
            .putExtra("mar_is_new_record", false)
            .putExtra("mar_base_med_type", 1).putExtra("mar_medication_type", 2)

        val edit = launch<MedRecordAddEditActivity>(editIntent)
        waitFor { labeled(edit, R.id.administered_by).startsWith("Roe, Richard") }
        // The actual label text is the assertion message, so a failure shows which user was named.
        assertTrue(labeled(edit, R.id.schedule_followup_by), labeled(edit, R.id.schedule_followup_by).startsWith("Doe, Jane"))
    }

    // "Administered by" picker: the users with the MAR role; a tap returns the login.
    @Test
    fun administeredByPickerReturnsThePickedLogin() {
        // The picker is launched with no extras.
        val picker = launch<AdministeredByListActivity>(Intent(app(), AdministeredByListActivity::class.java))
        waitFor { rowCount(picker) > 0 }
        // Jane Doe and Richard Roe have the MAR role; Alex Smith doesn't.
        val rv = anyRecycler(picker.window.decorView)!!
        // The last text of each row is taken as the login; sorting makes the check independent of
        // row order.
        assertEquals(listOf("jdoe", "rroe"), (0 until rv.childCount).map { texts(rv.getChildAt(it)).last() }.sorted())
        // Tapping a row finishes the picker and puts a Login under the "login" extra of its result
        // Intent.
        clickFirstRow(picker)
        assertTrue(picker.isFinishing)
        assertNotNull(shadowOf(picker).resultIntent.getSerializableExtra("login") as Login?)
    }

    /**
     * Same steps as the first test, without its checks; it leaves one recorded dose for medication
     * 2 on MAR-101.
     */
    private fun saveDose() {
        val add = launch<MedRecordAddEditActivity>(addIntent())
        waitFor { labeled(add, R.id.administered_by).isNotEmpty() }
        add.findViewById<LabeledSwitch>(R.id.confirm_adm_time_switch).switch.isChecked = true
        shadowOf(add).clickMenuItem(101)
        waitFor { add.isFinishing }
    }

    /**
     * Header info for form MAR-101 and client 101, with every action-role flag true and daily MAR
     * with PRN scheduling turned on.
     */
    private fun bundle() = MarBundle(
        formId = "MAR-101", clientId = 101, clientIdNumber = "C-0101", clientName = "Baker, Tom",
        marDateInt = today, todayInt = today, timeZone = tz,
        actionRole = ActionRole(canSave = true, canSubmit = true, canUpdate = true, canSubmitMarData = true, canUpdateMarData = true),
        dailyMarConfig = DailyMarConfig(isDailyMarEnabled = true, windowDuration = 60, prnSchedulingEnabled = true, followupSchedulingRequired = false),
    )

    /**
     * listIntent and addIntent carry the same extras (medication 2, tq number 1) and differ only
     * in the target activity.
     */
    private fun listIntent() = Intent(app(), MedRecordListActivity::class.java)
        .putExtra("mar_header_info", bundle())
        .putExtra("mar_medication_id", 2).putExtra("mar_tq_number", 1)
        .putExtra("mar_base_med_type", 1).putExtra("mar_medication_type", 2)

    private fun addIntent() = Intent(app(), MedRecordAddEditActivity::class.java)
        .putExtra("mar_header_info", bundle())
        .putExtra("mar_medication_id", 2).putExtra("mar_tq_number", 1)
        .putExtra("mar_base_med_type", 1).putExtra("mar_medication_type", 2)

    /**
     * Reads the inner TextView of a LabeledTextView, which is where the loaded value is shown.
     */
    private fun labeled(activity: Activity, id: Int): String =
        activity.findViewById<LabeledTextView>(id).textView.text.toString()

    private fun app() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * setup() takes the activity to resumed; the idle afterwards runs what the first frames
     * posted.
     */
    private inline fun <reified T : Activity> launch(intent: Intent): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }

    /**
     * Consumes the queued Intent, unlike peekNextStartedActivity; the !! throws when none was
     * started.
     */
    private fun nextStarted(activity: Activity): Intent = shadowOf(activity).nextStartedActivity!!

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each list id is a container; its RecyclerView sits inside it under R.id.recycler_view.
     */
    private fun recycler(activity: Activity, listId: Int): RecyclerView =
        activity.findViewById<View>(listId).findViewById(R.id.recycler_view)

    /**
     * Walks the tree depth-first in child order; TextView subclasses such as buttons and edit
     * texts count too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Measures and lays out at a fixed 1080x1920 so the adapter binds and attaches rows;
     * childCount counts only attached rows.
     */
    private fun layout(rv: RecyclerView) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
    }

    private fun rowTexts(activity: Activity, listId: Int): List<String> {
        val rv = recycler(activity, listId)
        layout(rv)
        // One string per attached row, its texts joined by spaces.
        return (0 until rv.childCount).map { texts(rv.getChildAt(it)).joinToString(" ") }
    }

    private fun clickRow(activity: Activity, listId: Int, position: Int) {
        val rv = recycler(activity, listId)
        layout(rv)
        // position is a child index, which matches the adapter position only while the list is
        // scrolled to the top.
        rv.getChildAt(position).performClick()
        idle()
    }

    /**
     * Returns the first RecyclerView found depth-first, or null.
     */
    private fun anyRecycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { anyRecycler(view.getChildAt(it)) }
        else -> null
    }

    private fun rowCount(activity: Activity): Int {
        // Zero when the screen has no RecyclerView yet, so waitFor keeps polling instead of
        // throwing.
        val rv = anyRecycler(activity.window.decorView) ?: return 0
        layout(rv)
        return rv.childCount
    }

    private fun clickFirstRow(activity: Activity) {
        // The !! throws when the screen has no RecyclerView.
        val rv = anyRecycler(activity.window.decorView)!!
        layout(rv)
        rv.getChildAt(0).performClick()
        idle()
    }
}
