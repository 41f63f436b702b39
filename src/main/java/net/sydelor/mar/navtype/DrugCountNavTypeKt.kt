/*
 * Shared DrugCountNavType instance whose route strings come from the library's default Parcelable
 * serializer bound to DrugCount.
 */
@file:JvmName("DrugCountNavTypeKt")

package net.sydelor.mar.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import net.sydelor.core.network.data.domain.mar.drug.DrugCount

val drugCountNavType = DrugCountNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(
        DrugCount::class.java
    )
)
