package net.sydelor.app.util

import android.content.Context
import android.util.Log
import java.io.IOException

object AssetUtils {

    /**
     * Reads a file from the app's assets folder and returns its contents as a String.
     *
     * @param context  Context used to access the assets.
     * @param fileName Name of the file in the assets folder (with extension).
     * @return String content of the file, or null if reading fails.
     */
    @JvmStatic
    fun getJsonFromAsset(context: Context, fileName: String): String? {
        return try {
            // use closes the reader even when readText throws. Only an IOException, such as a
            // missing asset, turns into null.
            context.assets.open(fileName)
                    .bufferedReader()
                    .use { it.readText() }
        } catch (e: IOException) {
            Log.e("AssetUtils", "Error Parsing $fileName")
            null
        }
    }
}
