package net.sydelor.app.mar.ui

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.Shadows.shadowOf

/** The first value the live data gets, running the main looper while the stand-in answers (10 s at most). */
fun <T> LiveData<T>.await(): T {
    var value: T? = null
    observeForever { value = it }
    val end = System.currentTimeMillis() + 10_000
    while (value == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    return value ?: error("no value within 10 s")
}
