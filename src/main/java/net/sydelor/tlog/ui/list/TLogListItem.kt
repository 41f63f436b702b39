/*
 * Lays one T-Log out as a clickable card, with TLogDetailsProfileCard on top. Below it is a row
 * whose weighted text column holds the summary and the entry date line, with the unread dot at its
 * end. The image model is remembered per client id and program flag, and the container colour is
 * derived from the selection and expanded flags.
 */
package net.sydelor.tlog.ui.list

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import net.sydelor.clientlist.data.model.ClientImageModel
import net.sydelor.core.network.data.domain.tlog.TLog
import net.sydelor.tlog.ui.components.TLogDetailsProfileCard

/**
 * One T-Log of the list: the client (or program) card with its notification level, the summary and
 * when it was entered, a dot while it is unread. A selected row is highlighted while the list shares
 * the screen with the details pane (isExpanded). The arrows belong to the details pager, so the
 * row takes the flags but shows none.
 */
@Composable
fun TLogListItem(
    tLog: TLog,
    context: Context,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    isExpanded: Boolean,
    shouldDisablePreviousArrow: Boolean,
    shouldDisableNextArrow: Boolean,
    onClick: () -> Unit,
) {
    // Program-based T-Logs have no client photo.
    val imageModel = remember(tLog.clientId, tLog.isProgramBasedTLog) {
        // Keyed on both values, so the same row rebuilds the model only when the client or the
        // program flag changes; a null model goes to the profile card as is.
        if (tLog.isProgramBasedTLog) null else ClientImageModel.getClientImageModel(context, tLog.clientId)
    }
    // Selection alone is not enough: isSelected true with isExpanded false still gives the surface
    // colour.
    val highlighted = isSelected && isExpanded

    // The formId in the test tag lets tests pick one row, and the whole card is the click target.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .testTag("TLogListItem_${tLog.formId}")
            .clickable(onClick = onClick),
        colors = CardDefaults.cardColors(
            containerColor = if (highlighted) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface,
        ),
    ) {
        TLogDetailsProfileCard(imageModel = imageModel, tlog = tLog, showLevel = true)
        Row(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width the dot does not take, keeping the
            // dot at the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = tLog.summary,
                    style = MaterialTheme.typography.bodyLarge,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // Uses friendlyEnteredDate, or enteredDate when that is empty, then enteredTime,
                // and drops empty parts before joining. For example, friendly "Yesterday" with an
                // empty time gives "Yesterday" with no trailing space, and all parts empty give an
                // empty line.
                Text(
                    text = listOf(tLog.friendlyEnteredDate.ifEmpty { tLog.enteredDate }, tLog.enteredTime)
                        .filter { it.isNotEmpty() }
                        .joinToString(" "),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // Read T-Logs get no dot, so the UnreadDot tag exists only for unread ones.
            if (!tLog.isRead) {
                Box(
                    modifier = Modifier
                        .size(10.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primary)
                        .testTag("UnreadDot_${tLog.formId}"),
                )
            }
        }
    }
}
