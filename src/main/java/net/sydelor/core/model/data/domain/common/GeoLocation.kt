/*
 * A Parcelable latitude and longitude pair that data-class equality compares by value.
 */
package net.sydelor.core.model.data.domain.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GeoLocation(val lat: Double,
                       val lng: Double) : Parcelable
