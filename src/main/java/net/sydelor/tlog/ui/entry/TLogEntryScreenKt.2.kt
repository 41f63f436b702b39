package net.sydelor.tlog.ui.entry

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.sydelor.tlog.R

/**
 * Shows a captured bitmap with remove and update actions. Neither callback takes arguments, so the
 * caller owns the photo state.
 */
@Composable
private fun TLogCapturedImage(
    bitmap: Bitmap,
    onUpdate: () -> Unit,
    onRemove: () -> Unit,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Fit with full width keeps the whole bitmap visible at its own aspect ratio, so the
        // height follows the width.
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = stringResource(R.string.t_log_photo),
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Fit,
        )

        Row(verticalAlignment = Alignment.CenterVertically) {
            // Remove comes first in the row, then update. Both share the outlined style in the
            // secondary color.
            OutlinedButton(
                onClick = onRemove,
                modifier = Modifier.padding(8.dp),
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colorScheme.secondary,
                ),
            ) {
                removeLabel()
            }

            OutlinedButton(
                onClick = onUpdate,
                modifier = Modifier.padding(8.dp),
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colorScheme.secondary,
                ),
            ) {
                updateLabel()
            }
        }
    }
}

@Composable
private fun TLogSubmitButton(
    onSubmit: (toLog: Boolean, notify: Boolean) -> kotlin.Unit,
) {
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both flags are always passed as true, so this button never submits without logging and
        // notifying. It spans 70% of the column width.
        Button(
            onClick = {
                onSubmit(
                    true,
                    true,
                )
            },
            modifier = Modifier.fillMaxWidth(0.7F),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.secondary,
            ),
        ) {
            submitLabel()
        }
    }
}
