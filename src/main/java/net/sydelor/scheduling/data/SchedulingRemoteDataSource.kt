/*
 * Declares the remote calls for scheduling: IVR phone lists, a client's program addresses, state
 * and country lists, geocoding in both directions, and self-scheduling a slot. Every call is a
 * suspend function, so it must run in a coroutine, and every call returns a Result from the
 * network helper instead of a bare value.
 */
package net.sydelor.scheduling.data

import net.sydelor.core.model.data.domain.common.GeoLocation
import net.sydelor.core.model.data.domain.common.GeocodingResult
import net.sydelor.core.model.data.domain.scheduling.Country
import net.sydelor.core.model.data.domain.scheduling.GeoAddressLocation
import net.sydelor.core.model.data.domain.scheduling.IvrPhone
import net.sydelor.core.model.data.domain.scheduling.Slot
import net.sydelor.core.model.data.domain.scheduling.State
import net.sydelor.core.network.helper.Result
import net.sydelor.scheduling.model.SelfSchedulingSubmitBody

interface SchedulingRemoteDataSource {

    suspend fun retrieveIvrPhoneList(clientId: Int): Result<List<IvrPhone>>

    suspend fun retrieveAddresses(clientId: Int, programId: Int): Result<List<GeoAddressLocation>>

    suspend fun retrieveStateList(): Result<List<State>>

    suspend fun retrieveCountryList(): Result<List<Country>>

    /**
     * The apiKey is passed with each geocoding call and is not stored by this interface.
     */
    suspend fun getCoordinateFromAddress(address: String, apiKey: String): Result<GeoLocation>

    /**
     * Reverse geocoding takes latitude first, then longitude.
     */
    suspend fun getAddressFromCoordinate(
        latitude: Double,
        longitude: Double,
        apiKey: String,
    ): Result<GeocodingResult>

    suspend fun submitForSlotSelfScheduling(body: SelfSchedulingSubmitBody): Result<Slot>
}
