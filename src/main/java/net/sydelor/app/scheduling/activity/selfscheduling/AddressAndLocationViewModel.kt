/*
 * Loads addresses, states and countries from the repository into domain lists and matching
 * SelectableItem lists, then matches a pending geocoding result against them to choose an address,
 * country and state. Choices reach observers through LiveData set with postValue, and are also
 * held in plain mutable fields. Call retrieveAddressesWithStatesAndCountries first, since every
 * find method searches the loaded lists and finds nothing before they are filled. A failed load
 * posts a message to error, and the loads after it still run.
 */
package net.sydelor.app.scheduling.activity.selfscheduling

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng

import javax.inject.Inject

import kotlinx.coroutines.launch

import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.common.viewmodel.BaseViewModel
import net.sydelor.app.scheduling.di.ScheduleScope
import net.sydelor.app.scheduling.fragment.SelectableItem
import net.sydelor.core.model.data.domain.common.GeocodingResult
import net.sydelor.core.model.data.domain.scheduling.Country
import net.sydelor.core.model.data.domain.scheduling.GeoAddressLocation
import net.sydelor.core.model.data.domain.scheduling.State
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.scheduling.data.SchedulingRepository

@ScheduleScope
class AddressAndLocationViewModel @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val schedulingRepository: SchedulingRepository,
) : BaseViewModel() {

    private val _selectedGeoAddressLocation = MutableLiveData<GeoAddressLocation?>()
    val selectedGeoAddressLocation: LiveData<GeoAddressLocation?> = _selectedGeoAddressLocation

    private val _countryAndState = MutableLiveData<Pair<Country?, State?>>()
    val countryAndState: LiveData<Pair<Country?, State?>> = _countryAndState

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    /**
     * Domain lists are filled in the same success branch as the selectable lists; the find methods
     * search these.
     */
    private val addresses: ArrayList<GeoAddressLocation> = ArrayList()
    private val states: ArrayList<State> = ArrayList()
    private val countries: ArrayList<Country> = ArrayList()

    /**
     * Address items all carry clientId as their id, so matching against addresses goes by name
     * text.
     */
    val addressSelectableList: ArrayList<SelectableItem> = ArrayList()
    val stateSelectableList: ArrayList<SelectableItem> = ArrayList()
    val countrySelectableList: ArrayList<SelectableItem> = ArrayList()

    /**
     * Set before loading and applied at the end of the load; updateSelectedAddressLocation and
     * clearUnsavedData reset it to null.
     */
    var geocodingResult: GeocodingResult? = null

    var selectedAddressItem: SelectableItem? = null
    var selectedCountryItem: SelectableItem? = null
    var selectedStateItem: SelectableItem? = null
    var latLng: LatLng? = null

    fun retrieveAddressesWithStatesAndCountries(clientId: Int, programId: Int) {
        // All three loads run one after another in one coroutine, so the geocoding match at the
        // end sees the lists as this call left them.
        viewModelScopeWithLoadingIndicator(contextProvider.io) {
            // Addresses are skipped only when neither a client nor a program is given
            if (!(clientId == -1 && programId == -1)) {
                addresses.clear()
                when (val result = schedulingRepository.retrieveAddresses(clientId, programId)) {
                    is Result.Success -> {
                        // Each selectable list is replaced only on success, while its domain list
                        // is cleared before the request is made.
                        addressSelectableList.clear()
                        result.value.map { address ->
                            SelectableItem(clientId, address.formattedAddress)
                        }.also {
                            addressSelectableList.addAll(it)
                        }
                        addresses.addAll(result.value)
                    }

                    is Result.Failure -> {
                        _error.postValue(result.error.prioritizedErrorMessage())
                    }
                }
            }

            states.clear()
            when (val result = schedulingRepository.retrieveStateList()) {
                is Result.Success -> {
                    stateSelectableList.clear()
                    // Only states whose countryId is 1 or 2 become items, each with the country id
                    // as id and the state id as name; states keeps every returned state.
                    result.value.filter { isUsaOrCanada(it.countryId) }.map { SelectableItem(it.countryId, it.id) }
                        .also { stateSelectableList.addAll(it) }
                    states.addAll(result.value)
                }

                is Result.Failure -> {
                    _error.postValue(result.error.prioritizedErrorMessage())
                }
            }

            countries.clear()
            when (val result = schedulingRepository.retrieveCountryList()) {
                is Result.Success -> {
                    countrySelectableList.clear()
                    result.value.map { SelectableItem(it.id, it.name) }.also { countrySelectableList.addAll(it) }
                    countries.addAll(result.value)
                }

                is Result.Failure -> {
                    _error.postValue(result.error.prioritizedErrorMessage())
                }
            }

            // Runs only after the country and state loads, which findAndUpdateCountryWithState
            // needs.
            geocodingResult?.let {
                findAndUpdateCountryWithState(it.countryCode, it.countryName, it.stateShort)
                checkAndUpdateIfAddressInSelectableList(it)
            }
        }
    }

    fun checkAndUpdateIfAddressInSelectableList(geocodingResult: GeocodingResult) {
        // Runs in its own coroutine, so the selection is posted some time after this call returns.
        viewModelScope.launch(contextProvider.default) {
            // An address matches only when both its label and its address string equal the
            // geocoding result's.
            addresses.find { it.label == geocodingResult.label && it.addressString == geocodingResult.formattedAddress }
                ?.let { geoAddressLocation ->
                    selectedAddressItem = addressSelectableList.find {
                        // Substring matching picks the first item whose name contains the
                        // formatted address, which can also be a longer address.
                        it.name.contains(geoAddressLocation.formattedAddress)
                    }

                    _selectedGeoAddressLocation.postValue(geoAddressLocation)
                }
        }
    }

    /**
     * Reads the current value, so a postValue that has not been delivered yet is not seen.
     */
    fun selectedGeoAddressString() = _selectedGeoAddressLocation.value?.addressString

    fun updateSelectedAddressLocation() {
        geocodingResult = null
        // With no selected item, or no address contained in its name, this posts null.
        _selectedGeoAddressLocation.postValue(addresses.find { address ->
            selectedAddressItem?.name?.contains(address.formattedAddress) == true
        })
    }

    fun clearSelectedAddressLocation() {
        _selectedGeoAddressLocation.postValue(null)
    }

    fun findAndUpdateCountryWithState(countryCode: String, countryName: String, stateId: String?) {
        // For code "USA" the code itself is matched against country names. For code "CAN" with
        // name "Canada", the name "Canada" is matched.
        val mCountryName = if (isUsa(countryCode)) countryCode else countryName
        countries.find { it.name == mCountryName }?.let { country ->
            selectedCountryItem = if (country.usa) {
                SelectableItem(country.id, countryCode)
            } else {
                SelectableItem(country.id, country.name)
            }
            // A null stateId, or a country id other than 1 or 2, gives a null state and a null
            // selectedStateItem.
            val state: State? = if (isUsaOrCanada(country.id)) {
                states.find { it.id == stateId }
            } else {
                null
            }
            selectedStateItem = state?.let { SelectableItem(it.countryId, it.id) }

            _countryAndState.postValue(Pair(country, state))
        } ?: run {
            // When no country matches, both are posted as null, and the earlier
            // selectedCountryItem and selectedStateItem are kept.
            _countryAndState.postValue(Pair(null, null))
        }
    }

    /**
     * The default is read at call time; with nothing selected it is null, so no country matches
     * and null is returned.
     */
    fun findCountry(countryId: Int? = selectedCountryItem?.id): Country? {
        return countries.find { it.id == countryId }
    }

    fun findState(stateId: String, countryId: Int): State? {
        return if (isUsaOrCanada(countryId)) {
            states.find { it.id == stateId }
        } else {
            null
        }
    }

    fun isUsa(countryCode: String) = countryCode == "USA"

    /**
     * State lookups, the state item filter and findAndUpdateCountryWithState all use only these
     * two country ids.
     */
    fun isUsaOrCanada(countryId: Int) = countryId == 1 || countryId == 2

    /**
     * Clears the user's choices and the pending geocoding result, but keeps the loaded lists and
     * the last countryAndState value.
     */
    fun clearUnsavedData() {
        selectedAddressItem = null
        selectedStateItem = null
        selectedCountryItem = null
        latLng = null
        geocodingResult = null
        _selectedGeoAddressLocation.postValue(null)
    }
}
