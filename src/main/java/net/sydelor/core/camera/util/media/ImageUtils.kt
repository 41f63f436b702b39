package net.sydelor.core.camera.util.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import kotlin.math.min

/**
 * Bitmap helpers for photos shown in forms: decode at the size of the display rather than the
 * camera's, and crop portrait photos to a square.
 */
object ImageUtils {

    /**
     * Decodes [imageBytes] sampled down (by powers of two) to about the display's size, so a
     * full camera photo does not have to be held in memory. Null for no bytes or an unreadable
     * image.
     */
    @JvmStatic
    fun getDisplayScaledBitmap(windowManager: WindowManager, imageBytes: ByteArray?): Bitmap? {
        if (imageBytes == null || imageBytes.isEmpty()) return null
        val (displayWidth, displayHeight) = displaySize(windowManager)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

        var sampleSize = 1
        while (bounds.outWidth / (sampleSize * 2) >= displayWidth && bounds.outHeight / (sampleSize * 2) >= displayHeight) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, options)
    }

    /**
     * A portrait (taller than wide) photo cropped to the centred square of its width; any other
     * bitmap is returned as it is.
     */
    @JvmStatic
    fun createSquaredBitmapForPortraitImage(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null || bitmap.height <= bitmap.width) return bitmap
        val side = min(bitmap.width, bitmap.height)
        return Bitmap.createBitmap(bitmap, 0, (bitmap.height - side) / 2, side, side)
    }

    private fun displaySize(windowManager: WindowManager): Pair<Int, Int> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.currentWindowMetrics.bounds
            bounds.width() to bounds.height()
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(metrics)
            metrics.widthPixels to metrics.heightPixels
        }
}
