package net.sydelor.core.camera.util

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import java.io.File
import java.io.FileNotFoundException
import net.sydelor.core.camera.activity.CameraActivity
import net.sydelor.core.camera.util.media.MediaHelper

/**
 * Starts the app's own camera screen ([CameraActivity]) and takes over what it captured. A photo
 * or document scan is written to a temporary file in the app's internal storage; the caller then
 * keeps it under its own name with [saveCapturedPhoto] or reads it with [getScannedFile].
 */
object CameraHelper {

    private const val CAPTURED_PHOTO_FILE_NAME = "camera_captured_photo.jpg"
    private const val SCANNED_DOCUMENT_FILE_NAME = "camera_scanned_document.jpg"
    private const val CAPTURED_VIDEO_FILE_NAME = "camera_captured_video.mp4"
    private const val SCAN_REQUEST_CODE = 4201

    /**
     * An intent for a photo, written to the temporary capture file.
     */
    @JvmStatic
    fun capturePhotoIntent(activity: Activity): Intent =
        Intent(activity, CameraActivity::class.java)
            .putExtra(MediaStore.EXTRA_OUTPUT, tempFileUri(activity, CAPTURED_PHOTO_FILE_NAME))

    /**
     * An intent for a video of at most [maxLengthInMillis] (0 for no limit), written to a
     * temporary file; the recorded file's URI comes back as the result's data.
     */
    @JvmStatic
    fun captureVideoIntent(activity: Activity, maxLengthInMillis: Long): Intent =
        Intent(activity, CameraActivity::class.java)
            .putExtra(MediaStore.EXTRA_OUTPUT, tempFileUri(activity, CAPTURED_VIDEO_FILE_NAME))
            .putExtra(MediaStore.ACTION_VIDEO_CAPTURE, true)
            .putExtra(CameraActivity.EXTRA_MAXIMUM_VIDEO_DURATION_LIMIT, maxLengthInMillis)

    /**
     * Moves the last captured photo to the app's internal file [fileName], replacing an earlier
     * one, and returns its URI; null when nothing was captured.
     */
    @JvmStatic
    fun saveCapturedPhoto(context: Context, fileName: String): Uri? {
        val captured = File(MediaHelper.getInternalTempDirectory(context), CAPTURED_PHOTO_FILE_NAME)
        if (!captured.exists()) return null
        val target = context.getFileStreamPath(fileName)
        captured.copyTo(target, overwrite = true)
        captured.delete()
        return Uri.fromFile(target)
    }

    /**
     * Starts a document scan: the camera screen, through [launcher], writing a temporary file that
     * [getScannedFile] hands back.
     */
    @JvmStatic
    fun scanDocument(activity: Activity, launcher: ActivityResultLauncher<IntentSenderRequest>) {
        val file = File(MediaHelper.getInternalTempDirectory(activity), SCANNED_DOCUMENT_FILE_NAME)
        file.delete()
        scannedFile = file
        val intent = Intent(activity, CameraActivity::class.java)
            .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
        val pendingIntent = PendingIntent.getActivity(
            activity, SCAN_REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        launcher.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build())
    }

    /**
     * The scanned document's URI when the scan finished and wrote its file; null when cancelled.
     */
    @JvmStatic
    fun getScannedFile(result: ActivityResult): Uri? {
        if (result.resultCode != Activity.RESULT_OK) return null
        return scannedFile?.takeIf { it.exists() && it.length() > 0 }?.let { Uri.fromFile(it) }
    }

    /**
     * The photo at [uri] at its full size; null when it cannot be read.
     */
    @JvmStatic
    fun getActualImageBitmap(context: Context, uri: Uri?): Bitmap? {
        if (uri == null) return null
        return try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: FileNotFoundException) {
            null
        } catch (e: SecurityException) {
            null
        }
    }

    /** The file the running scan writes; the scan's result carries no data of its own. */
    @Volatile
    private var scannedFile: File? = null

    private fun tempFileUri(context: Context, fileName: String): Uri =
        Uri.fromFile(File(MediaHelper.getInternalTempDirectory(context), fileName))
}
