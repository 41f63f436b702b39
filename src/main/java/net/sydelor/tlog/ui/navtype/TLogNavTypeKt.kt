/*
 * Holds one shared TLogNavType built with the library's default Serializable route serializer.
 */
@file:JvmName("TLogNavTypeKt")

package net.sydelor.tlog.ui.navtype

import com.ramcosta.composedestinations.navargs.serializable.DefaultSerializableNavTypeSerializer

val tLogNavType = TLogNavType(
    DefaultSerializableNavTypeSerializer()
)
