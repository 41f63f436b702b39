/*
 * Implements LocationRepository by delegating each call straight to the injected
 * LocationRemoteDataSource, passing arguments by name and returning its Result unchanged. It adds
 * no caching, retry or mapping, so all request building, id filtering and geocoding fallback
 * behaviour comes from the data source. As a singleton, it keeps one data source instance for its
 * whole lifetime.
 */
package net.sydelor.core.location.data

import javax.inject.Inject
import javax.inject.Singleton

import net.sydelor.core.model.data.domain.common.GeoLocation
import net.sydelor.core.model.data.domain.common.GeocodingResult
import net.sydelor.core.model.data.domain.scheduling.Country
import net.sydelor.core.model.data.domain.scheduling.GeoAddressLocation
import net.sydelor.core.model.data.domain.scheduling.State
import net.sydelor.core.network.helper.Result

@Singleton
class LocationRepositoryImpl @Inject constructor(

    private val locationRemoteDataSource: LocationRemoteDataSource

) : LocationRepository {

    override suspend fun retrieveAddresses(

        clientId: Int,
        programId: Int

    ): Result<List<GeoAddressLocation>> {

        return locationRemoteDataSource.retrieveAddresses(

            clientId = clientId,
            programId = programId
        )
    }

    override suspend fun retrieveStateList(): Result<List<State>> {

        return locationRemoteDataSource.retrieveStateList()
    }

    override suspend fun retrieveCountryList(): Result<List<Country>> {

        return locationRemoteDataSource.retrieveCountryList()
    }

    override suspend fun getCoordinateFromAddress(

        address: String,
        apiKey: String

    ): Result<GeoLocation> {

        return locationRemoteDataSource.getCoordinateFromAddress(

            address = address,
            apiKey = apiKey
        )
    }

    override suspend fun getAddressFromCoordinate(

        latitude: Double,
        longitude: Double,
        apiKey: String

    ): Result<GeocodingResult> {

        // Named arguments keep latitude and longitude from being swapped, since both are Double
        // and a reordering would still compile.
        return locationRemoteDataSource.getAddressFromCoordinate(

            latitude = latitude,
            longitude = longitude,
            apiKey = apiKey
        )
    }
}
