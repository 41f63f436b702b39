/*
 * Helpers for file names, content URIs and size display. writeContentUriToFile drives the copy
 * path: it gets the display name from getUriFileName, strips it with toBaseFileName, creates the
 * target through MediaHelper and streams the bytes with copy. Any exception during the copy turns
 * into a null result.
 */
package net.sydelor.core.camera.util.media

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

import androidx.core.net.toFile

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.DecimalFormat

import kotlin.math.log10
import kotlin.math.pow
import kotlin.text.Regex

object FileUtils {
    /**
     * Any character outside letters, digits, comma, underscore, dot, whitespace, parentheses and
     * hyphen fails, so "a/b.txt" is rejected while an empty name passes.
     */
    fun isValidFilename(filename: String): Boolean {
        // Define a regular expression pattern to match disallowed characters
        val pattern = Regex("[^A-Za-z0-9,_.\\s()\\-]")

        // Check if the filename contains any invalid characters
        return !pattern.containsMatchIn(filename)
    }

    /**
     * Returns null only when the query yields no cursor; otherwise it reads the display name from
     * the first row, and use closes the cursor on both paths.
     */
    fun getUriFileName(context: Context, contentUri: Uri): String? {
        context.contentResolver.query(contentUri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            return cursor.getString(nameIndex)
        }
        return null
    }

    fun writeContentUriToFile(context: Context, contentUri: Uri): File? {
        val fileName = getUriFileName(context, contentUri)

        val file = MediaHelper.getInternalTempFileUri(context, toBaseFileName(fileName)).toFile()

        // A failed copy is printed and gives null, like getUriFileName, instead of a partial file.
        try {
            FileOutputStream(file).use { fileOutputStream ->
                context.contentResolver.openInputStream(contentUri)?.use { copy(it, fileOutputStream) }
                fileOutputStream.flush()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return file
    }

    private fun toBaseFileName(fileName: String?): String {
        // File(it).name keeps the last path segment, so "../x/photo.jpg" becomes "photo.jpg";
        // null, empty, "." and ".." fall back to "undefined".
        val baseName = fileName?.let { File(it).name }
        return if (baseName.isNullOrEmpty() || baseName == "." || baseName == "..") "undefined" else baseName
    }

    @Throws(IOException::class)
    private fun copy(source: InputStream, target: OutputStream) {
        val buf = ByteArray(8192)
        var length: Int
        // read returns -1 at the end of the stream, which ends the loop.
        while (source.read(buf).also { length = it } > 0) {
            target.write(buf, 0, length)
        }
    }

    fun formatFileSize(fileSize: Long, decimalPattern: String = "#,##0"): String {
        if (fileSize <= 0) {
            return "0"
        }
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroupBase: Double = 1024.0

        // Counts the powers of 1024 in the size: 5,000,000 gives a base-1024 log of about 2.22,
        // which truncates to 2, and 5,000,000 / 1024² ≈ 4.77 prints as "5 MB" with the default
        // pattern.
        val digitGroups = (log10(fileSize.toDouble()) / log10(digitGroupBase)).toInt()

        val unitWiseBytes = fileSize.toDouble() / digitGroupBase.pow(digitGroups.toDouble())

        return DecimalFormat(decimalPattern).format(unitWiseBytes) + " " + units[digitGroups]
    }
}
