/*
 * These tests drive the ISP data screens step by step. Each step reads the Intent that the current
 * activity started, builds that activity from it with Robolectric, and then works it through
 * clicks, options-menu items and dialogs. Because the main looper is paused, queued main-thread
 * work runs only when idle() is called, so launch, clickRow, pickTime and the other helpers idle
 * after each action, while waitFor polls the asynchronous loads. Results from child screens are
 * handed back by hand with receiveResult, using the child's resultCode and resultIntent. The
 * private helpers at the end search view trees, lay out RecyclerViews so their rows exist, and
 * match rows by substring.
 */
package net.sydelor.app.ispdata

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import net.sydelor.app.R
import net.sydelor.app.common.activity.ClientListActivity
import net.sydelor.app.common.activity.ProgramListActivity
import net.sydelor.app.ispdata.activity.IspAcknowledgeDetailsActivity
import net.sydelor.app.ispdata.activity.IspAcknowledgementActivity
import net.sydelor.app.ispdata.activity.IspDataCollectionActivity
import net.sydelor.app.ispdata.activity.IspDataDetailsActivity
import net.sydelor.app.ispdata.activity.IspDataGeoLocationActivity
import net.sydelor.app.ispdata.activity.IspDataListActivity
import net.sydelor.app.ispdata.activity.IspDataSignatureActivity
import net.sydelor.app.ispdata.activity.IspProgramDetailsActivity
import net.sydelor.app.ispdata.activity.IspProgramListActivity
import net.sydelor.app.ispdata.activity.TaskScoresListActivity
import net.sydelor.app.scheduling.DeviceGeocoder
import net.sydelor.app.start.AppStart.waitFor
import net.sydelor.app.start.SignIn
import net.sydelor.app.start.StartApplication
import net.sydelor.app.util.view.widget.SignatureView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * The ISP data jobs, each reached the way a user reaches it: signed in as jdoe (SignIn: login form,
 * sign-on, dashboard), the dashboard's ISP Data tile, then the screens, against the stand-in server
 * (stubs/server/.../IspDataRoutes.kt). Each sign-in starts the stand-in with fresh data.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"])
class IspDataJobsTest {

    // 1. ISP Data tile → programs → clients → ISP programs (active/expired) → records of a program.
    @Test
    fun ispDataTileLeadsToTheRecordsOfAProgram() {
        // Arrives at the ISP program list for this program and client by the dashboard route in
        // ispProgramsOf.
        val ispPrograms = ispProgramsOf("Maple Street Residence", "Baker")
        // The rows load asynchronously, so the test waits for the later of the two section headers
        // before it reads the order.
        waitFor { rowTexts(ispPrograms).contains("Expired") }
        val rows = rowTexts(ispPrograms)
        // Each section header has to come before the programs listed under it.
        assertTrue(rows.indexOf("Active") < rows.indexOf("Daily Living Skills"))
        assertTrue(rows.indexOf("Expired") < rows.indexOf("Money Management"))
        clickRow(ispPrograms, "Daily Living Skills")

        // The row tap started the record list, and nextStarted takes that Intent so launch can
        // build the screen from it.
        val records = launch<IspDataListActivity>(nextStarted(ispPrograms))
        waitFor { rowTexts(records).any { it.contains("ISP-501-0001") } }
    }

    // 2. Record details (from the record list): fields, task scores, attendance; delete with a reason.
    @Test
    fun recordDetailsShowTheRecordAndDeleteWithAReason() {
        // The Intent is kept so that the same record can be reloaded after the delete.
        val (details, detailsIntent) = openDetails("ISP-501-0001")
        assertEquals("Daily Living Skills", details.findViewById<TextView>(R.id.isp_program).text.toString())
        assertEquals(2, details.findViewById<ViewGroup>(R.id.task_scores_container).childCount)
        val attendance = texts(details.findViewById(R.id.billable_time_entry_from_attendance_container))
        // Only the first two texts of the attendance container are compared, so any further texts
        // are ignored.
        assertEquals(listOf("Time in: 08:55 AM", "Time out: 09:50 AM"), attendance.take(2))

        // Fires options item 104. The dialog that appears is read back as the latest dialog
        // Robolectric saw.
        shadowOf(details).clickMenuItem(104)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The reason field is the first EditText found in a depth-first walk of the dialog's view
        // tree.
        findEditText(dialog.window!!.decorView)!!.setText("Entered twice")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Passing this dialog as the previous one means the wait ends only on a newer dialog that
        // is neither a ProgressDialog nor hidden, which is the outcome message.
        waitForMessageDialog(dialog)

        // A fresh screen from the same Intent loads the record again, so the status layout now
        // reflects the delete.
        val again = loadDetails(detailsIntent)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.layout_status).visibility)
    }

    // Rule: an empty delete reason is refused by the screen; the record stays.
    @Test
    fun deleteWithAnEmptyReasonIsRefused() {
        val (details, detailsIntent) = openDetails("ISP-501-0001")
        shadowOf(details).clickMenuItem(104)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // With no reason typed, the positive tap must be refused. The idle lets any resulting work
        // run before the dialog is checked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        // The dialog stays open and its field carries the required error, instead of sending the
        // delete.
        assertTrue(dialog.isShowing)
        assertEquals(details.getString(R.string.required), findEditText(dialog.window!!.decorView)!!.error.toString())
        val again = loadDetails(detailsIntent)
        // The status layout is still hidden on reload, which shows the record was not deleted.
        assertEquals(View.GONE, again.findViewById<View>(R.id.layout_status).visibility)
    }

    // 3. Program details (from the record list); a row opens the row details.
    @Test
    fun programDetailsRowOpensRowDetails() {
        val records = recordsOf("Maple Street Residence", "Baker", "Daily Living Skills")
        // The program-details view starts IspProgramDetailsActivity, and its Intent is taken next.
        records.findViewById<View>(R.id.program_details).performClick()
        val details = launch<IspProgramDetailsActivity>(nextStarted(records))
        waitFor { rowTexts(details).contains("Long-term objective") }
        clickRow(details, "Long-term objective")

        // The row tap started the row-details screen, whose body holds that row's full text.
        val rowDetails = launch<IspAcknowledgeDetailsActivity>(nextStarted(details))
        assertEquals("Live as independently as possible.", rowDetails.findViewById<TextView>(R.id.body).text.toString())
    }

    // 4. Create on a program not yet acknowledged: acknowledge it, then data entry opens.
    @Test
    fun createOnAnUnacknowledgedProgramAcknowledgesFirst() {
        val list = recordsOf("Maple Street Residence", "Baker", "Community Integration")
        // Options item 109 on this list starts the acknowledgement screen instead of data entry,
        // and the next assertion checks exactly that.
        shadowOf(list).clickMenuItem(109)
        val ackIntent = nextStarted(list)
        assertEquals(IspAcknowledgementActivity::class.java.name, ackIntent.component!!.className)

        val ack = launch<IspAcknowledgementActivity>(ackIntent)
        waitFor { rowTexts(ack).isNotEmpty() }
        // Lays out the acknowledgement list at full height before the acknowledge tap.
        layout(recyclerOf(ack))
        ack.findViewById<View>(R.id.acknowledge).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Once the acknowledgement is accepted the screen finishes itself, and only then is the
        // data-entry Intent read.
        waitFor { ack.isFinishing }

        val entry = nextStarted(ack)
        assertEquals(IspDataCollectionActivity::class.java.name, entry.component!!.className)
        // The data-entry Intent carries the acknowledged program's id, and the screen also reports
        // RESULT_OK.
        assertEquals(502, entry.getIntExtra("isp_program_id", -1))
        assertEquals(Activity.RESULT_OK, shadowOf(ack).resultCode)
    }

    // 4. Data entry (create on the record list): minutes, task scores, signature, save; the record shows
    // in the list, and its details show the saved signature.
    @Test
    fun enteredDataIsSavedAndShowsInTheList() {
        val list = recordsOf("Day Habilitation North", "Wilson", "Social Skills")
        // The list Intent is saved so a fresh list can be built after the save to look for the new
        // record.
        val listIntent = list.intent
        shadowOf(list).clickMenuItem(109)
        val entry = launch<IspDataCollectionActivity>(nextStarted(list))
        waitFor { entry.findViewById<TextView>(R.id.program_name).text.toString() == "Social Skills" }
        entry.findViewById<EditText>(R.id.time_duration_input).setText("30")

        entry.findViewById<View>(R.id.task_scores).performClick()
        // The scores screen's Intent is kept because receiveResult needs it to match the result to
        // its request.
        val scoresIntent = nextStarted(entry)
        val scores = launch<TaskScoresListActivity>(scoresIntent)
        val rows = scores.findViewById<ViewGroup>(R.id.task_scores_container)
        // Each row of the scores container has its own score field. The first two rows get 3 and
        // 5.
        rows.getChildAt(0).findViewById<EditText>(R.id.score).setText("3")
        rows.getChildAt(1).findViewById<EditText>(R.id.score).setText("5")
        // Going back sets the scores screen's result, which is then handed to the entry screen by
        // hand.
        scores.onBackPress()
        shadowOf(entry).receiveResult(scoresIntent, shadowOf(scores).resultCode, shadowOf(scores).resultIntent)
        // The summary counts the scored tasks: both rows have a score, so it reads 2 of 2.
        assertTrue(entry.findViewById<TextView>(R.id.task_scores).text.contains("2 of 2"))

        entry.findViewById<View>(R.id.add_signature).performClick()
        val signatureIntent = nextStarted(entry)
        val signature = launch<IspDataSignatureActivity>(signatureIntent)
        // sign draws one stroke, so the pad holds a drawing before item 105 returns the result.
        sign(signature)
        shadowOf(signature).clickMenuItem(105)
        shadowOf(entry).receiveResult(signatureIntent, shadowOf(signature).resultCode, shadowOf(signature).resultIntent)
        assertEquals(View.VISIBLE, entry.findViewById<View>(R.id.signature).visibility)

        shadowOf(entry).clickMenuItem(101)
        // Passing null means any showing dialog other than a ProgressDialog ends the wait.
        waitForMessageDialog(null)

        val again = launch<IspDataListActivity>(listIntent)
        // The saved record's id is only matched by its prefix, because the number after the
        // program part is not fixed here.
        clickRow(again, "ISP-601-")
        val details = loadDetails(nextStarted(again))
        assertEquals("Social Skills", details.findViewById<TextView>(R.id.isp_program).text.toString())
        // The signature section appears only after the details have loaded, so the test waits for
        // it.
        waitFor { details.findViewById<View>(R.id.signature_layout).visibility == View.VISIBLE }
    }

    // 4. Data entry, service provider: after an other name, the select-provider option gives back the
    // provider the record came with (the signed-in user).
    @Test
    fun selectProviderAfterOtherGivesBackTheRecordsProvider() {
        val list = recordsOf("Day Habilitation North", "Wilson", "Social Skills")
        shadowOf(list).clickMenuItem(109)
        val entry = launch<IspDataCollectionActivity>(nextStarted(list))
        val field = entry.findViewById<TextView>(R.id.service_provider_input)
        // The field starts with the provider the new record came with, once the entry has loaded.
        waitFor { field.text.toString() == "Doe, Jane" }
        // The same name is typed under both options. Under other it replaces the field, and under
        // select_service_provider it is ignored and the record's provider returns.
        listOf(R.id.other, R.id.select_service_provider).forEach { option ->
            field.performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<android.widget.RadioButton>(option)!!.isChecked = true
            findEditText(dialog.window!!.decorView)!!.setText("Smith, Ann")
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
        }
        assertEquals("Doe, Jane", field.text.toString())
    }

    // 4. Data entry, GPS location: the device's fix (Robolectric's location manager, listened to from
    // the program list on) and its addresses (DeviceGeocoder) open the location screen; the address
    // picked there shows on the data entry.
    @Test
    @Config(shadows = [DeviceGeocoder::class])
    fun gpsAddressPickedOnTheLocationScreenShowsOnTheEntry() {
        // Both location permissions are granted before any screen opens, so the app is allowed to
        // receive fixes.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The DeviceGeocoder shadow named in @Config answers with these two addresses.
        DeviceGeocoder.addresses = listOf("100 Main Street, Albany, NY 12207", "102 Main Street, Albany, NY 12207")
            .map { line -> Address(Locale.US).apply { setAddressLine(0, line) } }
        val list = recordsOf("Maple Street Residence", "Baker", "Daily Living Skills")
        // The fix is simulated after the list is open, so a listener that was registered earlier
        // in the flow receives it.
        shadowOf(app().getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 42.6501; longitude = -73.7548; accuracy = 5f; time = System.currentTimeMillis()
        })
        shadowOf(list).clickMenuItem(109)
        val entry = launch<IspDataCollectionActivity>(nextStarted(list))
        waitFor { entry.findViewById<TextView>(R.id.program_name).text.isNotEmpty() }

        entry.findViewById<View>(R.id.geoLocation).performClick()
        // The location screen starts only after asynchronous work, so the test polls for it. The
        // Intent is captured because nextStartedActivity removes it from the queue.
        var started: Intent? = null
        waitFor { shadowOf(entry).nextStartedActivity?.also { started = it } != null }
        val location = launch<IspDataGeoLocationActivity>(started!!)
        // Position 1 is the second address, and that is the text the entry must show afterwards.
        location.findViewById<Spinner>(R.id.location_list).setSelection(1)
        location.onBackPress()
        shadowOf(entry).receiveResult(started, shadowOf(location).resultCode, shadowOf(location).resultIntent)
        assertEquals("102 Main Street, Albany, NY 12207", entry.findViewById<TextView>(R.id.geoLocation).text.toString())
    }

    /** One stroke across the signature pad. */
    private fun sign(activity: Activity) {
        // The pad is measured and laid out at 1080 by 600 because a view with no size cannot take
        // touches.
        val pad = findView(activity.window.decorView) { it is SignatureView }!!
        pad.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        pad.layout(0, 0, 1080, 600)
        val time = android.os.SystemClock.uptimeMillis()
        // Draws a horizontal stroke at y 300: down at x 100, a move to 400, and up at 700. All
        // three events share one timestamp.
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 700f).forEach { (action, x) ->
            MotionEvent.obtain(time, time, action, x, 300f, 0).also { pad.dispatchTouchEvent(it) }.recycle()
        }
    }

    /**
     * Searches depth-first in pre-order and returns the first view that passes the test, or null
     * if none does.
     */
    private fun findView(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findView(view.getChildAt(i), test)?.let { return it }
        return null
    }

    // Rule: the server's field errors show on the fields; nothing is saved.
    @Test
    fun saveWithoutBeginAndEndTimeShowsFieldErrors() {
        val list = recordsOf("Maple Street Residence", "Baker", "Daily Living Skills")
        val listIntent = list.intent
        shadowOf(list).clickMenuItem(109)
        val entry = launch<IspDataCollectionActivity>(nextStarted(list))
        waitFor { entry.findViewById<TextView>(R.id.program_name).text.toString() == "Daily Living Skills" }
        shadowOf(entry).clickMenuItem(101)
        // The field errors come from the server's answer, so the test waits for the begin-time
        // error before it reads the end-time error.
        waitFor { entry.findViewById<TextView>(R.id.begin_time).error != null }
        assertEquals("Required", entry.findViewById<TextView>(R.id.end_time).error.toString())

        val again = launch<IspDataListActivity>(listIntent)
        // The test waits for rows first, so the absence check below is not made against a list
        // that has not loaded yet.
        waitFor { rowTexts(again).isNotEmpty() }
        assertFalse(rowTexts(again).any { it.contains("ISP-501-0002") })
    }

    // 5. Data entry for a scheduling slot, opened with the extras AgendaRecordActivity's EVV ISP link
    // passes (the link itself is SchedulingJobsTest's), with a photo: the slot's EVV card shows, with
    // the visit's check-in and check-out times, and the record saved for the slot lists under the
    // program with the photo taken.
    @Test
    fun dataEntryFromASchedulingSlotSavesForTheSlot() {
        // Only the session is needed here. The entry is built straight from the extras a
        // scheduling slot passes, not reached through the screens.
        SignIn.toDashboard()
        val entry = launch<IspDataCollectionActivity>(Intent(app(), IspDataCollectionActivity::class.java)
            .putExtra("intent_from_scheduling", true).putExtra("isp_program_id", 504)
            .putExtra("extra_evv_staff_slot_id", 7001).putExtra("extra_evv_slot_id", 9001)
            .putExtra("extra_evv_service_id", 31))
        waitFor { entry.findViewById<View>(R.id.evv).visibility == View.VISIBLE }
        val evv = texts(entry.findViewById(R.id.evv))
        // Each value follows its label in the card's text order. The whole list is the failure
        // message.
        assertTrue(evv.toString(), evv[evv.indexOf("Check-in time") + 1].endsWith(" 09:00 AM"))
        assertTrue(evv.toString(), evv[evv.indexOf("Check-out time") + 1].endsWith(" 11:00 AM"))
        pickTime(entry, R.id.begin_time, 9, 0)
        pickTime(entry, R.id.end_time, 9, 40)
        // A begin time of 9:00 and an end time of 9:40 give 40 minutes, formatted through
        // x_minutes.
        assertEquals(entry.getString(R.string.x_minutes, 40), entry.findViewById<TextView>(R.id.time_duration).text.toString())
        takePhoto(entry)
        assertEquals(View.VISIBLE, entry.findViewById<View>(R.id.photo).visibility)

        shadowOf(entry).clickMenuItem(101)
        waitForMessageDialog(null)

        // The list is built straight from program 504's extras, because this record was not
        // reached through the program screens.
        val list = launch<IspDataListActivity>(Intent(app(), IspDataListActivity::class.java)
            .putExtra("isp_program_id", 504).putExtra("can_create_isp_data", true)
            .putExtra("extra_evv_support_document", true).putExtra("isp_program_id_acknowledge", true))
        clickRow(list, "ISP-504-")
        val details = loadDetails(nextStarted(list))
        waitFor { details.findViewById<View>(R.id.photo_layout).visibility == View.VISIBLE }
    }

    /** The camera (which Robolectric lacks) writes its picture to the screen's EXTRA_OUTPUT and answers OK. */
    private fun takePhoto(entry: Activity) {
        // The photo tap starts a camera Intent whose EXTRA_OUTPUT Uri names the file where the
        // screen expects the picture.
        entry.findViewById<View>(R.id.take_photo).performClick()
        val camera = nextStarted(entry)
        val output = camera.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        // An 8 by 8 bitmap is written there as a JPEG at quality 90, creating the parent folders
        // first.
        java.io.File(output.path!!).apply { parentFile?.mkdirs() }.outputStream().use {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The result carries no data because the picture is already at the output Uri.
        shadowOf(entry).receiveResult(camera, Activity.RESULT_OK, null)
        idle()
    }

    private fun pickTime(activity: Activity, viewId: Int, hour: Int, minute: Int) {
        activity.findViewById<View>(viewId).performClick()
        val picker = ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
        // The time is set on the open picker, then its positive button passes that time to the
        // screen.
        picker.updateTime(hour, minute)
        picker.getButton(android.app.TimePickerDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    // ----- helpers -----

    private fun app() = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * setup takes the activity through create, start and resume to visible. idle then runs the
     * work it queued.
     */
    private inline fun <reified T : Activity> launch(intent: Intent): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }

    /**
     * Fails the test if the activity started nothing. Otherwise it returns and consumes the oldest
     * started Intent.
     */
    private fun nextStarted(activity: Activity): Intent =
        assertNotNullAnd(shadowOf(activity).nextStartedActivity)

    private fun <T> assertNotNullAnd(value: T?): T {
        assertNotNull(value); return value!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for a dialog other than [previous] and the request's progress dialog (the outcome's message). */
    private fun waitForMessageDialog(previous: android.app.Dialog?) = waitFor {
        // ProgressDialogs are skipped because the request's progress dialog shows before the
        // outcome message.
        val latest = ShadowDialog.getLatestDialog()
        latest != null && latest !== previous && latest !is android.app.ProgressDialog && latest.isShowing
    }

    /** Signs in, taps the dashboard's ISP Data tile, picks [program] and [client]: the client's ISP programs. */
    private fun ispProgramsOf(program: String, client: String): IspProgramListActivity {
        // Uses a fresh sign-in each time this runs, which also gives fresh data.
        val dashboard = SignIn.toDashboard()
        clickRow(dashboard, "ISP Data")
        val programs = launch<ProgramListActivity>(nextStarted(dashboard))
        clickRow(programs, program)
        val clients = launch<ClientListActivity>(nextStarted(programs))
        clickRow(clients, client)
        // The client's row starts the ISP program list. Its type comes from the declared return
        // type.
        return launch(nextStarted(clients))
    }

    /** The record list of [ispProgram], reached from the dashboard. */
    private fun recordsOf(program: String, client: String, ispProgram: String): IspDataListActivity {
        val ispPrograms = ispProgramsOf(program, client)
        clickRow(ispPrograms, ispProgram)
        return launch(nextStarted(ispPrograms))
    }

    /** The record list of Tom Baker's "Daily Living Skills", then the record [formId]'s details. */
    private fun openDetails(formId: String): Pair<IspDataDetailsActivity, Intent> {
        val records = recordsOf("Maple Street Residence", "Baker", "Daily Living Skills")
        clickRow(records, formId)
        val intent = nextStarted(records)
        // Returns both the screen and its Intent, for tests that reload the same record.
        return loadDetails(intent) to intent
    }

    private fun loadDetails(intent: Intent): IspDataDetailsActivity {
        val details = launch<IspDataDetailsActivity>(intent)
        // The program name is filled in only after the record loads, so a non-empty value marks
        // the screen as ready.
        waitFor { details.findViewById<TextView>(R.id.isp_program).text.isNotEmpty() }
        return details
    }

    /**
     * Takes the first RecyclerView in a pre-order walk of the window. It fails if the window has
     * none.
     */
    private fun recyclerOf(activity: Activity): RecyclerView = findRecycler(activity.window.decorView)!!

    private fun findRecycler(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRecycler(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Returns the first EditText in pre-order, which in the dialogs used here is their only input
     * field.
     */
    private fun findEditText(view: View): EditText? {
        if (view is EditText) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findEditText(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun layout(rv: RecyclerView) {
        // The width is exactly 1080 and the height at most 20000, so the measured height never
        // exceeds 20000.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        // Since the measured height is at most 20000, coerceAtLeast always lays out 20000 pixels.
        // For example, a measured 800 is laid out as 20000, so rows past the first screen get
        // bound as children.
        rv.layout(0, 0, 1080, rv.measuredHeight.coerceAtLeast(20000))
        idle()
    }

    /**
     * Collects texts depth-first in view order. EditTexts and Buttons count too, since they are
     * TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rowTexts(activity: Activity): List<String> {
        val rv = recyclerOf(activity)
        layout(rv)
        // Only laid-out children are read, which is why the list is laid out at full height first.
        return (0 until rv.childCount).flatMap { texts(rv.getChildAt(it)) }
    }

    /**
     * Matches by substring against every text in a row, so a prefix such as ISP-601- finds a full
     * record id.
     */
    private fun clickRow(activity: Activity, text: String) {
        waitFor { rowTexts(activity).any { it.contains(text) } }
        val rv = recyclerOf(activity)
        // If several rows match, the first child in layout order is clicked.
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).any { t -> t.contains(text) } }
        row.performClick()
        idle()
    }
}
