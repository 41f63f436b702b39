package net.sydelor.app.mar

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import net.sydelor.app.R
import net.sydelor.app.common.activity.ImageViewerActivity
import net.sydelor.app.application.MainApplication
import net.sydelor.app.mar.ui.MarBaseActivity.MarBundle
import net.sydelor.app.mar.ui.alertlink.MarAlertLinkActivity
import net.sydelor.app.mar.ui.client.details.MarClientDetailsActivity
import net.sydelor.app.mar.ui.client.list.MarClientListActivity
import net.sydelor.app.mar.ui.medication.list.scheduled.medicationlist.ScheduledMedListActivity
import net.sydelor.app.mar.ui.record.add.MedRecordAddEditActivity
import net.sydelor.app.common.customview.LabeledSwitch
import net.sydelor.app.mar.ui.medication.details.MedicationDetailsActivity
import net.sydelor.app.mar.ui.medication.list.MedicationListActivity
import net.sydelor.app.mar.ui.record.list.MedRecordListActivity
import net.sydelor.app.start.AppStart
import net.sydelor.app.start.SignIn
import net.sydelor.app.start.StartApplication
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.mar.DrugCountActivity
import android.app.Activity.RESULT_OK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The MAR jobs the way a user reaches them: the dashboard's MAR tile (MarModule), the client list,
 * Tom Baker's MAR (MAR-101 at the stand-in) with its tabs and date bar, the client and medication
 * details reached from there, the drug count through MarModule's intents, and an alert's MAR link
 * through the app navigator. Recording doses and follow-ups from these screens: MarRecordJobsTest,
 * MarFollowupClientAlertJobsTest.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"])
class MarDashboardJobsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val tz = "America/New_York"

    // Dashboard → MAR tile → client list → Tom Baker → his MAR today: scheduled slots, the date
    // bar moving a day, the PRN tab.
    @Test
    fun marTileOpensTheClientsMarWithItsTabsAndDateBar() {
        val mar = openTomBakersMar()
        assertEquals("Tom Baker", text(mar, R.id.mar_client_name_text_view))
        val today = LocalDateTimeUtils.currentDateInt(tz)
        assertEquals(LocalDateTimeUtils.dateIntToString(today, "MMM dd, yyyy"), text(mar, R.id.date))
        assertTrue(texts(mar).containsAll(listOf("08:00 AM", "0/1")))

        val next = mar.findViewById<View>(R.id.date_next)
        val (arrow, day) = if (next.isEnabled) next to dayAfter(today, 1) else mar.findViewById<View>(R.id.date_previous) to dayAfter(today, -1)
        arrow.performClick()
        AppStart.settle()
        assertEquals(LocalDateTimeUtils.dateIntToString(day, "MMM dd, yyyy"), text(mar, R.id.date))

        mar.findViewById<View>(R.id.prnMedicationListFragment).performClick()
        AppStart.settle()
        assertTrue(texts(mar).toString(), texts(mar).any { it.startsWith("Acetaminophen 325 mg") })
    }

    // MAR's 08:00 AM slot → its due medication → the dose is saved → the slot shows it recorded.
    @Test
    fun aDueScheduledDoseIsRecordedFromItsSlot() {
        val mar = openTomBakersMar()
        // Today's slot opens from an hour before its time; earlier in the day, yesterday's is recorded.
        if (java.time.LocalTime.now(java.time.ZoneId.of(tz)).hour < 7) {
            mar.findViewById<View>(R.id.date_previous).performClick()
            AppStart.settle()
        }
        clickText(mar) { it == "08:00 AM" }
        val slot = AppStart.next()
        assertTrue(slot is ScheduledMedListActivity)
        assertEquals(View.VISIBLE, slot.findViewById<View>(R.id.due).visibility)
        clickText(slot) { it == "Metformin 500 mg" }
        AppStart.settle()
        val add = AppStart.next()
        assertTrue(add is MedRecordAddEditActivity)
        add.findViewById<LabeledSwitch>(R.id.confirm_adm_time_switch).switch.isChecked = true
        shadowOf(add).clickMenuItem(101)
        AppStart.settle()
        assertTrue(add.isFinishing)

        shadowOf(slot).receiveResult(add.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        AppStart.settle()
        assertEquals(View.VISIBLE, slot.findViewById<View>(R.id.recorded).visibility)
        assertTrue(texts(slot).toString(), texts(slot).any { it.startsWith("Administered") })
        slot.finish()
        shadowOf(mar).receiveResult(slot.intent, shadowOf(slot).resultCode, null)
        AppStart.settle()
        assertTrue(texts(mar).toString(), texts(mar).containsAll(listOf("08:00 AM", "1/1")))
    }

    // MAR header → client details (contacts); PRN medication → its records → medication details.
    @Test
    fun clientAndMedicationDetailsOpenFromTheMar() {
        val mar = openTomBakersMar()
        mar.findViewById<View>(R.id.mar_header_info_layout).performClick()
        val client = AppStart.next()
        assertTrue(client is MarClientDetailsActivity)
        assertTrue(texts(client).toString(), texts(client).any { it.contains("Maple Clinic") })

        mar.findViewById<View>(R.id.prnMedicationListFragment).performClick()
        AppStart.settle()
        clickText(mar) { it.startsWith("Acetaminophen 325 mg") }
        val records = AppStart.next()
        assertTrue(records is MedRecordListActivity)
        records.findViewById<View>(R.id.med_header_info).performClick()
        AppStart.settle()
        val medication = AppStart.next()
        assertTrue(medication is MedicationDetailsActivity)
        assertTrue(texts(medication).toString(), texts(medication).containsAll(listOf("Pain", "Dr. Lisa Grant", "Approved")))
        // Rule: a medication without drug count offers no drug count.
        assertTrue(medication.findViewById<View>(R.id.drugCount).visibility != View.VISIBLE)
    }

    // MAR's drug count button (MarModule.getDrugCountIntent) → medication history → the
    // medication's counts → a count's details.
    @Test
    fun drugCountFromTheMarShowsTheMedicationsCounts() {
        val mar = openTomBakersMar()
        mar.findViewById<View>(R.id.drugCount).performClick()
        val drugCount = AppStart.next()
        assertTrue(drugCount is DrugCountActivity)

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Metformin 500 mg")).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText("Metformin 500 mg")).onFirst().performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Refill")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("30")).assertExists()
        // A count's row opens its details.
        compose.onNode(hasText("Refill")).performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Count date")).fetchSemanticsNodes().isNotEmpty() }
    }

    // An alert's MAR link (AppNavigator.navigateToMar) opens the signed-in user's MAR.
    @Test
    fun alertLinkOpensTheMar() {
        val dashboard = SignIn.toDashboard()
        val today = LocalDateTimeUtils.currentDateInt(tz)
        (dashboard.application as MainApplication).provideNavigator()
            .navigateToMar(dashboard, "MAR-101", 101, "Tom", "Baker", today.toString(), tz)
        val link = AppStart.next()
        assertTrue(link is MarAlertLinkActivity)
        val mar = AppStart.next()
        assertTrue(mar is MedicationListActivity)
        @Suppress("DEPRECATION")
        assertEquals("MAR-101", mar.intent.getParcelableExtra<MarBundle>("mar_header_info")!!.formId)
    }

    // Rule: the medication's large image opens once per tap; rotating the details afterwards
    // doesn't open it again.
    @Test
    fun largeImageDoesNotOpenAgainAfterARotation() {
        val mar = openTomBakersMar()
        mar.findViewById<View>(R.id.prnMedicationListFragment).performClick()
        AppStart.settle()
        clickText(mar) { it.startsWith("Acetaminophen 325 mg") }
        val records = AppStart.next()
        records.findViewById<View>(R.id.med_header_info).performClick()
        AppStart.settle()
        val details = Robolectric.buildActivity(MedicationDetailsActivity::class.java, shadowOf(records.application).nextStartedActivity).setup()
        AppStart.settle()
        // The stand-in has no drug images, so the tapped image's bitmap goes to the view model as
        // the loaded image's click hands it.
        details.get().viewModel.resolveMedicationImageClick(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        AppStart.settle(500)
        assertEquals(ImageViewerActivity::class.java.name, shadowOf(records.application).nextStartedActivity.component!!.className)

        details.recreate()
        AppStart.settle(500)
        assertNull(shadowOf(records.application).nextStartedActivity)
    }

    // Rule: an alert's message stays until its OK; leaving the app and coming back shows it again.
    @Test
    fun alertMessageShowsAgainWhenTheUserComesBack() {
        val link = openMessageAlert()
        link.pause().stop().restart().resume()
        AppStart.settle(500)
        assertEquals("Dose missed", AppStart.dialogMessage())
    }

    // An open alert link gets a new alert after the session ended: the login it opens carries the
    // new alert's MAR.
    @Test
    fun newAlertAfterTheSessionEndedLogsInToItsMar() {
        val link = openMessageAlert()
        link.get().userContext.clearLoggedInUser()
        link.newIntent(Intent(link.get(), MarAlertLinkActivity::class.java).putExtra("BundleKey_form_id", "MAR-101").putExtra("BundleKey_client_id", 101))
        val login = shadowOf(link.get().application).nextStartedActivity
        assertEquals("MAR-101", login.getStringExtra("BundleKey_redirect_notification_form_id"))
    }

    /** An alert with only a message for the signed-in user: the link shows it in an OK dialog. */
    private fun openMessageAlert(): ActivityController<MarAlertLinkActivity> {
        val dashboard = SignIn.toDashboard()
        (dashboard.application as MainApplication).provideNavigator().navigateToMar(dashboard, "", 101, "Tom", "Baker", "", tz)
        val alert = shadowOf(dashboard.application).nextStartedActivity.putExtra("BundleKey_redirect_notification_details", "Dose missed")
        val link = Robolectric.buildActivity(MarAlertLinkActivity::class.java, alert).setup()
        AppStart.settle(500)
        assertEquals("Dose missed", AppStart.dialogMessage())
        return link
    }

    private fun openTomBakersMar(): Activity {
        val dashboard = SignIn.toDashboard()
        clickText(dashboard) { it == "MAR" }
        val clients = AppStart.next()
        assertTrue(clients is MarClientListActivity)
        clickText(clients) { it == "Baker, Tom" }
        AppStart.settle()
        val mar = AppStart.next()
        assertTrue(mar is MedicationListActivity)
        return mar
    }

    private fun dayAfter(dateInt: Int, days: Long): Int {
        val date = java.time.LocalDate.of(dateInt / 10000, dateInt / 100 % 100, dateInt % 100).plusDays(days)
        return date.year * 10000 + date.monthValue * 100 + date.dayOfMonth
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun layout(activity: Activity): View = activity.window.decorView.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2400)
    }

    private fun texts(activity: Activity): List<String> = texts(layout(activity))

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, match: (String) -> Boolean): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && match(view.text.toString()) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** Taps the row or tile that shows a text matching [match]. */
    private fun clickText(activity: Activity, match: (String) -> Boolean) {
        var view: View? = find(layout(activity), match) ?: error("nothing matches on ${activity.javaClass.simpleName}: ${texts(activity)}")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }
}
