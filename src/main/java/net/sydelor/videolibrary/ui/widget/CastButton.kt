package net.sydelor.videolibrary.ui.widget

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * Cast button over the full-screen player. The app has no Cast SDK route picker, so it opens the
 * system's cast settings, where the user picks the device that mirrors the screen.
 */
@Composable
fun CastButton(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    IconButton(
        modifier = modifier,
        onClick = {
            try {
                context.startActivity(
                    Intent(Settings.ACTION_CAST_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (_: ActivityNotFoundException) {
                // No cast settings on this device: nothing to open.
            }
        },
    ) {
        Icon(imageVector = Icons.Filled.Cast, contentDescription = "Cast", tint = Color.White)
    }
}
