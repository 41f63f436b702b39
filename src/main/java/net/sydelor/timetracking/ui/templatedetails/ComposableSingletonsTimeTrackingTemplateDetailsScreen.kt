/*
 * Holds composable lambdas as single shared instances for the template details screen. Two of them
 * are lazy list items: a section label and a Division item. The third is a preview sample that
 * passes fixed padding, a note and three colored options to TimeTrackingTemplateDetailsContent, so
 * the screen can be rendered without loaded data.
 */
package net.sydelor.timetracking.ui.templatedetails

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.sydelor.core.network.data.domain.timetracking.TimeTrackingOption
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingOptionsHolder
import net.sydelor.core.ui.components.Division
import net.sydelor.timetracking.R

object ComposableSingletonsTimeTrackingTemplateDetailsScreen {
    /**
     * Label item for the options section, using the theme's labelMedium style and onSurfaceVariant
     * color; padding is 12 dp on start, end and bottom but only 8 dp on top.
     */
    internal val lambda279179669: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.time_tracking_options),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(
                start = 12.dp,
                top = 8.dp,
                end = 12.dp,
                bottom = 12.dp
            )
        )
    }

    /**
     * Takes no parameters and only calls Division, so the same lambda instance can be reused
     * wherever this item is placed.
     */
    internal val lambda2089689972: @Composable LazyItemScope.() -> Unit = {
        Division()
    }

    // Sample content for previewing the template details screen
    internal val lambda540820655: @Composable () -> Unit = {
        TimeTrackingTemplateDetailsContent(
            contentPadding = PaddingValues(10.dp),
            note = "Time tracking note sample",
            timeTrackingOptionsHolder = TimeTrackingOptionsHolder(
                options = listOf<TimeTrackingOption>(
                    TimeTrackingOption(
                        id = 1284038,
                        name = "2",
                        color = "#FABEBE"
                    ),
                    TimeTrackingOption(
                        id = 1284039,
                        name = "3",
                        color = "#9A6324"
                    ),
                    TimeTrackingOption(
                        id = 1284040,
                        name = "4",
                        color = "#F7941D"
                    ),
                )
            )
        )
    }
}
