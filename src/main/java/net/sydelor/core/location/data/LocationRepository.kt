/*
 * Declares the repository that callers use for location data. It mirrors LocationRemoteDataSource
 * method for method, with the same parameters and Result return types. Addresses are scoped by
 * client and program ids, and geocoding needs an apiKey passed on every call.
 */
package net.sydelor.core.location.data

import net.sydelor.core.model.data.domain.common.GeoLocation
import net.sydelor.core.model.data.domain.common.GeocodingResult
import net.sydelor.core.model.data.domain.scheduling.Country
import net.sydelor.core.model.data.domain.scheduling.GeoAddressLocation
import net.sydelor.core.model.data.domain.scheduling.State
import net.sydelor.core.network.helper.Result

interface LocationRepository {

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
