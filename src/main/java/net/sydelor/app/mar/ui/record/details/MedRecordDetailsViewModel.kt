/*
 * Loads one medication administration record by id, keeps it and its parent Mar in memory, and
 * turns them into LiveData that the screen observes: edit permission, pending and total follow-up
 * counts, display-ready record info and navigation events. The edit and id helpers read the stored
 * record, so they do nothing, or return null, until remoteApiCall has succeeded. The follow-up
 * handler reads medHeaderInfo from the base class instead. A navigation state stays posted until
 * resetNavigationToIdle replaces it with Idle.
 */
package net.sydelor.app.mar.ui.record.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.util.Locale

import javax.inject.Inject

import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.mar.domain.recordTypeName
import net.sydelor.app.mar.ui.record.MarRecordBaseViewModel
import net.sydelor.app.mar.util.MarState
import net.sydelor.app.mar.util.validateRoleToSubmitUpdateMedRecord
import net.sydelor.core.network.data.domain.mar.ActionRole
import net.sydelor.core.network.data.domain.mar.Mar
import net.sydelor.core.network.data.domain.mar.MarRecord
import net.sydelor.core.network.data.domain.mar.MedicationHeaderInfo
import net.sydelor.core.network.data.domain.mar.helper.followupCount
import net.sydelor.core.network.data.domain.mar.helper.getSingleRecord
import net.sydelor.core.network.data.domain.mar.helper.MarRecordResponse
import net.sydelor.core.network.data.domain.mar.helper.pendingFollowupCount
import net.sydelor.core.network.helper.Result
import net.sydelor.mar.data.repo.MarDataRepository

class MedRecordDetailsViewModel @Inject
constructor(
    contextProvider: CoroutineContextProvider,
    private val marDataRepository: MarDataRepository
) : MarRecordBaseViewModel(contextProvider) {

    // Set only by a successful retrieve. canEditRecord returns null while it is still null.
    private var mar: Mar? = null
    var record: MarRecord? = null

    private val _administeredInfoState = MutableLiveData<AdministeredInfo>()
    val administeredInfoState: LiveData<AdministeredInfo> = _administeredInfoState

    private val _followupCountState = MutableLiveData<Pair<Int, Int>>()
    val followupCountState: LiveData<Pair<Int, Int>> = _followupCountState

    private val _navigationState = MutableLiveData<NavigationState>()
    val navigationState: LiveData<NavigationState> = _navigationState

    // Starts at -1 and is never assigned here. Every role check passes it through as it stands.
    var medicationType: Int = -1

    override suspend fun remoteApiCall(
        formId: String, dateInt: Int?, recordId: Long?,
        medicationId: Int?, tz: String?, baseMedType: Int
    ): Result<MarRecordResponse>? {
        // A null recordId skips the request and returns null, so nothing is posted. apply returns
        // the Result unchanged. A failure leaves the earlier record, mar and LiveData values as
        // they were.
        return recordId?.let { id ->
            marDataRepository.retrieveRecord(formId, id).apply {
                if (this is Result.Success) {
                    record = this.value.getSingleRecord()
                    mar = this.value.mar

                    // Inside apply, a bare `this` is the Result, so the qualified form is needed
                    // to reach the view model's property.
                    this@MedRecordDetailsViewModel.tqNumber = record?.tqNumber

                    // canEditRecord reads both mar and record, so they must be assigned above
                    // before this call. mar!! relies on the response carrying a Mar.
                    _administeredInfoState.postValue(
                        prepareAdministeredInfo(mar!!)
                    )

                    // first is the pending follow-up count and second is the total, both counted
                    // for this record id.
                    _followupCountState.postValue(Pair(this.value.followups.pendingFollowupCount(id), this.value.followups.followupCount(id)))

                    postRecordInfo(prepareRecordInfo(record))
                }
            }
        }
    }

    fun resolveEditClick(locked: Boolean, readOnly: Boolean, actionRole: ActionRole?) {

        // If no record is loaded, the click posts nothing.
        record?.id?.let {
            val state = validateRoleToSubmitUpdateMedRecord(
                locked, readOnly, actionRole, false, medicationType, false
            )
            /**
             * Any result other than ValidatedMar is forwarded inside the alert state so the screen
             * can show the matching message.
             */
            if (state == MarState.ValidatedMar) {
                _navigationState.postValue(NavigationState.ShowEditScreen(it))
            } else {
                _navigationState.postValue(
                    NavigationState.ShowRoleBasedAlert(state)
                )
            }
        }
    }

    fun resolveFollowupButtonClick() {
        // If the header info is still null, the click posts nothing.
        medHeaderInfo?.let {
            _navigationState.postValue(
                NavigationState.ShowFollowupListScreen(
                    recordId = record?.id, recordVersion = record?.version,
                    tqNumber = tqNumber, medHeaderInfo = it
                )
            )
        }
    }

    // Returns null rather than false until both mar and record exist, so null means not loaded yet
    // and false means not allowed.
    fun canEditRecord(locked: Boolean, readOnly: Boolean, actionRole: ActionRole?): Boolean? {
        mar ?: return null
        record ?: return null

        return validateRoleToSubmitUpdateMedRecord(
            locked, readOnly, actionRole, false, medicationType, false
        ) == MarState.ValidatedMar
    }

    fun getRecordId(): Long? {
        return record?.id
    }

    private fun prepareAdministeredInfo(mar: Mar) =
        AdministeredInfo(
            canEditRecord(mar.locked, mar.readOnly, mar.actionRole))

    // A null record yields null, which goes to postRecordInfo unchanged.
    private fun prepareRecordInfo(record: MarRecord?) = record?.let {
        RecordInfo(
            selectedUserId = it.administeredById,
            administeredByName = prepareAdministeredByName(it),
            administeredAt = prepareAdministeredAt(it),
            recordType = prepareRecordTypeName(it),
            comments = prepareComments(it)
        )
    }

    private fun prepareAdministeredAt(record: MarRecord) = record.administerTime.formattedTime()

    private fun prepareComments(record: MarRecord) = record.comments.formattedText()

    private fun prepareRecordTypeName(record: MarRecord) = record.recordTypeName

    // Only recordType 1 shows the administering user's name. Every other type shows "None".
    private fun prepareAdministeredByName(record: MarRecord) =
        when (record.recordType) {
            1 -> record.administeredByName.formattedText()
            else -> "None"
        }

    // For example, "9:05 am" becomes "9:05 AM", while null or "" becomes "None". Uppercasing
    // follows the device's default locale.
    private fun String?.formattedTime() =
        if (this.isNullOrEmpty()) "None" else this.uppercase(Locale.getDefault())

    data class AdministeredInfo(
        val canEdit: Boolean? = null
    )

    // Each navigation request is posted as one of these states, and Idle means no navigation is
    // pending.
    sealed class NavigationState {
        data object Idle : NavigationState()
        data class ShowEditScreen(val recordId: Long) : NavigationState()
        data class ShowFollowupListScreen(
            val recordId: Long? = null,
            val recordVersion: Long? = null,
            val tqNumber: Int? = null,
            val medHeaderInfo: MedicationHeaderInfo
        ) : NavigationState()
        data class ShowRoleBasedAlert(val marState: MarState) : NavigationState()
    }

    // LiveData hands its latest value to each new observer. Resetting to Idle after handling an
    // event stops an edit screen or alert from reopening when the observer re-subscribes.
    fun resetNavigationToIdle() {
        _navigationState.postValue(NavigationState.Idle)
    }
}
