/*
 * Reads video metadata through MediaMetadataRetriever: a thumbnail frame, the duration in
 * milliseconds, a "mm:ss" duration string, and the width and height. getFormattedMediaDuration
 * builds on getVideoDurationInMillis, so a null from the latter becomes a null string.
 */
package net.sydelor.core.camera.util.media

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log

import androidx.core.net.toUri

import java.io.File

import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

import net.sydelor.core.analytics.CrashReportUtils

object VideoUtils {
    fun getThumbnail(filePath: String): Bitmap? {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(filePath)
            // With no time argument, a representative frame is returned, and the finally block
            // releases the retriever even if setDataSource throws.
            return mediaMetadataRetriever.getFrameAtTime()
        } finally {
            mediaMetadataRetriever.release()
        }
    }

    fun getVideoDurationInMillis(uri: Uri): Long? {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(uri.toString())
        } catch (e: IllegalArgumentException) {
            CrashReportUtils.logException(e)
            retriever.release()
            return null
        }
        val time: String? = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        val timeInMilliseconds = time?.toLong() ?: 0L
        retriever.release()
        return timeInMilliseconds
    }

    fun getFormattedMediaDuration(file: File): String? {
        if (!file.exists()) {
            Log.e(VideoUtils::class.simpleName, "${file.path} does not exist")
            return null
        }

        val uri = file.toUri()

        val videoDurationInMillis = getVideoDurationInMillis(uri)
        return videoDurationInMillis?.let {
            // For 125000 ms, minutes is 2 and seconds is 125 % 60 = 5, giving "02:05". Minutes are
            // not capped, so 61 minutes shows as "61:00".
            val minutes = videoDurationInMillis / 1.minutes.inWholeMilliseconds
            val seconds = (videoDurationInMillis / 1.seconds.inWholeMilliseconds) % (1.minutes.inWholeSeconds)
            "%02d:%02d".format(minutes, seconds)
        }
    }

    fun File.getMediaDimensions(context: Context): Pair<Double, Double>? {
        if (!exists()) {
            return null
        }

        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(context, Uri.parse(absolutePath))

        // Returns null when either dimension is missing or not numeric. The retriever is released
        // after both reads.
        return mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            ?.toDoubleOrNull()
            ?.let { width ->
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    ?.toDoubleOrNull()
                    ?.let { height -> Pair(width, height) }
            }
            .also { mediaMetadataRetriever.release() }
    }
}
