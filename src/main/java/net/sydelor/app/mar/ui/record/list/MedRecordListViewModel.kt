/*
 * Loads the medication records for one date, splits them into due and recorded lists, and decides
 * where to go when the user adds a record. remoteApiCall fetches records through the repository,
 * keeps those whose tqNumber matches, attaches follow-up counts and posts the two list states to
 * separate LiveData, or the same failure to both. When baseMedType is 2 it also works out which
 * schedule rows still have no record and stores them in availableRowNumbers.
 * resolveAddRecordOnClick reads that stored value later, so it reflects the most recent type-2
 * fetch. Navigation events go through one LiveData that observers reset to Idle after handling.
 */
package net.sydelor.app.mar.ui.record.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.mar.ui.common.MarViewModel
import net.sydelor.app.mar.ui.record.MarRecordBaseViewModel
import net.sydelor.app.mar.util.MarState
import net.sydelor.app.mar.util.MarUtils
import net.sydelor.app.mar.util.validateRoleToSubmitUpdateMedRecord
import net.sydelor.core.network.data.domain.mar.ActionRole
import net.sydelor.core.network.data.domain.mar.MarRecord
import net.sydelor.core.network.data.domain.mar.MedicationTimingQuantity
import net.sydelor.core.network.data.domain.mar.RecordFollowup
import net.sydelor.core.network.data.domain.mar.helper.MedicationRecordResponse
import net.sydelor.core.network.data.domain.mar.helper.MedicationResponse
import net.sydelor.core.network.data.domain.mar.helper.findTq
import net.sydelor.core.network.data.domain.mar.helper.followupCount
import net.sydelor.core.network.data.domain.mar.helper.getSingleMedication
import net.sydelor.core.network.data.domain.mar.helper.isMedicationDue
import net.sydelor.core.network.data.domain.mar.helper.pendingFollowupCount
import net.sydelor.core.network.helper.Result
import net.sydelor.mar.data.repo.MarDataRepository

class MedRecordListViewModel @Inject constructor(
    contextProvider: CoroutineContextProvider,
    private val dataRepository: MarDataRepository
) : MarRecordBaseViewModel(contextProvider) {

    private val _dueMedicationDataState = MutableLiveData<Result<MarViewModel.ListState<RecordListItem>>>()
    val dueMedicationDataState: LiveData<Result<MarViewModel.ListState<RecordListItem>>> = _dueMedicationDataState

    private val _recordedMedicationDataState = MutableLiveData<Result<MarViewModel.ListState<RecordListItem>>>()
    val recordedMedicationDataState: LiveData<Result<MarViewModel.ListState<RecordListItem>>> = _recordedMedicationDataState

    private val _navigationState = MutableLiveData<NavigationState>()
    val navigationState: LiveData<NavigationState> = _navigationState

    /**
     * Holds the result of the last baseMedType 2 fetch and stays null until one succeeds; fetches
     * of other types leave it unchanged.
     */
    private var availableRowNumbers: ArrayList<Int>? = null

    override suspend fun remoteApiCall(
        formId: String,
        dateInt: Int?,
        recordId: Long?,
        medicationId: Int?,
        tz: String?,
        baseMedType: Int
    ): Result<MedicationRecordResponse?>? {
        // A null dateInt skips the fetch, posts nothing and returns null; otherwise the repository
        // result is returned whether it succeeded or failed.
        dateInt?.let {
            val result = dataRepository.retrievePrnAndOtherRecords(
                formId,
                dateInt,
                medicationId,
                prepareMedTypes(baseMedType)
            )
            if (result is Result.Success) {
                val medicationRecordResponse = result.value as MedicationRecordResponse
                // The free schedule rows are only computed for baseMedType 2, from the records of
                // this date that belong to the single medication and the current tqNumber.
                if (baseMedType == 2) {
                    availableRowNumbers = (medicationRecordResponse as MedicationResponse?)?.getSingleMedication()?.let {
                        val recordLists = MarUtils.getRecordsOfDate(
                            it.id,
                            tqNumber,
                            medicationRecordResponse.records,
                            dateInt
                        )
                        getAvailableRowNumber(it.findTq(tqNumber), recordLists)
                    }
                }

                val items = medicationRecordResponse.records.let {
                    preparedRecordListItems(it, medicationRecordResponse.followups, baseMedType)
                }

                val (dueList, recordList) = filterDueAndRecordedItems(items)
                val listState = MarUtils.prepareListState(dueList, recordList)

                _dueMedicationDataState.postValue(Result.Success(listState.first))
                _recordedMedicationDataState.postValue(Result.Success(listState.second))
            } else {
                // Both lists receive the same failure, so each observer can show the error on its
                // own.
                _dueMedicationDataState.postValue(result as Result.Failure)
                _recordedMedicationDataState.postValue(result as Result.Failure)
            }

            return result
        }
        return null
    }

    /**
     * Splits the items in one pass by isMedicationDue, and each output list keeps the input order.
     */
    private fun filterDueAndRecordedItems(listItems: List<RecordListItem>): Pair<List<RecordListItem>, List<RecordListItem>> {
        val dueList = mutableListOf<RecordListItem>()
        val recordList = mutableListOf<RecordListItem>()
        listItems.forEach {
            if (it.record.isMedicationDue())
                dueList.add(it)
            else
                recordList.add(it)
        }

        return Pair(dueList, recordList)
    }

    private fun prepareMedTypes(baseMedType: Int): List<Int> {

        // baseMedType 1 sends the types [4, 2] to the repository, and any other value sends [0].
        return if (baseMedType == 1) {
            listOf(4, 2)
        } else {
            listOf(0)
        }
    }

    fun resolveAddRecordOnClick(
        locked: Boolean,
        readOnly: Boolean,
        actionRole: ActionRole?,
        @ScheduleRecordOption medicationType: Int
    ) {
        // Only a ValidatedMar state opens the new-record screen; any other state is sent on so the
        // alert can explain it.
        val marState = validateRoleToSubmitUpdateMedRecord(
            locked,
            readOnly,
            actionRole,
            medicationType = medicationType
        )

        if (marState == MarState.ValidatedMar) {
            // The row list may be null if no baseMedType 2 fetch has succeeded yet.
            _navigationState.postValue(NavigationState.OpenNewRecordScreen(availableRowNumbers))
        } else {
            _navigationState.postValue(NavigationState.ShowRoleBasedAlert(marState))
        }
    }

    fun resetNavigationToIdle() {
        // LiveData sends its latest value again to a newly attached observer, so posting Idle
        // stops a handled event from firing a second time.
        _navigationState.postValue(NavigationState.Idle)
    }

    /**
     * Returns the schedule numbers that no record uses, in ascending order. For example, records
     * on rows 1 and 3 and schedules 1 to 4 give [2, 4]. A record with a null row counts as 0, and
     * a schedule with a null number is never matched, so it is added as 0.
     */
    private fun getAvailableRowNumber(tq: MedicationTimingQuantity?, records: List<MarRecord>?): ArrayList<Int> {
        val scheduleRows = arrayListOf<Int>()
        records?.forEach {
            scheduleRows.add(it.rowNumber ?: 0)
        }

        val availableRows = arrayListOf<Int>()
        tq?.schedules?.forEach { schedule ->
            if (!scheduleRows.contains(schedule.scheduleNumber)) {
                availableRows.add(schedule.scheduleNumber ?: 0)
            }
        }
        availableRows.sort()
        return availableRows
    }

    private fun preparedRecordListItems(
        records: List<MarRecord>,
        followups: List<RecordFollowup>,
        baseMedType: Int
    ): List<RecordListItem> {
        // Keeps only records for the current tqNumber and orders them by rowNumber, with null rows
        // first. Follow-up counts are looked up by record id.
        return records.filter { it.tqNumber == tqNumber }.sortedBy { it.rowNumber }.map {
            RecordListItem(
                it,
                followups.pendingFollowupCount(it.id),
                followups.followupCount(it.id),
                baseMedType
            )
        }
    }

    data class RecordListItem(
        val record: MarRecord,
        val pendingFollowupCount: Int,
        val followupCount: Int,
        val baseMedType: Int,
    )

    sealed class NavigationState {
        data object Idle : NavigationState()
        data class OpenNewRecordScreen(val availableRows: ArrayList<Int>?) : NavigationState()
        data class ShowRoleBasedAlert(val marState: MarState) : NavigationState()
    }
}
