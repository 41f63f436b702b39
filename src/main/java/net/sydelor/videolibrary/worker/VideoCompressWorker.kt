/*
 * Compresses one video file as a background WorkManager job using LightCompressor. doWork reads
 * the source path, output name and optional width and height from the input data, and scales the
 * size to fit within 1280x720. It then suspends on compressVideo through
 * suspendCancellableCoroutine. The success callback resumes with output data holding the
 * compressed file's path and size, and the failure callback resumes with an exception that doWork
 * turns into Result.failure. Progress percentages are published while the compression runs.
 */
package net.sydelor.videolibrary.worker

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.AppSpecificStorageConfiguration
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class VideoCompressWorker(
    @ApplicationContext val context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // The two required keys are read outside the try block, so a missing one throws rather
        // than being turned into Result.failure by the catch below.
        val pathString = inputData.getString(KEY_VIDEO_URI_PATH)
            ?: throw IllegalArgumentException("$KEY_VIDEO_URI_PATH can not be null")

        val fileName = inputData.getString(KEY_VIDEO_FILE_NAME)
            ?: throw IllegalArgumentException("$KEY_VIDEO_FILE_NAME can not be null")

        // -1.0 means no dimension was given; otherwise it is capped at the maximum
        val rawWidth = inputData.getDouble(KEY_VIDEO_FILE_WIDTH, -1.0)
        val rawHeight = inputData.getDouble(KEY_VIDEO_FILE_HEIGHT, -1.0)
        // The scale is capped at 1.0 so small videos are never enlarged, and a missing dimension
        // adds a neutral 1.0. For 1920x1080, both ratios are 1280/1920 = 720/1080 ≈ 0.667, which
        // gives 1280x720. For 1000x1000 the scale is min(1, 1.28, 0.72) = 0.72, which gives
        // 720x720.
        val scale = minOf(
            1.0,
            if (rawWidth == -1.0) 1.0 else VIDEO_MAX_WIDTH / rawWidth,
            if (rawHeight == -1.0) 1.0 else VIDEO_MAX_HEIGHT / rawHeight
        )
        val width: Double? = rawWidth.let { w ->
            if (w == -1.0) {
                null
            } else {
                // Width and height share one scale factor, so the aspect ratio is kept. Each is
                // rounded down to an even number, as the H.264 encoder needs.
                (w * scale / 2).toInt() * 2.0
            }
        }

        val height: Double? = rawHeight.let { h ->
            if (h == -1.0) {
                null
            } else {
                (h * scale / 2).toInt() * 2.0
            }
        }

        // The path is wrapped as a file URI, which is the form the compressor's uris list takes
        // here.
        val uri = Uri.fromFile(File(pathString))

        return try {
            val newVideoFileInfo = suspendCancellableCoroutine { continuation ->
                compressVideo(context, uri, fileName, height, width, { fileSize, filePath ->
                    val outputDataMap = mapOf(
                        KEY_COMPRESSED_VIDEO_FILE_PATH to filePath,
                        KEY_COMPRESSED_VIDEO_FILE_SIZE to fileSize
                    )
                    // The map is spread into pairs for workDataOf, so the size is stored as a Long
                    // and the path as a String.
                    val outputData: Data = workDataOf(*outputDataMap.toList().toTypedArray())
                    Log.d("path", filePath)
                    continuation.resume(outputData)
                }, { failureMessage ->
                    continuation.resumeWithException(Exception(failureMessage))
                })
            }
            Result.success(newVideoFileInfo)
        } catch (exception: Exception) {
            // The failure message carried by the exception is dropped, and the result has no
            // output data.
            Result.failure()
        }
    }

    private fun compressVideo(
        context: Context,
        fileUri: Uri,
        fileName: String,
        videoHeight: Double? = null,
        videoWidth: Double? = null,
        onSuccessCallback: (fileSize: Long, filePath: String) -> Unit,
        onFailureCallback: (failureMessage: String) -> Unit
    ) {
        // Only one URI and one name are passed, so every listener callback is for index 0. The
        // output is written under the named app-specific directory at a fixed 2 Mbps.
        VideoCompressor.start(
            context = context.applicationContext,
            uris = listOf(fileUri),
            isStreamable = false,
            appSpecificStorageConfiguration = AppSpecificStorageConfiguration("sydelor_temp_compressed_directory"),
            configureWith = Configuration(
                quality = VideoQuality.LOW,
                isMinBitrateCheckEnabled = false,
                videoBitrateInMbps = 2,
                videoHeight = videoHeight,
                videoWidth = videoWidth,
                videoNames = listOf(fileName),
            ),
            listener = object : CompressionListener {
                override fun onProgress(index: Int, percent: Float) {
                    // Each percent is published as a Float under VIDEO_COMPRESSION_PROGRESS, which
                    // observers of this work can read.
                    setProgressAsync(workDataOf(VIDEO_COMPRESSION_PROGRESS to percent))
                }

                override fun onStart(index: Int) {}

                override fun onSuccess(index: Int, size: Long, path: String?) {
                    // A null path throws IllegalArgumentException here instead of reporting
                    // success.
                    requireNotNull(path) {
                        "Path cannot be null"
                    }
                    onSuccessCallback.invoke(size, path)
                }

                override fun onFailure(index: Int, failureMessage: String) {
                    onFailureCallback(failureMessage)
                }

                override fun onCancelled(index: Int) {}
            })
    }

    companion object {
        /**
         * The stored key string differs from the constant's name, so callers must use the constant
         * rather than the literal.
         */
        const val KEY_VIDEO_URI_PATH = "KEY_VIDEO_PATH"
        const val KEY_VIDEO_FILE_NAME = "KEY_VIDEO_FILE_NAME"
        const val KEY_VIDEO_FILE_WIDTH = "KEY_VIDEO_FILE_WIDTH"
        const val KEY_VIDEO_FILE_HEIGHT = "KEY_VIDEO_FILE_HEIGHT"

        const val VIDEO_COMPRESSION_PROGRESS = "VIDEO_COMPRESSION_PROGRESS"

        const val KEY_COMPRESSED_VIDEO_FILE_PATH = "KEY_COMPRESSED_VIDEO_FILE_PATH"
        const val KEY_COMPRESSED_VIDEO_FILE_SIZE = "KEY_COMPRESSED_VIDEO_FILE_SIZE"

        /**
         * These caps feed only the scale factor in doWork.
         */
        private const val VIDEO_MAX_WIDTH = 1280.0
        private const val VIDEO_MAX_HEIGHT = 720.0
    }
}
