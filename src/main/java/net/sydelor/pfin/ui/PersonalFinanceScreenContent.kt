/*
 * Builds a personal finance transaction search form whose fields are read from the view model's
 * search state, and writes every edit back as a copy of that state through updateSearchProperty.
 * The outer screen composable owns the view model, the navigation and the activity-result wiring,
 * and it passes plain values and callbacks into the form composable, which also hosts the date and
 * status dialogs. The individual is chosen in a separate activity whose result is read from its
 * extras, while entered-by and reported-by come from a user selection destination whose result is
 * routed by request identifier. Searching copies the picker dates into the state and then calls
 * search. The resulting ui state drives a loading popup, error dialogs or navigation to the
 * results screen, and a floating menu shown when the config permits creation opens individual
 * selection for a deposit or an expense.
 */
package net.sydelor.pfin.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import net.sydelor.clientlist.data.model.ClientURLModule
import net.sydelor.clientlist.ui.ClientListActivity
import net.sydelor.clientlist.ui.user.UserSelectionDataBundle
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.navigateOnce
import net.sydelor.core.network.data.domain.pfin.PFinSearch
import net.sydelor.core.network.data.domain.pfin.PFinStatusType
import net.sydelor.core.network.data.domain.pfin.displayName
import net.sydelor.core.network.data.domain.pfin.TransactionType
import net.sydelor.core.ui.components.MultiChoiceListDialog
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.components.ThDropdown
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThFabMenu
import net.sydelor.core.ui.components.ThFabMenuItem
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.util.landscapeOnly
import net.sydelor.core.ui.util.ScreenPreview
import net.sydelor.core.ui.util.dynamicValueFor
import net.sydelor.core.ui.widget.datepicker.SpecificDatePickerState
import net.sydelor.core.ui.widget.datepicker.rememberSpecificDatePickerState
import net.sydelor.core.ui.widget.datepicker.ThSpecificDatePickerDialog
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.core.ui.widget.details.DetailsTextField
import net.sydelor.pfin.R
import net.sydelor.pfin.ui.destinations.PFinIndividualSelectionDestination
import net.sydelor.pfin.ui.destinations.PFinUserSelectionScreenDestination
import net.sydelor.pfin.ui.destinations.TransactionSearchResultScreenDestination

/**
 * Screen-level composable that holds all view model, navigation and launcher access, so the form
 * below only ever receives values and callbacks.
 */
@Composable
fun PersonalFinanceScreenContent(
    navigator: AppDestinationsNavigator,
    resultRecipient: ResultRecipient<PFinUserSelectionScreenDestination, UserSelectionDataBundle>,
    viewModel: PFinViewModel = hiltViewModel(),
) {
    // Three flows are observed with lifecycle awareness: uiState selects the overlay at the end of
    // this function, search is the form's source of truth, and config gates the create menu and
    // supplies the allowed statuses.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val search by viewModel.dataState.collectAsStateWithLifecycle()
    val config by viewModel.pfinConfig.collectAsStateWithLifecycle()
    // Passed to every navigateOnce call made from this screen.
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Null when no dispatcher owner is provided, in which case the app bar back button does
    // nothing.
    val back = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val scrollState = rememberScrollState()

    // These states hold the chosen dates as strings in specificDate and the dialog flags in
    // showDatePicker; they live here rather than in the view model, so the form display, the reset
    // button and onSearchClick all read the same instances.
    val fromDatePickerState1 = rememberSpecificDatePickerState()
    val toDatePickerState1 = rememberSpecificDatePickerState()

    // rememberSaveable keeps the status dialog open across configuration changes.
    val showDialogTransactionStatus = rememberSaveable { mutableStateOf(false) }

    // Keyed on Unit, so the config is requested once when this composable enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.retrievePFinConfig()
    }

    // Receives the result of the client list activity started by onIndividualClick; any result
    // code other than RESULT_OK leaves the search unchanged.
    val transactionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val extras = result.data?.extras
                    // The typed getParcelable overload is only available from API 33.
                    val client =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            extras?.getParcelable("BundleKey_client", Client::class.java)
                        } else {
                            extras?.getParcelable<Parcelable>("BundleKey_client") as? Client
                        }
                    // If the extras or the "BundleKey_client" entry are missing, or the value is
                    // not a Client, client becomes null and any previously chosen individual is
                    // cleared.
                    viewModel.updateSearchProperty(search.copy(client = client))
                }
            },
        )

    // Results from the user selection destination are routed by requestIdentifier: the click
    // handlers below send the localized entered_by or reported_by string, and the same resource is
    // compared here, so a result tagged with the entered_by string sets enteredBy. Canceled
    // results are not NavResult.Value and are ignored.
    resultRecipient.onNavResult {
        if (it is NavResult.Value) {
            val value = it.value
            // An identifier matching neither string changes nothing.
            if (value.requestIdentifier == context.getString(R.string.reported_by)) {
                viewModel.updateSearchProperty(search.copy(reportedBy = value.user))
            } else if (value.requestIdentifier == context.getString(R.string.entered_by)) {
                viewModel.updateSearchProperty(search.copy(enteredBy = value.user))
            }
        }
    }

    val backgroundColor = MaterialTheme.colorScheme.background
    Scaffold(
        topBar = {
            ThAppBar(
                titleText = stringResource(R.string.personal_finance),
                showBackButton = true,
                onBackClick = {
                    back?.onBackPressed()
                },
            )
        },
        containerColor = backgroundColor,
        floatingActionButton = {
            AnimatedVisibility(config.canCreate) {
                // Both menu actions open individual selection and differ only in the
                // TransactionType passed to the destination.
                PFinTransactionFab(
                    onDepositClick = {
                        navigator.navigateOnce(
                            lifecycleOwner = lifecycleOwner,
                            direction = PFinIndividualSelectionDestination(TransactionType.DEPOSIT),
                        )
                    },
                    onExpenseClick = {
                        navigator.navigateOnce(
                            lifecycleOwner = lifecycleOwner,
                            direction = PFinIndividualSelectionDestination(TransactionType.EXPENSE),
                        )
                    },
                )
            }
        },
    ) { contentPadding ->
        Column(
            modifier =
                Modifier
                    .padding(contentPadding)
                    .imePadding()
                    .padding(horizontal = 12.dp)
                    .fillMaxWidth()
                    .landscapeOnly(Modifier.padding(bottom = 36.dp))
                    .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            BoxWithConstraints {
                // The width fraction comes from dynamicValueFor with the candidates 1f, 1f and
                // 0.5f, so in one case the form takes half of the available width.
                Column(
                    modifier = Modifier.fillMaxWidth(dynamicValueFor(1f, 1f, 0.5f)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The callbacks normalize input before storing it: a form ID of " ab12 " is
                    // stored as "AB12", the account name keeps at most its first 128 characters,
                    // and the transaction type is stored by enum name, or as null when the
                    // dropdown reports no type. Reset clears both the search selection and the ui
                    // state, and each date click opens its picker and also calls clearUiState.
                    PersonalFinanceContent(
                        uiState = uiState,
                        dataState = search,
                        statuses = config.allowedStatuses,
                        showStatus = showDialogTransactionStatus.value,
                        dateFrom = fromDatePickerState1,
                        dateTo = toDatePickerState1,
                        onResetClick = {
                            viewModel.clearSearchSelection()
                            viewModel.clearUiState()
                        },
                        onFormIdChange = {
                            viewModel.updateSearchProperty(
                                pFinSearch = search.copy(formId = it.trim().uppercase()),
                            )
                        },
                        onIndividualClick = {
                            val intent = Intent(context, ClientListActivity::class.java)
                            val bundle = (context as Activity).intent.extras

                            intent.putExtra("extra_client_list_url_module", ClientURLModule.P_FIN.ordinal)
                            intent.putExtra("extra_selected_client_id", search.client?.id)

                            if (bundle != null) {
                                // Forwards the current activity's extras to the client list;
                                // because this runs after the two putExtra calls, a key of the
                                // same name in those extras replaces the value set above.
                                intent.putExtras(bundle)
                            }
                            transactionLauncher.launch(intent)
                        },
                        onAccountNameChange = {
                            viewModel.updateSearchProperty(
                                pFinSearch = search.copy(accountName = it.take(128)),
                            )
                        },
                        onEnteredByClick = {
                            navigator.navigateOnce(
                                lifecycleOwner = lifecycleOwner,
                                direction =
                                    PFinUserSelectionScreenDestination(
                                        titleRes = R.string.select_entered_by,
                                        requestIdentifier = context.getString(R.string.entered_by),
                                        selectedId = search.enteredBy?.id,
                                    ),
                            )
                        },
                        onReportedByClick = {
                            navigator.navigateOnce(
                                lifecycleOwner = lifecycleOwner,
                                direction =
                                    PFinUserSelectionScreenDestination(
                                        titleRes = R.string.select_reported_by,
                                        requestIdentifier = context.getString(R.string.reported_by),
                                        selectedId = search.reportedBy?.id,
                                    ),
                            )
                        },
                        onTransactionTypeChange = {
                            viewModel.updateSearchProperty(
                                pFinSearch = search.copy(transactionType = it?.name),
                            )
                        },
                        onShowStatusChange = { showDialogTransactionStatus.value = it },
                        onDateFromClick = {
                            fromDatePickerState1.showDatePicker.value = true
                            viewModel.clearUiState()
                        },
                        onDateToClick = {
                            toDatePickerState1.showDatePicker.value = true
                            viewModel.clearUiState()
                        },
                        onSearchClick = {
                            viewModel.updateSearchProperty(
                                pFinSearch =
                                    search.copy(
                                        transactionDateFrom =
                                            fromDatePickerState1.specificDate.value.ifEmpty {
                                                // A blank picker value becomes null, so the stored
                                                // start date is kept: a picker holding "" leaves a
                                                // stored start date in place, while a picked date
                                                // replaces it.
                                                null
                                            } ?: search.transactionDateFrom,
                                        transactionDateTo =
                                            toDatePickerState1.specificDate.value.ifEmpty {
                                                // The end date has no fallback, so an empty picker
                                                // sets transactionDateTo to null.
                                                // updateSearchProperty is called before
                                                // viewModel.search(), so the dates are written into
                                                // the search state first.
                                                null
                                            },
                                    ),
                            )
                            viewModel.search()
                        },
                        onUpdateSelectedStatuses = {
                            viewModel.updateSelectedStatuses(it)
                            showDialogTransactionStatus.value = false
                        },
                    )
                }
            }
        }
    }

    // The ui state selects one overlay drawn over the Scaffold; states not listed draw nothing.
    when (val state = uiState) {
        is PFinUiState.Loading -> {
            // Shown for as long as uiState stays Loading.
            ThLoadingPopup()
        }

        is PFinUiState.Success -> {
            // Success is cleared inside the effect, after the navigation: clearing it during
            // composition would remove this branch and cancel the effect before it navigates.
            LaunchedEffect(Unit) {
                // The Unit key means this navigation runs once per entry into the Success branch.
                navigator.navigateOnce(
                    lifecycleOwner = lifecycleOwner,
                    direction = TransactionSearchResultScreenDestination(),
                )
                viewModel.clearUiState()
            }
        }

        is PFinUiState.Failed -> {
            // Dismissing clears uiState, which removes this branch and the dialog with it.
            ThErrorDialog(
                message = state.error,
                onDismiss = { viewModel.clearUiState() },
            )
        }

        is PFinUiState.NoFieldsSelected -> {
            // Follows the same dismiss path as Failed, but shows a fixed message from resources
            // instead of the state's error.
            ThErrorDialog(
                message = stringResource(R.string.pfin_search_select_fields_validation_error),
                onDismiss = { viewModel.clearUiState() },
            )
        }

        else -> {}
    }
}

/**
 * Every field value here comes from dataState or the picker states, and every edit is reported
 * upward through a callback; only the dropdown index is held locally. The two date pickers and the
 * status dialog are composed after the section, outside it.
 */
@Composable
private fun PersonalFinanceContent(
    uiState: PFinUiState,
    dataState: PFinSearch,
    statuses: List<PFinStatusType>,
    showStatus: Boolean,
    dateFrom: SpecificDatePickerState,
    dateTo: SpecificDatePickerState,
    onResetClick: () -> Unit,
    onFormIdChange: (String) -> Unit,
    onIndividualClick: () -> Unit,
    onAccountNameChange: (String) -> Unit,
    onEnteredByClick: () -> Unit,
    onReportedByClick: () -> Unit,
    onTransactionTypeChange: (TransactionType?) -> Unit,
    onShowStatusChange: (Boolean) -> Unit,
    onDateFromClick: () -> Unit,
    onDateToClick: () -> Unit,
    onSearchClick: () -> Unit,
    onUpdateSelectedStatuses: (List<Int>) -> Unit,
) {
    // The initial index is the ordinal of the entry whose name equals dataState.transactionType: a
    // stored "EXPENSE" gives the position of EXPENSE in entries, and no match gives null. remember
    // has no key, so later changes to dataState.transactionType do not update it; only the
    // dropdown and the reset button do.
    var selectedType by remember {
        mutableStateOf(
            TransactionType.entries.firstOrNull { it.name == dataState.transactionType }?.ordinal,
        )
    }

    ThDetailsSection(
        containerColor = MaterialTheme.colorScheme.surface,
        sectionContent = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    text = stringResource(R.string.search_transaction).uppercase(),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
                // The picker strings and the dropdown index live outside the view model, so they
                // are cleared here before onResetClick clears the view model's search and ui
                // state.
                TextButton(
                    onClick = {
                        dateFrom.specificDate.value = ""
                        dateTo.specificDate.value = ""
                        selectedType = null
                        onResetClick()
                    },
                ) {
                    Text(stringResource(R.string.reset))
                }
            }
        },
        content = {
            DetailsTextField(
                label = stringResource(R.string.form_id),
                value = dataState.formId ?: "",
                onValueChange = onFormIdChange,
                keyboardOptions =
                    KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Characters,
                    ),
            )
            DetailsRow(
                label = stringResource(R.string.individual),
                value = dataState.client?.getIndividualNameWithId() ?: "",
                onClick = onIndividualClick,
            )
            DetailsTextField(
                label = stringResource(R.string.account_name),
                value = dataState.accountName ?: "",
                onValueChange = onAccountNameChange,
            )
            DetailsRow(
                label = stringResource(R.string.entered_by),
                value = dataState.enteredBy?.displayNameWithTitle ?: "",
                onClick = onEnteredByClick,
            )
            DetailsRow(
                label = stringResource(R.string.reported_by),
                value = dataState.reportedBy?.displayNameWithTitle ?: "",
                onClick = onReportedByClick,
            )
            val transactionTypes = TransactionType.entries.toList()
            ThDropdown(
                label = stringResource(R.string.transaction_type),
                options = transactionTypes,
                titleField = { it.displayName() },
                selectedIndex = selectedType,
                onOptionSelected = { index, type ->
                    selectedType = index
                    onTransactionTypeChange(type)
                },
            )
            DetailsRow(
                label = stringResource(R.string.status),
                value = dataState.statusLabel ?: "",
                onClick = { onShowStatusChange(true) },
            )
            val fromDate = dateFrom.specificDate.value.ifEmpty { null } ?: dataState.transactionDateFrom ?: ""
            DetailsRow(
                label = stringResource(R.string.transaction_date_from),
                value = fromDate,
                errorMessage = uiState.getFieldError(PFinSearchErrorField.DATE_FORM),
                trailingVectorIcon = Icons.Outlined.DateRange,
                onClick = onDateFromClick,
            )
            DetailsRow(
                label = stringResource(R.string.transaction_date_to),
                value = dateTo.specificDate.value,
                errorMessage = uiState.getFieldError(PFinSearchErrorField.DATE_TO),
                trailingVectorIcon = Icons.Outlined.DateRange,
                onClick = onDateToClick,
            )
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp)
                        .background(Color.Transparent),
                contentAlignment = Alignment.Center,
            ) {
                // The rows above follow the same date rule as onSearchClick: the from row shows
                // the picker value, else the stored transactionDateFrom, else "", while the to row
                // shows only the picker value.
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    colors =
                        ButtonDefaults.filledTonalButtonColors(
                            containerColor = Color.Transparent,
                        ),
                    onClick = onSearchClick,
                ) {
                    Text(stringResource(R.string.search))
                }
            }
        },
    )

    // Each picker dialog is composed only while its showDatePicker flag is true, and
    // onDateFromClick or onDateToClick sets that flag.
    if (dateFrom.showDatePicker.value) {
        ThSpecificDatePickerDialog(specificDatePickerState = dateFrom)
    }

    if (dateTo.showDatePicker.value) {
        ThSpecificDatePickerDialog(specificDatePickerState = dateTo)
    }

    // showStatus is owned by the caller: onDismiss reports false, and onConfirm passes the chosen
    // indexes to onUpdateSelectedStatuses, which in the screen above also closes the dialog. A
    // null selectedStatusIndexes opens the dialog with nothing checked.
    if (showStatus) {
        MultiChoiceListDialog(
            title = stringResource(R.string.select_statuses),
            itemText = { it.name },
            items = statuses,
            selectedIndexes = dataState.selectedStatusIndexes ?: emptyList(),
            confirmText = stringResource(R.string.confirm),
            cancelText = stringResource(R.string.cancel),
            onDismiss = { onShowStatusChange(false) },
            onConfirm = onUpdateSelectedStatuses,
        )
    }
}

/**
 * Two-entry floating menu whose click index is mapped back to a callback, so the order of
 * menuItems decides which action each entry triggers.
 */
@Composable
fun PFinTransactionFab(
    onDepositClick: () -> Unit,
    onExpenseClick: () -> Unit,
) {
    // The order matters: deposit sits at index 0 and expense at index 1, which is lastIndex.
    val menuItems =
        listOf(
            ThFabMenuItem(
                text = stringResource(R.string.deposit),
                icon = ImageVector.vectorResource(R.drawable.ic_deposit),
            ),
            ThFabMenuItem(
                text = stringResource(R.string.expense),
                icon = ImageVector.vectorResource(R.drawable.ic_expense),
            ),
        )
    ThFabMenu(
        items = menuItems,
        onItemClick = { index ->
            // The last menu entry is the expense action; every other entry is a deposit.
            if (index == menuItems.lastIndex) onExpenseClick() else onDepositClick()
        },
    )
}

/**
 * Renders the form alone with the Loading state, an empty PFinSearch, no statuses and no-op
 * callbacks; the loading popup belongs to the outer screen, so it does not appear here.
 */
@ScreenPreview
@Composable
private fun PersonalFinanceContentPreview() {
    SydelorTheme {
        PersonalFinanceContent(
            uiState = PFinUiState.Loading,
            dataState = PFinSearch(),
            statuses = emptyList(),
            showStatus = false,
            dateFrom = rememberSpecificDatePickerState(),
            dateTo = rememberSpecificDatePickerState(),
            onResetClick = {},
            onFormIdChange = {},
            onIndividualClick = {},
            onAccountNameChange = {},
            onEnteredByClick = {},
            onReportedByClick = {},
            onTransactionTypeChange = {},
            onShowStatusChange = {},
            onDateFromClick = {},
            onDateToClick = {},
            onSearchClick = {},
            onUpdateSelectedStatuses = {},
        )
    }
}
