/*
 * Renders a list of attachment rows, each with a type icon, date, name, size, uploader and
 * optional description. The single onClick callback serves two modes. With deletion off, tapping a
 * row passes its index to onClick. With deletion on, row taps are ignored. Instead a trailing
 * delete icon stores the row's index and opens a confirmation dialog, whose confirm button passes
 * that index to onClick. Callers must therefore read onClick according to allowDelete.
 */
package net.sydelor.pfin.ui.transaction.attachment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.sydelor.core.common.extension.isNotNullOrBlank
import net.sydelor.core.network.data.domain.pfin.PFinAttachment
import net.sydelor.core.network.data.domain.pfin.isImage
import net.sydelor.core.network.data.domain.pfin.isPdf
import net.sydelor.core.ui.components.ThDialog
import net.sydelor.core.ui.components.ThListItem
import net.sydelor.core.ui.util.clickableSingle
import net.sydelor.pfin.R

@Composable
fun AttachmentList(
    attachments: List<PFinAttachment>,
    dividerStartPadding: Dp? = null,
    allowDelete: Boolean = false,
    onClick: (Int) -> Unit,
) {
    // These two values together form the pending deletion. The delete icon sets both, and
    // dismissing the dialog clears both.
    var showConfirm by remember { mutableStateOf(false) }
    var selectedIndex by remember { mutableStateOf<Int?>(null) }

    // Rows and dividers are emitted straight into the caller's layout scope, with no scrolling or
    // lazy container here.
    attachments.forEachIndexed { index, attachment ->
        ThListItem(
            modifier = Modifier
                .clickable(
                    // Items only open on click while deletion is not enabled
                    onClick = remember(allowDelete, onClick, index) {
                        {
                            // In delete mode onClick means removal, so a plain row tap must not
                            // trigger it.
                            if (!allowDelete) {
                                onClick(index)
                            }
                        }
                    },
                ),
            header = {
                val icon = when {
                    // Checks run in order and the first match wins. Anything that is neither PDF
                    // nor image gets the generic file icon.
                    attachment.isPdf -> R.drawable.ic_pdf
                    attachment.isImage -> R.drawable.ic_image
                    else -> R.drawable.ic_file_attachment
                }

                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp)
                        .padding(end = 12.dp),
                )
            },
            body = {
                Text(
                    text = attachment.attachDate,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall,
                )

                Text(
                    text = attachment.name,
                    maxLines = 1,
                )

                Text(
                    text = buildString {
                        append(attachment.formattedSize)

                        // The size always appears. The " | " separator and attached_by_x text are
                        // added only when attachedBy is non-null and non-blank.
                        if (attachment.attachedBy.isNotNullOrBlank()) {
                            append(" | ")
                            append(stringResource(R.string.attached_by_x, attachment.attachedBy))
                        }
                    },
                    modifier = Modifier,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )

                if (attachment.description.isNotBlank()) {
                    Text(
                        text = attachment.description,
                        modifier = Modifier,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            },
            trailingContent = {
                if (allowDelete) {
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = stringResource(R.string.delete),
                        modifier = Modifier
                            .size(24.dp)
                            .clickableSingle(
                                onClick = remember(index) {
                                    {
                                        showConfirm = true
                                        selectedIndex = index
                                    }
                                },
                            ),
                    )
                }
            },
        )

        // When not deletable, the last row gets no divider. When deletable, every row does, so
        // three attachments give two dividers normally and three in delete mode. A null padding
        // falls back to 0.dp.
        if (allowDelete || index != attachments.lastIndex) {
            HorizontalDivider(
                modifier = Modifier.padding(start = dividerStartPadding ?: 0.dp),
            )
        }
    }

    if (showConfirm) {
        ThDialog(
            title = stringResource(R.string.confirmation),
            message = stringResource(R.string.are_you_sure_you_want_to_remove_this_file),
            confirmText = stringResource(R.string.yes),
            dismissText = stringResource(R.string.cancel),
            onDismiss = remember {
                {
                    // Cancelling clears the stored index so no deletion stays pending.
                    showConfirm = false
                    selectedIndex = null
                }
            },
            onConfirm = remember(onClick) {
                {
                    showConfirm = false
                    // onClick receives the stored index only when one was selected; a null index
                    // calls nothing.
                    selectedIndex?.let(onClick)
                }
            },
        )
    }
}
