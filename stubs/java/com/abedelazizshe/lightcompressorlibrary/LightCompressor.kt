// Stand-in for LightCompressor (com.github.AbedElazizShe:LightCompressor, published on JitPack only, which
// the build's registry does not serve). Own code with just the members the app calls: VideoCompressor.start,
// VideoQuality, CompressionListener. It does not transcode: it copies each video into the app-specific
// folder under the requested name, reporting progress as it copies, and then reports the copy's size and path.
package com.abedelazizshe.lightcompressorlibrary

import android.content.Context
import android.net.Uri
import com.abedelazizshe.lightcompressorlibrary.config.AppSpecificStorageConfiguration
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import java.io.File
import kotlin.concurrent.thread

enum class VideoQuality { VERY_HIGH, HIGH, MEDIUM, LOW, VERY_LOW }

interface CompressionListener {
    fun onStart(index: Int)
    fun onSuccess(index: Int, size: Long, path: String?)
    fun onFailure(index: Int, failureMessage: String)
    fun onProgress(index: Int, percent: Float)
    fun onCancelled(index: Int)
}

object VideoCompressor {

    /**
     * isStreamable is accepted and ignored here, whereas the library's option writes the output
     * arranged for streaming.
     */
    fun start(
        context: Context,
        uris: List<Uri>,
        isStreamable: Boolean = false,
        appSpecificStorageConfiguration: AppSpecificStorageConfiguration,
        configureWith: Configuration,
        listener: CompressionListener,
    ) {
        val appContext = context.applicationContext
        thread(name = "VideoCompressor") {
            uris.forEachIndexed { index, uri ->
                listener.onStart(index)
                try {
                    val dir = File(appContext.filesDir, appSpecificStorageConfiguration.subFolderName ?: "")
                    dir.mkdirs()
                    val name = configureWith.videoNames.getOrNull(index) ?: "video_$index"
                    val out = File(dir, if (name.endsWith(".mp4")) name else "$name.mp4")
                    val input = if (uri.scheme == "file" || uri.scheme == null) {
                        File(uri.path!!).inputStream()
                    } else {
                        appContext.contentResolver.openInputStream(uri)
                            ?: throw IllegalArgumentException("Can not open $uri")
                    }
                    // A content URI gets total -1, so no progress is reported until the final 100.
                    val total = if (uri.scheme == "file" || uri.scheme == null) File(uri.path!!).length() else -1L
                    input.use { source ->
                        out.outputStream().use { sink ->
                            val buffer = ByteArray(64 * 1024)
                            var copied = 0L
                            while (true) {
                                val read = source.read(buffer)
                                if (read < 0) break
                                sink.write(buffer, 0, read)
                                copied += read
                                if (total > 0) listener.onProgress(index, copied * 100f / total)
                            }
                        }
                    }
                    listener.onProgress(index, 100f)
                    listener.onSuccess(index, out.length(), out.absolutePath)
                } catch (e: Exception) {
                    listener.onFailure(index, e.message ?: e.toString())
                }
            }
        }
    }
}
