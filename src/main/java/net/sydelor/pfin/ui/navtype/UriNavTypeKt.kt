/*
 * Shared UriNavType built on the default Parcelable serializer for Uri.
 */
package net.sydelor.pfin.ui.navtype

import android.net.Uri
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer

val uriNavType = UriNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(
        Uri::class.java,
    )
)
