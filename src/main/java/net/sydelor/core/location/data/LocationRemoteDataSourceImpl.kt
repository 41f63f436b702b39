/*
 * Fetches location data over LocationApi. Each method resolves a URL, builds RequestParams where
 * needed, and runs the call inside RemoteApiCallResolver.resolveApiCall, whose outcome becomes the
 * returned Result. Schedule endpoints resolve through the API v2 resolver and map each item to its
 * domain type. The two geocoding methods share one Google geocoding URL and keep only the first
 * match.
 */
package net.sydelor.core.location.data

import javax.inject.Inject
import javax.inject.Singleton

import net.sydelor.core.model.data.domain.common.GeoLocation
import net.sydelor.core.model.data.domain.common.GeocodingResult
import net.sydelor.core.model.data.domain.scheduling.Country
import net.sydelor.core.model.data.domain.scheduling.GeoAddressLocation
import net.sydelor.core.model.data.domain.scheduling.State
import net.sydelor.core.network.R
import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.data.source.remote.LocationApi
import net.sydelor.core.network.helper.RemoteApiCallResolver
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.UrlResolver

@Singleton
class LocationRemoteDataSourceImpl @Inject constructor(

    private val locationApi: LocationApi

) : LocationRemoteDataSource {

    override suspend fun retrieveAddresses(

        clientId: Int,
        programId: Int

    ): Result<List<GeoAddressLocation>> = RemoteApiCallResolver.resolveApiCall {

        val params = RequestParams()

        // ID_UNASSIGNED (-1) means no filter, so that id is left out of the query: clientId -1
        // with programId 7 sends only programId=7, and both at -1 send no parameters.
        if (clientId != ID_UNASSIGNED) {

            params.put("clientId", clientId)
        }

        if (programId != ID_UNASSIGNED) {

            params.put("programId", programId)
        }

        val url = UrlResolver.resolveApiV2(R.string.url_schedule_addresses)

        locationApi.retrieveAddresses(url, params).map { it.mapToDomain() }
    }

    override suspend fun retrieveStateList(): Result<List<State>> = RemoteApiCallResolver.resolveApiCall {

        val url = UrlResolver.resolveApiV2(R.string.url_schedule_states)

        locationApi.retrieveStateList(url).map { it.mapToDomain() }
    }

    override suspend fun retrieveCountryList(): Result<List<Country>> = RemoteApiCallResolver.resolveApiCall {

        val url = UrlResolver.resolveApiV2(R.string.url_schedule_countries)

        locationApi.retrieveCountryList(url).map { it.mapToDomain() }
    }

    override suspend fun getCoordinateFromAddress(

        address: String,
        apiKey: String

    ): Result<GeoLocation> = RemoteApiCallResolver.resolveApiCall {

        val params = RequestParams()
            .put("address", address)
            .put("key", apiKey)

        val url = UrlResolver.resolveGoogleApis(R.string.url_google_geocoding)

        // Only the first geocoding match is used. When the response has null results, an empty
        // list, or no geoLocation on the first match, the method yields GeoLocation(0.0, 0.0)
        // instead of failing.
        locationApi.getCoordinateFromAddress(url, params)

            .results
            ?.firstOrNull()
            ?.mapToDomain()
            ?.geoLocation
            ?: GeoLocation(0.0, 0.0)
    }

    override suspend fun getAddressFromCoordinate(

        latitude: Double,
        longitude: Double,
        apiKey: String

    ): Result<GeocodingResult> = RemoteApiCallResolver.resolveApiCall {

        // The coordinates are joined with a comma, so 40.5 and -73.25 become latlng=40.5,-73.25.
        val params = RequestParams()
            .put("latlng", "$latitude,$longitude")
            .put("key", apiKey)

        val url = UrlResolver.resolveGoogleApis(R.string.url_google_geocoding)

        // Unlike the forward lookup, an absent first result throws inside the resolveApiCall block
        // rather than returning a default value.
        locationApi.getAddressFromCoordinate(url, params)

            .results
            ?.firstOrNull()
            ?.mapToDomain()
            ?: throw Exception("Location result is missing!!")
    }

    companion object {

        private const val ID_UNASSIGNED = -1
    }
}
