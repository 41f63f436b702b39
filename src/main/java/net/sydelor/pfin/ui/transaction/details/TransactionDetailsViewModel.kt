/*
 * Drives a transaction details screen: it loads a transaction by form id, downloads an attachment
 * to a local file and deletes a transaction, each through PFinRepository on the injected IO
 * dispatcher. Every visible operation first sets uiState to Loading, then publishes a success,
 * navigation or error state when the repository result arrives. The loaded transaction is held in
 * its own flow, so it stays available while uiState moves between Loading, Error and one-shot
 * states. clearUiState returns uiState to Idle once a state has been handled.
 */
package net.sydelor.pfin.ui.transaction.details

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.sydelor.core.common.utils.FileUtils
import net.sydelor.core.network.data.domain.pfin.Merchant
import net.sydelor.core.network.data.domain.pfin.PFinAttachment
import net.sydelor.core.network.data.domain.pfin.Transaction
import net.sydelor.core.network.helper.Dispatcher
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.ThDispatchers
import net.sydelor.core.network.helper.error.prioritizedErrorMessage
import net.sydelor.pfin.data.PFinRepository

class TransactionDetailsViewModel @Inject constructor(
    @Dispatcher(ThDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
    private val repository: PFinRepository
) : ViewModel() {

    /**
     * Starts at Idle and is overwritten by whichever operation finishes last, since the coroutines
     * are not cancelled or ordered against each other.
     */
    private val _uiState: MutableStateFlow<TransactionDetailsUiState> =
        MutableStateFlow(TransactionDetailsUiState.Idle)
    val uiState: StateFlow<TransactionDetailsUiState> =
        _uiState.asStateFlow()

    private val _transaction = MutableStateFlow<Transaction?>(null)
    val transaction: StateFlow<Transaction?> =
        _transaction.asStateFlow()

    /**
     * Reloads the transaction without touching uiState, so on success only _transaction changes
     * and a failure is dropped silently.
     */
    fun publishTransactionViewActivityTracking(transaction: Transaction) {
        retrieveTransaction(
            formId = transaction.formId,
            updateUiState = false
        )
    }

    fun retrieveTransaction(
        formId: String,
        updateUiState: Boolean = true
    ) {
        if (updateUiState) {
            _uiState.update { TransactionDetailsUiState.Loading }
        }

        viewModelScope.launch(ioDispatcher) {
            // On failure _transaction keeps whatever value it held before, so the screen can still
            // show earlier data next to the Error state.
            val state = when (val result = repository.retrieveTransaction(formId)) {
                is Result.Success -> {
                    _transaction.update { result.value }
                    TransactionDetailsUiState.TransactionRetrievalSuccess
                }

                is Result.Failure -> {
                    TransactionDetailsUiState.Error(result.error.prioritizedErrorMessage())
                }
            }

            // The state is always computed, but it is only published for visible reloads.
            if (updateUiState) {
                _uiState.update { state }
            }
        }
    }

    fun downloadAttachment(
        context: Context,
        transaction: Transaction,
        attachment: PFinAttachment
    ) {
        _uiState.update { TransactionDetailsUiState.Loading }

        viewModelScope.launch(ioDispatcher) {
            when (val result = repository.downloadAttachment(transaction, attachment)) {
                is Result.Success -> {
                    // The stream is written to a file named after attachment.name on the IO
                    // dispatcher, and Uri.fromFile turns that file into a file-scheme Uri for the
                    // viewer.
                    val attachmentFile = FileUtils.writeInputStreamToFile(
                        context = context,
                        fileName = attachment.name,
                        inputStream = result.value
                    )
                    _uiState.update {
                        TransactionDetailsUiState.NavigateToAttachmentViewer(
                            attachment = attachment,
                            fileUri = Uri.fromFile(attachmentFile)
                        )
                    }
                }

                is Result.Failure -> {
                    _uiState.update { TransactionDetailsUiState.Error(result.error.prioritizedErrorMessage()) }
                }
            }
        }
    }

    fun deleteTransaction(
        transaction: Transaction,
        deleteConfirmationComment: String
    ) {
        _uiState.update { TransactionDetailsUiState.Loading }

        viewModelScope.launch(ioDispatcher) {
            // The confirmation text goes into comments, and the existing comments are carried over
            // as oldComments.
            val deletableTransaction = transaction
                .copy(
                    comments = deleteConfirmationComment,
                    oldComments = transaction.comments
                )
                .run {
                    // A free-text merchant is sent with the placeholder "other" merchant
                    when (transaction.merchantOther.isNotEmpty()) {
                        // The check reads merchantOther on the original transaction, and copy
                        // keeps merchantOther, so the free text still goes out with the
                        // placeholder merchant.
                        true -> copy(merchant = Merchant.OTHER_MERCHANT)
                        else -> this
                    }
                }

            val state = when (val result = repository.deleteTransaction(deletableTransaction)) {
                is Result.Success -> TransactionDetailsUiState.DeleteSuccess
                is Result.Failure -> when {
                    // Concurrency failures get their own state with no message, so the screen can
                    // handle them apart from ordinary errors.
                    result.error.isConcurrencyError() -> TransactionDetailsUiState.ConcurrencyError
                    else -> TransactionDetailsUiState.Error(result.error.prioritizedErrorMessage())
                }
            }
            // Delete success and both failure kinds are published the same way, replacing Loading.
            _uiState.update { state }
        }
    }

    /**
     * Resets uiState so that a one-shot state such as NavigateToAttachmentViewer or DeleteSuccess
     * is not handled a second time.
     */
    fun clearUiState() {
        _uiState.update { TransactionDetailsUiState.Idle }
    }
}
