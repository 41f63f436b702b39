/*
 * Reads typed Serializable and Parcelable values from a Bundle or from an Intent's extras by key.
 * Newer Android versions use the class-checked getter, and older ones use the deprecated untyped
 * getter. Reified T supplies the class for both paths, and a missing key yields null.
 */
package net.sydelor.app.util.extension

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

@Suppress("DEPRECATION")
internal inline fun <reified T : Serializable> Bundle.serializable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, T::class.java)
    } else {
        // The cast to reified T is checked at runtime, so a stored value of another type throws
        // ClassCastException, while a missing key gives null.
        getSerializable(key) as T?
    }
}

@Suppress("DEPRECATION")
internal inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(key, T::class.java)
    else -> getSerializableExtra(key) as T?
}

@Suppress("DEPRECATION")
internal inline fun <reified T: Parcelable> Bundle.parcelable(key: String): T? = when {
    // Unlike the serializable and array-list helpers, this test is strictly above TIRAMISU, so
    // TIRAMISU itself takes the untyped getter.
    Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> getParcelable(key)
}

@Suppress("DEPRECATION")
internal inline fun <reified T: Parcelable> Intent.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> getParcelableExtra(key, T::class.java)
    else -> getParcelableExtra(key)
}

@Suppress("DEPRECATION")
internal inline fun<reified T: Parcelable> Bundle.parcelableArrayList(key: String): ArrayList<T>? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableArrayList(key, T::class.java)
    else -> getParcelableArrayList(key)
}

@Suppress("DEPRECATION")
internal inline fun<reified T: Parcelable> Intent.parcelableArrayList(key: String): ArrayList<T>? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableArrayListExtra(key, T::class.java)
    else -> getParcelableArrayListExtra(key)
}
