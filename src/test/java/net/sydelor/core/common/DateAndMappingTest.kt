/*
 * Checks the common date helpers and the mapping of tlog and alert DTOs to their domain objects:
 * reading MM/dd/yyyy dates, ordering tlogs, telling program tlogs from client ones, fuzzy day
 * names in a given zone, alert status codes and the default alert version.
 */
package net.sydelor.core.common

import android.app.Application
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import net.sydelor.core.common.utils.FuzzyDateUtil
import net.sydelor.core.common.utils.dateStringToLocalDateTime
import net.sydelor.core.network.data.domain.alert.NotificationAlertStatus
import net.sydelor.core.network.data.domain.alert.canResolve
import net.sydelor.core.network.data.dto.alert.NotificationAlertDto
import net.sydelor.core.network.data.dto.tlog.TLogDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateAndMappingTest {

    @Test
    fun tlogsOrderNewestDayFirstAndProgramLogsAreThoseWithoutAClient() {
        // Read as month/day/year, the date lands at midnight.
        assertEquals(LocalDateTime.of(2026, 12, 15, 0, 0), "12/15/2026".dateStringToLocalDateTime())
        // An unreadable date is reported (crash log) and read as today, at midnight.
        assertEquals(LocalDate.now().atStartOfDay(), "15.12.2026".dateStringToLocalDateTime())

        val older = TLogDto(formId = "T-1", enteredDate = "12/01/2026", clientId = 5).mapToDomain()
        val newer = TLogDto(formId = "T-2", enteredDate = "12/14/2026", clientId = null).mapToDomain()
        // Sorting puts 12/14 before 12/01, so the natural order of tlogs is newest first.
        assertEquals(listOf("T-2", "T-1"), listOf(older, newer).sorted().map { it.formId })
        // A tlog with no client id counts as program based.
        assertTrue(newer.isProgramBasedTLog)
        assertFalse(older.isProgramBasedTLog)
    }

    @Test
    fun fuzzyDateSaysTodayInTheUsersZoneAndAlertStatusCodesMapToStates() {
        val zone = "America/Chicago"
        // Today is taken in the same zone that is passed to getFuzzyDate, so the expected day
        // holds whatever the JVM's default zone is.
        val now = LocalDate.now(ZoneId.of(zone))
        val pattern = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a")
        assertEquals("Today", FuzzyDateUtil.getFuzzyDate(now.atTime(9, 30).format(pattern), zone))
        // 23:00 on the day before still counts as Yesterday in that zone.
        assertEquals("Yesterday", FuzzyDateUtil.getFuzzyDate(now.minusDays(1).atTime(23, 0).format(pattern), zone))

        val open = NotificationAlertDto(formId = "A-1", status = 52).mapToDomain()
        assertEquals(NotificationAlertStatus.OPEN, open.status)
        assertTrue(open.status.canResolve())
        assertEquals(NotificationAlertStatus.None, NotificationAlertDto(formId = "A-2", status = 99).mapToDomain().status)
        // With no version given, the mapped alert has version -1.
        assertEquals(-1, NotificationAlertDto(formId = "A-3").mapToDomain().version)
    }
}
