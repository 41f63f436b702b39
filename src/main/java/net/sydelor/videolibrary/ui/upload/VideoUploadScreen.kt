package net.sydelor.videolibrary.ui.upload

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.sydelor.videolibrary.R

internal val VideoImagePickerLambda = @Composable { }

/**
 * contentDescription is null, so accessibility services treat this icon as decorative, unlike the
 * labelled camera icon.
 */
internal val VideoUploadGalleryIconLambda = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.ic_video_gallery),
        contentDescription = null,
        modifier = Modifier.padding(16.dp)
    )
}

/**
 * Same 16.dp padding as the gallery icon keeps both icons sized alike.
 */
internal val VideoUploadCameraIconLambda = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.ic_video_camera),
        contentDescription = stringResource(R.string.camera),
        modifier = Modifier.padding(16.dp)
    )
}
