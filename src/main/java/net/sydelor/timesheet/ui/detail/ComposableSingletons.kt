/*
 * Holds fixed composable lambdas that draw detail-screen parts with hard-coded sample values and
 * callbacks that do nothing. Each lambda is built once, when the object first initializes, and is
 * then reused. The scaffold lambda hands the detail-content lambda in as its content, so the
 * scaffold's inner padding flows into the detail form.
 */
package net.sydelor.timesheet.ui.detail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.sydelor.timesheet.R
import net.sydelor.timesheet.ui.common.DateTimeState
import net.sydelor.timesheet.ui.common.TimesheetSamples
import net.sydelor.timesheet.ui.common.TimesheetScreenType

object ComposableSingletons {

    /**
     * Applies the scaffold's inner padding first, then adds 12 dp on each side, so the content
     * clears the bars and still keeps side margins. Both state objects use the same zone ID string
     * that is passed to the content.
     */
    val lambda2037648663: @Composable (PaddingValues) -> Unit = { innerPadding ->
        val testDateState = DateTimeState("Asia/Dhaka")

        val testTimeState = DateTimeState("Asia/Dhaka")

        TimesheetDetailContent(
            Modifier
                .padding(innerPadding)
                .padding(horizontal = 12.dp),
            "Asia/Dhaka",
            TimesheetScreenType.Detail(TimesheetSamples.dummyTimesheet),
            R.string.work,
            null,
            { },
            testDateState,
            testTimeState,
            15L,
            "fake note",
            "",
            { },
            { },
            { },
            { },
            { },
            { },
            TimesheetSamples.testActivity,
            { },
            { },
            { },
            { },
            TimesheetDetailUIState.Idle,
            null,
            { }
        )
    }

    /**
     * Paints the current Material theme's background colour behind the detail content.
     */
    val lambda538626296: @Composable () -> Unit = {
        Scaffold(
            containerColor = MaterialTheme.colorScheme.background,
            content = lambda2037648663
        )
    }

    /**
     * A null content description leaves the icon undescribed to accessibility services.
     */
    val lambda2095319410: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Info,
            contentDescription = null,
            modifier = Modifier.padding(start = 12.dp)
        )
    }

    /**
     * Shows a fixed time in a disabled selector with an empty range.
     */
    val lambda1303600676: @Composable () -> Unit = {
        TimeSelectContent(
            currentSelectedTime = "11:47 AM",
            onTimeChange = { },
            isEnabled = false,
            timeRange = ""
        )
    }

    /**
     * Shows a fixed date in a disabled selector with an empty range.
     */
    val lambda141129637: @Composable () -> Unit = {
        DateSelectContent(
            currentSelectedDate = "07/03/2025",
            onDateChange = { },
            isEnabled = false,
            dateRange = ""
        )
    }

    /**
     * Unlike the two selectors above, time picking is left enabled here, but both change callbacks
     * ignore input.
     */
    val lambda316267114: @Composable () -> Unit = {
        DateTimePickerBar(
            hint = "Start Time",
            dateButtonText = "07/03/2025",
            timeButtonText = "11:47 AM",
            onDateChange = { },
            onTimeChange = { },
            dateTimeRange = "",
            isTimePickDisabled = false
        )
    }
}
