/*
 * Declares Retrofit GET endpoints for location lookups: country and state lists, address search,
 * and forward and reverse geocoding. Each method takes its URL through @Url. The address search
 * and both geocoding calls send their RequestParams entries as query parameters.
 */
package net.sydelor.core.network.data.source.remote

import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.data.dto.common.GeocodingResponse
import net.sydelor.core.network.data.dto.scheduling.CountryDto
import net.sydelor.core.network.data.dto.scheduling.GeoAddressLocationDto
import net.sydelor.core.network.data.dto.scheduling.StateDto

import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface LocationApi {
    @GET
    suspend fun retrieveCountryList(
        @Url url: String
    ): List<CountryDto>

    @GET
    suspend fun retrieveStateList(
        @Url url: String
    ): List<StateDto>

    @GET
    suspend fun retrieveAddresses(
        @Url url: String,
        @QueryMap params: RequestParams
    ): List<GeoAddressLocationDto>

    /**
     * Here host is the complete request URL, not only a host name. Forward and reverse geocoding
     * both decode into the same GeocodingResponse type.
     */
    @GET
    suspend fun getCoordinateFromAddress(
        @Url host: String,
        @QueryMap query: RequestParams
    ): GeocodingResponse

    @GET
    suspend fun getAddressFromCoordinate(
        @Url host: String,
        @QueryMap query: RequestParams
    ): GeocodingResponse
}
