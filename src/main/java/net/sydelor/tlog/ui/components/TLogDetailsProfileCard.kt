/*
 * Shows a TLog's identity as a Material 3 list row: a circular image on the left, a column of
 * names, and optionally a coloured pill with the notification level. The isProgramBasedTLog flag
 * drives both the image and the text. Program-based entries get a fixed drawable and only the
 * program name; other entries load a client image through Coil and show the client name above the
 * program name. showLevel picks the pill or an "entered by" line, so exactly one of the two
 * appears. Each part carries a test tag so UI tests can find it.
 */
package net.sydelor.tlog.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import net.sydelor.core.network.data.domain.tlog.TLog
import net.sydelor.core.network.data.domain.tlog.TLogNotificationLevel
import net.sydelor.core.network.data.domain.tlog.colorLong
import net.sydelor.core.network.data.domain.tlog.getNotificationLevel
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.tlog.R

/**
 * A Composable that displays profile card item for user information about TLog details.
 *
 * @param modifier Modifier to be applied to the layout of the card.
 * @param imageModel The data model for the image, used by Coil to load the image.
 * @param tlog The [TLog] object to display.
 * @param showLevel Is notification level indicator will be shown or not.
 */
@Composable
fun TLogDetailsProfileCard(
    modifier: Modifier = Modifier,
    imageModel: Any?,
    tlog: TLog,
    showLevel: Boolean
) {
    // The caller's modifier is extended with the card's test tag, so any modifier passed in keeps
    // that tag.
    ListItem(
        modifier = modifier.testTag(tag = "TLogDetailsProfileCard"),
        headlineContent = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the names whatever width the trailing pill leaves, so long
                // names shrink instead of pushing the pill off the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Program-based entries have no client, so they show only the program name, in
                    // the larger headline style.
                    if (tlog.isProgramBasedTLog) {
                        Text(
                            text = tlog.programName,
                            style = MaterialTheme.typography.titleMedium,
                            modifier = Modifier.testTag(tag = "ProgramNameText"),
                        )
                    } else {
                        Text(
                            text = tlog.clientName,
                            style = MaterialTheme.typography.titleMedium,
                            modifier = Modifier.testTag(tag = "ProfileNameText"),
                        )
                        // Both branches tag the program name "ProgramNameText", so tests can find
                        // it whatever kind of TLog is shown.
                        Text(
                            text = tlog.programName,
                            style = MaterialTheme.typography.bodyMedium,
                            modifier = Modifier.testTag(tag = "ProgramNameText"),
                        )
                    }

                    // This line is the inverse of the pill below, so turning on the level
                    // indicator hides who entered the TLog.
                    if (!showLevel) {
                        Text(
                            text = stringResource(R.string.tlog_entered_by_msg_new, tlog.enteredByName),
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            modifier = Modifier.testTag(tag = "EnteredByNameText"),
                        )
                    }
                }
                // The pill sits in the same row after the weighted column and takes only its own
                // width.
                if (showLevel) {
                    TrailingComponent(tlog.getNotificationLevel())
                }
            }
        },
        leadingContent = {
            Box(contentAlignment = Alignment.TopEnd) {
                // The program image is 64dp and the client image 48dp, so the leading area changes
                // width between the two kinds.
                if (tlog.isProgramBasedTLog) {
                    Image(
                        painter = painterResource(id = R.drawable.program_only_image),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .size(64.dp)
                            .clip(CircleShape)
                            .testTag(tag = "ProfileImage_Program"),
                    )
                } else {
                    // Placeholder and error use the same default drawable, so a loading image and
                    // a failed load look the same.
                    AsyncImage(
                        model = imageModel,
                        contentDescription = stringResource(R.string.individual_image),
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .size(48.dp)
                            .clip(CircleShape)
                            .testTag(tag = "ProfileImage_Client"),
                        placeholder = painterResource(R.drawable.default_client_image),
                        error = painterResource(R.drawable.default_client_image),
                    )
                }
            }
        },
    )
}

/**
 * Draws the notification level as a rounded pill whose colour and label both come from the level
 * value.
 */
@Composable
private fun TrailingComponent(level: TLogNotificationLevel) {
    // colorLong gives a packed Long, and Color(Long) reads it as an ARGB value.
    val color = Color(level.colorLong())
    // The test tag includes the level's name, so tests can check which level was drawn, not just
    // that a pill exists.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(color = color)
            .testTag(tag = "NotificationLevelIndicator_${level.name}"),
        contentAlignment = Alignment.Center,
    ) {
        // The label is the enum constant's name in uppercase, so renaming a constant changes both
        // the visible text and the test tag.
        Text(
            text = level.name.uppercase(),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onPrimary,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * The parameter provider produces one preview per sample TLog, each drawn with the level pill
 * shown.
 */
@Preview(name = "TLog Details With TLog Notification Level", showBackground = true)
@Composable
private fun TLogDetailsProfileCardWithLevelPreview(
    @PreviewParameter(provider = TLogPreviewParameterProvider::class) tlog: TLog,
) {
    SydelorTheme {
        // imageModel is null, so no client photo is loaded in the preview.
        TLogDetailsProfileCard(
            tlog = tlog,
            showLevel = true,
            imageModel = null,
        )
    }
}
