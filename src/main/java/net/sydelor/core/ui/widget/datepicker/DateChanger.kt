/*
 * Shows a full-width row with a back arrow, the given date text and a forward arrow. The caller
 * owns the date and changes it in the two click callbacks. Only the forward arrow can be disabled,
 * which changes both its clickability and its tint.
 */
package net.sydelor.core.ui.widget.datepicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.sydelor.core.ui.R
import net.sydelor.core.ui.theme.disabled
import net.sydelor.core.ui.util.DimenDefault
import net.sydelor.core.ui.util.clickableSingle

@Composable
fun DateChanger(
    modifier: Modifier = Modifier,
    currentDate: String,
    enableNextDayDate: Boolean = true,
    onClickPreviousDay: () -> Unit,
    onClickNextDay: () -> Unit
) {
    // The fixed fillMaxWidth comes before the caller's modifier, so the row always spans the width
    // and the caller's modifiers are applied after it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The size is set before the 8dp padding, so the touch box keeps the accessibility size
        // while the drawn arrow shrinks inside it. RoundedCornerShape(50) means 50 percent, which
        // makes a circle on this square box. The clip comes before clickableSingle.
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            stringResource(R.string.previous_date),
            modifier = Modifier
                .size(DimenDefault.accessibilitySize)
                .padding(8.dp)
                .clip(RoundedCornerShape(50))
                .clickableSingle(onClick = onClickPreviousDay),
            tint = MaterialTheme.colorScheme.secondary
        )

        // The string is shown exactly as passed in, with no date formatting here.
        Text(
            text = currentDate,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )

        // enableNextDayDate both turns off clicks and swaps the tint to the disabled color. The
        // back arrow has no such switch.
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            stringResource(R.string.next_date),
            modifier = Modifier
                .size(DimenDefault.accessibilitySize)
                .padding(8.dp)
                .clip(RoundedCornerShape(50))
                .clickableSingle(
                    enabled = enableNextDayDate,
                    onClick = onClickNextDay
                ),
            tint = if (enableNextDayDate)
                MaterialTheme.colorScheme.secondary
            else
                MaterialTheme.colorScheme.disabled
        )
    }
}

@Preview
@Composable
private fun DateChangerPreview() {
    // The preview renders the disabled forward arrow.
    DateChanger(
        modifier = Modifier.fillMaxWidth(),
        currentDate = "27/05/23",
        enableNextDayDate = false,
        onClickPreviousDay = {},
        onClickNextDay = {}
    )
}
