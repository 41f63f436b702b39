/*
 * Wraps a file as an OkHttp RequestBody that streams it in reads of up to 2048 bytes and reports
 * progress through an optional callback. The content type and length come from the caller, not
 * from the file.
 */
@file:JvmName("RequestBodyProgressExtKt")

package net.sydelor.core.network.helper

import java.io.File

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink
import okio.source

fun File.create(
    contentType: String? = null,
    contentLength: Long,
    progressCallback: ((progress: Float) -> Unit)?,
): RequestBody {
    return object : RequestBody() {
        /**
         * These counters belong to the body object, so they keep their values across repeated
         * writeTo calls on the same instance.
         */
        private var uploaded: Long = 0
        private var currentProgress = 0

        override fun contentType(): MediaType? {
            // A null or unparsable type string yields no MediaType.
            return if (contentType != null) contentType.toMediaTypeOrNull() else null
        }

        override fun contentLength(): Long {
            return contentLength
        }

        override fun writeTo(sink: BufferedSink) {
            this@create.source().use { source ->
                var read: Long
                while (source.read(sink.buffer, 2048).also { read = it } != -1L) {
                    // Each chunk is flushed before it is counted as uploaded.
                    sink.flush()
                    uploaded += read
                    val progress = 0.0.coerceAtLeast(uploaded.toDouble() / this@create.length().toDouble() * 100.0 - 100.0)
                    // The callback fires only when the whole-number percentage changes and
                    // receives the raw percentage divided by 100, so 42.7 is passed as 0.427.
                    if (progress.toInt() != currentProgress) {
                        currentProgress = progress.toInt()
                        progressCallback?.invoke((progress / 100).toFloat())
                    }
                }
            }
        }
    }
}
