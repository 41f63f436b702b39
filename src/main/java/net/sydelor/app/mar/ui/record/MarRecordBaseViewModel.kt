/*
 * Provides the shared state and fetch flow for the MAR record screens, on top of
 * MedicationDetailsViewModel. requestMarRecord runs the subclass's remoteApiCall under a loading
 * indicator. It turns a success into a header via prepareMedicationHeaderInfo, caches it in
 * medHeaderInfo and posts it, and it posts a failure unchanged. resolveMedicationDetailClick reads
 * medication and tqNumber to emit a one-shot navigation event, which the screen resets to Idle
 * after handling. Record details reach observers only through postRecordInfo.
 */
package net.sydelor.app.mar.ui.record

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.mar.ui.medication.details.MedicationDetailsViewModel
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.network.data.domain.mar.MedicationHeaderInfo
import net.sydelor.core.network.data.domain.mar.helper.MedicationResponse
import net.sydelor.core.network.data.domain.mar.helper.getSingleMedication
import net.sydelor.core.network.helper.Result

/**
 * Shared ViewModel logic for the MAR record screens:
 *   • medication-header fetch (each subclass supplies the data call)
 *   • record-info state
 *   • navigation-to-medication-detail emission and reset
 *   • formatting helper for empty text fields
 *
 * Concrete ViewModels implement [remoteApiCall].
 */
abstract class MarRecordBaseViewModel(
    contextProvider: CoroutineContextProvider
) : MedicationDetailsViewModel(contextProvider) {

    // ── Live data fields ───────────────────────────────────────────────

    internal val _medHeaderInfoState = MutableLiveData<Result<MedicationHeaderInfo>>()
    /**
     * Values arrive through postValue, so several posts made before the main thread runs collapse
     * into the last one.
     */
    val medHeaderInfoState: LiveData<Result<MedicationHeaderInfo>>
        get() = _medHeaderInfoState

    private val _recordInfoState = MutableLiveData<RecordInfo>()
    val recordInfoState: LiveData<RecordInfo>
        get() = _recordInfoState

    /**
     * Holds a navigation event that LiveData replays to any new observer until it is replaced with
     * Idle.
     */
    private val _showMedDetailsScreen = MutableLiveData<MedDetailsNavigationState>()
    val showMedDetailsScreen: LiveData<MedDetailsNavigationState>
        get() = _showMedDetailsScreen

    // ── Record state ───────────────────────────────────────────────────

    var selectedSlotTimeStr: String? = null
    var isNewRecord: Boolean = true

    /** Snapshot of the header that was posted. */
    protected var medHeaderInfo: MedicationHeaderInfo? = null

    // ── Navigation events ──────────────────────────────────────────────

    sealed class MedDetailsNavigationState {
        /**
         * Resting state that is posted after navigation is handled, so a re-attached observer does
         * not navigate again.
         */
        data object Idle : MedDetailsNavigationState()
        data class MedDetailsScreen(
            val medication: Medication,
            val tqNumber: Int
        ) : MedDetailsNavigationState()
    }

    // ── Shared API: the subclass's "fetch the medication" call ─────────

    /**
     * Fetches the medication data for the record. Implementations return
     * the result as-is; [requestMarRecord] posts it.
     */
    protected abstract suspend fun remoteApiCall(
        formId: String,
        dateInt: Int? = null,
        recordId: Long? = null,
        medicationId: Int? = null,
        tz: String? = null,
        baseMedType: Int
    ): Result<MedicationResponse?>?

    fun requestMarRecord(
        formId: String,
        dateInt: Int? = null,
        recordId: Long? = null,
        medicationId: Int? = null,
        tqNumber: Int? = null,
        tz: String? = null,
        baseMedType: Int = 0
    ) {
        viewModelScopeWithLoadingIndicator {
            // A null argument keeps the previously stored tqNumber, so the header below uses
            // either the new value or the remembered one.
            if (tqNumber != null) super.tqNumber = tqNumber
            // A null result from the subclass posts nothing, and observers keep the last header
            // state.
            remoteApiCall(formId, dateInt, recordId, medicationId, tz, baseMedType)?.let { result ->
                when (result) {
                    is Result.Success -> {
                        // A successful response with a null value still builds a header, passing a
                        // null medication to prepareMedicationHeaderInfo.
                        val headerInfo = prepareMedicationHeaderInfo(
                            result.value?.getSingleMedication(),
                            super.tqNumber
                        )
                        // The header is cached before posting, so subclass code can read
                        // medHeaderInfo at once without waiting for the LiveData dispatch.
                        medHeaderInfo = headerInfo
                        _medHeaderInfoState.postValue(Result.Success(headerInfo))
                    }
                    is Result.Failure -> _medHeaderInfoState.postValue(result)
                }
            }
        }
    }

    fun resolveMedicationDetailClick() {
        // Without a medication, or without a tqNumber, the click does nothing and emits no event.
        val medication = medication ?: return
        tqNumber?.let {
            _showMedDetailsScreen.postValue(
                MedDetailsNavigationState.MedDetailsScreen(medication, it)
            )
        }
    }

    protected fun postRecordInfo(recordInfo: RecordInfo?) {
        // A null record leaves the previously posted record info in place.
        recordInfo ?: return
        _recordInfoState.postValue(recordInfo)
    }

    /**
     * Only null and "" become "None"; a blank string such as " " is returned unchanged because
     * isNullOrEmpty does not trim.
     */
    protected fun String?.formattedText(): String = if (isNullOrEmpty()) "None" else this

    /**
     * Call this after the navigation event has been consumed.
     */
    fun resetMedDetailsNavigationToIdle() {
        _showMedDetailsScreen.postValue(MedDetailsNavigationState.Idle)
    }

    /**
     * Editing the mutable fields of an already posted instance does not notify observers; only a
     * new postRecordInfo call does.
     */
    data class RecordInfo(
        var scheduleTime: String? = null,
        val scheduleText: String? = null,
        var administeredByName: String? = null,
        var selectedUserId: Int? = null,
        var administeredAt: String? = null,
        var recordType: String? = null,
        var comments: String? = null,
        var isSchedulePrnRecordEnabled: Boolean = false,
        var schedulePrnRecordDate: String? = null,
        var schedulePrnRecordTime: String? = null,
        var isSchedulePrnFollowupEnabled: Boolean = false,
        var schedulePrnFollowupDate: String? = null,
        var schedulePrnFollowupTime: String? = null,
        var schedulePrnFollowupById: Int? = null,
        var schedulePrnFollowupByName: String? = null,
        var schedulePrnFollowupComments: String? = null,
    )
}
