package net.sydelor.tlog.ui.entry

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.components.TrailingIconDrawable
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.tlog.R

@Composable
private fun PhotoSection(
    state: TLogEntryFormState,
    onCaptureClick: () -> Unit,
    onRetakeClick: () -> Unit,
) {
    ThDetailsSection(containerColor = MaterialTheme.colorScheme.surface) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            DetailsRow(
                label = stringResource(id = R.string.take_photo),
                value = "",
                trailing = {
                    if (state.photoBitmap == null) {
                        // The camera icon shows only while the row can start a capture; once a
                        // photo exists the row has no trailing icon.
                        TrailingIconDrawable(resId = R.drawable.ic_photo_camera)
                    }
                },
                showDivider = false,
                // Capturing from the row only works while no photo has been taken yet
                onClick = {
                    if (state.photoBitmap == null) {
                        onCaptureClick()
                    }
                },
            )

            AnimatedVisibility(visible = state.photoBitmap != null) {
                // AnimatedVisibility keeps composing this content during its exit animation, when
                // photoBitmap is already null, so the bitmap is checked again here rather than
                // assumed present.
                state.photoBitmap?.let {
                    TLogCapturedImage(
                        it,
                        onCaptureClick,
                        onRetakeClick,
                    )
                }
            }
        }
    }
}

@Composable
private fun OtherSection(
    tz: String,
    formId: String,
) {
    ThDetailsSection(containerColor = MaterialTheme.colorScheme.surface) {
        DetailsRow(
            label = stringResource(R.string.time_zone),
            value = tz,
        )

        // Last row of the section, so no divider is drawn below it.
        DetailsRow(
            label = stringResource(R.string.form_id),
            value = formId,
            showDivider = false,
        )
    }
}
