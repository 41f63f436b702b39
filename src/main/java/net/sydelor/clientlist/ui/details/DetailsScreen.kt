/*
 * Shows a read-only details page with a top app bar, a localized title and a back button, above a
 * scrollable block of justified body text. The public composable hands its arguments to a private
 * content composable, which a light/dark preview also renders with sample text.
 */
package net.sydelor.clientlist.ui.details

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import net.sydelor.clientlist.R
import net.sydelor.core.ui.components.ThAppBar

@Composable
fun DetailsScreen(
    titleResId: Int = R.string.details, body: String = ""
) {
    DetailsContent(titleResId, body)
}

@Composable
private fun DetailsContent(
    titleResId: Int, body: String = ""
) {
    // The owner can be absent, as in a preview, so the dispatcher may be null and the back button
    // then does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    // The scaffold padding is applied before verticalScroll, so the scrolling text starts below
    // the app bar.
    Scaffold(
        modifier = Modifier.background(MaterialTheme.colorScheme.surface), topBar = {
            ThAppBar(
                title = stringResource(titleResId),
                showBackButton = true,
                onBackClick = { backDispatcher?.onBackPressed() })
        }) { paddingValues ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(paddingValues = paddingValues)
                .testTag("Description")
                .verticalScroll(scrollState),
        ) {
            // With the default empty body, an empty text renders.
            Text(
                text = body,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Justify,
                modifier = Modifier.padding(12.dp)
            )
        }
    }
}

@PreviewLightDark
@Composable
private fun DetailsContentPreview() {
    DetailsContent(R.string.details, "Details")
}
