/*
 * Declares Retrofit endpoints for scheduling. They repeat the country, state, address and
 * geocoding lookups of LocationApi and add an IVR phone lookup and slot self-scheduling. Every URL
 * comes through @Url. Most calls add RequestParams entries as query parameters.
 */
package net.sydelor.core.network.data.source.remote

import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.data.dto.common.GeocodingResponse
import net.sydelor.core.network.data.dto.scheduling.CountryDto
import net.sydelor.core.network.data.dto.scheduling.GeoAddressLocationDto
import net.sydelor.core.network.data.dto.scheduling.IvrPhoneDto
import net.sydelor.core.network.data.dto.scheduling.SlotDto
import net.sydelor.core.network.data.dto.scheduling.StateDto

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface SchedulingAPI {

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

    @GET
    suspend fun getCoordinateFromAddress(
        @Url host: String,
        @QueryMap options: RequestParams
    ): GeocodingResponse

    @GET
    suspend fun getAddressFromCoordinate(
        @Url host: String,
        @QueryMap options: RequestParams
    ): GeocodingResponse

    @GET
    suspend fun retrieveIvrPhoneList(
        @Url host: String,
        @QueryMap options: RequestParams
    ): List<IvrPhoneDto>

    @FormUrlEncoded
    @POST
    suspend fun submitForSlotSelfScheduling(
        @Url host: String,
        @FieldMap options: Map<String, @JvmSuppressWildcards Any?>
    ): SlotDto
}
