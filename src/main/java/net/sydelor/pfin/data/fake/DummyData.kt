/*
 * Holds one fully populated Transaction value built from literal fields. Its attachment config and
 * attachments come from mapping DTOs that take default arguments through mapToDomain. No input is
 * read and no function is defined; callers only read the single shared instance. Its type label
 * comes from TransactionType.EXPENSE.displayName(), so it follows whatever that function returns.
 */
package net.sydelor.pfin.data.fake

import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.domain.pfin.ActionView
import net.sydelor.core.network.data.domain.pfin.Card
import net.sydelor.core.network.data.domain.pfin.ExpenseItem
import net.sydelor.core.network.data.domain.pfin.Merchant
import net.sydelor.core.network.data.domain.pfin.PFinAccount
import net.sydelor.core.network.data.domain.pfin.ReportedBy
import net.sydelor.core.network.data.domain.pfin.Transaction
import net.sydelor.core.network.data.domain.pfin.TransactionCategory
import net.sydelor.core.network.data.domain.pfin.TransactionType
import net.sydelor.core.network.data.domain.pfin.UnitType
import net.sydelor.core.network.data.domain.pfin.displayName
import net.sydelor.core.network.data.dto.pfin.PFinAttachmentConfigDto
import net.sydelor.core.network.data.dto.pfin.PFinAttachmentDto

/**
 * As a top-level val, this is built once, when the JVM first initializes the file's generated
 * class, and every reader gets that same object. The unnamed string after id, and the trailing
 * empty string in each ExpenseItem, are positional, so they must stay in their parameter's slot;
 * reordering the constructor's parameters would break compilation or assign them to another
 * parameter.
 */
val DUMMY_TRANSACTION = Transaction(
    id = 1,
    "PFIN-SD456VC46S-SDL",
    systemHandle = "unique-1",
    client = Client(id = 1, name = "John Doe"),
    account = PFinAccount("acc-1","Savings Account", accounts = emptyList()),
    typeLabel = TransactionType.EXPENSE.displayName(),
    category = TransactionCategory(id = 1, name = "Groceries"),
    date = "2025-10-07",
    amount = 125.50,
    refNo = "12345",
    remarks = "Weekly grocery shopping",
    createdDate = "",
    card = Card(1, "Visa-1234"),
    merchant = Merchant("merch-1", "SuperMart"),
    expenseSplitTransactionId = "",
    items = listOf(
        ExpenseItem(id = 1, name = "Milk", quantity = 2.0, unit = UnitType(1, "bottle"), price = 3.5, ""),
        ExpenseItem(id = 2, name = "Bread", quantity = 1.0, unit = UnitType(2, "loaf"), price = 2.75, "")
    ),
    att = PFinAttachmentConfigDto().mapToDomain(),
    attachments = listOf(
        PFinAttachmentDto(title = "receipt.jpg", description = "receipt").mapToDomain(),
        PFinAttachmentDto(title = "bill.pdf", description = "bill").mapToDomain()
    ),
    reportedBy = ReportedBy("user-1", "Jane Doe"),
    transactionAt = "10/07/2025",
    stateView = ActionView(true, true, true, true),
    reason = "",
    timezone = "UTC",
    createdBy = "Jane Doe",
    cardNumber = "",
    incomeSource = "",
    transferredTo = "",
    relation = "",
    claimStatus = "Approved",
    version = 0
)
