/*
 * Shared ClientNavType instance whose route strings come from the library's default Parcelable
 * serializer, bound to the Client class.
 */
@file:JvmName("ClientNavTypeKt")

package net.sydelor.timetracking.ui.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import net.sydelor.core.model.data.domain.common.Client

val clientNavType = ClientNavType(DefaultParcelableNavTypeSerializer(Client::class.java))
