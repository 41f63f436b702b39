/*
 * Declares the suspending operations for PFin configuration, transaction search, creation, saving,
 * deletion and file attachments. Each operation reports its outcome wrapped in Result rather than
 * returning the bare value. Transactions are fetched by form id alone, while creation and
 * reference data also need a TransactionType. The three attachment operations each take the owning
 * Transaction along with the file or attachment.
 */
package net.sydelor.pfin.data

import java.io.File
import java.io.InputStream
import net.sydelor.core.network.data.domain.pfin.PFinAttachment
import net.sydelor.core.network.data.domain.pfin.PFinAttachmentConfig
import net.sydelor.core.network.data.domain.pfin.PFinConfig
import net.sydelor.core.network.data.domain.pfin.PFinSearch
import net.sydelor.core.network.data.domain.pfin.PFinTransactionRef
import net.sydelor.core.network.data.domain.pfin.Transaction
import net.sydelor.core.network.data.domain.pfin.TransactionType
import net.sydelor.core.network.helper.Result

// interface
interface PFinRemoteDataSource {
    suspend fun retrievePFinConfig(): Result<PFinConfig>
    suspend fun searchTransaction(body: PFinSearch): Result<List<Transaction>>
    suspend fun createTransaction(clientFormId: String, transactionType: TransactionType): Result<Transaction>
    suspend fun retrieveTransactionRefData(
        clientFormId: String,
        transactionType: TransactionType,
    ): Result<PFinTransactionRef>

    /**
     * The config is requested for a given total size of the files already attached.
     */
    suspend fun retrieveAttachmentConfig(totalAttachedFileSize: Int): Result<PFinAttachmentConfig>
    suspend fun saveOrUpdateTransaction(body: Transaction): Result<Transaction>
    suspend fun deleteTransaction(transaction: Transaction): Result<Transaction>
    suspend fun retrieveTransaction(formId: String): Result<Transaction>
    suspend fun uploadAttachment(
        file: File,
        description: String,
        transaction: Transaction
    ): Result<PFinAttachment>

    /**
     * Yields an InputStream rather than a File, so the caller decides where the bytes go.
     */
    suspend fun downloadAttachment(
        transaction: Transaction,
        attachment: PFinAttachment
    ): Result<InputStream>

    suspend fun removeAttachment(
        transaction: Transaction,
        attachment: PFinAttachment
    ): Result<Unit>

}
