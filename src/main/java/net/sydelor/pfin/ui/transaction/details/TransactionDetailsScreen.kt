/*
 * Shows one personal-finance transaction as read-only details, with edit, delete and
 * attachment-preview actions. There are two entry points: one receives the Transaction directly,
 * and the other loads it by form id through the view model and shows a loading or error popup
 * until it arrives. Both hand off to a shared scaffold. The scaffold renders the content, opens a
 * comment-required delete sheet, and reacts to the view model's uiState flow. Navigation follows
 * the uiState: the attachment viewer opens after a download, and the screen leaves after a
 * successful delete.
 */
package net.sydelor.pfin.ui.transaction.details

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.annotation.Destination
import net.sydelor.core.common.extension.toast
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.common.utils.formatCurrency
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.navigateOnce
import net.sydelor.core.navigation.popBackStackOnce
import net.sydelor.core.network.data.domain.pfin.Merchant
import net.sydelor.core.network.data.domain.pfin.PFinAttachment
import net.sydelor.core.network.data.domain.pfin.Transaction
import net.sydelor.core.network.data.domain.pfin.TransactionType
import net.sydelor.core.network.data.domain.pfin.displayName
import net.sydelor.core.network.data.domain.pfin.isSupportedMimeType
import net.sydelor.core.network.data.dto.pfin.TransactionDto
import net.sydelor.core.ui.components.HSpace
import net.sydelor.core.ui.components.LargeButton
import net.sydelor.core.ui.components.NegativeButton
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThBottomSheet
import net.sydelor.core.ui.components.ThDefaultOptionMenu
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.components.ThDialog
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.core.ui.widget.details.DetailsTextArea
import net.sydelor.core.ui.widget.layout.DynamicLayout
import net.sydelor.pfin.R
import net.sydelor.pfin.ui.destinations.AttachmentViewerScreenDestination
import net.sydelor.pfin.ui.destinations.PersonalFinanceScreenDestination
import net.sydelor.pfin.ui.destinations.TransactionScreenDestination
import net.sydelor.pfin.ui.transaction.expense.ExpenseItemDetails
import net.sydelor.pfin.ui.transaction.expense.ExpenseSection

/**
 * Entry point used when the caller already holds the Transaction. Back and post-delete navigation
 * use the navigator, because no onBackClick is passed to the scaffold.
 */
@Destination
@Composable
fun TransactionDetailsScreen(
    navigator: AppDestinationsNavigator,
    appNavigator: AppNavigator,
    transaction: Transaction,
    viewModel: TransactionDetailsViewModel = hiltViewModel()
) {
    // Keyed on Unit, so the view-tracking event is published when the screen enters composition
    // and is not repeated on later recompositions.
    LaunchedEffect(Unit) {
        viewModel.publishTransactionViewActivityTracking(transaction)
    }

    TransactionDetailsScaffold(
        navigator = navigator,
        appNavigator = appNavigator,
        transaction = transaction,
        model = viewModel
    )
}

/**
 * Entry point that only has a form id. The view model's transaction flow stays null until
 * retrieveTransaction fills it, and the screen waits on that.
 */
@Destination
@Composable
fun TransactionDetailsScreenFromNotification(
    navigator: AppDestinationsNavigator,
    appNavigator: AppNavigator,
    formId: String,
    viewModel: TransactionDetailsViewModel = hiltViewModel()
) {
    // The owner can be absent, which makes the dispatcher null. In that case onBack does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    val transaction by viewModel.transaction.collectAsStateWithLifecycle()

    LaunchedEffect(Unit) {
        // The fetch starts once on entry. Its outcome reaches this composable only through the
        // transaction and uiState flows.
        viewModel.retrieveTransaction(formId)
    }

    // While no transaction is loaded, there is nothing to render behind a dialog, so this branch
    // shows either an error or the loading popup.
    if (transaction == null) {
        // uiState is collected only inside this branch. Once the transaction arrives, the scaffold
        // collects the same flow itself.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        // Dismissing the error leaves the screen through the system back dispatcher instead of
        // retrying, since no transaction could be shown.
        if (uiState is TransactionDetailsUiState.Error) {
            ThErrorDialog(
                message = (uiState as TransactionDetailsUiState.Error).error,
                onDismiss = {
                    onBack(onBackPressedDispatcher)
                }
            )
        } else {
            ThLoadingPopup()
        }
    } else {
        // The trailing lambda becomes onBackClick. Both the app-bar back button and the
        // post-delete exit then go through the dispatcher instead of navigateUp or popping to the
        // finance screen.
        TransactionDetailsScaffold(
            navigator = navigator,
            appNavigator = appNavigator,
            transaction = transaction!!,
            model = viewModel
        ) {
            onBack(onBackPressedDispatcher)
        }
    }
}

/**
 * Shared by the error dialog, the back button and the delete exit of the notification entry point.
 */
private fun onBack(dispatcher: OnBackPressedDispatcher?) {
    dispatcher?.onBackPressed()
}

/**
 * Builds the app bar, the scrollable content, the delete sheet and the uiState overlays.
 * Everything it shows comes from the passed transaction, and every user action goes to the model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("LongMethod")
private fun TransactionDetailsScaffold(
    navigator: AppDestinationsNavigator,
    appNavigator: AppNavigator,
    transaction: Transaction,
    model: TransactionDetailsViewModel,
    onBackClick: (() -> Unit)? = null
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    val scrollState = rememberScrollState()
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // Local UI flag for the delete-reason sheet. It is not stored in the view model, so only this
    // composable opens or closes the sheet.
    var showDeleteSheet by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            ThAppBar(
                titleText = stringResource(id = R.string.transaction_details),
                showSubtitle = true,
                subtitleText = transaction.status,
                showBackButton = true,
                onBackClick = {
                    if (onBackClick != null) {
                        onBackClick.invoke()
                    } else {
                        navigator.navigateUp()
                    }
                },
                actions = {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each action icon appears only when the transaction's actionView grants
                        // it. The option menu always appears.
                        if (transaction.actionView.canUpdate) {
                            IconButton(
                                onClick = {
                                    navigator.navigateOnce(
                                        lifecycleOwner = lifecycleOwner,
                                        direction = TransactionScreenDestination(
                                            transaction = transaction,
                                            transactionType = TransactionType.fromValue(
                                                transaction.pfinTransactionType
                                                    .uppercase()
                                            )
                                        )
                                    )
                                },
                                content = { Icon(Icons.Default.Edit, "") }
                            )
                        }

                        if (transaction.actionView.canDelete) {
                            IconButton(
                                onClick = { showDeleteSheet = true },
                                content = { Icon(Icons.Default.Delete, "") }
                            )
                        }

                        ThDefaultOptionMenu(
                            appNavigator = appNavigator
                        )
                    }
                }
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) {
        Column(
            modifier = Modifier
                .padding(it)
                .padding(horizontal = 12.dp)
                .verticalScroll(state = scrollState)
        ) {
            // An attachment click checks permission first, then whether the MIME type can be
            // previewed. Only when both pass does the model download the file, and the viewer is
            // opened later from the NavigateToAttachmentViewer state.
            TransactionDetailsContent(
                transaction = transaction,
                onAttachmentClick = { attachment ->
                    if (transaction.actionView.canView) {
                        if (attachment.isSupportedMimeType) {
                            model.downloadAttachment(context, transaction, attachment)
                        } else {
                            context.toast(context.getString(R.string.file_type_not_supported_for_preview))
                        }
                    } else {
                        context.toast(context.getString(R.string.error_insufficient_privilege))
                    }
                }
            )
        }
    }

    // Confirming hands the comment to the model and closes the sheet at once. The outcome then
    // arrives through uiState as Loading, Error, ConcurrencyError or DeleteSuccess.
    if (showDeleteSheet) {
        DeleteReasonBottomSheet(
            oldComment = transaction.comments,
            onCancel = { showDeleteSheet = false },
            onConfirm = { deleteConfirmationComment ->
                model.deleteTransaction(transaction, deleteConfirmationComment)
                showDeleteSheet = false
            }
        )
    }

    // Each uiState value is drawn as an overlay on top of the scaffold. Idle, Success and
    // TransactionRetrievalSuccess add nothing.
    when (val state = uiState) {
        is TransactionDetailsUiState.Idle -> {}

        is TransactionDetailsUiState.Loading -> {
            ThLoadingPopup()
        }

        is TransactionDetailsUiState.NavigateToAttachmentViewer -> {
            // Keyed on Unit, so the navigation is launched once each time this branch enters
            // composition. The viewer is told to delete the downloaded file when it is disposed.
            LaunchedEffect(Unit) {
                navigator.navigateOnce(
                    lifecycleOwner = lifecycleOwner,
                    direction = AttachmentViewerScreenDestination(
                        attachmentName = state.attachment.name,
                        uri = state.fileUri,
                        deleteFileOnDispose = true
                    )
                )
            }
        }

        is TransactionDetailsUiState.Success,
        is TransactionDetailsUiState.TransactionRetrievalSuccess -> {}

        is TransactionDetailsUiState.Error -> {
            // The dialog stays visible for as long as uiState remains Error. Dismissing it calls
            // clearUiState on the model.
            ThErrorDialog(
                message = state.error,
                onDismiss = { model.clearUiState() }
            )
        }

        is TransactionDetailsUiState.ConcurrencyError -> {
            // A concurrency failure uses a fixed message instead of the state's text.
            ThErrorDialog(
                message = stringResource(id = R.string.error_concurrency),
                onDismiss = { model.clearUiState() }
            )
        }

        is TransactionDetailsUiState.DeleteSuccess -> {
            // After a delete, the notification flow goes back through its dispatcher. Otherwise
            // the back stack is popped to the personal finance screen, which is kept (inclusive =
            // false), and the popped entries' state is saved.
            LaunchedEffect(Unit) {
                if (onBackClick != null) {
                    onBackClick.invoke()
                } else {
                    navigator.popBackStackOnce(
                        lifecycleOwner = lifecycleOwner,
                        route = PersonalFinanceScreenDestination.route,
                        inclusive = false,
                        saveState = true
                    )
                }
            }
        }
    }
}

/**
 * Collects a deletion comment that must be non-blank and, after trimming, different from the
 * existing comment. Only then does a confirmation dialog pass it on to onConfirm.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DeleteReasonBottomSheet(
    oldComment: String,
    onCancel: () -> Unit,
    onConfirm: (comment: String) -> Unit
) {
    // The sheet can't be swiped away; it closes only through its buttons
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { value ->
            value != SheetValue.Hidden
        }
    )

    // Drives the "same comment" error. It is recomputed on each edit and forced to true when
    // Delete is tapped with an unchanged comment.
    var isSameComment by remember { mutableStateOf(false) }

    // The field starts with the old comment, and isSameComment starts false. So no "same comment"
    // error shows until the user edits the text or taps Delete. For example, with oldComment
    // "Paid", tapping Delete right away sets the error.
    var comment by remember { mutableStateOf(oldComment) }
    var showConfirmDialog by remember { mutableStateOf(false) }

    ModalBottomSheet(
        onDismissRequest = onCancel,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.background
    ) {
        ThBottomSheet(onDismiss = onCancel) {
            Column {
                ThDetailsSection(
                    containerColor = MaterialTheme.colorScheme.surface
                ) {
                    DetailsTextArea(
                        modifier = Modifier
                            .padding(bottom = 12.dp)
                            .sizeIn(maxHeight = 200.dp),
                        label = stringResource(id = R.string.comments),
                        value = comment,
                        onValueChange = {
                            comment = it
                            isSameComment = comment.trim() == oldComment
                        },
                        charLimit = 3000,
                        errorMessage = when {
                            // A blank comment takes precedence, so a cleared field shows the
                            // "required" message rather than the "same comment" one.
                            comment.isBlank() -> stringResource(id = R.string.comments_required_to_modify_transaction)
                            isSameComment -> stringResource(id = R.string.this_comment_cannot_be_same_as_the_existing_comment)
                            else -> ""
                        }
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    NegativeButton(
                        modifier = Modifier.weight(1f),
                        text = stringResource(id = R.string.cancel),
                        onClick = onCancel
                    )
                    HSpace()
                    // Enabled only for non-blank text. The same trimmed comparison decides between
                    // opening the confirmation and flagging the comment as unchanged.
                    LargeButton(
                        modifier = Modifier.weight(1f),
                        text = stringResource(id = R.string.delete),
                        enabled = comment.isNotBlank(),
                        onClick = {
                            if (comment.trim() != oldComment) {
                                showConfirmDialog = true
                            } else {
                                isSameComment = true
                            }
                        }
                    )
                }
            }
        }
    }

    // Declared outside the ModalBottomSheet but inside this composable. When the parent hides the
    // sheet after onConfirm, the dialog leaves composition with it.
    if (showConfirmDialog) {
        ThDialog(
            title = stringResource(R.string.confirmation),
            message = stringResource(R.string.are_you_sure_you_want_to_delete_this_transaction),
            confirmText = stringResource(R.string.yes),
            dismissText = stringResource(R.string.cancel),
            onDismiss = { showConfirmDialog = false },
            onDismissRequest = { showConfirmDialog = false },
            onConfirm = { onConfirm.invoke(comment) }
        )
    }
}

/**
 * Public so the preview can render it without a view model. It lays out the transaction fields in
 * two slots and forwards attachment clicks without deciding what to do with them.
 */
@Composable
fun TransactionDetailsContent(
    transaction: Transaction,
    onAttachmentClick: (PFinAttachment) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each slot gets a weight of 0.5. Slot one holds the general information; slot two stacks
        // the details, the expense items and the attachments.
        DynamicLayout(
            firstSlotModifier = Modifier
                .weight(0.5f),
            secondSlotModifier = Modifier
                .weight(0.5f),
            slot1 = {
                TransactionInformationSection(transaction = transaction)
            },
            slot2 = {
                Column {
                    TransactionDetailsSection(transaction)
                    // The expense and attachment sections are skipped entirely when their lists
                    // are empty.
                    if (transaction.expenseItems.isNotEmpty()) {
                        ExpenseDetails(transaction)
                    }
                    if (transaction.attachmentList.isNotEmpty()) {
                        AttachmentList(
                            transaction = transaction,
                            onAttachmentClick = onAttachmentClick
                        )
                    }
                }
            }
        )
    }
}

@Composable
private fun TransactionInformationSection(transaction: Transaction) {
    ThDetailsSection(
        title = stringResource(R.string.transaction_information).uppercase(),
        containerColor = MaterialTheme.colorScheme.surface
    ) {
        DetailsRow(
            label = stringResource(R.string.individual_name),
            value = transaction.client.getFormattedNameForList()
        )
        DetailsRow(
            label = stringResource(R.string.transaction_type),
            value = transaction.pfinTransactionType
        )
        DetailsRow(
            label = stringResource(R.string.account_name),
            value = transaction.pfinAccount.accountIdentifier
        )
        DetailsRow(
            label = stringResource(R.string.transaction_category),
            value = transaction.transactionCategory.label
        )
        DetailsRow(
            label = stringResource(R.string.transaction_date),
            value = transaction.transactionDate
        )
        DetailsRow(
            label = stringResource(R.string.amount),
            value = transaction.amount.formatCurrency()
        )
        DetailsRow(
            label = stringResource(R.string.check_receipt),
            value = transaction.checkOrReceiptNumber
        )

        // Only the first matching branch is used. A named merchant wins. Otherwise free-text
        // merchantOther is shown under the "other merchant" name with an extra row. An expense
        // with neither shows an empty merchant row. Other transaction types with neither show no
        // merchant row at all.
        when {
            transaction.merchant.name.isNotEmpty() -> {
                DetailsRow(
                    label = stringResource(R.string.merchant),
                    value = transaction.merchant.name
                )
            }

            transaction.merchantOther.isNotEmpty() -> {
                Column {
                    DetailsRow(
                        label = stringResource(R.string.merchant),
                        value = Merchant.OTHER_MERCHANT.name
                    )
                    DetailsRow(
                        label = stringResource(R.string.if_other),
                        value = transaction.merchantOther
                    )
                }
            }

            transaction.pfinTransactionType == TransactionType.EXPENSE.displayName() -> {
                DetailsRow(
                    label = stringResource(R.string.merchant),
                    value = ""
                )
            }
        }

        // The reconciliation row is hidden rather than shown blank when there is no status.
        if (transaction.reconciliationStatus.isNotEmpty()) {
            DetailsRow(
                label = stringResource(R.string.reconciliation_status),
                value = transaction.reconciliationStatus
            )
        }

        DetailsRow(
            label = stringResource(R.string.comments),
            value = transaction.comments
        )
    }
}

@Composable
private fun TransactionDetailsSection(transaction: Transaction) {
    val isExpense = transaction.pfinTransactionType == TransactionType.EXPENSE.displayName()

    ThDetailsSection(
        title = stringResource(R.string.details).uppercase(),
        containerColor = MaterialTheme.colorScheme.surface
    ) {
        DetailsRow(
            label = stringResource(R.string.reported_by),
            value = transaction.reportedBy.name
        )
        DetailsRow(
            label = stringResource(R.string.reported_date),
            value = transaction.reportedDate
        )
        if (isExpense) {
            DetailsRow(
                label = stringResource(R.string.card_name),
                value = transaction.card.cardIdentifier
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExpenseDetails(
    transaction: Transaction
) {
    var showExpenseItemBottomSheet by remember { mutableStateOf(false) }
    var selectedExpenseItemIndex by remember { mutableStateOf<Int?>(null) }

    // The items are drawn only when the type text matches EXPENSE's display name, even if
    // expenseItems is not empty.
    if (transaction.pfinTransactionType == TransactionType.EXPENSE.displayName()) {
        ExpenseSection(
            expenseItems = transaction.expenseItems,
            dividerStartPadding = 8.dp,
            onClick = { index ->
                showExpenseItemBottomSheet = true
                selectedExpenseItemIndex = index
            }
        )
    }

    if (showExpenseItemBottomSheet) {
        // Both the flag and the index must be set. onDismiss clears both, so a later tap starts
        // from a clean selection.
        selectedExpenseItemIndex?.let { index ->
            val onDismiss = {
                showExpenseItemBottomSheet = false
                selectedExpenseItemIndex = null
            }

            ModalBottomSheet(
                onDismissRequest = onDismiss,
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                containerColor = MaterialTheme.colorScheme.background
            ) {
                ThBottomSheet(onDismiss = onDismiss) {
                    ExpenseItemDetails(
                        expenseItem = transaction.expenseItems[index]
                    )
                }
            }
        }
    }
}

@Composable
private fun AttachmentList(
    transaction: Transaction,
    onAttachmentClick: (PFinAttachment) -> Unit
) {
    if (transaction.attachmentList.isNotEmpty()) {
        ThDetailsSection(
            title = stringResource(R.string.attachment_s).uppercase(),
            containerColor = MaterialTheme.colorScheme.surface
        ) {
            // The name is written out in full because this private function has the same name. An
            // unqualified call would resolve to itself.
            net.sydelor.pfin.ui.transaction.attachment.AttachmentList(
                attachments = transaction.attachmentList,
                dividerStartPadding = 8.dp,
                allowDelete = false,
                onClick = { index ->
                    onAttachmentClick(transaction.attachmentList[index])
                }
            )
        }
    }
}

@Preview
@Composable
private fun TransactionDetailsContentPreview() {
    SydelorTheme {
        TransactionDetailsContent(
            transaction = TransactionDto().mapToDomain(),
            onAttachmentClick = {}
        )
    }
}

@Preview
@Composable
private fun TransactionDetailsDeleteDialogPreview() {
    SydelorTheme {
        // With an empty oldComment, only the "required" error and the disabled Delete button can
        // be seen at first.
        DeleteReasonBottomSheet(
            oldComment = "",
            onCancel = {},
            onConfirm = {}
        )
    }
}
