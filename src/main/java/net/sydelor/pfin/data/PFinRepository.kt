/*
 * Defines the repository contract for PFin configuration, transaction search, creation, saving,
 * deletion and attachment handling. Its methods match PFinRemoteDataSource one for one, with the
 * same names, parameters and Result types. Callers can therefore depend on this interface instead
 * of on the data source.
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

public interface PFinRepository {
    public suspend fun retrievePFinConfig(): Result<PFinConfig>
    public suspend fun searchTransaction(body: PFinSearch): Result<List<Transaction>>

    /**
     * Creating a transaction needs both a client form id and a type, the same pair used to fetch
     * reference data.
     */
    public suspend fun createTransaction(
        clientFormId: String,
        transactionType: TransactionType
    ): Result<Transaction>

    public suspend fun retrieveTransactionRefData(
        clientFormId: String,
        transactionType: TransactionType,
    ): Result<PFinTransactionRef>

    public suspend fun retrieveAttachmentConfig(totalAttachedFileSize: Int): Result<PFinAttachmentConfig>
    public suspend fun saveOrUpdateTransaction(body: Transaction): Result<Transaction>
    /**
     * Deletion returns a Transaction inside Result, unlike removeAttachment, which returns Unit.
     */
    public suspend fun deleteTransaction(transaction: Transaction): Result<Transaction>
    /**
     * Fetches by form id alone, with no transaction type.
     */
    public suspend fun retrieveTransaction(formId: String): Result<Transaction>
    public suspend fun uploadAttachment(
        file: File,
        description: String,
        transaction: Transaction
    ): Result<PFinAttachment>

    public suspend fun downloadAttachment(
        transaction: Transaction,
        attachment: PFinAttachment
    ): Result<InputStream>

    public suspend fun removeAttachment(
        transaction: Transaction,
        attachment: PFinAttachment
    ): Result<Unit>
}
