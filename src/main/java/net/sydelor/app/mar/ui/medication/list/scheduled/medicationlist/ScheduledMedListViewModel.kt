/*
 * Builds the two lists on the scheduled-medication screen and decides where a tap on an item
 * leads. retrieveScheduledMedications loads items through the inherited
 * retrieveMedicationListItems. It splits them into due and recorded lists and publishes each
 * through its own LiveData. resolveItemClick uses the inherited mar, so it needs a loaded Mar
 * first; when mar is null nothing is posted. Navigation results go to navigationState and stay
 * there until resetNavigationToIdle replaces them with Idle, so a re-attached observer does not
 * replay the last navigation.
 */
package net.sydelor.app.mar.ui.medication.list.scheduled.medicationlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.mar.ui.common.MarViewModel.ListState
import net.sydelor.app.mar.ui.medication.list.MedicationListViewModel
import net.sydelor.app.mar.ui.medication.list.MedicationListViewModel.MedicationListItem
import net.sydelor.app.mar.util.MarState
import net.sydelor.app.mar.util.MarUtils
import net.sydelor.app.mar.util.MarViewUtils
import net.sydelor.app.mar.util.validateRoleToAddFollowup
import net.sydelor.app.mar.util.validateRoleToOpenMedRecord
import net.sydelor.core.network.data.domain.mar.DailyMarConfig
import net.sydelor.core.network.data.domain.mar.Mar
import net.sydelor.core.network.data.domain.mar.MarRecord
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.network.data.domain.mar.MedicationHeaderInfo
import net.sydelor.core.network.data.domain.mar.RecordFollowup
import net.sydelor.core.network.data.domain.mar.helper.findTq
import net.sydelor.core.network.data.domain.mar.helper.isFutureDate
import net.sydelor.core.network.data.domain.mar.helper.isMedicationDue
import net.sydelor.core.network.helper.Result
import net.sydelor.mar.data.repo.MarDataRepository

/**
 * Reuses MedicationListViewModel's loading and Mar handling, and adds the due/recorded split and
 * the click routing that are specific to scheduled medications.
 */
class ScheduledMedListViewModel @Inject constructor(
    contextProvider: CoroutineContextProvider,
    marDataRepository: MarDataRepository
) : MedicationListViewModel(contextProvider, marDataRepository) {

    /**
     * Holds only items whose record is due or whose followup is pending; on a load failure it
     * receives the same Failure as the recorded list.
     */
    private val _dueMedicationDataState =
        MutableLiveData<Result<ListState<MedicationListItem>>>()
    val dueMedicationDataState: LiveData<Result<ListState<MedicationListItem>>> get() = _dueMedicationDataState

    /**
     * Holds the remaining items, already sorted by record type before they are posted.
     */
    private val _recordedMedicationDataState =
        MutableLiveData<Result<ListState<MedicationListItem>>>()
    val recordedMedicationDataState: LiveData<Result<ListState<MedicationListItem>>> get() = _recordedMedicationDataState

    //------------------------------------------------------------------------------------------------------------------
    //     Navigate Screen
    //------------------------------------------------------------------------------------------------------------------
    sealed class NavigationState {
        /**
         * Neutral state posted by resetNavigationToIdle once a navigation event has been handled.
         */
        data object Idle : NavigationState()
        /**
         * Emitted both for a followup dated in the future and for a MAR date in the future;
         * recordId is null for items built from a followup without a record.
         */
        data class ShowFutureDateWarning(
            val recordId: Long? = null,
            val timeZone: String? = null
        ) : NavigationState()

        /**
         * medicationType is non-null here because prepareNavigationState passes it through
         * checkNotNull.
         */
        data class ShowRecordAddEditScreen(val recordId: Long? = null, val medicationType: Int) : NavigationState()
        data class ShowRecordDetailsScreen(val recordId: Long? = null, val medicationType: Int) : NavigationState()
        /**
         * isRecordFollowup is true only when the failed validation came from the followup branch.
         */
        data class ShowRoleBasedAlert(val marState: MarState, val isRecordFollowup: Boolean = false) :
            NavigationState()

        /**
         * Carries the whole item, because the followup screen needs the recordFollowup as well as
         * the medication info.
         */
        data class ShowFollowupScreen(val medItem: MedicationListItem) : NavigationState()
    }

    private val _navigationState = MutableLiveData<NavigationState>()
    val navigationState: LiveData<NavigationState> get() = _navigationState


    /**
     * The results land in dueMedicationDataState and recordedMedicationDataState, not in a return
     * value.
     */
    fun retrieveScheduledMedications(
        formId: String,
        dateInt: Int,
        timeInt: Int,
        scheduleText: String?
    ) {
        viewModelScopeWithLoadingIndicator {
            // baseMedType is fixed at 0 for the scheduled list.
            val result = retrieveMedicationListItems(
                formId = formId,
                dateInt = dateInt,
                timeInt = timeInt,
                scheduleText = scheduleText,
                baseMedType = 0
            )
            when (result) {
                is Result.Success -> {
                    // Sorting happens inside the split, so the recorded list reaches
                    // prepareListState already ordered.
                    val (dueList, recordedList) = filterDueAndRecordedItems(result.value)
                    val (dueListState, recordedListState) = MarUtils.prepareListState(dueList, recordedList)
                    _dueMedicationDataState.postValue(Result.Success(dueListState))
                    _recordedMedicationDataState.postValue(Result.Success(recordedListState))
                }
                is Result.Failure -> {
                    // Both lists get the same Failure, so each can show the error on its own.
                    _dueMedicationDataState.postValue(result)
                    _recordedMedicationDataState.postValue(result)
                }
            }
        }
    }

    /**
     * Builds one item per usable record, then one per followup, in input order. A medication can
     * therefore appear several times. Example: two records, one with a null tqNumber, plus one
     * followup for a known medication give two items, record first.
     */
    override fun filterMedicationListItems(
        medications: List<Medication>,
        records: List<MarRecord>,
        followups: List<RecordFollowup>,
        dateInt: Int
    ): List<MedicationListItem> {
        val medicationListItems = mutableListOf<MedicationListItem>()

        // Records with no tqNumber or no medicationId are skipped, as are records whose medication
        // is absent from the list.
        records.forEach { record ->
            if (record.tqNumber != null) {
                record.medicationId?.let { medId ->
                    MarUtils.getMedication(medications, medId)?.let { medication ->
                        val tq = medication.findTq(tqNumber = record.tqNumber)
                        medicationListItems.add(
                            MedicationListItem(
                                id = medication.id,
                                medicationType = medication.medicationType,
                                medicationInfo = MedicationHeaderInfo(
                                    medication.medicationName,
                                    MarViewUtils.prepareMedicationDetailText(medication, tq),
                                    MarViewUtils.prepareMedicationDoseText(medication, tq),
                                    medication.packagedDrugId
                                ),
                                tqNumber = record.tqNumber,
                                record = record,
                                controlledSubstance = medication.controlledSubstance,
                                controlType = medication.controlType
                            )
                        )
                    }
                }
            }
        }
        // Followup items carry recordFollowup but no record or tqNumber. This is what sends them
        // down the followup branch in prepareNavigationState.
        followups.forEach { followup ->
            followup.medicationId?.let { medId ->
                MarUtils.getMedication(medications, medId)?.let { medication ->
                    val tq = medication.findTq(tqNumber = followup.tqNumber)
                    medicationListItems.add(
                        MedicationListItem(
                            id = medication.id,
                            medicationType = medication.medicationType,
                            medicationInfo = MedicationHeaderInfo(
                                medication.medicationName,
                                MarViewUtils.prepareMedicationDetailText(medication, tq),
                                MarViewUtils.prepareMedicationDoseText(medication, tq),
                                medication.packagedDrugId
                            ),
                            recordFollowup = followup,
                            controlledSubstance = medication.controlledSubstance,
                            controlType = medication.controlType
                        )
                    )
                }
            }
        }
        return medicationListItems
    }

    /**
     * Stores dailyMarConfig on the shared Mar before validation, so the role check in the followup
     * branch reads the config passed with this click.
     */
    fun resolveItemClick(
        marDateInt: Int,
        item: MedicationListItem,
        isDue: Boolean,
        dailyMarConfig: DailyMarConfig?
    ) {
        mar?.let { mar ->
            mar.dailyMarConfig = dailyMarConfig
            _navigationState.postValue(prepareNavigationState(marDateInt, mar, item, isDue))
        }
    }

    private fun prepareNavigationState(
        marDateInt: Int,
        mar: Mar,
        item: MedicationListItem,
        isDue: Boolean
    ): NavigationState {
        // Fails fast with IllegalStateException for an item that has no medication type, before
        // any branch is chosen.
        checkNotNull(item.medicationType)
        val recordFollowup = item.recordFollowup
        return if (recordFollowup != null) {
            // Future-dated followups get the warning before any role check runs.
            if (recordFollowup.isFutureDate(mar.justNowTodayInt)) {
                NavigationState.ShowFutureDateWarning(recordId = item.record?.id, timeZone = mar.timeZone)
            } else {
                // A Mar with no actionRole is treated as InsufficientPrivilegeMar, so such a user
                // never passes validation for a due followup.
                when (val marState = mar.actionRole?.let {
                    it.validateRoleToAddFollowup(
                        locked = mar.locked,
                        readOnly = mar.readOnly,
                        followupDateInt = recordFollowup.followupDateInt,
                        todayInt = mar.justNowTodayInt,
                        scheduleTime = recordFollowup.scheduleTime,
                        timeZone = mar.timeZone,
                        dailyMarConfig = mar.dailyMarConfig,
                        medicationType = checkNotNull(item.medicationType)
                    )
                } ?: MarState.InsufficientPrivilegeMar) {
                    MarState.ValidatedMar -> {
                        NavigationState.ShowFollowupScreen(item)
                    }
                    else -> {
                        // A failed validation blocks only due followups; followups that are not
                        // due still open the followup screen.
                        if (isDue) {
                            NavigationState.ShowRoleBasedAlert(marState, true)
                        } else {
                            NavigationState.ShowFollowupScreen(item)
                        }
                    }
                }
            }
        } else {
            // Plain records are checked against the selected MAR date, not a followup date.
            if (marDateInt.isFutureDate(mar.justNowTodayInt)) {
                NavigationState.ShowFutureDateWarning(
                    recordId = item.record?.id,
                    timeZone = mar.timeZone
                )
            } else {
                // The state is computed for every item, but it decides the outcome only for due
                // items.
                val marState =
                    mar.validateRoleToOpenMedRecord(marDateInt, item.record?.scheduleTime, item.medicationType)

                if (!isDue) {
                    // Recorded items always open the read-only details, whatever the role.
                    NavigationState.ShowRecordDetailsScreen(item.record?.id, checkNotNull(item.medicationType))
                } else {
                    when (marState) {
                        // Only a validated state opens add/edit; every other MarState becomes an
                        // alert with isRecordFollowup left false.
                        MarState.ValidatedMar -> NavigationState.ShowRecordAddEditScreen(
                            item.record?.id,
                            checkNotNull(item.medicationType)
                        )
                        else -> NavigationState.ShowRoleBasedAlert(marState)
                    }
                }
            }
        }
    }

    /**
     * An item lands in the due list if either condition holds. The due list keeps input order:
     * records first, then followups.
     */
    private fun filterDueAndRecordedItems(listItems: List<MedicationListItem>): Pair<List<MedicationListItem>, List<MedicationListItem>> {
        val dueList = mutableListOf<MedicationListItem>()
        val recordedList = mutableListOf<MedicationListItem>()

        listItems.forEach { listItem ->
            // An item is due when its record is due or its followup is still pending
            if (listItem.record?.isMedicationDue() == true ||
                listItem.recordFollowup?.isPending == true
            ) {
                dueList.add(listItem)
            } else {
                recordedList.add(listItem)
            }
        }
        return Pair(dueList, sortRecordedList(recordedList))
    }

    private fun sortRecordedList(recordedList: List<MedicationListItem>): List<MedicationListItem> {
        // sortedBy is stable and puts null keys first, so items with no record or no recordType
        // lead the list. Items with the same recordType keep their relative order.
        return recordedList.sortedBy { it.record?.recordType }
    }

    fun resetNavigationToIdle() {
        // postValue delivers asynchronously, so a navigation value posted just before this call
        // may still be replaced before observers see it.
        _navigationState.postValue(NavigationState.Idle)
    }
}
