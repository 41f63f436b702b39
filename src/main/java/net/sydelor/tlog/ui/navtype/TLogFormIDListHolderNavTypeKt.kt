/*
 * Holds one shared nav type for TLogFormIDListHolder, whose route strings use the library's
 * default Parcelable serializer for that class.
 */
@file:JvmName("TLogFormIDListHolderNavTypeKt")

package net.sydelor.tlog.ui.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer

import net.sydelor.core.network.data.domain.tlog.TLogFormIDListHolder

val tLogFormIDListHolderNavType = TLogFormIDListHolderNavType(
    DefaultParcelableNavTypeSerializer(TLogFormIDListHolder::class.java)
)
