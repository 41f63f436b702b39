/*
 * Shows a read-only details screen for a time-tracking template. The public composable passes its
 * arguments unchanged to a private scaffold, which adds an app bar with a back button and the
 * default options menu. The scaffold then hands its inner padding to a lazy list. The list shows
 * an optional note, a heading, and one row per option taken from the holder. The preview renders
 * only the list, using sample data, so it needs no navigators.
 */
package net.sydelor.timetracking.ui.templatedetails

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingOptionsHolder
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDefaultOptionMenu
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.timetracking.R
import net.sydelor.timetracking.ui.NavigationScreen
import net.sydelor.timetracking.ui.navigateUpOnce

/**
 * The title defaults to the navigation entry's own title resource. A null note hides the note
 * section; the holder supplies both the rows and the state shared by each row.
 */
@Composable
fun TimeTrackingTemplateDetailsScreen(
    navController: DestinationsNavigator,
    appNavigator: AppNavigator,
    @StringRes titleRes: Int = NavigationScreen.TimeTrackingTemplateDetails.title,
    note: String?,
    timeTrackingOptionsHolder: TimeTrackingOptionsHolder,
) {
    TimeTrackingTemplateDetailsScaffold(
        navController = navController,
        appNavigator = appNavigator,
        titleRes = titleRes,
        note = note,
        timeTrackingOptionsHolder = timeTrackingOptionsHolder,
    )
}

@Composable
private fun TimeTrackingTemplateDetailsScaffold(
    navController: DestinationsNavigator,
    appNavigator: AppNavigator,
    @StringRes titleRes: Int,
    note: String?,
    timeTrackingOptionsHolder: TimeTrackingOptionsHolder,
) {
    // The owner is read here, during composition, and captured by the back-click lambda, because
    // that lambda runs outside composition, where CompositionLocals cannot be read.
    val currentLifecycleOwner = LocalLifecycleOwner.current

    Scaffold(
        modifier = Modifier
            .background(color = MaterialTheme.colorScheme.surface),
        topBar = {
            ThAppBar(
                title = stringResource(titleRes),
                showBackButton = true,
                onBackClick = { navController.navigateUpOnce(currentLifecycleOwner) },
                actions = {
                    ThDefaultOptionMenu(appNavigator, false)
                },
            )
        },
    ) { contentPadding ->
        TimeTrackingTemplateDetailsContent(
            contentPadding = contentPadding,
            note = note,
            timeTrackingOptionsHolder = timeTrackingOptionsHolder,
        )
    }
}

@Composable
private fun TimeTrackingTemplateDetailsContent(
    contentPadding: PaddingValues,
    note: String?,
    timeTrackingOptionsHolder: TimeTrackingOptionsHolder,
) {
    // This one value serves as the list's outer margin, the note's corner radius and its
    // horizontal text inset; half of it (6.dp) is the note's vertical inset.
    val mediumPadding = 12.dp

    // The outer margin is set on start, top and end only. The scaffold's insets go in as
    // contentPadding, so they pad the scrolled content instead of shrinking the visible area.
    LazyColumn(
        modifier = Modifier
            .padding(start = mediumPadding, top = mediumPadding, end = mediumPadding),
        contentPadding = contentPadding,
    ) {
        // Only null removes the section; an empty string still shows the titled section with an
        // empty text box.
        if (note != null) {
            item {
                ThDetailsSection(title = stringResource(R.string.instructions_note)) {
                    // The background comes before the padding in the chain, so the rounded fill
                    // also covers the 12.dp by 6.dp inset around the text.
                    Text(
                        modifier = Modifier
                            .background(
                                color = MaterialTheme.colorScheme.surface,
                                shape = RoundedCornerShape(
                                    mediumPadding,
                                ),
                            )
                            .padding(mediumPadding, mediumPadding / 2)
                            .fillMaxWidth(),
                        text = note,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
        item {
            Text(
                text = stringResource(R.string.time_tracking_options),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 12.dp)
            )
        }
        // The same holder is passed to every row, so all rows read from and act on one shared
        // object rather than separate copies.
        val timeTrackingOptions = timeTrackingOptionsHolder.timeTrackingOptions
        // The index is ignored and no key is given, so rows are tracked by position: three options
        // give three items after the heading.
        itemsIndexed(timeTrackingOptions) { _, timeTrackingOption ->
            TimeTrackingOptionItem(
                timeTrackingOption = timeTrackingOption,
                timeTrackingOptionsHolder = timeTrackingOptionsHolder,
            )
        }
        // This empty column is as tall as the current keyboard inset. It serves as a trailing
        // spacer that lets the last rows scroll above an open keyboard.
        item {
            Column(
                modifier = Modifier
                    .imePadding(),
            ) {
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun TimeTrackingTemplateContentPreview() {
    SydelorTheme {
        TimeTrackingTemplateDetailsContent(
            PaddingValues(),
            note = "This is an note",
            TimeTrackingPreviewConfig.getPreviewTimeTrackingOptionsHolder(),
        )
    }
}
