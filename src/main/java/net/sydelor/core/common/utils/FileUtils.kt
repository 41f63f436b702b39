/*
 * Gives helpers for files reached through Android URIs. They resolve a display name, size or MIME
 * type from the content resolver or the path, copy content into an internal temp file located by
 * MediaHelper, validate filenames and format byte counts. Copy failures are logged and reported to
 * CrashReportUtils instead of being thrown, so the write methods return the File even after a
 * failed copy. isPdf and isImage both rely on getMimeType and test its result by prefix.
 */
package net.sydelor.core.common.utils

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.net.toFile
import net.sydelor.core.analytics.CrashReportUtils
import net.sydelor.core.analytics.Logger
import java.io.File
import java.io.IOException
import java.io.InputStream

object FileUtils {
    private val logger = Logger.getLogger(javaClass.getName())

    /**
     * Lists accepted MIME types grouped by kind: documents, spreadsheets, presentations, images,
     * video, audio and a few mail and archive formats.
     */
    val ALLOWED_MIME_TYPES = arrayOf(
        //Document type file
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document", //docx
        "application/msword", //doc
        "application/rtf",
        "text/plain",
        "application/pdf",

        //Excel
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", //xlsx
        "application/vnd.ms-excel", //xls

        //PPT
        "application/vnd.openxmlformats-officedocument.presentationml.presentation", //pptx
        "application/vnd.ms-powerpoint", //ppt
        "application/vnd.oasis.opendocument.text", //odt
        "application/vnd.oasis.opendocument.spreadsheet",

        //Image type file
        "image/jpeg", //jpg
        "image/png",
        "image/tiff",
        "image/bmp",
        "image/heic",
        "image/gif",
        "image/webp",

        //Video type file
        "video/mp4",
        "video/quicktime", //mov

        //Audio type file
        "audio/mpeg", //mp3

        //Media type file
        "application/json",
        "application/zip",
        "application/x-mspublisher", //pub file

        //Other
        "application/vnd.ms-xpsdocument", //xps
        "application/oxps",
        "application/vnd.ms-outlook", //msg
        "message/rfc822" //eml
    )

    /**
     * Returns true only when every character is an ASCII letter, digit, comma, underscore, dot,
     * whitespace, parenthesis or hyphen. For example, "report (1).pdf" passes and "a/b.pdf" fails.
     */
    fun isValidFilename(filename: String): Boolean {
        val specialCharPattern = "[^A-Za-z0-9,_.\\s()\\-]".toRegex()
        return !specialCharPattern.containsMatchIn(filename)
    }

    /**
     * Returns null for schemes other than content and file, when the query gives a null cursor, or
     * when the cursor has no rows.
     */
    fun getUriFileName(context: Context, contentUri: Uri): String? {
        var fileName: String? = null

        // Check if the URI scheme is content
        if (contentUri.scheme == "content") {
            // Only the first row is read, and getColumnIndexOrThrow throws
            // IllegalArgumentException if the provider has no display-name column.
            val cursor: Cursor? = context.contentResolver.query(contentUri, null, null, null, null)
            cursor?.use {
                // Move the cursor to the first row
                if (it.moveToFirst()) {
                    // Get the column index of the display name
                    val displayNameIndex = it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)

                    // Extract the file name from the cursor
                    fileName = it.getString(displayNameIndex)
                }
            }
        } else if (contentUri.scheme == "file") {
            // If the URI scheme is file, extract file name from URI itself
            fileName = contentUri.lastPathSegment
        }

        return fileName
    }

    /**
     * Prefers the SIZE column from the provider's first row, and falls back to the local file's
     * length when the query gives no usable size.
     */
    fun getFileSizeFromUri(context: Context, uri: Uri): Long {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                if (sizeIndex != -1) {
                    return it.getLong(sizeIndex)
                }
            }
        }
        // toFile accepts only file-scheme URIs and throws IllegalArgumentException otherwise; that
        // exception is reported and answered with 0. A missing file also gives 0 from File.length.
        return try {
            uri.toFile().length()
        } catch (e: IllegalArgumentException) {
            CrashReportUtils.logException(e)
            0L
        }
    }

    /**
     * Copies the content behind contentUri into a temp file named after its display name, or
     * "undefined" when no name is found.
     */
    fun writeContentUriToFile(context: Context, contentUri: Uri): File {
        val fileName: String? = getUriFileName(context, contentUri)
        val tempFileUri = MediaHelper.getInternalTempFileUri(
            context,
            fileName ?: "undefined"
        )
        val file = tempFileUri.toFile()

        try {
            val inputStream: InputStream? = context.contentResolver.openInputStream(contentUri)
            // If openInputStream returns null, the copy is skipped but outputStream has still
            // created an empty file. Any exception is logged and reported, and the file is
            // returned regardless.
            inputStream.use { input ->
                file.outputStream().use { fileOut ->
                    input?.copyTo(fileOut)
                }
            }
        } catch (ioException: IOException) {
            logger.error(ioException)
            CrashReportUtils.logException(ioException)
        } catch (exception: Exception) {
            logger.error(exception)
            CrashReportUtils.logException(exception)
        }

        return file
    }

    /**
     * Works like writeContentUriToFile but copies from a stream the caller passes in. This method
     * never closes that stream, so the caller keeps ownership of it.
     */
    fun writeInputStreamToFile(context: Context, fileName: String, inputStream: InputStream): File {
        val tempFileUri = MediaHelper.getInternalTempFileUri(
            context,
            fileName
        )
        val file = tempFileUri.toFile()

        try {
            file.outputStream().use { fileOut ->
                inputStream.copyTo(fileOut)
            }
        } catch (exception: Exception) {
            logger.error(exception)
            CrashReportUtils.logException(exception)
        }

        return file
    }

    /**
     * Uses 1024-based units with two decimals, choosing the largest unit whose value reaches 1:
     * 1536 gives "1.50 KB", 5242880 gives "5.00 MB" and 1023 gives "1023 Bytes". String.format
     * follows the default locale, so the decimal separator may be a comma.
     */
    fun formatFileSize(bytes: Long): String {
        val kiloBytes = bytes / 1024.0
        val megaBytes = kiloBytes / 1024.0
        val gigaBytes = megaBytes / 1024.0

        val size = when {
            gigaBytes >= 1 -> String.format("%.2f", gigaBytes) + " GB"
            megaBytes >= 1 -> String.format("%.2f", megaBytes) + " MB"
            kiloBytes >= 1 -> String.format("%.2f", kiloBytes) + " KB"
            else -> "$bytes Bytes"
        }
        return size
    }

    /**
     * Content URIs ask the resolver. Other URIs take the extension from the URI string and
     * lowercase it before the MimeTypeMap lookup. Either path can return null when the type is
     * unknown.
     */
    fun Uri.getMimeType(context: Context): String? =
        if (scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.getType(this)
        } else {
            val fileExtension =
                MimeTypeMap.getFileExtensionFromUrl(toString())
            MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(fileExtension.lowercase())
        }

    /**
     * Returns false when the type is null; the prefix test also accepts any type that begins with
     * application/pdf.
     */
    fun Uri.isPdf(context: Context): Boolean {
        val mimeType = this.getMimeType(context)
        return mimeType?.startsWith("application/pdf") == true
    }

    fun Uri.isImage(context: Context): Boolean {
        val mimeType = this.getMimeType(context)
        return mimeType?.startsWith("image/") == true
    }
}
