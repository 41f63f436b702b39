/*
 * Declares the remote source for location data: schedule addresses filtered by client and program,
 * state and country lists, and geocoding in both directions. Every call suspends and wraps its
 * outcome in Result, so callers handle failure through the returned value instead of catching
 * exceptions.
 */
package net.sydelor.core.location.data

import net.sydelor.core.model.data.domain.common.GeoLocation
import net.sydelor.core.model.data.domain.common.GeocodingResult
import net.sydelor.core.model.data.domain.scheduling.Country
import net.sydelor.core.model.data.domain.scheduling.GeoAddressLocation
import net.sydelor.core.model.data.domain.scheduling.State
import net.sydelor.core.network.helper.Result

interface LocationRemoteDataSource {

    suspend fun retrieveAddresses(

        clientId: Int,
        programId: Int

    ): Result<List<GeoAddressLocation>>

    suspend fun retrieveStateList(): Result<List<State>>

    suspend fun retrieveCountryList(): Result<List<Country>>

    suspend fun getCoordinateFromAddress(

        address: String,
        apiKey: String

    ): Result<GeoLocation>

    suspend fun getAddressFromCoordinate(

        latitude: Double,
        longitude: Double,
        apiKey: String

    ): Result<GeocodingResult>
}
