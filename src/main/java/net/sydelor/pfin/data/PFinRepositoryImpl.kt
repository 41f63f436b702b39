/*
 * Implements PFinRepository by forwarding every call, with arguments unchanged, to the injected
 * PFinRemoteDataSource and returning its Result as is. Nothing sits in between: no caching,
 * mapping, validation or error handling. Any behaviour therefore comes from whichever data source
 * is injected.
 */
package net.sydelor.pfin.data

import java.io.File
import java.io.InputStream
import javax.inject.Inject
import net.sydelor.core.network.data.domain.pfin.PFinAttachment
import net.sydelor.core.network.data.domain.pfin.PFinAttachmentConfig
import net.sydelor.core.network.data.domain.pfin.PFinConfig
import net.sydelor.core.network.data.domain.pfin.PFinSearch
import net.sydelor.core.network.data.domain.pfin.PFinTransactionRef
import net.sydelor.core.network.data.domain.pfin.Transaction
import net.sydelor.core.network.data.domain.pfin.TransactionType
import net.sydelor.core.network.helper.Result

// class
public class PFinRepositoryImpl @Inject constructor(
    val source: PFinRemoteDataSource,
) : PFinRepository {
    override suspend fun retrievePFinConfig(): Result<PFinConfig> {
        return source.retrievePFinConfig()
    }

    /**
     * The search body is not checked here, and an empty result list is passed on like any other.
     */
    override suspend fun searchTransaction(body: PFinSearch): Result<List<Transaction>> {
        return source.searchTransaction(body)
    }

    override suspend fun createTransaction(
        clientFormId: String,
        transactionType: TransactionType,
    ): Result<Transaction> {
        return source.createTransaction(clientFormId, transactionType)
    }

    override suspend fun retrieveTransactionRefData(
        clientFormId: String,
        transactionType: TransactionType,
    ): Result<PFinTransactionRef> {
        return source.retrieveTransactionRefData(clientFormId, transactionType)
    }

    /**
     * totalAttachedFileSize is passed through without checks, so a zero or negative value reaches
     * the source as given.
     */
    override suspend fun retrieveAttachmentConfig(totalAttachedFileSize: Int): Result<PFinAttachmentConfig> {
        return source.retrieveAttachmentConfig(totalAttachedFileSize)
    }

    override suspend fun saveOrUpdateTransaction(body: Transaction): Result<Transaction> {
        return source.saveOrUpdateTransaction(body)
    }

    /**
     * The Transaction given here is handed straight to the source, and this layer keeps no copy of
     * it to update afterwards.
     */
    override suspend fun deleteTransaction(transaction: Transaction): Result<Transaction> {
        return source.deleteTransaction(transaction)
    }

    override suspend fun retrieveTransaction(formId: String): Result<Transaction> {
        // formId is not checked here, so the source alone decides the outcome for an unknown id.
        return source.retrieveTransaction(formId)
    }

    override suspend fun uploadAttachment(
        file: File,
        description: String,
        transaction: Transaction
    ): Result<PFinAttachment> {
        return source.uploadAttachment(
            file, description, transaction,
        )
    }

    /**
     * The returned InputStream is neither opened nor read here; the caller receives it straight
     * from the source.
     */
    override suspend fun downloadAttachment(
        transaction: Transaction,
        attachment: PFinAttachment
    ): Result<InputStream> {
        return source.downloadAttachment(transaction, attachment)
    }

    override suspend fun removeAttachment(
        transaction: Transaction,
        attachment: PFinAttachment
    ): Result<Unit> {
        return source.removeAttachment(transaction, attachment)
    }
}
