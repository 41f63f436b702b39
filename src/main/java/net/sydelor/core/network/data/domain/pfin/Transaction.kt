/*
 * Transaction holds one personal-finance transaction and moves it in two ways: mapToDto builds the
 * request body, and writeToParcel/Creator copy it through an Android Parcel by hand. The parcel
 * format is positional, so createFromParcel must read the fields in exactly the order
 * writeToParcel writes them. Nested objects write themselves inline, and each list is prefixed
 * with its size. The nullable version is prefixed with a presence flag. Two extension functions
 * give an enum display name and a status colour for the UI.
 */
package net.sydelor.core.network.data.domain.pfin

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.dto.common.ClientDto
import net.sydelor.core.network.data.dto.pfin.TransactionRequestBodyDto
import java.util.Locale
import kotlinx.parcelize.parcelableCreator

data class Transaction(
    val id: Int,
    val formId: String,
    val uniqueId: String,
    val client: Client,
    val pfinAccount: PFinAccount,
    val pfinTransactionType: String,
    val transactionCategory: TransactionCategory,
    val transactionDate: String,
    val amount: Double,
    val checkOrReceiptNumber: String,
    val comments: String,
    val oldComments: String?,
    val card: Card,
    val merchant: Merchant,
    val merchantOther: String,
    val expenseItems: List<ExpenseItem>,
    val attachmentConfig: PFinAttachmentConfig,
    val attachmentList: List<PFinAttachment>,
    val reportedBy: ReportedBy,
    val reportedDate: String,
    val actionView: ActionView,
    val updatedBy: String,
    val tz: String,
    val enteredBy: String,
    val deletedBy: String,
    val deletedDate: String,
    val oldFormId: String,
    val reconciliationStatus: String,
    val status: String,
    val version: Int?
) : Parcelable, DomainToDtoMapper<TransactionRequestBodyDto> {

    /**
     * Compares case-insensitively with the whole phrase, so "marked for reconciliation" is true,
     * but any longer or shorter text is false.
     */
    val isMarkedForReconciliation: Boolean
        get() = reconciliationStatus.equals("Marked for Reconciliation", ignoreCase = true)

    /**
     * Optional text fields become null when empty, so the request carries null rather than "". The
     * type is uppercased, for example "Expense" becomes "EXPENSE". A reportedBy id that is not
     * numeric, such as "", maps to null through toIntOrNull. Expense items and attachments are
     * converted by their own mapToDto.
     */
    override fun mapToDto(): TransactionRequestBodyDto {
        return with(this) {
            TransactionRequestBodyDto(
                formId = formId,
                client = ClientDto.fromClient(client),
                pfinAccountFormId = pfinAccount.formId.takeIf { it.isNotEmpty() },
                pfinTransactionType = this.pfinTransactionType.uppercase(),
                transactionCategoryId = transactionCategory.id,
                transactionDate = this.transactionDate.takeIf { it.isNotEmpty() },
                amount = this.amount,
                checkOrReceiptNumber = this.checkOrReceiptNumber.takeIf { it.isNotEmpty() },
                comments = this.comments.takeIf { it.isNotEmpty() },
                oldComments = this.oldComments?.takeIf { it.isNotEmpty() },
                // -1 marks a transaction without a card
                cardId = card.id.takeUnless { it == -1 },
                merchantFormId = merchant.formId.takeIf { it.isNotEmpty() },
                merchantOther = this.merchantOther.takeIf { it.isNotEmpty() },
                reportedById = reportedBy.id.toIntOrNull(),
                reportedDate = this.reportedDate.takeIf { it.isNotEmpty() },
                expenseItems = this.expenseItems.map { it.mapToDto() },
                attachmentList = this.attachmentList.map { it.mapToDto() },
                reconciliationStatus = this.reconciliationStatus.takeIf { it.isNotEmpty() },
                status = PFinStatusType.getStatusCode(this.status),
                version = this.version
            )
        }
    }

    class Creator : Parcelable.Creator<Transaction> {
        override fun createFromParcel(parcel: Parcel): Transaction {
            // Arguments follow the constructor order and mirror writeToParcel step by step;
            // reading out of order shifts every later value. The !! assertions throw if a non-null
            // string field reads back as null.
            return Transaction(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(Transaction::class.java.classLoader)!!,
                PFinAccount.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcelableCreator<TransactionCategory>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                Card.CREATOR.createFromParcel(parcel),
                Merchant.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                MutableList(parcel.readInt()) {
                    // The count written before the items sets how many ExpenseItem reads happen;
                    // with a count of 0 the list is empty and nothing is read.
                    ExpenseItem.CREATOR.createFromParcel(parcel)
                },
                PFinAttachmentConfig.CREATOR.createFromParcel(parcel),
                MutableList(parcel.readInt()) {
                    PFinAttachment.CREATOR.createFromParcel(parcel)
                },
                ReportedBy.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                ActionView.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Parcelable.Creator contract: returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<Transaction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Transaction> = Creator()
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(formId)
        dest.writeString(uniqueId)
        // writeParcelable also records the class name, which readParcelable needs along with the
        // class loader. The other nested objects write only their own fields, and the reader calls
        // their CREATOR directly.
        dest.writeParcelable(client, flags)
        pfinAccount.writeToParcel(dest, flags)
        dest.writeString(pfinTransactionType)
        transactionCategory.writeToParcel(dest, flags)
        dest.writeString(transactionDate)
        dest.writeDouble(amount)
        dest.writeString(checkOrReceiptNumber)
        dest.writeString(comments)
        dest.writeString(oldComments)
        card.writeToParcel(dest, flags)
        merchant.writeToParcel(dest, flags)
        dest.writeString(merchantOther)
        // The size prefix lets the reader know where the item list ends and attachmentConfig
        // begins.
        dest.writeInt(expenseItems.size)
        expenseItems.forEach { it.writeToParcel(dest, flags) }
        attachmentConfig.writeToParcel(dest, flags)
        dest.writeInt(attachmentList.size)
        attachmentList.forEach { it.writeToParcel(dest, flags) }
        reportedBy.writeToParcel(dest, flags)
        dest.writeString(reportedDate)
        actionView.writeToParcel(dest, flags)
        dest.writeString(updatedBy)
        dest.writeString(tz)
        dest.writeString(enteredBy)
        dest.writeString(deletedBy)
        dest.writeString(deletedDate)
        dest.writeString(oldFormId)
        dest.writeString(reconciliationStatus)
        dest.writeString(status)
        // Encodes the nullable version as a flag: null writes just 0, while version 7 writes 1
        // then 7. The reader takes the flag first and reads the second int only when the flag is
        // non-zero.
        if (version == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(version)
        }
    }
}

/**
 * Lowercases the enum name and then title-cases its first character with the default locale, so
 * EXPENSE becomes "Expense". A multi-word name like CREDIT_CARD becomes "Credit_card".
 */
fun TransactionType.displayName(): String {
    return name.lowercase().replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Locale.getDefault())
        else it.toString()
    }
}

/**
 * Matching is exact and case-sensitive, unlike isMarkedForReconciliation, so "approved" falls
 * through to grey.
 */
fun Transaction.getStatusColorHex(): String {
    return when (status) {
        "Approved" -> "#28a745" // Green
        "Deleted" -> "#dc3545"  // Red
        else -> "#d3d3d3" // Grey
    }
}
