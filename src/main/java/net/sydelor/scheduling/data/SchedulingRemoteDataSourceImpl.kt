/*
 * Fetches scheduling reference data, geocodes addresses and submits self-scheduled slots by
 * calling SchedulingAPI and mapping each response DTO into a domain model. Every method runs its
 * request inside resolveApiCall, which produces the Result it returns. Scheduling endpoints use
 * resolveApiV2 URLs, while both geocoding calls use resolveGoogleApis and pass the caller's API
 * key as the "key" parameter. Submission flattens a SelfSchedulingSubmitBody into a string-keyed
 * map with dotted keys, posts it, and maps the reply into a Slot.
 */
package net.sydelor.scheduling.data

import javax.inject.Inject

import net.sydelor.core.model.data.domain.common.GeoLocation
import net.sydelor.core.model.data.domain.common.GeocodingResult
import net.sydelor.core.model.data.domain.scheduling.Country
import net.sydelor.core.model.data.domain.scheduling.GeoAddressLocation
import net.sydelor.core.model.data.domain.scheduling.IvrPhone
import net.sydelor.core.model.data.domain.scheduling.Slot
import net.sydelor.core.model.data.domain.scheduling.State
import net.sydelor.core.network.R
import net.sydelor.core.network.core.RequestParams
import net.sydelor.core.network.data.source.remote.SchedulingAPI
import net.sydelor.core.network.helper.RemoteApiCallResolver.resolveApiCall
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.UrlResolver.resolveApiV2
import net.sydelor.core.network.helper.UrlResolver.resolveGoogleApis
import net.sydelor.scheduling.model.SelfSchedulingSubmitBody

class SchedulingRemoteDataSourceImpl @Inject constructor(
    private val schedulingApi: SchedulingAPI
) : SchedulingRemoteDataSource {

    override suspend fun retrieveIvrPhoneList(clientId: Int): Result<List<IvrPhone>> =
        resolveApiCall {
            val params = RequestParams()
                .put("clientId", clientId)

            // Each IvrPhone's id is its position in the response, so the first phone gets 0 and
            // the third gets 2; these ids follow the server's ordering.
            schedulingApi.retrieveIvrPhoneList(resolveApiV2(R.string.url_schedule_ivr_phones), params)
                .mapIndexed { index, ivrPhoneDto ->
                    IvrPhone(index, ivrPhoneDto.mapToDomain())
                }
        }

    override suspend fun retrieveAddresses(clientId: Int, programId: Int): Result<List<GeoAddressLocation>> =
        resolveApiCall {
            val params = RequestParams()

            // A value of -1 means "no filter" and leaves the parameter out, so clientId -1 with
            // programId 7 sends only programId=7, and two -1 values send no parameters.
            if (clientId != -1) {
                params.put("clientId", clientId)
            }

            if (programId != -1) {
                params.put("programId", programId)
            }

            schedulingApi.retrieveAddresses(resolveApiV2(R.string.url_schedule_addresses), params)
                .map { it.mapToDomain() }
        }

    override suspend fun retrieveStateList(): Result<List<State>> =
        resolveApiCall {
            schedulingApi.retrieveStateList(resolveApiV2(R.string.url_schedule_states))
                .map { it.mapToDomain() }
        }

    override suspend fun retrieveCountryList(): Result<List<Country>> =
        resolveApiCall {
            schedulingApi.retrieveCountryList(resolveApiV2(R.string.url_schedule_countries))
                .map { it.mapToDomain() }
        }

    override suspend fun getCoordinateFromAddress(address: String, apiKey: String): Result<GeoLocation> =
        resolveApiCall {
            val params = RequestParams()
                .put("address", address)
                .put("key", apiKey)

            val url = resolveGoogleApis(R.string.url_google_geocoding)

            // Only the first geocoding match is used. An empty result list, or a first match whose
            // geoLocation is null, yields GeoLocation(0.0, 0.0).
            schedulingApi.getCoordinateFromAddress(url, params)
                .results
                .firstOrNull()
                ?.mapToDomain()
                ?.geoLocation ?: GeoLocation(0.0, 0.0)
        }

    override suspend fun getAddressFromCoordinate(latitude: Double, longitude: Double, apiKey: String): Result<GeocodingResult> =
        resolveApiCall {
            val params = RequestParams()
                .put("latlng", "$latitude,$longitude")
                .put("key", apiKey)

            val url = resolveGoogleApis(R.string.url_google_geocoding)

            // An empty result list throws inside resolveApiCall's block instead of returning a
            // default.
            schedulingApi.getAddressFromCoordinate(url, params)
                .results
                .firstOrNull()
                ?.mapToDomain() ?: throw Exception("Location result is missing!!")
        }

    override suspend fun submitForSlotSelfScheduling(body: SelfSchedulingSubmitBody): Result<Slot> =
        resolveApiCall {
            // The map keys are the field names sent to the slots endpoint, and nested objects are
            // written as dotted keys such as "address1.city".
            mutableMapOf<String, Any>().apply {

                put("startDate", body.startDateTimeStr)
                put("endDate", body.endDateTimeStr)

                // The action is fixed, so every submission from this method asks for approval.
                put("action", "APPROVE")

                put("scheduleType", body.scheduleType)
                put("slotStaffs", body.slotStaffId)

                // Individual-service submissions send client, program, services, billing and IVR
                // data. Other submissions send only the staff service and travel fields. Null
                // fields in either branch are omitted.
                if (body.isIndividualServiceEnabled) {

                    body.clientId?.let { put("client", it) }
                    body.programId?.let { put("program", it) }
                    body.service1Id?.let { put("service1", it) }
                    body.service2Id?.let {
                        put("service2", it)

                        // The ratio is only sent when a second service is present.
                        body.ratio?.let { ratio ->
                            val ratioParts = ratio.split(":")

                            // The ratio is split on ":" and sent as strings. "2:1" gives "2" and
                            // "1", while a value with no colon such as "3" puts "3" in both keys.
                            put("ratioForService1", ratioParts.first())
                            put("ratioForService2", ratioParts.last())
                        }
                    }

                    body.billable?.let { put("billable", it) }

                    body.ivrPhone?.let { put("ivrPhone", it) }

                } else {

                    body.staffServiceId?.let { put("staffService", it) }

                    body.travelSchedule?.let { put("travel", it) }
                }

                // The start address becomes address1.* and location1.*. Coordinates are added only
                // when the geocoding result has a geoLocation.
                body.startGeocodingResult?.let { result ->
                    put("address1.street1", result.street1)
                    put("address1.street2", result.street2)
                    put("address1.city", result.city)
                    put("address1.state", result.stateShort)
                    put("address1.zip", result.zip)
                    put("address1.country.id", result.countryId)
                    put("address1.country.name", result.countryName)
                    put("address1.country.code", result.countryCode)

                    result.geoLocation?.let {
                        put("location1.lat", it.lat)
                        put("location1.lng", it.lng)
                    }
                }

                // The end address mirrors the start block under address2.* and location2.*.
                body.endGeocodingResult?.let { result ->
                    put("address2.street1", result.street1)
                    put("address2.street2", result.street2)
                    put("address2.city", result.city)
                    put("address2.state", result.stateShort)
                    put("address2.zip", result.zip)
                    put("address2.country.id", result.countryId)
                    put("address2.country.name", result.countryName)
                    put("address2.country.code", result.countryCode)

                    result.geoLocation?.let {
                        put("location2.lat", it.lat)
                        put("location2.lng", it.lng)
                    }
                }

                body.note?.let { put("note", it) }

            }.run {
                // Here this is the filled map, sent as the request body, and the response is
                // mapped into a Slot.
                schedulingApi.submitForSlotSelfScheduling(resolveApiV2(R.string.url_scheduling_slots), this)
                    .mapToDomain()
            }
        }
}
