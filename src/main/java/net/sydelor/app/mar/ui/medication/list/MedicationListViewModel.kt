/*
 * Builds the rows of a medication list for one date and drives the date changer between dates of a
 * MAR. retrieveMedicationListItems asks MarDataRepository for scheduled or PRN/other records. It
 * then binds the returned MAR through bindCurrentMar, which posts a ChangeMarDate state, and turns
 * each medication into rows before sorting them. The next, previous and picked-date methods set
 * selectedDateInt and post CallRemoteApi. A picked date in another month first fetches that
 * month's MAR through retrieveOtherMar. These methods do nothing until mar has been set.
 */
package net.sydelor.app.mar.ui.medication.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.mar.ui.common.MarViewModel
import net.sydelor.app.mar.util.MarUtils
import net.sydelor.app.mar.util.MarViewUtils
import net.sydelor.core.network.data.domain.mar.ActionRole
import net.sydelor.core.network.data.domain.mar.Mar
import net.sydelor.core.network.data.domain.mar.MarRecord
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.network.data.domain.mar.MedicationHeaderInfo
import net.sydelor.core.network.data.domain.mar.RecordFollowup
import net.sydelor.core.network.data.domain.mar.helper.findMarDateInt
import net.sydelor.core.network.helper.Result
import net.sydelor.mar.data.repo.MarDataRepository

/**
 * Open so that subclasses can override the public filterMedicationListItems.
 */
open class MedicationListViewModel(
        val contextProvider: CoroutineContextProvider,
        private val marDataRepository: MarDataRepository,
) : MarViewModel(contextProvider, marDataRepository) {

    sealed class DateChangerDataState {
        /**
         * Posted by requestApiCall, carrying the current mar together with the selectedDate to
         * load.
         */
        data class CallRemoteApi(val newMar: Mar, val dateInt: Int) : DateChangerDataState()
        /**
         * previousEnable and nextEnable become false when the date equals the MAR's start or end
         * date.
         */
        data class ChangeMarDate(
                val dateInt: Int,
                val previousEnable: Boolean = true,
                val nextEnable: Boolean = true,
                val isLocked: Boolean = false,
                val isReadOnly: Boolean = false
        ) : DateChangerDataState()

        /**
         * Posted only by moveToIdleDateChangerDataState.
         */
        data object Idle : DateChangerDataState()
        data class ShowDatePicker(val dateInt: Int) : DateChangerDataState()
    }

    /**
     * One row per medication and tq that is active on the date. Rows built in this class leave
     * record and recordFollowup null.
     */
    data class MedicationListItem(
            val id: Int = 0,
            val medicationType: Int? = null,
            val medicationInfo: MedicationHeaderInfo? = null,
            val tqNumber: Int? = null,
            val numberOfRecords: Int = 0,
            val scheduledPrnCount: Int = 0,
            val pendingFollowupCount: Int = 0,
            val record: MarRecord? = null,
            val recordFollowup: RecordFollowup? = null,
            val controlledSubstance: Boolean = false,
            val controlType: String? = null
    )

    /**
     * Written by bindCurrentMar and by the ApprovedMar branch of retrieveOtherMar.
     */
    var mar: Mar? = null
        private set

    /**
     * -1 marks a date as unset; the getters below then fall back to the date found in mar.
     */
    private var currentMarDateInt = -1
    private var selectedDateInt = -1

    /**
     * Yields -1 only when currentMarDateInt is unset and mar is null.
     */
    private val currentMarDate: Int
        get() {
            return if (currentMarDateInt == -1) {
                mar?.findMarDateInt() ?: currentMarDateInt
            } else currentMarDateInt
        }

    private val selectedDate: Int
        get() {
            return if (selectedDateInt == -1) {
                mar?.findMarDateInt() ?: selectedDateInt
            } else selectedDateInt
        }

    private val _dateChangerDataState = MutableLiveData<DateChangerDataState>()
    val dateChangerDataState: LiveData<DateChangerDataState>
        get() = _dateChangerDataState


    /**
     * Receives the whole retrieval result, posted after the mar and selected-date side effects
     * have run.
     */
    private val _otherMarDataState = MutableLiveData<Result<MarDataState>>()
    val otherMarDataState: LiveData<Result<MarDataState>>
        get() = _otherMarDataState

    private val _marActionRoleState = MutableLiveData<ActionRole>()
    val marActionRoleState: LiveData<ActionRole>
        get() = _marActionRoleState

    fun retrieveOtherMar(clientId: Int, year: Int, month: Int) {
        viewModelScopeWithLoadingIndicator {
            val result = retrieveMar(clientId, year, month)
            when (result) {

                is Result.Success -> {
                    when (val state = result.value) {
                        MarDataState.Idle -> {
                        }
                        is MarDataState.ApprovedMar -> {
                            mar = state.mar
                            // Uses the selectedDateInt that resolvePickedDate set before starting
                            // this fetch.
                            _dateChangerDataState.requestApiCall()
                        }
                        is MarDataState.NotApprovedMar -> {
                            // Clearing the selection makes selectedDate fall back to the date
                            // found in mar.
                            resetSelectedDateInt()
                        }
                        is MarDataState.MarNotFound -> {
                            resetSelectedDateInt()
                        }
                    }
                }

                is Result.Failure -> {
                    resetSelectedDateInt()
                }
            }
            _otherMarDataState.postValue(result)
        }
    }

    /**
     * When baseMedType is 0, timeInt must be non-null, or requireNotNull throws
     * IllegalArgumentException. scheduleText falls back to an empty string.
     */
    suspend fun retrieveMedicationListItems(
            formId: String,
            dateInt: Int,
            timeInt: Int? = null,
            scheduleText: String? = null,
            medicationTypes: List<Int>? = null,
            baseMedType: Int
    ): Result<List<MedicationListItem>> {

        // base type 0 loads the scheduled records, anything else the PRN and other records
        val result = if (baseMedType == 0) {
            marDataRepository.retrieveScheduledRecords(
                    formId = formId,
                    dateInt = dateInt,
                    timeInt = requireNotNull(timeInt),
                    scheduleText = scheduleText ?: ""
            )
        } else {
            marDataRepository.retrievePrnAndOtherRecords(
                    formId = formId,
                    dateInt = dateInt,
                    medicationTypes = medicationTypes
            )
        }
        return when (result) {

            is Result.Success -> {
                val response = result.value

                // Binding first updates mar, the current date and the date-changer state, even
                // when filtering later yields no rows.
                bindCurrentMar(mar = response.mar, dateInt = dateInt)

                val medications = filterMedicationListItems(
                        medications = response.medications,
                        records = response.records,
                        followups = response.followups,
                        dateInt = dateInt)

                // sortedBy is stable and places rows whose name is null before named ones.
                Result.Success(sortMedications(medications))
            }

            is Result.Failure -> {
                result
            }
        }
    }

    private fun sortMedications(medications: List<MedicationListItem>): List<MedicationListItem> {
        return medications.sortedBy {
            it.medicationInfo?.name
        }
    }

    /**
     * For a MAR with start 1 and end 30, a dateInt of 1 posts previousEnable false and nextEnable
     * true.
     */
    fun bindCurrentMar(mar: Mar, dateInt: Int) {
        this.mar = mar
        this.currentMarDateInt = dateInt
        // An action role is posted only when the MAR has one.
        mar.actionRole?.let { _marActionRoleState.postValue(it) }

        _dateChangerDataState.postValue(
                DateChangerDataState.ChangeMarDate(
                        dateInt = currentMarDate,
                        previousEnable = (currentMarDate != mar.marStartDateInt),
                        nextEnable = (currentMarDate != mar.marEndDateInt),
                        isLocked = mar.locked,
                        isReadOnly = mar.readOnly
                )
        )
    }

    fun resolveDateNext() {
        mar?.let {
            // If the end date is 30, a current date of 30 fails this check, so nothing is posted.
            if (currentMarDate + 1 <= it.marEndDateInt) {
                selectedDateInt = currentMarDate + 1
                _dateChangerDataState.requestApiCall()
            }
        }
    }

    fun resolveDatePrevious() {
        mar?.let {
            if (currentMarDate - 1 >= it.marStartDateInt) {
                selectedDateInt = currentMarDate - 1
                _dateChangerDataState.requestApiCall()
            }
        }
    }

    fun resolveDate() {
        // Only asks for a picker that opens on the current date; the pick comes back through
        // resolvePickedDate.
        _dateChangerDataState.postValue(DateChangerDataState.ShowDatePicker(dateInt = currentMarDate))
    }

    /**
     * A pick in the same month but a different day requests a load directly. A pick in another
     * month fetches that month's MAR. Picking the current date does nothing.
     */
    fun resolvePickedDate(dateInt: Int, year: Int, monthOfYear: Int) {
        if (isSameMonth(dateInt) && dateInt != currentMarDate) {
            selectedDateInt = dateInt
            _dateChangerDataState.requestApiCall()
        } else if (!isSameMonth(dateInt)) {
            selectedDateInt = dateInt
            // With mar null, selectedDateInt stays set but no fetch starts.
            mar?.clientId?.let {
                retrieveOtherMar(clientId = it, year = year, month = monthOfYear)
            }
        }
    }

    private fun resetSelectedDateInt() {
        selectedDateInt = -1
    }

    /**
     * The return inside the argument leaves this method without posting when mar is null.
     */
    private fun MutableLiveData<DateChangerDataState>.requestApiCall() {
        postValue(
                DateChangerDataState.CallRemoteApi(
                        newMar = mar ?: return, dateInt = selectedDate
                )
        )
    }

    private fun isSameMonth(dateInt: Int): Boolean {
        // Compares everything except the last two decimal digits, so 1234 and 1299 both give 12
        // and count as the same month.
        return (dateInt / 100 == currentMarDate / 100)
    }

    open fun filterMedicationListItems(medications: List<Medication>, records: List<MarRecord>, followups: List<RecordFollowup>, dateInt: Int): List<MedicationListItem> {
        // flatMap keeps the medications' order and may give zero or several rows per medication.
        return medications.flatMap {
            filterMedicationListItems(med = it, records = records, dateInt = dateInt)
        }.toList()
    }

    private fun filterMedicationListItems(med: Medication, records: List<MarRecord>, dateInt: Int): List<MedicationListItem> {
        val medications = mutableListOf<MedicationListItem>()
        // if discontinued date is less than displayed date
        med.discontinuedDateInt?.let {
            if (it < dateInt) {
                return medications
            }
        }
        // A tq with no start date never yields a row. A null end date means it stays active from
        // its start onward, so a tq starting on 5 with no end shows for date 9.
        med.tqs?.forEach { tq ->
            // tq start date check
            tq.startDateInt?.let { startDate ->
                if (startDate <= dateInt) {
                    val tqEndDate = tq.endDateInt
                    if (tqEndDate == null || tqEndDate >= dateInt) {
                        // number of records
                        val numberOfRecords = MarUtils.getRecordsOfDate(med.id, tq.tqNumber, records, dateInt).size
                        val medicationDetail = MedicationHeaderInfo(
                                med.medicationName,
                                MarViewUtils.prepareMedicationDetailText(med, tq),
                                MarViewUtils.prepareMedicationDoseText(med, tq),
                                med.packagedDrugId
                        )
                        medications.add(
                                MedicationListItem(
                                        id = med.id,
                                        medicationInfo = medicationDetail,
                                        medicationType = med.medicationType,
                                        tqNumber = tq.tqNumber,
                                        numberOfRecords = numberOfRecords,
                                        scheduledPrnCount = tq.scheduledPrnCount ?: 0,
                                        pendingFollowupCount = tq.pendingFollowupCount ?: 0,
                                        controlledSubstance = med.controlledSubstance,
                                        controlType = med.controlType
                                )
                        )

                    }
                }
            }
        }
        return medications
    }

    fun moveToIdleDateChangerDataState() {
        // Lets observers see a neutral state in place of the last posted event.
        _dateChangerDataState.postValue(DateChangerDataState.Idle)
    }
}
