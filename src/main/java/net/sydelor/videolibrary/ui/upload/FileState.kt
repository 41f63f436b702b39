/*
 * Immutable description of a chosen video file: display name and size, plus optional duration,
 * thumbnail and compression progress.
 */
package net.sydelor.videolibrary.ui.upload

import androidx.compose.ui.graphics.ImageBitmap

import java.io.File

data class FileState(
    val file: File,
    val name: String,
    val size: String,
    val duration: String? = null,
    val thumbnail: ImageBitmap? = null,
    val isCompressing: Boolean = false,
    val compressionProgress: Float = 0f
)
