/*
 * Holds two composable lambdas as single shared values on an object, so the same instances are
 * reused wherever they are referenced.
 */
package net.sydelor.videolibrary.ui.attachment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import net.sydelor.videolibrary.R
import net.sydelor.videolibrary.ui.widget.VideoPlayIcon

@Suppress("ktlint:standard:function-naming")
object ComposableSingletons {
    /**
     * Reads lambda1516846474 only when invoked, so declaring it afterwards in the object is
     * harmless.
     */
    val lambda859161106: @Composable () -> Unit = @Composable {
        VideoPlayIcon {
            lambda1516846474()
        }
    }
    /**
     * FillBounds stretches the thumbnail to fill the space regardless of aspect ratio, and a null
     * description keeps it out of accessibility.
     */
    val lambda1516846474: @Composable () -> Unit = @Composable {
        Image(
            painter = painterResource(id = R.drawable.video_library_thumbnail),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
    }
}
