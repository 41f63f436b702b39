/*
 * Compresses an image with the library's default constraints and writes the result back over the
 * same file.
 */
package net.sydelor.core.camera.util.media

import android.content.Context

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination

import java.io.File

import kotlinx.coroutines.runBlocking

object ImageCompressor {

    fun compress(context: Context, imageFile: File): File {
        // Blocks the calling thread until the suspending compression finishes.
        return runBlocking {
            Compressor.compress(context, imageFile) {
                default()
                destination(imageFile)
            }
        }
    }
}
