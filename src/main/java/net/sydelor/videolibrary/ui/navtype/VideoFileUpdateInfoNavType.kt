/*
 * Converts a nullable VideoFileUpdateInfo navigation argument between bundles, saved state and
 * route strings. Bundle and SavedStateHandle lookups return the stored Parcelable directly by key.
 * Route conversion delegates to the injected serializer, while null is written as a fixed marker
 * that is never passed to it.
 */
package net.sydelor.videolibrary.ui.navtype

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle

import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

import net.sydelor.core.network.data.domain.videolibrary.VideoFileUpdateInfo

class VideoFileUpdateInfoNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) : DestinationsNavType<VideoFileUpdateInfo?>() {

    override fun get(bundle: Bundle, key: String): VideoFileUpdateInfo? {
        return bundle.getParcelable(key)
    }

    override fun put(bundle: Bundle, key: String, value: VideoFileUpdateInfo?) {
        bundle.putParcelable(key, value)
    }

    override fun parseValue(value: String): VideoFileUpdateInfo? {
        // Catches the null marker once the route has decoded %02 and %03 back to control
        // characters. It returns null before any deserialization is tried.
        if (value == "\u0002null\u0003") return null

        return stringSerializer.fromRouteString(value) as VideoFileUpdateInfo
    }

    override fun serializeValue(value: VideoFileUpdateInfo?): String {
        // Emits the encoded marker instead of calling the serializer, because that serializer
        // takes only non-null Parcelables.
        if (value == null) return "%02null%03"

        return encodeForRoute(stringSerializer.toRouteString(value))
    }

    override fun get(
        savedStateHandle: SavedStateHandle,
        key: String
    ): VideoFileUpdateInfo? {
        return savedStateHandle[key]
    }
}
