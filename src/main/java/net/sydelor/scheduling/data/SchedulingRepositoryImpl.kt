/*
 * Implements the scheduling repository by passing each call straight to the injected remote data
 * source. It adds no caching, mapping or error handling, so callers get back exactly the Result
 * the data source returns, whether it holds data or a failure.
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
import net.sydelor.core.network.helper.Result
import net.sydelor.scheduling.model.SelfSchedulingSubmitBody

/**
 * The data source arrives through constructor injection and is the only state this class holds.
 */
class SchedulingRepositoryImpl @Inject constructor(
    private val schedulingRemoteDataSource: SchedulingRemoteDataSource,
) : SchedulingRepository {

    /**
     * All seven overrides pass their arguments to the data source unchanged and in the same order,
     * and they return its Result as is.
     */
    override suspend fun retrieveIvrPhoneList(clientId: Int): Result<List<IvrPhone>> {
        return schedulingRemoteDataSource.retrieveIvrPhoneList(clientId)
    }

    override suspend fun retrieveAddresses(clientId: Int, programId: Int): Result<List<GeoAddressLocation>> {
        return schedulingRemoteDataSource.retrieveAddresses(clientId, programId)
    }

    override suspend fun retrieveStateList(): Result<List<State>> {
        return schedulingRemoteDataSource.retrieveStateList()
    }

    override suspend fun retrieveCountryList(): Result<List<Country>> {
        return schedulingRemoteDataSource.retrieveCountryList()
    }

    /**
     * The address and apiKey go to the data source as given, with no checks, so an empty address
     * is sent on unchanged.
     */
    override suspend fun getCoordinateFromAddress(
        address: String,
        apiKey: String,
    ): Result<GeoLocation> {
        return schedulingRemoteDataSource.getCoordinateFromAddress(address, apiKey)
    }

    /**
     * The latitude, longitude and apiKey are forwarded in that order, which matches the data
     * source's parameter order.
     */
    override suspend fun getAddressFromCoordinate(
        latitude: Double,
        longitude: Double,
        apiKey: String,
    ): Result<GeocodingResult> {
        return schedulingRemoteDataSource.getAddressFromCoordinate(latitude, longitude, apiKey)
    }

    /**
     * The submit body is passed through as is, and the Slot result comes straight from the data
     * source.
     */
    override suspend fun submitForSlotSelfScheduling(body: SelfSchedulingSubmitBody): Result<Slot> {
        return schedulingRemoteDataSource.submitForSlotSelfScheduling(body)
    }
}
