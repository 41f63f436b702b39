/*
 * Passes an optional VideoAttachment between navigation destinations. Bundles and SavedStateHandle
 * hold it directly as a Parcelable, and routes carry it as text made by the injected serializer. A
 * null value round-trips through a fixed marker: serializeValue writes its encoded form, and
 * parseValue checks for its decoded form before trying to deserialize.
 */
package net.sydelor.videolibrary.ui.navtype

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle

import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

import net.sydelor.core.network.data.domain.videolibrary.VideoAttachment

class VideoAttachmentNavType(private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>) :
    DestinationsNavType<VideoAttachment?>() {
    override fun get(bundle: Bundle, key: String): VideoAttachment? {
        // A key with no stored value yields null here, matching the nullable argument type.
        return bundle.getParcelable(key)
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): VideoAttachment? {
        return savedStateHandle[key]
    }

    override fun put(bundle: Bundle, key: String, value: VideoAttachment?) {
        bundle.putParcelable(key, value)
    }

    /**
     * Any other text goes to the serializer and is cast to VideoAttachment, so text that decodes
     * to another Parcelable type fails the cast.
     */
    override fun parseValue(value: String): VideoAttachment? {
        // The route arrives already decoded, so the null marker is compared in its raw form
        return when (value) {
            "\u0002null\u0003" -> null
            else -> stringSerializer.fromRouteString(value) as VideoAttachment
        }
    }

    override fun serializeValue(value: VideoAttachment?): String {
        // The null marker is written in its route-encoded form
        return when (value) {
            null -> "%02null%03"
            else -> encodeForRoute(stringSerializer.toRouteString(value))
        }
    }
}
