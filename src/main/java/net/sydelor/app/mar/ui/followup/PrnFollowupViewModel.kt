/*
 * Loads a MAR record for the follow-up screen and exposes it as two LiveData streams. One stream
 * carries the record's single medication, when there is one. The other carries a flat row list
 * that groups follow-ups into pending and completed sections. Failures are forwarded unchanged on
 * the follow-up stream, and the medication stream is not updated for them.
 */
package net.sydelor.app.mar.ui.followup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import net.sydelor.app.common.util.handler.CoroutineContextProvider
import net.sydelor.app.common.viewmodel.BaseViewModel
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.network.data.domain.mar.RecordFollowup
import net.sydelor.core.network.data.domain.mar.helper.getSingleMedication
import net.sydelor.core.network.helper.Result
import net.sydelor.mar.data.repo.MarDataRepository

class PrnFollowupViewModel @Inject constructor(
    contextProvider: CoroutineContextProvider,
    private val marDataRepository: MarDataRepository
) : BaseViewModel(contextProvider) {
    private val _medicationState = MutableLiveData<Medication>()
    val medicationState: LiveData<Medication> = _medicationState

    /**
     * Holds either the built row list or the repository's failure result.
     */
    private val _followupDataState =
        MutableLiveData<net.sydelor.core.network.helper.Result<List<FollowupItem>>>()
    val followupDataState: LiveData<net.sydelor.core.network.helper.Result<List<FollowupItem>>> =
        _followupDataState

    /**
     * Builds rows as the pending header and records, then the completed header and records,
     * leaving out any empty section along with its header. For example, follow-ups pending A,
     * completed B and pending C become Header(true), A, C, Header(false), B.
     */
    fun requestFollowupData(formId: String, recordId: Long) {
        viewModelScopeWithLoadingIndicator {
            val response = marDataRepository.retrieveRecord(formId, recordId)
            when (response) {
                is Result.Success -> {
                    val data = response.value.getSingleMedication()
                    data?.let {
                        // postValue lets this update be made from any thread.
                        _medicationState.postValue(data)
                    }

                    val items = mutableListOf<FollowupItem>()
                    val (pendingFollowUps, completedFollowUps) = filterPendingAndCompletedFollowups(
                        response.value.followups
                    )

                    if (pendingFollowUps.isNotEmpty()) {
                        items.add(FollowupItem.Header(true))
                        items.addAll(pendingFollowUps)
                    }

                    if (completedFollowUps.isNotEmpty()) {
                        items.add(FollowupItem.Header(false))
                        items.addAll(completedFollowUps)
                    }

                    _followupDataState.postValue(
                        Result.Success(items)
                    )
                }

                is Result.Failure -> {
                    _followupDataState.postValue(response)
                }
            }
        }
    }

    /**
     * Splits follow-ups by isPending in one pass, keeping input order within each group and
     * tagging each Record with the same flag.
     */
    private fun filterPendingAndCompletedFollowups(
        recordFollowups: List<RecordFollowup>
    ): Pair<List<FollowupItem.Record>, List<FollowupItem.Record>> {
        val pendingFollowups = mutableListOf<FollowupItem.Record>()
        val completedFollowups = mutableListOf<FollowupItem.Record>()
        recordFollowups.forEach {
            if (it.isPending) {
                pendingFollowups.add(FollowupItem.Record(true, it))
            } else {
                completedFollowups.add(FollowupItem.Record(false, it))
            }
        }
        return Pair(pendingFollowups, completedFollowups)
    }

}
