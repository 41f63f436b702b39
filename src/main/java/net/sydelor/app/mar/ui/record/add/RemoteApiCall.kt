package net.sydelor.app.mar.ui.record.add

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import net.sydelor.core.network.data.domain.mar.helper.MarRecordResponse
import net.sydelor.core.network.helper.Result

private suspend fun MedRecordAddEditViewModel.remoteApiCall(
    formId: String,
    id: Long
): Result<MarRecordResponse> =
    when {
        // New records need no user names, so only the record is fetched.
        isNewRecord() -> fetchRecord(this, formId, id)

        else -> {
            // asynchronously fetch the user list and the record,
            // combine their results later
            val userListDeferred = viewModelScope.async { fetchUserList(this@remoteApiCall) }
            val recordDeferred = viewModelScope.async { fetchRecord(this@remoteApiCall, formId, id) }

            // after waiting for both fetches to complete, combine the user list and record
            val (userListResultType, recordResultType) = userListDeferred.await() to recordDeferred.await()
            // Both Result values arrive here, successful or not, and this call's Result is
            // returned.
            updateUserNameForEditRecord(userListResultType, recordResultType)
        }
    }
