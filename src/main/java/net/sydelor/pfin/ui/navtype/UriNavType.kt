/*
 * Lets a nullable Android Uri travel as a navigation argument, since Uri is Parcelable. Bundles
 * and saved state keep the Uri object itself, while routes carry the serializer's string form,
 * escaped by encodeForRoute.
 */
package net.sydelor.pfin.ui.navtype

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

class UriNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>,
) : DestinationsNavType<Uri?>() {

    override fun get(bundle: Bundle, key: String): Uri? {
        return bundle.getParcelable(key)
    }

    override fun put(bundle: Bundle, key: String, value: Uri?) {
        bundle.putParcelable(key, value)
    }

    /**
     * The marker string decodes to null. Other text is deserialized and cast to Uri, which throws
     * ClassCastException on another type.
     */
    override fun parseValue(value: String): Uri? {
        if (value == "\u0002null\u0003") {
            return null
        }
        return stringSerializer.fromRouteString(value) as Uri
    }

    override fun serializeValue(value: Uri?): String {
        if (value == null) {
            return "%02null%03"
        }
        return encodeForRoute(stringSerializer.toRouteString(value))
    }

    /**
     * Reads the stored Uri from saved state and returns null when the key is absent.
     */
    override fun get(savedStateHandle: SavedStateHandle, key: String): Uri? {
        return savedStateHandle.get<Uri>(key)
    }

}
