/*
 * Shared MedicationNavType instance whose route strings come from the library's default Parcelable
 * serializer bound to Medication.
 */
@file:JvmName("MedicationNavTypeKt")

package net.sydelor.mar.navtype

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import net.sydelor.core.network.data.domain.mar.Medication

val medicationNavType = MedicationNavType(
    stringSerializer = DefaultParcelableNavTypeSerializer(
        Medication::class.java
    )
)
