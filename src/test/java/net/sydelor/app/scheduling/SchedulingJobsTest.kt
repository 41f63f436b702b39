package net.sydelor.app.scheduling

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import net.sydelor.app.common.util.helper.MenuHelper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.io.File
import net.sydelor.app.scheduling.activity.ScheduleAudioRecordActivity
import net.sydelor.app.scheduling.activity.ScheduleSignatureActivity
import net.sydelor.app.scheduling.fragment.BaseScheduleLocationFragment
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
import java.util.Locale
import net.sydelor.app.R
import net.sydelor.app.ispdata.activity.IspDataCollectionActivity
import net.sydelor.app.ispdata.activity.IspDataDetailsActivity
import net.sydelor.app.scheduling.activity.AgendaDetailsActivity
import net.sydelor.app.scheduling.activity.AgendaListActivity
import net.sydelor.app.scheduling.activity.AgendaRecordActivity
import net.sydelor.app.scheduling.activity.ScheduleLocationActivity
import net.sydelor.app.scheduling.activity.selfscheduling.AddressAndLocationActivity
import net.sydelor.app.start.AppStart
import net.sydelor.app.start.AppStart.dialogMessage
import net.sydelor.app.start.AppStart.tap
import net.sydelor.app.start.SignIn
import net.sydelor.app.start.StartApplication
import net.sydelor.app.util.media.voice.fragment.AudioPlayerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The Scheduling/EVV jobs as the user reaches them: login, the dashboard's Scheduling/EVV tile, the
 * day's agenda (jdoe's slots of today in the stand-in: Tom Baker 09:00, Ana Lopez 13:00), a slot's
 * record, and check-in/check-out through the location screen. The device's GPS fix is given by
 * Robolectric's location manager, its reverse geocoding by [DeviceGeocoder].
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, instrumentedPackages = ["retrofit2"])
class SchedulingJobsTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun device() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // The location screen ignores a submit within 2 s of the last one (a static of the
        // process); each test is a fresh start of the app.
        BaseScheduleLocationFragment::class.java.getDeclaredField("lastSubmitTime").apply { isAccessible = true }.setLong(null, 0)
        DeviceGeocoder.addresses = listOf(Address(Locale.US).apply {
            setAddressLine(0, "100 Main Street, Albany, NY 12207")
            thoroughfare = "Main Street"; locality = "Albany"; adminArea = "New York"; postalCode = "12207"
            countryCode = "US"; countryName = "United States"; latitude = 42.6501; longitude = -73.7548
        })
    }

    // The tile opens the agenda with the day's slots; the date changer moves between days;
    // a tapped slot opens its record.
    @Test
    fun agendaFromTheDashboardListsTheDayAndOpensASlot() {
        val agenda = openAgenda()
        assertEquals(listOf("Baker, Tom", "Lopez, Ana"), texts(agenda, R.id.individualName))
        val rows = agenda.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(rows.childCount > 1 && rows.getChildAt(0).bottom < rows.height) // rows as tall as their content
        val today = text(agenda, R.id.date)

        agenda.findViewById<View>(R.id.date_next).performClick()
        AppStart.settle(1000)
        assertNotEquals(today, text(agenda, R.id.date))
        assertEquals(listOf("10:00 AM - 12:00 PM"), texts(agenda, R.id.tv_service_time))
        agenda.findViewById<View>(R.id.date_previous).performClick()
        AppStart.settle(1000)
        assertEquals(today, text(agenda, R.id.date))
        // Yesterday has no slots: the list gives way to its empty message.
        agenda.findViewById<View>(R.id.date_previous).performClick()
        AppStart.settle(1000)
        assertEquals(listOf(app.getString(R.string.msg_no_slot_found)), texts(agenda, R.id.empty_view))
        agenda.findViewById<View>(R.id.date_next).performClick()
        AppStart.settle(1000)

        val record = openSlot(agenda, 0)
        assertEquals("SLT-5001", text(record, R.id.tv_slot_form_id))
        assertEquals("Tom Baker", text(record, R.id.tv_client_name))
    }

    // Check-in: the location screen posts the GPS address and the location type (Personal
    // Care asks for one) and the record shows them. The visit needs the client's verification, so
    // the code's gate refuses the check-out next.
    @Test
    fun checkInShowsOnTheRecordAndCheckOutWaitsForVerification() {
        val record = openSlot(openAgenda(), 0)

        submitLocation(record, R.id.pre_check_in_layout_text, locationType = "Home")
        assertEquals("Main Street, Albany, NY 12207", text(record, R.id.tv_check_in_location))
        assertEquals("Home", text(record.findViewById<View>(R.id.checkin_location_type), R.id.text))
        assertTrue(text(record.findViewById<View>(R.id.check_in_time), R.id.text).isNotEmpty())

        record.findViewById<View>(R.id.pre_check_out_layout_text).performClick()
        AppStart.settle(500)
        assertEquals(app.getString(R.string.checkout_not_allowed_without_verify), dialogMessage())
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    // Check-in when the device has moved more than 100 m from where the address was found:
    // submit warns; back at the place, the submit button works again and checks in.
    @Test
    fun checkInWarnedForTheDistanceIsSubmittedAgain() {
        val record = openSlot(openAgenda(), 0)

        submitLocation(record, R.id.pre_check_in_layout_text, locationType = "Home") { location ->
            simulateLocation(latitude = 42.6601) // about 1 km north
            submitButton(location).performClick()
            AppStart.settle(500)
            assertTrue("${dialogMessage()}", dialogMessage()!!.startsWith("You have moved more than 100 meters"))
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            simulateLocation()
            AppStart.settle(2500) // past the double-tap guard
            assertTrue("submit button disabled", submitButton(location).isEnabled)
            submitButton(location).performClick()
        }
        assertEquals("Main Street, Albany, NY 12207", text(record, R.id.tv_check_in_location))
    }

    // Check-out of a visit already checked in and verified: the attestation is confirmed,
    // the location screen posts, and the record shows the check-out.
    @Test
    fun checkOutAfterTheAttestationShowsOnTheRecord() {
        val record = openSlot(openAgenda(), 1)

        record.findViewById<View>(R.id.pre_check_out_layout_text).performClick()
        AppStart.settle(500)
        val attestation = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialogMessage()!!.startsWith("I confirm that I am with the individual"))
        attestation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        submitLocation(record, null)

        assertEquals("Main Street, Albany, NY 12207", text(record, R.id.tv_check_out_location))
        assertTrue(text(record.findViewById<View>(R.id.check_out_time), R.id.text).isNotEmpty())
    }

    // "Self Scheduling" on the agenda: the individual, program and service pickers, save;
    // the new slot shows in the day's agenda.
    @Test
    fun selfScheduledSlotShowsInTheAgenda() {
        val agenda = openAgenda()
        val (form, started) = openFrom(agenda, R.id.btn_self_scheduling)

        pick(form, R.id.individual_selector, "Baker, Tom/ C-0101")
        pick(form, R.id.program_selector, "Maple Street Residence (Maple Street)")
        pick(form, R.id.service1_selector, "Community Habilitation (CH)")
        assertEquals("Tom Baker/ C-0101", text(form, R.id.individual_selector))
        shadowOf(form).clickMenuItem(112)
        AppStart.settle(1500)
        assertTrue(form.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)

        shadowOf(agenda).receiveResult(started, Activity.RESULT_OK, shadowOf(form).resultIntent)
        AppStart.settle(1000)
        assertTrue(texts(agenda, R.id.tv_service_time).toString(), "12:00 AM - 01:00 AM" in texts(agenda, R.id.tv_service_time))
    }

    // The form's start address opens the address editor; its Location opens the map picker,
    // whose "use location" answers the editor. The map never becomes ready under Robolectric (no
    // Google Play services; the check-in location screen's map neither), so no marker is placed.
    @Test
    fun selfSchedulingAddressEditorOpensTheMapPicker() {
        val (form, _) = openFrom(openAgenda(), R.id.btn_self_scheduling)
        pick(form, R.id.individual_selector, "Baker, Tom/ C-0101")
        val (editor, _) = openFrom(form, R.id.pre_start_address_location_selector)
        assertTrue(editor is AddressAndLocationActivity)
        val (picker, started) = openFrom(editor, R.id.location_selector)
        assertTrue((picker as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.map) is SupportMapFragment)

        picker.findViewById<View>(R.id.use_location_text).performClick()
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        AppStart.settle(300)
        assertFalse(editor.isFinishing)
    }

    // Tasks, staff details and the EVV ISP data link

    // Tasks: shown once checked in; the service's allowed tasks, one marked and saved, which the
    // task screen lists when opened again from the record.
    @Test
    fun markedTaskIsSavedAndShowsWhenTheTasksOpenAgain() {
        val record = openSlot(openAgenda(), 0)
        assertEquals(View.GONE, record.findViewById<View>(R.id.layout_evv_isp_task).visibility)
        submitLocation(record, R.id.pre_check_in_layout_text)

        val (tasks, started) = openFrom(record, R.id.tv_evv_isp_service1_task_open)
        tasks.findViewById<RecyclerView>(R.id.taskList).getChildAt(0).performClick()
        val choices = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Bathing", choices.listView.adapter.getItem(0))
        choices.listView.performItemClick(null, 0, 0)
        choices.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.settle(200)
        shadowOf(tasks).clickMenuItem(101)
        AppStart.settle(1000)
        assertEquals(app.getString(R.string.tasks_successfully_submitted), dialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.settle(200)
        assertTrue(tasks.isFinishing)
        shadowOf(record).receiveResult(started, Activity.RESULT_OK, shadowOf(tasks).resultIntent)

        val (again, _) = openFrom(record, R.id.tv_evv_isp_service1_task_open)
        assertEquals(listOf("Bathing"), texts(again, R.id.tasks))
    }

    // Staff details: the record's info icon lists the slot's other staff (the third slot, a
    // program slot shared with Richard Roe; a taller screen shows it without scrolling).
    @Test
    @Config(qualifiers = "h1200dp")
    fun staffDetailsListTheSlotsOtherStaff() {
        val record = openSlot(openAgenda(), 2)
        val (details, _) = openFrom(record, R.id.iv_info_staff_list)
        assertTrue(details is AgendaDetailsActivity)
        assertEquals(listOf("Richard Roe/Nurse"), texts(details, R.id.staff_name_textview))
    }

    // EVV ISP data: once checked in, the service's ISP link opens data entry for the slot (no data
    // yet, so the record asks for a new one); saved, the same link then shows the saved data.
    @Test
    fun evvIspDataEnteredForTheSlotShowsWhenOpenedAgain() {
        val record = openSlot(openAgenda(), 0)
        assertEquals(View.GONE, record.findViewById<View>(R.id.layout_evv_isp).visibility)
        submitLocation(record, R.id.pre_check_in_layout_text)

        val (entry, _) = openFrom(record, R.id.tv_evv_isp_service1_open)
        assertTrue(entry is IspDataCollectionActivity)
        assertEquals(listOf(504, 7001, 5001, 301), listOf("isp_program_id", "extra_evv_staff_slot_id", "extra_evv_slot_id",
            "extra_evv_service_id").map { entry.intent.getIntExtra(it, -1) })
        pickTime(entry, R.id.begin_time, 9, 5)
        pickTime(entry, R.id.end_time, 9, 50)
        shadowOf(entry).clickMenuItem(101)
        AppStart.settle(1000)
        assertEquals(app.getString(R.string.isp_data_saved_successfully), dialogMessage())

        val (details, _) = openFrom(record, R.id.tv_evv_isp_service1_open)
        assertTrue(details is IspDataDetailsActivity)
        assertEquals("EVV Supporting Document", text(details, R.id.isp_program))
    }

    /** Taps [viewId] on [from] and opens the screen that starts; gives the screen and its intent. */
    private fun openFrom(from: Activity, viewId: Int): Pair<Activity, Intent> {
        from.findViewById<View>(viewId).performClick()
        AppStart.settle(1000)
        val started = shadowOf(app).peekNextStartedActivity() ?: error("nothing opened: ${dialogMessage()}")
        return AppStart.next() to started
    }

    private fun pickTime(activity: Activity, viewId: Int, hour: Int, minute: Int) {
        activity.findViewById<View>(viewId).performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.settle(200)
    }

    // Comment and client verification
    // The record's comment box posts the comment; the record shows the saved comment.
    @Test
    fun commentPostsAndShowsOnTheRecord() {
        val record = openSlot(openAgenda(), 0)
        postComment(record, "  Tom was in good spirits.  ")

        assertEquals(app.getString(R.string.msg_comment_saved_successfully), dialogMessage())
        assertEquals("Tom was in good spirits.", text(record, R.id.edt_comment))
        assertEquals(app.getString(R.string.label_comment_edit), text(record, R.id.btn_submit_comment))
    }

    // A comment on a record whose slot changed meanwhile (the same slot open twice) is
    // refused by the server's version check; the record then reloads and shows the saved comment.
    @Test
    fun aCommentOnAStaleRecordIsRefusedAndTheRecordReloads() {
        val agenda = openAgenda()
        val first = openSlot(agenda, 0)
        val second = openSlot(agenda, 0)
        postComment(first, "Arrived early.")
        postComment(second, "Left a note for the family.")

        assertEquals(app.getString(R.string.msg_scheduling_concurrency_error), dialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.settle(1000)
        assertEquals("Arrived early.", text(second, R.id.edt_comment))
    }

    // The client signs on the pad once the visit is checked in (an empty pad is not sent); the record
    // shows the visit verified, and the check-out gate lets the check-out through to the attestation.
    @Test
    fun signatureVerifiesTheVisitAndOpensTheCheckOut() {
        val record = openSlot(openAgenda(), 0)
        assertFalse(record.findViewById<View>(R.id.tv_add_client_verification).isEnabled)
        submitLocation(record, R.id.pre_check_in_layout_text)
        val (started, signature) = startVerification(record, R.id.yes_radio_button)
        assertTrue(signature is ScheduleSignatureActivity)

        shadowOf(signature).clickMenuItem(105)
        AppStart.settle(500)
        assertTrue(!signature.isFinishing && dialogMessage() == null)
        val pad = signature.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        listOf(MotionEvent.ACTION_DOWN to 40f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 200f).forEach { (action, x) ->
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, x / 2, 0))
        }
        shadowOf(signature).clickMenuItem(105)
        finishVerification(record, started, signature, R.string.msg_signature_saved_successfully)
        assertEquals("Verified with Signature", text(record, R.id.tv_verification_title))

        record.findViewById<View>(R.id.pre_check_out_layout_text).performClick()
        AppStart.settle(500)
        assertTrue(dialogMessage()!!.startsWith("I confirm that I am with the individual"))
    }

    // The client's voice is recorded (the device's microphone by Robolectric's MediaRecorder
    // shadow) and sent; the record shows the visit verified.
    @Test
    fun voiceRecordingVerifiesTheVisit() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true)
        val record = openSlot(openAgenda(), 0)
        submitLocation(record, R.id.pre_check_in_layout_text)
        val (started, voice) = startVerification(record, R.id.no_radio_button)
        assertTrue(voice is ScheduleAudioRecordActivity)

        voice.findViewById<View>(R.id.btn_record).performClick()
        AppStart.settle(3000)
        voice.findViewById<View>(R.id.btn_record).performClick()
        AppStart.settle(500)
        val player = voice.supportFragmentManager.findFragmentById(R.id.fragment_container) as AudioPlayerFragment
        File(player.audioFilePath).writeBytes(ByteArray(2048) { it.toByte() }) // what the microphone took
        shadowOf(voice).clickMenuItem(R.id.submit)
        finishVerification(record, started, voice, R.string.msg_voice_saved_successfully)
        assertEquals("Verified with Voice", text(record, R.id.tv_verification_title))
    }

    // Self check-in
    // "Self Check-In" on the agenda: the individual, program and service pickers, a start time, the
    // server's validation, the check-in on the location screen (with the location type Personal Care
    // asks for); the new slot shows, checked in, in the day's agenda.
    @Test
    fun selfCheckInShowsCheckedInInTheAgenda() {
        val agenda = openAgenda()
        val (form, started) = fillSelfCheckIn(agenda)
        checkInShowsAt0630(agenda, form, started)
    }

    // Another day picked for the start, then the time picker dismissed: the start stays the one shown
    // (today 06:30), and the check-in is made on it.
    @Test
    fun selfCheckInKeepsTheShownStartWhenTheTimePickerIsDismissed() {
        val agenda = openAgenda()
        val (form, started) = fillSelfCheckIn(agenda)
        val shown = text(form, R.id.tv_start_date_time)
        form.findViewById<View>(R.id.layout_start_date_time).performClick()
        AppStart.settle(300)
        val manager = (form as AppCompatActivity).supportFragmentManager
        val date = manager.fragments.filterIsInstance<MaterialDatePicker<*>>().single().requireDialog()
        val grid = date.findViewById<GridView>(com.google.android.material.R.id.month_grid)
        val otherDay = if (LocalDate.now().dayOfMonth == 1) "2" else "1"
        val cell = (0 until grid.childCount).map(grid::getChildAt).first { (it as TextView).text.toString() == otherDay }
        grid.performItemClick(cell, grid.getPositionForView(cell), 0)
        date.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        AppStart.settle(300)
        manager.fragments.filterIsInstance<MaterialTimePicker>().single().requireDialog()
            .findViewById<View>(com.google.android.material.R.id.material_timepicker_cancel_button).performClick()
        AppStart.settle(300)
        assertEquals(shown, text(form, R.id.tv_start_date_time))
        checkInShowsAt0630(agenda, form, started)
    }

    /** Opens self check-in from [agenda] and fills it: Tom Baker, Maple Street, Personal Care, 06:30. */
    private fun fillSelfCheckIn(agenda: Activity): Pair<Activity, Intent> {
        val (form, started) = openFrom(agenda, R.id.btn_create_slot)
        pick(form, R.id.layout_individual, "Baker, Tom/ C-0101")
        pick(form, R.id.layout_program, "Maple Street Residence (Maple Street)")
        pick(form, R.id.layout_service, "Personal Care (PC)")
        startAt(form, 6, 30)
        return form to started
    }

    /** Submits the filled [form]; the new slot shows in today's agenda, checked in at 06:30. */
    private fun checkInShowsAt0630(agenda: Activity, form: Activity, started: Intent) {
        shadowOf(form).clickMenuItem(MenuHelper.MENU_ITEM_ID_SUBMIT)
        submitLocation(form, null, locationType = "Community")
        assertTrue(form.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)

        shadowOf(agenda).receiveResult(started, Activity.RESULT_OK, null)
        AppStart.settle(1000)
        assertEquals("Baker, Tom", texts(agenda, R.id.individualName).first())
        assertEquals("06:30 AM - " + app.getString(R.string.not_checked_out), texts(agenda, R.id.tv_service_time).first())
    }

    // The server refuses a self check-in that overlaps one of the staff's slots (Tom Baker
    // 09:00-11:00); the form shows why and the location screen is not opened.
    @Test
    fun selfCheckInOverlappingASlotIsRefused() {
        val (form, _) = openFrom(openAgenda(), R.id.btn_create_slot)
        pick(form, R.id.layout_individual, "Lopez, Ana/ C-0102")
        pick(form, R.id.layout_program, "Maple Street Residence (Maple Street)")
        pick(form, R.id.layout_service, "Respite (RS)")
        startAt(form, 9, 30)
        shadowOf(form).clickMenuItem(MenuHelper.MENU_ITEM_ID_SUBMIT)
        AppStart.settle(1000)
        assertTrue(dialogMessage().toString(), dialogMessage()!!.startsWith("You already have a slot from"))
        assertNull(shadowOf(app).peekNextStartedActivity())
        assertFalse(form.isFinishing)
    }

    /** Opens a picker from [selector], taps the row showing [row] and hands the choice back. */
    private fun pick(form: Activity, selector: Int, row: String) {
        form.findViewById<View>(selector).performClick()
        AppStart.settle(300)
        val started = shadowOf(app).peekNextStartedActivity() ?: error("no picker opened")
        val picker = AppStart.next()
        tap(picker, row)
        assertTrue(picker.isFinishing)
        shadowOf(form).receiveResult(started, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        AppStart.settle(500)
    }

    private fun openAgenda(): AgendaListActivity {
        val dashboard = SignIn.toDashboard()
        tap(dashboard, "Scheduling/EVV")
        val agenda = AppStart.next() as AgendaListActivity
        simulateLocation()
        return agenda
    }

    private fun openSlot(agenda: Activity, position: Int): AgendaRecordActivity {
        agenda.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(position).performClick()
        AppStart.settle(300)
        val record = AppStart.next() as AgendaRecordActivity
        simulateLocation()
        return record
    }

    /**
     * Taps check-in or check-out, submits the location screen (with [locationType] picked, by [submit]), and hands its
     * result back.
     */
    private fun submitLocation(
        record: Activity, action: Int?, locationType: String? = null,
        submit: (Activity) -> Unit = { shadowOf(it).clickMenuItem(101) },
    ) {
        action?.let { record.findViewById<View>(it).performClick() }
        AppStart.settle(1000)
        val started = shadowOf(app).peekNextStartedActivity() ?: error("no location screen: ${dialogMessage()}")
        assertEquals(ScheduleLocationActivity::class.java.name, started.component!!.className)
        val location = AppStart.next()
        locationType?.let { type ->
            val types = location.findViewById<Spinner>(R.id.evv_location_type_spinner)
            assertTrue(types.isShown)
            types.setSelection((0 until types.count).first { types.getItemAtPosition(it) == type })
        }
        submit(location)
        AppStart.settle(1500)
        assertTrue("location screen: ${dialogMessage()}", location.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(location).resultCode)
        shadowOf(record).receiveResult(started, Activity.RESULT_OK, shadowOf(location).resultIntent)
        AppStart.settle(1000)
    }

    /** The location screen's submit button in the app bar (menu item 101); a tap reaches it only while enabled. */
    private fun submitButton(location: Activity): View =
        location.window.decorView.findViewById(MenuHelper.MENU_ITEM_ID_SUBMIT) ?: error("no submit button")

    private fun simulateLocation(latitude: Double = 42.6501) {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; longitude = -73.7548; accuracy = 5f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
        AppStart.settle(300)
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun texts(activity: Activity, id: Int): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.id == id && v is TextView && v.isShown) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** Opens the record's comment box, types [comment] and submits it. */
    private fun postComment(record: Activity, comment: String) {
        record.findViewById<View>(R.id.add_comment_textview).performClick()
        record.findViewById<EditText>(R.id.edt_comment).setText(comment)
        record.findViewById<View>(R.id.btn_submit_comment).performClick()
        AppStart.settle(1000)
    }

    /** Opens the record's client verification sheet, picks the method [radio] and starts it. */
    private fun startVerification(record: AgendaRecordActivity, radio: Int): Pair<Intent, AppCompatActivity> {
        record.findViewById<View>(R.id.tv_add_client_verification).performClick()
        AppStart.settle(500)
        val sheet = (record.supportFragmentManager.findFragmentByTag("ClientVerificationOptionsBottomSheet") as DialogFragment).requireView()
        sheet.findViewById<View>(radio).performClick()
        sheet.findViewById<View>(R.id.verify_start_button).performClick()
        AppStart.settle(500)
        val started = shadowOf(app).peekNextStartedActivity() ?: error("no verification screen")
        return started to AppStart.next() as AppCompatActivity
    }

    /** Waits for the upload, confirms the saved message and hands the updated slot back to [record]. */
    private fun finishVerification(record: Activity, started: Intent, screen: Activity, savedMessage: Int) {
        AppStart.settle(1500)
        assertEquals(app.getString(savedMessage), dialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.settle(300)
        assertTrue(screen.isFinishing)
        shadowOf(record).receiveResult(started, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        AppStart.settle(500)
    }

    /** Sets the self check-in's start through its date picker (kept on today) and time picker. */
    private fun startAt(form: Activity, hour: Int, minute: Int) {
        form.findViewById<View>(R.id.layout_start_date_time).performClick()
        AppStart.settle(300)
        val manager = (form as AppCompatActivity).supportFragmentManager
        val date = manager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        date.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        AppStart.settle(300)
        val time = manager.fragments.filterIsInstance<MaterialTimePicker>().single()
        // Self check-in asks for a 12-hour clock: the hour is picked with the AM/PM toggle.
        val clock = time.requireDialog()
        assertEquals(View.VISIBLE, clock.findViewById<View>(R.id.material_clock_period_toggle).visibility)
        clock.findViewById<View>(if (hour < 12) R.id.material_clock_period_am_button else R.id.material_clock_period_pm_button).performClick()
        time.hour = hour
        time.minute = minute
        time.requireDialog().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        AppStart.settle(300)
    }
}
