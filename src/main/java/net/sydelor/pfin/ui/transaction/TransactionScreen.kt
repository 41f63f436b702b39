/*
 * Form that creates or edits a personal-finance transaction. The view model holds the transaction
 * (dataState), the request status (uiState) and the option lists. The screen keeps only the amount
 * text, the two picker dates and which sheet or dialog is open, and hands amount and dates to the
 * view model on submit. Taps on account, category, merchant or card open the option selection
 * screen, and reported-by opens the user selection screen; their results return through the
 * recipients to the view model. uiState picks the loading popup, the error dialogs or the pop back
 * to the finance screen, and both back paths go through goBack, which asks before leaving.
 */
package net.sydelor.pfin.ui.transaction

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.result.ResultRecipient
import net.sydelor.clientlist.ui.user.UserSelectionDataBundle
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.common.utils.formatCurrency
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.navigateOnce
import net.sydelor.core.navigation.navigateUpOnce
import net.sydelor.core.navigation.popBackStackOnce
import net.sydelor.core.network.data.domain.pfin.Merchant
import net.sydelor.core.network.data.domain.pfin.Transaction
import net.sydelor.core.network.data.domain.pfin.TransactionType
import net.sydelor.core.network.data.dto.common.OptionItemSelectionResult
import net.sydelor.core.network.data.dto.common.OptionListBundle
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDefaultOptionMenu
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.components.ThDialog
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.widget.datepicker.ThSpecificDatePickerDialog
import net.sydelor.core.ui.widget.datepicker.rememberSpecificDatePickerState
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.core.ui.widget.details.DetailsTextArea
import net.sydelor.core.ui.widget.details.DetailsTextField
import net.sydelor.pfin.R
import net.sydelor.pfin.ui.destinations.PFinOptionSelectionScreenDestination
import net.sydelor.pfin.ui.destinations.PFinUserSelectionScreenDestination
import net.sydelor.pfin.ui.destinations.PersonalFinanceScreenDestination
import net.sydelor.pfin.ui.transaction.attachment.AttachmentList
import net.sydelor.pfin.ui.transaction.attachment.AttachmentUpload
import net.sydelor.pfin.ui.transaction.expense.ExpenseItemAddition
import net.sydelor.pfin.ui.transaction.expense.ExpenseSection

/**
 * New transaction (client and transactionType given; the server creates a draft) or edit of an
 * existing one (transaction given). Picker results come back through the two recipients; on a
 * successful save the stack is popped back to the search form.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TransactionScreen(
    navigator: AppDestinationsNavigator,
    pfinUtilityProvider: AppNavigator,
    itemSelectionScreenResultBackNavigator: ResultRecipient<PFinOptionSelectionScreenDestination, OptionItemSelectionResult>,
    userSelectionResultBackNavigator: ResultRecipient<PFinUserSelectionScreenDestination, UserSelectionDataBundle>,
    client: Client?,
    transactionType: TransactionType?,
    transaction: Transaction?,
    viewModel: TransactionViewModel = hiltViewModel(),
) {
    // Resolves the string resources used as request identifiers, and is passed to the view model
    // for option results and uploads.
    val context = LocalContext.current
    // Passed to every navigateOnce, navigateUpOnce and popBackStackOnce call on this screen.
    val lifecycleOwner = LocalLifecycleOwner.current

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so a
    // state emitted in the background appears when the screen returns.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val data by viewModel.dataState.collectAsStateWithLifecycle()
    val optionLists by viewModel.optionItemsListState.collectAsStateWithLifecycle()

    // Saveable, so an open leave confirmation survives a configuration change.
    val showLeaveConfirmation = rememberSaveable { mutableStateOf(false) }
    // The amount is kept here as text, not in the view model's transaction, and reaches the view
    // model only on submit. It starts as the edited transaction's amount formatted as currency, or
    // as empty text for a new transaction.
    var amount by rememberSaveable { mutableStateOf(transaction?.amount?.formatCurrency() ?: "") }
    // Each picker holds its shown date as a string; empty means no date has been set yet.
    val transactionDatePicker = rememberSpecificDatePickerState()
    val reportedDatePicker = rememberSpecificDatePickerState()

    // -1: no expense item sheet; lastIndex + 1 (or any index past the list): a new item.
    val showExpenseItemSheet = remember { mutableStateOf(false) }
    // When the sheet opens, this equals the list size for a new item (3 for a list of three), so
    // getOrNull below yields null.
    val selectedExpenseItemIndex = remember { mutableStateOf(-1) }
    // null: no attachment sheet; false: pick a file; true: scan a document.
    val attachmentSheetScan = remember { mutableStateOf<Boolean?>(null) }

    // Keyed on Unit, so initialize runs when the screen enters composition and again only if the
    // composition is rebuilt, e.g. after a configuration change.
    LaunchedEffect(Unit) {
        viewModel.initialize(transaction, client, transactionType)
    }

    // Dates chosen in the pickers are shown over the transaction's own until saved.
    LaunchedEffect(data.transactionDate, data.reportedDate) {
        // Only an empty picker is filled. A date the user already picked stays when the view
        // model's dates change later, for example once the draft has loaded.
        if (transactionDatePicker.specificDate.value.isEmpty()) {
            transactionDatePicker.specificDate.value = data.transactionDate
        }
        if (reportedDatePicker.specificDate.value.isEmpty()) {
            reportedDatePicker.specificDate.value = data.reportedDate
        }
    }

    // Passes the option result along with the current account, category and merchant lists and the
    // selected account's cards.
    itemSelectionScreenResultBackNavigator.onNavResult { result ->
        viewModel.handleOptionSelectionResult(
            result,
            context,
            optionLists.accounts,
            optionLists.categoryTypes,
            optionLists.merchants,
            data.pfinAccount.cards,
        )
    }

    // Reported-by comes from the user selection screen, not from the option list, so it has its
    // own handler.
    userSelectionResultBackNavigator.onNavResult { result ->
        viewModel.handleReportedBySelectionResult(result)
    }

    // System back goes through goBack like the app bar arrow, so both ask for confirmation first.
    BackHandler {
        goBack(navigator, lifecycleOwner, showLeaveConfirmation)
    }

    // The request identifier sent is the resolved label text, e.g. the string of
    // R.string.account_name. selectedId marks the current choice in the list.
    fun openOptions(requestIdentifier: Int, items: List<net.sydelor.core.network.data.dto.common.OptionItem>, selectedId: String) {
        navigator.navigateOnce(
            lifecycleOwner,
            PFinOptionSelectionScreenDestination(
                OptionListBundle(list = items, requestIdentifier = context.getString(requestIdentifier)),
                selectedId,
            ),
        )
    }

    Scaffold(
        topBar = {
            ThAppBar(
                title = data.pfinTransactionType.ifEmpty { stringResource(R.string.transaction_details) },
                navigationIcon = {
                    IconButton(onClick = { goBack(navigator, lifecycleOwner, showLeaveConfirmation) }) {
                        // The back arrow has no content description.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    ThDefaultOptionMenu(appNavigator = pfinUtilityProvider)
                },
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Box(
            modifier = Modifier
                .padding(paddingValues = padding)
                .padding(horizontal = 12.dp)
                .imePadding()
        ) {
            val scrollState = rememberScrollState(initial = 0)
            // The whole form scrolls, and the action button is the last item in the column rather
            // than pinned.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(state = scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Arguments are positional and many lambdas share a type, so swapping two of them
                // still compiles; the order must follow TransactionForm's parameter list. Text
                // callbacks other than amount push a copy of the current data to the view model
                // right away.
                TransactionForm(
                    Modifier,
                    uiState,
                    data,
                    amount,
                    data.pfinTransactionType.equals(TransactionType.EXPENSE.name, ignoreCase = true),
                    transactionDatePicker.specificDate.value,
                    reportedDatePicker.specificDate.value,
                    { amount = it },
                    { viewModel.updateTransaction(data.copy(checkOrReceiptNumber = it)) },
                    { viewModel.updateTransaction(data.copy(merchantOther = it)) },
                    { viewModel.updateTransaction(data.copy(comments = it)) },
                    {
                        // Account options come from the loaded account list, and the current
                        // account's formId is marked as selected.
                        openOptions(R.string.account_name, optionLists.accounts.map { it.toOptionItem() }, data.pfinAccount.formId)
                    },
                    {
                        // The category id is passed as text because selectedId is a String.
                        openOptions(
                            R.string.transaction_category,
                            optionLists.categoryTypes.map { it.toOptionItem() },
                            data.transactionCategory.id.toString()
                        )
                    },
                    {
                        openOptions(R.string.merchant, optionLists.merchants.map { it.toOptionItem() }, data.merchant.formId)
                    },
                    {
                        // Cards are those of the currently selected account, so picking another
                        // account changes this list.
                        openOptions(R.string.card_name, data.pfinAccount.cards.map { it.toOptionItem() }, data.card.id.toString())
                    },
                    { transactionDatePicker.showDatePicker.value = true },
                    {
                        // Users are listed for the transaction's client. The reportedBy id is
                        // text, and toIntOrNull sends null when it is empty or not a number, e.g.
                        // "" gives null.
                        navigator.navigateOnce(
                            lifecycleOwner,
                            PFinUserSelectionScreenDestination(
                                titleRes = R.string.select_reported_by,
                                requestIdentifier = context.getString(R.string.reported_by),
                                clientId = data.client.id,
                                selectedId = data.reportedBy.id.toIntOrNull(),
                            ),
                        )
                    },
                    { reportedDatePicker.showDatePicker.value = true },
                    {
                        // The list size is one past the last index, so the sheet opens empty and a
                        // save adds a new item.
                        selectedExpenseItemIndex.value = data.expenseItems.size
                        showExpenseItemSheet.value = true
                    },
                    { index ->
                        selectedExpenseItemIndex.value = index
                        // An existing index fills the sheet from that item, and a save passes the
                        // index so the item is replaced.
                        showExpenseItemSheet.value = true
                    },
                    { index -> viewModel.removeExpenseItem(index) },
                    { attachmentSheetScan.value = false },
                    { attachmentSheetScan.value = true },
                    { index -> viewModel.deleteAttachment(index) },
                )
                // Shows Update only when a transaction was passed in; a new draft keeps Save. The
                // button is disabled while uiState is Loading.
                TransactionActionButton(
                    transaction != null,
                    uiState !is TransactionUiState.Loading,
                ) {
                    // Amount and both picker dates go to the view model only here, with the
                    // submit.
                    viewModel.submitTransaction(
                        amount,
                        transactionDatePicker.specificDate.value,
                        reportedDatePicker.specificDate.value,
                    )
                }
            }
        }
    }

    // Confirming the transaction date clears that field's local error; the reported-date dialog
    // has no such hook.
    if (transactionDatePicker.showDatePicker.value) {
        ThSpecificDatePickerDialog(
            specificDatePickerState = transactionDatePicker,
            onConfirm = { viewModel.removeTransactionDateLocalFieldError() },
        )
    }
    if (reportedDatePicker.showDatePicker.value) {
        ThSpecificDatePickerDialog(specificDatePickerState = reportedDatePicker)
    }

    if (showExpenseItemSheet.value) {
        // Read when the sheet composes, so both the prefilled item and the save use the same
        // index.
        val index = selectedExpenseItemIndex.value
        ModalBottomSheet(
            onDismissRequest = { showExpenseItemSheet.value = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        ) {
            // For a new item getOrNull gives null. On save, takeIf turns any index outside the
            // list into null: with three items, index 3 becomes null, while index 1 is passed as
            // is.
            ExpenseItemAddition(
                expenseItem = data.expenseItems.getOrNull(index),
                unitTypes = optionLists.unitTypes,
                onCancel = { showExpenseItemSheet.value = false },
                onExpenseItemAdded = { item ->
                    viewModel.saveExpenseItem(item, index.takeIf { it in data.expenseItems.indices })
                    showExpenseItemSheet.value = false
                },
            )
        }
    }

    // The sheet shows whenever the value is non-null; true opens scanning and false opens file
    // picking.
    attachmentSheetScan.value?.let { shouldScan ->
        ModalBottomSheet(
            onDismissRequest = { attachmentSheetScan.value = null },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        ) {
            // Upload closes the sheet first, then passes the uri, description and current data to
            // the view model.
            AttachmentUpload(
                clientName = data.client.getFormattedNameForForm(),
                shouldScan = shouldScan,
                attachmentConfig = data.attachmentConfig,
                onUpload = { uri, description ->
                    attachmentSheetScan.value = null
                    viewModel.uploadAttachment(context, uri, description, data)
                },
                onCancel = { attachmentSheetScan.value = null },
            )
        }
    }

    // Confirm calls goBack while the flag is still true, so the dialog closes and the screen
    // navigates up.
    if (showLeaveConfirmation.value) {
        ThDialog(
            title = stringResource(R.string.confirmation),
            message = stringResource(R.string.msg_alert_leaving_without_updating),
            confirmText = stringResource(R.string.leave),
            dismissText = stringResource(R.string.stay),
            onDismiss = { showLeaveConfirmation.value = false },
            onDismissRequest = { showLeaveConfirmation.value = false },
            onConfirm = { goBack(navigator, lifecycleOwner, showLeaveConfirmation) },
        )
    }

    // The state is captured in a val so the Failed branch can be smart-cast to read its error.
    when (val state = uiState) {
        TransactionUiState.Loading -> ThLoadingPopup()

        TransactionUiState.Success -> {
            // The effect runs once while Success is shown. The state is cleared, then the stack
            // pops to the finance screen, which stays (inclusive = false), removing this form.
            LaunchedEffect(Unit) {
                viewModel.clearUiState()
                navigator.popBackStackOnce(
                    lifecycleOwner = lifecycleOwner,
                    route = PersonalFinanceScreenDestination.route,
                    inclusive = false,
                )
            }
        }

        // Dismissing only clears the state, so the user stays on the form.
        TransactionUiState.ConcurrencyError -> ThErrorDialog(
            message = stringResource(R.string.error_concurrency),
            onDismiss = { viewModel.clearUiState() },
        )

        // Unlike the other errors, dismissing this one and the category one navigates up out of
        // the form.
        TransactionUiState.NoValidTransactionAccount -> ThErrorDialog(
            message = stringResource(R.string.select_account_name),
            onDismiss = { navigator.navigateUpOnce(lifecycleOwner) },
        )

        TransactionUiState.NoCategoryTypes -> ThErrorDialog(
            message = stringResource(R.string.select_transaction_category),
            onDismiss = { navigator.navigateUpOnce(lifecycleOwner) },
        )

        is TransactionUiState.Failed -> ThErrorDialog(
            message = state.error,
            onDismiss = { viewModel.clearUiState() },
        )

        else -> {}
    }
}

/**
 * Back from the form: the first call asks for confirmation; a call while the confirmation shows
 * (its "leave" button) closes it and leaves the form.
 */
internal fun goBack(
    navigator: AppDestinationsNavigator,
    lifecycleOwner: LifecycleOwner,
    showLeaveConfirmation: MutableState<Boolean>,
) {
    // The flag shows which step this is: true means the confirmation is open, so this call is its
    // leave button.
    if (showLeaveConfirmation.value) {
        showLeaveConfirmation.value = false
        navigator.navigateUpOnce(lifecycleOwner)
    } else {
        // The first press only opens the dialog; nothing navigates yet.
        showLeaveConfirmation.value = true
    }
}

/**
 * The transaction's fields. Text changes and picker taps go to the callbacks; errors come from
 * uiState (local checks flag a field as required, server errors carry their message).
 */
@Composable
internal fun TransactionForm(
    modifier: Modifier,
    uiState: TransactionUiState,
    transaction: Transaction,
    amount: String,
    isExpense: Boolean,
    transactionDate: String,
    reportedDate: String,
    onAmountChange: (String) -> Unit,
    onCheckOrReceiptNumberChange: (String) -> Unit,
    onMerchantOtherChange: (String) -> Unit,
    onCommentsChange: (String) -> Unit,
    onAccountClick: () -> Unit,
    onCategoryClick: () -> Unit,
    onMerchantClick: () -> Unit,
    onCardClick: () -> Unit,
    onTransactionDateClick: () -> Unit,
    onReportedByClick: () -> Unit,
    onReportedDateClick: () -> Unit,
    onAddExpenseItemClick: () -> Unit,
    onExpenseItemClick: (Int) -> Unit,
    onRemoveExpenseItem: (Int) -> Unit,
    onAddFileClick: () -> Unit,
    onScanFileClick: () -> Unit,
    onDeleteAttachment: (Int) -> Unit,
) {
    // Resolved once per composition and passed to getFieldError for fields flagged by local
    // checks.
    val required = stringResource(R.string.required)
    // Returns null when the field has no error; text fields call orEmpty() because they take a
    // String.
    fun error(field: TransactionErrorFields) = uiState.getFieldError(field, required)

    Column(modifier = modifier.fillMaxWidth()) {
        ThDetailsSection(
            title = stringResource(R.string.transaction_information).uppercase(),
            containerColor = MaterialTheme.colorScheme.surface,
        ) {
            // The individual and transaction-type rows have no onClick, so they cannot be edited.
            DetailsRow(
                label = stringResource(R.string.individual),
                value = transaction.client.getIndividualNameWithId(),
                errorMessage = error(TransactionErrorFields.INDIVIDUAL),
            )
            DetailsRow(
                label = stringResource(R.string.transaction_type),
                value = transaction.pfinTransactionType,
                errorMessage = error(TransactionErrorFields.TRANSACTION_TYPE),
            )
            DetailsRow(
                label = stringResource(R.string.account_name),
                value = transaction.pfinAccount.accountIdentifier,
                errorMessage = error(TransactionErrorFields.ACCOUNT),
                onClick = onAccountClick,
            )
            DetailsRow(
                label = stringResource(R.string.transaction_category),
                value = transaction.transactionCategory.label,
                errorMessage = error(TransactionErrorFields.TRANSACTION_CATEGORY),
                onClick = onCategoryClick,
            )
            // The date comes from the picker rather than the transaction, so a picked date shows
            // before it is saved.
            DetailsRow(
                label = stringResource(R.string.transaction_date),
                value = transactionDate,
                errorMessage = error(TransactionErrorFields.TRANSACTION_DATE),
                trailingVectorIcon = Icons.Outlined.DateRange,
                onClick = onTransactionDateClick,
            )
            // The Decimal keyboard only changes the keyboard shown; the typed text is not checked
            // here.
            DetailsTextField(
                label = stringResource(R.string.amount),
                value = amount,
                errorMessage = error(TransactionErrorFields.AMOUNT).orEmpty(),
                onValueChange = onAmountChange,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            )
            DetailsTextField(
                label = stringResource(R.string.check_receipt),
                value = transaction.checkOrReceiptNumber,
                errorMessage = error(TransactionErrorFields.CHECK_OR_RECEIPT_NUMBER).orEmpty(),
                onValueChange = onCheckOrReceiptNumberChange,
            )
            // Merchant, card and expense items appear only when the type name matches EXPENSE,
            // ignoring case.
            if (isExpense) {
                DetailsRow(
                    label = stringResource(R.string.merchant),
                    value = transaction.merchant.name,
                    errorMessage = error(TransactionErrorFields.MERCHANT),
                    onClick = onMerchantClick,
                )
                // The free-text field appears only when the chosen merchant equals OTHER_MERCHANT.
                if (transaction.merchant == Merchant.OTHER_MERCHANT) {
                    DetailsTextField(
                        label = stringResource(R.string.if_other),
                        value = transaction.merchantOther,
                        onValueChange = onMerchantOtherChange,
                    )
                }
                // The card row is hidden when the selected account has no cards.
                if (transaction.pfinAccount.cards.isNotEmpty()) {
                    // A CARD_NAME error takes priority; a CARD error shows only when there is no
                    // CARD_NAME error.
                    DetailsRow(
                        label = stringResource(R.string.card_name),
                        value = transaction.card.cardIdentifier,
                        errorMessage = error(TransactionErrorFields.CARD_NAME) ?: error(TransactionErrorFields.CARD),
                        onClick = onCardClick,
                    )
                }
            }
            DetailsRow(
                label = stringResource(R.string.reported_by),
                value = transaction.reportedBy.name,
                errorMessage = error(TransactionErrorFields.REPORTED_BY),
                onClick = onReportedByClick,
            )
            DetailsRow(
                label = stringResource(R.string.reported_date),
                value = reportedDate,
                errorMessage = error(TransactionErrorFields.REPORTED_DATE),
                trailingVectorIcon = Icons.Outlined.DateRange,
                onClick = onReportedDateClick,
            )
            DetailsTextArea(
                label = stringResource(R.string.comments),
                value = transaction.comments,
                errorMessage = error(TransactionErrorFields.COMMENTS).orEmpty(),
                onValueChange = onCommentsChange,
            )
        }

        if (isExpense) {
            // Expense rows open the sheet on click and can be removed; the add button is placed in
            // the section's trailing slot.
            ExpenseSection(
                expenseItems = transaction.expenseItems,
                dividerStartPadding = 8.dp,
                allowDelete = true,
                onRemove = onRemoveExpenseItem,
                onClick = onExpenseItemClick,
            ) {
                TextButton(onClick = onAddExpenseItemClick) {
                    Text(
                        text = stringResource(R.string.add_expense_item),
                        color = MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
        }

        ThDetailsSection(
            title = stringResource(R.string.attachment_s).uppercase(),
            containerColor = MaterialTheme.colorScheme.surface,
        ) {
            // Tapping an attachment calls onDeleteAttachment with its index, so a click deletes
            // it.
            AttachmentList(
                attachments = transaction.attachmentList,
                dividerStartPadding = 8.dp,
                allowDelete = true,
                onClick = onDeleteAttachment,
            )
            // The two buttons open the attachment sheet, in file mode (false) or scan mode (true).
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                TextButton(onClick = onAddFileClick) {
                    Text(text = stringResource(R.string.add_file), color = MaterialTheme.colorScheme.secondary)
                }
                TextButton(onClick = onScanFileClick) {
                    Text(text = stringResource(R.string.scan_file), color = MaterialTheme.colorScheme.secondary)
                }
            }
        }
    }
}

/**
 * Save (new transaction) or Update (edit), disabled while a request runs.
 */
@Composable
internal fun TransactionActionButton(
    isUpdate: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Button(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        enabled = enabled,
        onClick = onClick,
    ) {
        // The label follows isUpdate: Update when editing, Save when creating.
        Text(text = stringResource(if (isUpdate) R.string.update else R.string.save))
    }
}
