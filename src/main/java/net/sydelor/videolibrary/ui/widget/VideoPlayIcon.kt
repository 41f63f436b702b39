/*
 * Draws a video thumbnail with a translucent circular play icon centered over it. Callers pass the
 * thumbnail as a composable slot, which is laid out in a fixed 80 by 60 dp frame. The icon sits
 * above the thumbnail because Box draws later children over earlier ones. The preview fills the
 * same slot with a drawable resource.
 */
package net.sydelor.videolibrary.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.sydelor.core.ui.theme.basePrimary
import net.sydelor.core.ui.theme.smallestRoundedCornerShape
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.videolibrary.R

@Composable
fun VideoPlayIcon(modifier: Modifier = Modifier, thumbnailContent: @Composable () -> Unit) {
    // The outer box sizes to its largest child, which is the 80x60 frame unless the modifier sets
    // a size, and centers both children; black shows wherever the thumbnail leaves the clipped
    // frame uncovered.
    Box(
        modifier
            .clip(smallestRoundedCornerShape)
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        // The fixed frame bounds the thumbnail; content smaller than 80x60 sits in the top-left
        // corner.
        Box(Modifier.width(80.dp).height(60.dp), contentAlignment = Alignment.TopStart) {
            thumbnailContent()
        }
        // A circle at 70% opacity of the theme's primary color keeps the white arrow readable over
        // any thumbnail.
        Box(
            Modifier.background(MaterialTheme.colorScheme.basePrimary.copy(alpha = 0.7f), shape = CircleShape),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                imageVector = Icons.TwoTone.PlayArrow,
                contentDescription = stringResource(R.string.label_play),
                modifier = Modifier.size(36.dp),
                tint = Color.White
            )
        }
    }
}

@Preview
@Composable
private fun VideoPlayIconPreview() {
    SydelorTheme {
        VideoPlayIcon(
            thumbnailContent = {
                Image(
                    painter = painterResource(R.drawable.video_library_thumbnail),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Inside
                )
            }
        )
    }
}
