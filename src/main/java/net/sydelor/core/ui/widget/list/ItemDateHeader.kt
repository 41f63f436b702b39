/*
 * Shows a day string in an elevated card with square start corners and rounded end corners, used
 * to head same-day groups in a list; a preview renders a sample.
 */
package net.sydelor.core.ui.widget.list

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Common composable Date Header widget used on list screen with grouped items of same day.
 *
 * @param day to display header
 */
@Composable
fun ItemDateHeader(day: String) {
    // Rounding only the end corners makes the card read as a tab from the start edge;
    // inverseSurface contrasts it with surrounding content.
    Card(
        shape = RoundedCornerShape(
            bottomStart = 0.dp,
            bottomEnd = 32.dp,
            topEnd = 32.dp,
            topStart = 0.dp
        ),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.inverseSurface),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        // The text is shown exactly as passed, with no date formatting.
        Text(
            text = day,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Composable
@Preview
private fun ItemDateHeaderPreview() {
    ItemDateHeader("12/12/2024")
}
