/*
 * Holds the self-scheduling screen's state: it loads a client's IVR phones and submits a
 * self-scheduling request through SchedulingRepository, both on the IO context under a loading
 * indicator. Loaded phones are kept twice, as domain objects for lookup by id or number and as
 * SelectableItem entries. A submission's outcome goes to one of two LiveData streams, and server
 * field-error keys are mapped onto named properties of ErrorResult.FieldErrors.
 */
package net.sydelor.app.scheduling.activity.selfscheduling

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.common.viewmodel.BaseViewModel
import net.sydelor.app.scheduling.di.ScheduleScope
import net.sydelor.app.scheduling.fragment.SelectableItem
import net.sydelor.core.analytics.Logger
import net.sydelor.core.model.data.domain.scheduling.IvrPhone
import net.sydelor.core.model.data.domain.scheduling.Slot
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.error.hasFieldErrors
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.scheduling.data.SchedulingRepository
import net.sydelor.scheduling.model.SelfSchedulingSubmitBody

@ScheduleScope
class SelfSchedulingViewModel @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val schedulingRepository: SchedulingRepository
) : BaseViewModel() {

    private val log = Logger.getLogger(SelfSchedulingViewModel::class.java)

    /**
     * Receives the success result, and also any failure that has neither field nor general errors,
     * so observers must handle Result.Failure here too.
     */
    private var _newScheduledSlotResult = MutableLiveData<Result<Slot>>()
    val newScheduledSlotResult: LiveData<Result<Slot>> = _newScheduledSlotResult

    /**
     * Receives the field or general errors from a submission; only submitForSlotSelfScheduling
     * posts to it.
     */
    private var _scheduledSlotErrorResult = MutableLiveData<ErrorResult>()
    val scheduledSlotErrorResult: LiveData<ErrorResult> = _scheduledSlotErrorResult

    /**
     * Domain copies of the last loaded phones back both findIvrPhone lookups; the list is emptied
     * when each load starts, so lookups return null while a load runs or after it fails.
     */
    private val ivrPhones: MutableList<IvrPhone> = mutableListOf()

    /**
     * Pairs each phone id with its formatted text, in repository order; unlike ivrPhones it is
     * cleared only on success, so after a failed load it keeps the previous entries.
     */
    val ivrPhoneSelectableList = ArrayList<SelectableItem>()
    var selectedIvrPhoneItem: SelectableItem? = null

    var startAddressFieldErrors: ErrorResult.FieldErrors? = null
    var endAddressFieldErrors: ErrorResult.FieldErrors? = null

    fun retrieveIvrPhones(clientId: Int) {
        viewModelScopeWithLoadingIndicator(contextProvider.io) {
            ivrPhones.clear()

            when (val ivrPhoneListResult = schedulingRepository.retrieveIvrPhoneList(clientId)) {
                is Result.Success -> {
                    ivrPhoneSelectableList.clear()
                    ivrPhoneSelectableList.addAll(ivrPhoneListResult.value.map {
                        SelectableItem(it.id, it.formattedString())
                    })

                    ivrPhones.clear()
                    ivrPhones.addAll(ivrPhoneListResult.value)
                }

                is Result.Failure -> log.debug(ivrPhoneListResult.error.prioritizedErrorMessage())
            }
        }
    }

    /**
     * Both lookups return the first match, or null if the list is empty or nothing matches;
     * duplicate ids or numbers resolve to the earliest entry.
     */
    fun findIvrPhone(id: Int) = ivrPhones.firstOrNull { id == it.id }
    fun findIvrPhone(phoneNumber: String) = ivrPhones.firstOrNull { phoneNumber == it.phoneNumber }

    /**
     * Results are delivered with postValue from the IO context, so observers get them on the main
     * thread, and only the latest value if several arrive before delivery.
     */
    fun submitForSlotSelfScheduling(
        body: SelfSchedulingSubmitBody
    ) {

        viewModelScopeWithLoadingIndicator(contextProvider.io) {
            val newSlotResult = schedulingRepository
                .submitForSlotSelfScheduling(body)

            when (newSlotResult) {
                is Result.Success -> {
                    _newScheduledSlotResult.postValue(newSlotResult)
                }

                is Result.Failure -> {
                    val error = newSlotResult.error

                    // Field errors take priority: a failure carrying both field and general errors
                    // posts only the mapped field errors.
                    if (error.hasFieldErrors()) {
                        val serverSideFieldErrors = error.fieldErrors!!
                        _scheduledSlotErrorResult.postValue(prepareServerSideFieldErrors(serverSideFieldErrors))
                    } else if (!error.generalErrors.isNullOrEmpty()) {
                        // Only the first general error value in the map's iteration order is
                        // shown; the others are dropped.
                        val errorMessage = error.generalErrors.values.first()
                        _scheduledSlotErrorResult.postValue(ErrorResult.GeneralError(errorMessage))
                    } else {
                        // With no field or general errors, the failure itself goes to the slot
                        // stream.
                        _newScheduledSlotResult.postValue(newSlotResult)
                    }
                }
            }
        }
    }

    /**
     * Each known key fills its matching property with a pair whose first element is null and whose
     * second is the server message. For example, {"ivrPhone": "Required", "foo": "Bad"} sets
     * ivrPhone to (null, "Required") and noField to "Bad".
     */
    private fun prepareServerSideFieldErrors(serverSideFieldErrors: Map<String, String>): ErrorResult {
        val fieldErrors = ErrorResult.FieldErrors()

        serverSideFieldErrors.keys.forEach {
            when (it) {
                "startDate" -> {
                    fieldErrors.startDate = null to serverSideFieldErrors.getValue(it)
                }
                "endDate" -> {
                    fieldErrors.endDate = null to serverSideFieldErrors.getValue(it)
                }
                "ivrPhone" -> {
                    fieldErrors.ivrPhone = null to serverSideFieldErrors.getValue(it)
                }
                "address1.street1" -> {
                    fieldErrors.address1Street1 = null to serverSideFieldErrors.getValue(it)
                }
                "address1.city" -> {
                    fieldErrors.address1City = null to serverSideFieldErrors.getValue(it)
                }
                "address1.zip" -> {
                    fieldErrors.address1Zip = null to serverSideFieldErrors.getValue(it)
                }
                "address2.street1" -> {
                    fieldErrors.address2Street1 = null to serverSideFieldErrors.getValue(it)
                }
                "address2.city" -> {
                    fieldErrors.address2City = null to serverSideFieldErrors.getValue(it)
                }
                "address2.zip" -> {
                    fieldErrors.address2Zip = null to serverSideFieldErrors.getValue(it)
                }
                "client" -> {
                    fieldErrors.client = null to serverSideFieldErrors.getValue(it)
                }
                "service1" -> {
                    fieldErrors.service1 = null to serverSideFieldErrors.getValue(it)
                }
                "service2" -> {
                    fieldErrors.service2 = null to serverSideFieldErrors.getValue(it)
                }
                "program" -> {
                    fieldErrors.program = null to serverSideFieldErrors.getValue(it)
                }
                "staffService" -> {
                    fieldErrors.staffService = null to serverSideFieldErrors.getValue(it)
                }
                "slotStaffs" -> {
                    fieldErrors.slotStaff = null to serverSideFieldErrors.getValue(it)
                }
                else -> {
                    // All unknown keys write to the single noField value, so when there are
                    // several, only the last one iterated is kept.
                    fieldErrors.noField = serverSideFieldErrors[it]
                }
            }
        }
        return fieldErrors
    }
}
