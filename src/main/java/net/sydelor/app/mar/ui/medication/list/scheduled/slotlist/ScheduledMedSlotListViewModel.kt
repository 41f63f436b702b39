/*
 * Fetches the slots and their counts from the repository, sorts them, and posts them to
 * slotDataState for the slot fragment. On success it also passes the returned mar and the date to
 * the inherited bindCurrentMar. A failure is posted unchanged, so observers get the same Result
 * type either way.
 */
package net.sydelor.app.mar.ui.medication.list.scheduled.slotlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.mar.ui.medication.list.MedicationListViewModel
import net.sydelor.core.network.data.domain.mar.MedicationScheduledSlot
import net.sydelor.core.network.helper.Result
import net.sydelor.mar.data.repo.MarDataRepository

class ScheduledMedSlotListViewModel @Inject constructor(
    contextProvider: CoroutineContextProvider,
    private val marDataRepository: MarDataRepository
) : MedicationListViewModel(contextProvider, marDataRepository) {

    private val _slotDataState: MutableLiveData<Result<List<MedicationScheduledSlot>>> = MutableLiveData()
    val slotDataState: LiveData<Result<List<MedicationScheduledSlot>>> = _slotDataState

    fun retrieveSchedulesWithCount(formId: String, dateInt: Int) {
        viewModelScopeWithLoadingIndicator {
            val slotMarResult = marDataRepository.retrieveSchedulesWithCount(formId, dateInt)

            when (slotMarResult) {
                is Result.Success -> {
                    _slotDataState.postValue(
                        Result.Success(sortScheduledMedicationSlots(slotMarResult.value.medicationSlots))
                    )
                    bindCurrentMar(slotMarResult.value.mar, dateInt)
                }

                is Result.Failure -> _slotDataState.postValue(slotMarResult)
            }
        }
    }

    /**
     * Timed slots come first, in ascending timeInt order. Untimed slots follow, nulls before -1;
     * within the same timeInt, "Unspecified" goes last and the rest sort by scheduleText. Example:
     * (-1, "Unspecified"), (-1, "Morning"), (null, "Noon") and (300) sort to 300, "Noon",
     * "Morning", "Unspecified".
     */
    private fun sortScheduledMedicationSlots(medicationScheduledSlots: List<MedicationScheduledSlot>): List<MedicationScheduledSlot> {
        return medicationScheduledSlots.sortedWith(
            compareBy(
                { if (it.timeInt != null && it.timeInt != -1) 0 else 1 },
                { it.timeInt },
                { if (it.scheduleText == "Unspecified") 1 else 0 },
                { it.scheduleText }
            )
        )
    }
}
