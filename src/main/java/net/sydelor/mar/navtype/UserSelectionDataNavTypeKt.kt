/*
 * Shared UserSelectionDataNavType instance whose route strings come from the library's default
 * Parcelable serializer bound to UserSelectionData.
 */
@file:JvmName("UserSelectionDataNavTypeKt")

package net.sydelor.mar.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import net.sydelor.clientlist.ui.user.UserSelectionData

val userSelectionDataNavType = UserSelectionDataNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(
        UserSelectionData::class.java
    )
)
