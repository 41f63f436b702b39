/*
 * Shared ClientNavType instance whose route strings come from the default Parcelable serializer
 * for Client.
 */
package net.sydelor.pfin.ui.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import net.sydelor.core.model.data.domain.common.Client

val clientNavType = ClientNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(
        Client::class.java,
    )
)
