/*
 * Models the closed set of transaction-details states, some carrying data such as an attachment
 * config, an error message or a file to open.
 */
package net.sydelor.pfin.ui.transaction.details

import android.net.Uri
import net.sydelor.core.network.data.domain.pfin.PFinAttachment
import net.sydelor.core.network.data.domain.pfin.PFinAttachmentConfig

sealed interface TransactionDetailsUiState {

    /**
     * The config is nullable, so observers must handle success without one.
     */
    data class Success(val attachmentConfig: PFinAttachmentConfig?) : TransactionDetailsUiState

    data object Idle : TransactionDetailsUiState

    data object Loading : TransactionDetailsUiState

    data object TransactionRetrievalSuccess : TransactionDetailsUiState

    data object ConcurrencyError : TransactionDetailsUiState

    data object DeleteSuccess : TransactionDetailsUiState

    data class Error(val error: String) : TransactionDetailsUiState

    /**
     * Pairs the attachment with an Android Uri.
     */
    data class NavigateToAttachmentViewer(
        val attachment: PFinAttachment,
        val fileUri: Uri,
    ) : TransactionDetailsUiState
}
