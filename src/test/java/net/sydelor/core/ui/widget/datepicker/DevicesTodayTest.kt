package net.sydelor.core.ui.widget.datepicker

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The picker's today is the device's date, given as that date's UTC midnight (the picker's form of
 * every date), also where the device's date is not UTC's: the device is put for the test in a zone
 * whose date differs from UTC's at this moment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DevicesTodayTest {

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun defaultPickerStartsOnTheDevicesDateAndAllowsNoLaterDay() {
        val deviceZone = TimeZone.getDefault()
        val zone = if (ZonedDateTime.now(ZoneOffset.UTC).hour < 12) "GMT-12:00" else "GMT+14:00"
        TimeZone.setDefault(TimeZone.getTimeZone(zone))
        try {
            val today = LocalDate.now()
            fun millis(date: LocalDate) = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            lateinit var state: SpecificDatePickerState
            rule.setContent { state = rememberSpecificDatePickerState() }
            rule.waitForIdle()

            assertEquals(millis(today), state.datePickerState.selectedDateMillis)
            assertEquals(millis(today.withDayOfMonth(1)), state.datePickerState.displayedMonthMillis)
            assertTrue(ThSelectableDates.isSelectableDate(millis(today)))
            assertFalse(ThSelectableDates.isSelectableDate(millis(today.plusDays(1))))
        } finally {
            TimeZone.setDefault(deviceZone)
        }
    }
}
