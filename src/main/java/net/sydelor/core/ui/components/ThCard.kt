/*
 * Wraps Material 3 Card in the surface colour and uses the clickable Card overload only when a
 * click handler is given.
 */
package net.sydelor.core.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The app's card on the surface colour. With [onCardClick] the whole card is clickable.
 */
@Composable
fun ThCard(
    modifier: Modifier = Modifier,
    colors: CardColors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    onCardClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Without a handler the plain overload is used, so the card has no click behaviour or ripple
    // at all.
    if (onCardClick != null) {
        Card(onClick = onCardClick, modifier = modifier, colors = colors, content = content)
    } else {
        Card(modifier = modifier, colors = colors, content = content)
    }
}
