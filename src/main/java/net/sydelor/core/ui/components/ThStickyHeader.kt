/*
 * Draws a text header inside a card that has square start corners and rounded end corners, filled
 * with the theme's inverse surface colour and raised by elevation; a preview shows it with a
 * sample label.
 */
package net.sydelor.core.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.sydelor.core.ui.theme.SydelorTheme

@Composable
fun ThStickyHeader(header: String) {
    // Only topEnd and bottomEnd are rounded, so the start edge stays square. In right-to-left
    // layouts the rounded corners switch sides.
    Card(
        shape = RoundedCornerShape(topEnd = 32.dp, bottomEnd = 32.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.inverseSurface),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Text(
            text = header,
            modifier = Modifier.padding(vertical = 8.dp, horizontal = 16.dp),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}


@DropModePreviews
@Composable
private fun EvenDateHeaderPreview() {
    SydelorTheme(true) {
        ThStickyHeader(header = "Today")
    }
}
