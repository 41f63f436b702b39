package net.sydelor.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Overloaded version of [ThDetailsSection] with an optional label.
 *
 * @param title optional label displayed above the section.
 * @param containerColor background color for the section card.
 * @param cardTopPadding space above the card.
 * @param paddingValues padding applied around the entire section.
 * @param content composable content of the section.
 */
@Composable
fun ThDetailsSection(
    modifier: Modifier = Modifier,
    title: String? = null,
    containerColor: Color = MaterialTheme.colorScheme.background,
    cardTopPadding: Dp = 12.dp,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    content: @Composable (ColumnScope.() -> Unit)
) {
    // The label's top padding is added only when the label is non-null and non-empty. A null label
    // gives 0 dp, so the card sits at the top of the section.
    ThDetailsSection(
        modifier = modifier,
        topPadding = if (title.isNullOrEmpty()) 0.dp else 16.dp,
        containerColor = containerColor,
        cardTopPadding = cardTopPadding,
        paddingValues = paddingValues,
        sectionContent = {
            if (title != null) {
                // The 12 dp horizontal inset applies only to the label. The card below is not
                // inset.
                Text(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    text = title,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        },
        content = content
    )
}

/**
 * Reusable container for showing details/info in a styled card.
 *
 * Usage:
 * ```
 * ThDetailsSection {
 *     Text("Name: John Doe")
 *     Text("Email: john@example.com")
 * }
 * ```
 *
 * @param modifier modifier applied to the outer [Column].
 * @param topPadding optional top padding above the section.
 * @param containerColor background color for the section card.
 * @param cardTopPadding space above the card.
 * @param paddingValues padding applied around the entire section.
 * @param sectionContent optional composable displayed above the card (e.g., a label).
 * @param content composable content of the section.
 */
@Composable
fun ThDetailsSection(
    modifier: Modifier = Modifier,
    topPadding: Dp = 16.dp,
    containerColor: Color = MaterialTheme.colorScheme.background,
    cardTopPadding: Dp = 12.dp,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    sectionContent: (@Composable () -> Unit)? = null,
    content: @Composable (ColumnScope.() -> Unit),
) {
    // paddingValues is applied first, so it lies outside the fixed top and bottom padding and adds
    // to it. For example, a top value of 8 dp plus topPadding of 16 dp gives 24 dp. The 12 dp
    // bottom padding is always added.
    Column(
        modifier = modifier
            .padding(paddingValues)
            .padding(
                top = topPadding,
                bottom = 12.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The section content is drawn above the card and outside it. When it is null, nothing is
        // drawn.
        sectionContent?.invoke()
        // cardTopPadding applies even without section content, so the card keeps this gap below
        // the column's top padding.
        Card(
            modifier = Modifier
                .padding(top = cardTopPadding),
            colors = CardDefaults.cardColors(containerColor = containerColor),
            content = content,
        )
    }
}
