/*
 * Drives the MAR follow-up, client details and push notification screens under Robolectric with a
 * paused main looper, so queued work runs only when a test idles it or waits through
 * AppStart.waitFor. Before each test, signIn starts StandInServer and signs a session in, and the
 * resulting UserContext supplies the user id and login used later. Most follow-up tests first save
 * a PRN dose through the data layer with administerPrnDose, then build activity intents from that
 * record's id and version plus a MarBundle. Assertions read the screens by walking the view tree
 * for visible texts and RecyclerView rows.
 */
package net.sydelor.app.mar

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import net.sydelor.app.R
import net.sydelor.app.common.customview.LabeledSwitch
import net.sydelor.app.common.customview.LabeledTextView
import net.sydelor.app.mar.ui.MarBaseActivity.MarBundle
import net.sydelor.app.mar.ui.administered.AdministeredByListActivity
import net.sydelor.app.mar.ui.alertlink.MarPushNotificationActivity
import net.sydelor.app.mar.ui.alertlink.PushNotificationPayload
import net.sydelor.app.mar.ui.client.details.MarClientDetailsActivity
import net.sydelor.app.mar.ui.followup.PrnFollowupActivity
import net.sydelor.app.mar.ui.followup.schedule.SchedulePrnFollowupActivity
import net.sydelor.app.mar.ui.medication.list.MedicationListActivity
import net.sydelor.app.start.AppStart.waitFor
import net.sydelor.app.start.StartApplication
import net.sydelor.core.common.ObjectMapper
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.data.domain.mar.ActionRole
import net.sydelor.core.network.data.domain.mar.DailyMarConfig
import net.sydelor.core.network.data.domain.mar.MarRecord
import net.sydelor.core.network.data.domain.mar.helper.MarRecordCommand
import net.sydelor.core.network.di.NetworkModule
import net.sydelor.core.network.helper.Result
import net.sydelor.core.preferences.UserContext
import net.sydelor.mar.MarStandInSession
import net.sydelor.mar.data.repo.MarDataRepositoryImpl
import net.sydelor.mar.data.source.MarRemoteDataSourceImpl
import net.sydelor.standin.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * The mar-fu jobs against the stand-in server: PRN follow-ups (schedule, list, record), the client
 * details tabs and push notifications (a MAR one, one of another module). Tom Baker's MAR (MAR-101), the PRN
 * medication "Acetaminophen 325 mg" (id 2), today.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"])
class MarFollowupClientAlertJobsTest {

    private val tz = "America/New_York"
    /**
     * A custom getter, so each read computes the current date in tz again instead of fixing it
     * when the test class is built.
     */
    private val today get() = LocalDateTimeUtils.currentDateInt(tz)
    /**
     * Assigned in signIn before every test; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userContext: UserContext

    @Before
    fun signIn() {
        // The server is started before the session signs in, and signIn passes the application
        // context.
        StandInServer.start()
        userContext = MarStandInSession.signIn(app())
    }

    // Record details' "schedule PRN followup" → pending in the follow-up list → tapped, confirmed
    // and saved → completed with its comment.
    @Test
    fun scheduledFollowupIsRecordedAndShowsAsCompleted() {
        // This record's id and version feed both scheduleIntent and followupIntent, which ties the
        // follow-up to this dose.
        val dose = administerPrnDose()

        val schedule = launch<SchedulePrnFollowupActivity>(scheduleIntent(dose))
        // The "by" field must already hold a value when the screen opens, before the user picks
        // anyone.
        assertTrue(labeled(schedule, R.id.schedule_by).isNotEmpty())
        schedule.findViewById<LabeledTextView>(R.id.schedule_time).setText("12:00 AM")
        // Menu item 101 is the save action in every test here; the activity finishing with
        // RESULT_OK marks a successful save.
        shadowOf(schedule).clickMenuItem(101)
        waitFor { schedule.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(schedule).resultCode)

        val followups = launch<PrnFollowupActivity>(followupIntent(dose))
        waitFor { rowTexts(followups).any { it.contains("12:00 AM") } }
        // The first recycler child is a section header, so index 0 holds the header text rather
        // than a follow-up.
        assertEquals(app().getString(R.string.pending_followups), rowTexts(followups)[0])

        // Position 1 is the first row under that header, which is the follow-up scheduled above.
        clickRow(followups, 1)
        // The confirmation form's switches exist only after a row is tapped, so the test waits
        // until the view is found.
        waitFor { followups.findViewById<View>(R.id.confirm_followup_time) != null }
        followups.findViewById<LabeledSwitch>(R.id.confirm_followup_time).switch.isChecked = true
        followups.findViewById<LabeledSwitch>(R.id.confirm_followup_by).switch.isChecked = true
        followups.findViewById<EditText>(R.id.followup_comments).setText("Pain eased")
        shadowOf(followups).clickMenuItem(101)

        waitFor { rowTexts(followups).any { it.contains("Pain eased") } }
        // The last laid-out row must end above the RecyclerView's bottom, so the list is measured
        // to its rows.
        recycler(followups.window.decorView)!!.let { assertTrue(it.getChildAt(it.childCount - 1).bottom < it.height) } // rows, not the whole list
        // After the save, the header text switches to the completed section.
        assertEquals(app().getString(R.string.completed_followups), rowTexts(followups)[0])
    }

    // The follow-up scheduler keeps the picked "by" user and date through a rotation, and saves them.
    @Test
    fun pickedUserAndDateSurviveARotation() {
        val dose = administerPrnDose()
        // The controller is kept so that recreate can rebuild the same activity later.
        val controller = Robolectric.buildActivity(SchedulePrnFollowupActivity::class.java, scheduleIntent(dose)).setup()
        val schedule = controller.get().also { idle() }

        schedule.findViewById<LabeledTextView>(R.id.schedule_by).textView.performClick()
        // Robolectric records the result-expecting start without running it, so the picker is
        // launched by hand from the recorded intent.
        val started = shadowOf(schedule).nextStartedActivityForResult
        val picker = launch<AdministeredByListActivity>(started.intent)
        waitFor { rowTexts(picker).any { it.endsWith("rroe") } }
        clickRow(picker, rowTexts(picker).indexOfFirst { it.endsWith("rroe") })
        // The picker's result code and data are passed back to the scheduler as if the picker had
        // returned normally.
        shadowOf(schedule).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        // The date picker's keyboard input: tomorrow.
        val tomorrow = LocalDate.now(ZoneId.of(tz)).plusDays(1).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
        schedule.findViewById<LabeledTextView>(R.id.schedule_date).textView.performClick()
        // single() fails unless exactly one MaterialDatePicker is attached.
        val date = schedule.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single().requireDialog()
        // The header toggle switches the picker from the calendar to text entry, so the date can
        // be typed.
        date.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick()
        // The saved date is later compared with this same MM/dd/yyyy string, so the typed text and
        // the stored value share one format.
        date.findViewById<TextInputLayout>(com.google.android.material.R.id.mtrl_picker_text_input_date).editText!!.setText(tomorrow)
        date.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        idle()

        // recreate rebuilds the activity as on a configuration change; the time is set only
        // afterwards, so just the picked user and date must survive.
        val rotated = controller.recreate().get().also { idle() }
        rotated.findViewById<LabeledTextView>(R.id.schedule_time).setText("12:00 AM")
        shadowOf(rotated).clickMenuItem(101)
        waitFor { rotated.isFinishing }

        // The check reads the record back through the repository, not from the screen.
        val record = runBlocking { MarStandInSession.repository(app()).retrieveRecord("MAR-101", dose.id!!) }
        // single() also proves that exactly one follow-up was saved.
        val followup = (record as Result.Success).value.followups.single()
        assertEquals(tomorrow to "Roe, Richard", followup.followupDate to followup.followupByName)
    }

    // Rule: a new follow-up needs its date, time and "by" confirmed; nothing is saved without.
    @Test
    fun unconfirmedFollowupIsRefusedWithTheFieldErrors() {
        val dose = administerPrnDose()
        val followups = launch<PrnFollowupActivity>(followupIntent(dose))
        // Opens an empty follow-up form on the follow-up screen.
        followups.findViewById<View>(R.id.add_new_followup).performClick()
        idle()
        waitFor { followups.findViewById<View>(R.id.confirm_followup_date) != null }

        // A comment is filled in so that only the unconfirmed switches can block the save.
        followups.findViewById<EditText>(R.id.followup_comments).setText("Checked")
        shadowOf(followups).clickMenuItem(101)
        idle()

        assertNotNull(followups.findViewById<LabeledSwitch>(R.id.confirm_followup_date).label.error)
        assertNotNull(followups.findViewById<LabeledSwitch>(R.id.confirm_followup_time).label.error)
        // The save is refused: the activity stays open.
        assertFalse(followups.isFinishing)
    }

    // MAR header → client details: contacts, allergies and diagnoses tabs.
    @Test
    fun clientDetailsShowTheMedicalContacts() {
        // Launched directly with the bundle instead of through the MAR header.
        val details = launch<MarClientDetailsActivity>(
            Intent(app(), MarClientDetailsActivity::class.java).putExtra("mar_header_info", bundle())
        )
        // layout runs first so the laid-out views hold their texts; the next line reads the same
        // tree without laying it out again.
        waitFor { texts(layout(details.window.decorView)).any { it.contains("Maple Clinic") } }
        assertTrue(texts(details.window.decorView).contains("C-0101"))
    }

    // A MAR push notification for the signed-in user opens that MAR's medication list.
    @Test
    fun marPushNotificationOpensTheMedicationList() {
        val user = userContext.loggedInUser
        // The login is built as loginName@providerCode of the signed-in user, which is what makes
        // the notification match.
        val push = launch<MarPushNotificationActivity>(pushIntent("${user.loginName}@${user.providerCode}"))

        waitFor { shadowOf(push).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the recorded start, while the peek in the wait left it in
        // place.
        val opened = shadowOf(push).nextStartedActivity!!
        assertEquals(MedicationListActivity::class.java.name, opened.component!!.className)
        val bundle = marBundleOf(opened)
        assertEquals("MAR-101", bundle.formId)
        assertEquals("Tom Baker", bundle.clientName)
    }

    // Rule: a notification addressed to another user does not open the MAR.
    @Test
    fun pushNotificationForAnotherUserIsRefused() {
        launch<MarPushNotificationActivity>(pushIntent("someone@elsewhere"))

        // A mismatched login shows this toast instead of opening a screen.
        assertEquals(app().getString(R.string.mar_not_found_for_push_notification), ShadowToast.getTextOfLatestToast())
    }

    // A push notification of another module shows its details in the bottom sheet.
    @Test
    fun otherModulesNotificationShowsItsDetailsSheet() {
        val user = userContext.loggedInUser
        // The details JSON is stored as a string inside the payload map.
        val details = """{"moduleName":"Scheduling","actionName":"Shift changed","types":["Shift","Change"],"message":"Your shift moved"}"""
        val push = launch<MarPushNotificationActivity>(
            pushIntent("${user.loginName}@${user.providerCode}", module = "SCHEDULING", formId = "", details = details)
        )

        // The sheet is found by its fragment tag; the cast throws if no fragment has that tag.
        val sheet = push.supportFragmentManager.findFragmentByTag("NotificationDetailsBottomSheetTag") as DialogFragment
        val shown = texts(sheet.dialog!!.window!!.decorView)
        // The types list is expected shown joined by ", ", and the client's name comes from the
        // client JSON.
        assertTrue(shown.toString(), shown.containsAll(listOf("Scheduling", "Shift changed", "Shift, Change", "Tom Baker", "Your shift moved")))
    }

    /**
     * The defaults give a MAR notification for MAR-101 without details.
     */
    private fun pushIntent(login: String, module: String = "MAR", formId: String = "MAR-101", details: String = ""): Intent {
        // Every payload value is a string, including the nested client object written as JSON
        // text.
        val payload = PushNotificationPayload(
            mapOf(
                "module" to module, "formId" to formId, "login" to login, "details" to details,
                "client" to """{"id":101,"firstName":"Tom","lastName":"Baker","idNumber":"C-0101"}""",
            )
        )
        // The payload is serialized with ObjectMapper into a string extra next to the clicked
        // flag.
        return Intent(app(), MarPushNotificationActivity::class.java)
            .putExtra("BundleKey_redirect_from_notification_clicked", true)
            .putExtra("BundleKey_redirect_from_notification_payload", ObjectMapper().writeValueAsString(payload))
    }

    /**
     * Uses the untyped, deprecated getParcelableExtra; the !! throws if the bundle is absent.
     */
    @Suppress("DEPRECATION")
    private fun marBundleOf(intent: Intent): MarBundle = intent.getParcelableExtra("mar_header_info")!!

    /** A PRN dose given now, saved through the mar data layer; the follow-ups belong to it. */
    private fun administerPrnDose(): MarRecord {
        // Builds the network stack by hand from the NetworkModule providers, so the dose is saved
        // without going through any screen.
        val client = ThHttpClient()
        val retrofit = NetworkModule.providesRetrofit(NetworkModule.providesOkHttpClientBuilder(app(), client))
        val repository = MarDataRepositoryImpl(MarRemoteDataSourceImpl(NetworkModule.providesMarApi(client, retrofit)))
        val result = runBlocking {
            repository.saveMarRecord(
                MarRecordCommand(
                    marFormId = "MAR-101", recordId = 0, medicationId = 2, recordType = 1, tqNumber = 1,
                    administerTime = "12:00 AM", administeredById = userContext.loggedInUser.id,
                )
            )
        }
        // The failed result's toString becomes the assertion message.
        assertTrue(result.toString(), result is Result.Success)
        return (result as Result.Success).value
    }

    /**
     * Dates are set to today for both the MAR date and today's date, and every permission flag and
     * scheduling option is enabled.
     */
    private fun bundle() = MarBundle(
        formId = "MAR-101", clientId = 101, clientIdNumber = "C-0101", clientName = "Baker, Tom",
        marDateInt = today, todayInt = today, timeZone = tz,
        actionRole = ActionRole(canSave = true, canSubmit = true, canUpdate = true, canSubmitMarData = true, canUpdateMarData = true),
        dailyMarConfig = DailyMarConfig(isDailyMarEnabled = true, windowDuration = 60, prnSchedulingEnabled = true, followupSchedulingRequired = false),
    )

    /**
     * The record version is sent along with its id.
     */
    private fun scheduleIntent(dose: MarRecord) = Intent(app(), SchedulePrnFollowupActivity::class.java)
        .putExtra("mar_header_info", bundle())
        .putExtra("mar_record_id", dose.id!!).putExtra("mar_record_version", dose.version!!)
        .putExtra("administer_date", dose.administerDate).putExtra("administer_time", dose.administerTime)

    /**
     * mar_tq_number 1 matches the tqNumber the dose was saved with.
     */
    private fun followupIntent(dose: MarRecord) = Intent(app(), PrnFollowupActivity::class.java)
        .putExtra("mar_header_info", bundle())
        .putExtra("mar_record_id", dose.id!!).putExtra("mar_record_version", dose.version!!)
        .putExtra("mar_tq_number", 1).putExtra("mar_medication_type", 2)

    private fun labeled(activity: Activity, id: Int): String =
        activity.findViewById<LabeledTextView>(id).textView.text.toString()

    private fun app() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * setup takes the activity to resumed, then idle runs what the paused looper queued during
     * start.
     */
    private inline fun <reified T : Activity> launch(intent: Intent): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }

    /**
     * Runs all tasks due on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A view that is not VISIBLE hides its whole subtree, so nothing below it is read.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Forces an exact 1080 by 1920 layout, then idles so posted work such as binding rows runs
     * before anything is read.
     */
    private fun layout(view: View): View {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        idle()
        return view
    }

    /**
     * Depth-first search that returns the first RecyclerView found, or null if there is none.
     */
    private fun recycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recycler(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Each laid-out child becomes one string of its visible texts joined by spaces; with no
     * RecyclerView the result is empty.
     */
    private fun rowTexts(activity: Activity): List<String> {
        val rv = recycler(activity.window.decorView) ?: return emptyList()
        layout(rv)
        return (0 until rv.childCount).map { texts(rv.getChildAt(it)).joinToString(" ") }
    }

    /**
     * The position is a child index among laid-out rows, header included, not an adapter position;
     * the !! throws without a RecyclerView.
     */
    private fun clickRow(activity: Activity, position: Int) {
        val rv = recycler(activity.window.decorView)!!
        layout(rv)
        rv.getChildAt(position).performClick()
        idle()
    }
}
