/*
 * A Compose screen for searching a video library. It gathers search criteria (form id, client,
 * module, statuses, title and an entered-date range) and passes them to
 * VideoLibraryViewModel.searchVideo, then reacts to the view model's UI state by showing a loading
 * popup or an error dialog, or by navigating to the results. The criteria are held in three
 * places. Form id, title, client and the date strings live in VideoLibraryContent. The module
 * lives in VideoLibraryScreen, because a navigation result recipient updates it. The status
 * selection lives in the view model. Each input clears its own field error as soon as the user
 * touches it.
 */
package net.sydelor.videolibrary.ui.videolibrary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.OpenResultRecipient
import net.sydelor.clientlist.data.model.ClientURLModule
import net.sydelor.clientlist.ui.ClientListActivity
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.ui.components.MultiChoiceListDialog
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.util.landscapeOnly
import net.sydelor.core.ui.widget.datepicker.rememberSpecificDatePickerState
import net.sydelor.core.ui.widget.datepicker.ThSpecificDatePickerDialog
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.core.ui.widget.details.DetailsTextField
import net.sydelor.videolibrary.R

/**
 * Start destination of the root nav graph. It hosts the search form and turns each
 * VideoLibraryUiState into a dialog, a popup or a navigation. The module picked on the option
 * screen comes back through resultRecipient.
 */
@RootNavGraph(start = true)
@Composable
internal fun VideoLibraryScreen(
    navigator: VideoLibraryScreenNavigator,
    model: VideoLibraryViewModel = hiltViewModel(),
    resultRecipient: OpenResultRecipient<OptionItem>
) {
    val owner = LocalLifecycleOwner.current
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val scrollState = rememberScrollState()
    // collectAsState recomposes this function on every new state, so the when block at the end
    // runs again each time.
    val uiState by model.videoLibraryUiState.collectAsState()
    // The module selection is held here rather than in the content composable, so both the
    // navigation result callback and the Reset button (through clearSelectedItem) can change it.
    var selectedItem by rememberSaveable { mutableStateOf<OptionItem?>(null) }

    // A cancelled result is not a NavResult.Value, so the previous module selection is kept.
    // The Tag error is cleared only when a module was actually chosen.
    resultRecipient.onNavResult { result ->
        if (result is NavResult.Value) {
            selectedItem = result.value
            if (selectedItem != null) {
                model.clearErrorFields(VideoSearchErrorFields.Tag)
            }
        }
    }

    Scaffold(
        topBar = {
            ThAppBar(
                titleText = stringResource(R.string.video_library),
                showBackButton = true,
                onBackClick = { onBackPressedDispatcher?.onBackPressed() }
            )
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                modifier = Modifier.landscapeOnly(Modifier.navigationBarsPadding()),
                text = { Text(stringResource(R.string.upload)) },
                icon = { Icon(painterResource(R.drawable.ic_upload), contentDescription = null) },
                onClick = {
                    if (model.validateUploadRole()) {
                        // Navigation to upload happens only when validateUploadRole returns true.
                        // The upload screen receives the view model's mobile capture length limit
                        // in milliseconds.
                        navigator.navigateToUploadScreen(owner, model.mobileCaptureMaxLengthInMillis())
                    }
                },
                containerColor = MaterialTheme.colorScheme.secondary
            )
        }
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .imePadding()
                .padding(horizontal = 12.dp)
                .landscapeOnly(Modifier.padding(bottom = 36.dp))
                .verticalScroll(scrollState)
        ) {
            // The trailing lambda is clearSelectedItem, which lets Reset clear the module that
            // this screen owns.
            VideoLibraryContent(
                owner = owner,
                navigator = navigator,
                state = uiState,
                selectedItem = selectedItem,
                model = model
            ) {
                selectedItem = null
            }
        }
    }

    // These dialogs are composed after the Scaffold, so they show above the form. Idle and any
    // other state fall through to the empty branch.
    when (val state = uiState) {
        is VideoLibraryUiState.Loading -> ThLoadingPopup()
        is VideoLibraryUiState.ValidationError -> {
            // A validation error is dismissed with closeSearchErrorDialog, while FailedMessage
            // below is dismissed with setLibraryUiStateToIdle.
            ThErrorDialog(message = stringResource(state.errorResId)) {
                model.closeSearchErrorDialog()
            }
        }

        is VideoLibraryUiState.SearchSuccess -> {
            // Navigation runs during composition. The state is set back to idle right after, so
            // the next recomposition does not take this branch and navigate again.
            navigator.navigateToVideoSearchResultScreen(owner, state.videoSearchResult)
            model.setLibraryUiStateToIdle()
        }

        is VideoLibraryUiState.FailedMessage -> {
            ThErrorDialog(message = stringResource(state.errorResId)) {
                model.setLibraryUiStateToIdle()
            }
        }

        is VideoLibraryUiState.Failed -> {
            // Failed carries a ready-made message string instead of a resource id.
            ThErrorDialog(message = state.error) {
                model.closeSearchErrorDialog()
                // When goBack is true, dismissing the dialog also leaves the screen through the
                // back dispatcher.
                if (state.goBack) onBackPressedDispatcher?.onBackPressed()
            }
        }

        else -> {}
    }
}

/**
 * The search form. It keeps its own saveable field values, launches the client picker activity and
 * the module option screen, and calls searchVideo with the current values when Search is tapped.
 */
@Composable
private fun VideoLibraryContent(
    owner: LifecycleOwner,
    navigator: VideoLibraryScreenNavigator,
    state: VideoLibraryUiState,
    selectedItem: OptionItem?,
    model: VideoLibraryViewModel,
    clearSelectedItem: () -> Unit
) {
    val context = LocalContext.current
    // The two date pickers are independent. specificDate holds the string shown in each row, and
    // showDatePicker decides whether the dialog at the end of this function is composed.
    val fromDatePickerState = rememberSpecificDatePickerState()
    val toDatePickerState = rememberSpecificDatePickerState()
    // An untouched form id or title is an empty string, and that string is passed to searchVideo
    // as it is.
    var formId by rememberSaveable { mutableStateOf("") }
    var title by rememberSaveable { mutableStateOf("") }
    var showStatusDialog by rememberSaveable { mutableStateOf(false) }
    // Set only from the client list activity result below, and cleared by Reset.
    var selectedClient by rememberSaveable { mutableStateOf<Client?>(null) }
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // On RESULT_OK with no data or no client extra, client ends up null and the earlier
            // selection is cleared. A non-OK result leaves selectedClient unchanged.
            val extras = result.data?.extras
            // The typed getParcelable overload only exists from API 33 on
            val client = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras?.getParcelable("BundleKey_client", Client::class.java)
            } else {
                // The safe cast gives null when the parcelable under that key is not a Client.
                @Suppress("DEPRECATION")
                extras?.getParcelable<Parcelable>("BundleKey_client") as? Client
            }
            selectedClient = client
            // The Individual error is cleared only when a client was actually returned.
            if (selectedClient != null) {
                model.clearErrorFields(VideoSearchErrorFields.Individual)
            }
        }
    }

    ThDetailsSection(
        containerColor = MaterialTheme.colorScheme.surface,
        sectionContent = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.search).uppercase(),
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )
                // Reset clears the local fields, every field error, the view model's status
                // selection, both date strings and the module, which it clears through the
                // callback. It does not change uiState in any other way.
                TextButton(
                    onClick = {
                        formId = ""
                        title = ""
                        selectedClient = null
                        model.clearAllErrorFields()
                        model.clearUserSelectedStatusItems()
                        fromDatePickerState.specificDate.value = ""
                        toDatePickerState.specificDate.value = ""
                        clearSelectedItem()
                    }
                ) {
                    Text(stringResource(R.string.reset))
                }
            }
        }) {
        DetailsTextField(
            label = stringResource(R.string.form_id),
            value = formId,
            errorMessage = state.getFieldError(VideoSearchErrorFields.FormId),
            onValueChange = { value ->
                model.clearErrorFields(VideoSearchErrorFields.FormId)
                formId = value.uppercase()
            },
            keyboardOptions = KeyboardOptions.Default.copy(capitalization = KeyboardCapitalization.Characters)
        )

        DetailsRow(
            label = stringResource(R.string.individual),
            value = selectedClient?.name ?: "",
            errorMessage = state.getFieldError(VideoSearchErrorFields.Individual)
        ) {
            val intent = Intent(context, ClientListActivity::class.java)
            // The hosting activity's own extras are forwarded to the client list activity.
            val extras = (context as Activity).intent.extras

            // The URL module is sent as its ordinal Int, not as the enum itself.
            intent.putExtra("extra_client_list_url_module", ClientURLModule.VIDEO_LIBRARY_SEARCH.ordinal)
            // The current client's id, or null when none is selected.
            intent.putExtra("extra_selected_client_id", selectedClient?.id)
            // These extras are added after the two explicit ones, so any same-named key in them
            // replaces the value just set.
            if (extras != null) intent.putExtras(extras)

            launcher.launch(intent)
        }

        DetailsRow(
            label = stringResource(R.string.module),
            value = selectedItem?.name ?: "",
            errorMessage = state.getFieldError(VideoSearchErrorFields.Tag)
        ) {
            // The chosen OptionItem does not come back here. It arrives through resultRecipient in
            // VideoLibraryScreen.
            navigator.navigateToOptionScreen(
                lifecycleOwner = owner,
                titleRes = R.string.select_module,
                urlResId = R.string.url_video_library_resource_tags,
                selectedId = selectedItem?.id
            )
        }

        // The label text and the selected indexes both come from the view model, so the status
        // selection is not saved by this composable.
        DetailsRow(
            label = stringResource(R.string.status),
            value = model.statusLabel,
            errorMessage = state.getFieldError(VideoSearchErrorFields.Statuses)
        ) { showStatusDialog = true }

        if (showStatusDialog) {
            // Dismissing only hides the dialog. Confirming clears the Statuses error, stores the
            // chosen items in the view model and then hides the dialog.
            MultiChoiceListDialog(
                title = stringResource(R.string.select_statuses),
                items = model.statuses,
                selectedIndexes = model.selectedStatusItemIndexes,
                itemText = { it.status },
                confirmText = stringResource(R.string.confirm),
                cancelText = stringResource(R.string.cancel),
                onDismiss = { showStatusDialog = false }
            ) { selectedItems ->
                model.clearErrorFields(VideoSearchErrorFields.Statuses)
                model.updateSelectedStatus(selectedItems)
                showStatusDialog = false
            }
        }

        DetailsTextField(
            label = stringResource(R.string.title),
            value = title,
            errorMessage = state.getFieldError(VideoSearchErrorFields.Title),
            onValueChange = { value ->
                model.clearErrorFields(VideoSearchErrorFields.Title)
                title = value
            }
        )

        DetailsRow(
            label = stringResource(R.string.entered_date_from),
            value = fromDatePickerState.specificDate.value,
            errorMessage = state.getFieldError(VideoSearchErrorFields.CreatedDateFrom),
            trailingVectorIcon = Icons.Outlined.DateRange
        ) {
            // The date error is cleared when the picker opens, even if no date is chosen
            // afterwards.
            model.clearErrorFields(VideoSearchErrorFields.CreatedDateFrom)
            fromDatePickerState.showDatePicker.value = true
        }

        DetailsRow(
            label = stringResource(R.string.entered_date_to),
            value = toDatePickerState.specificDate.value,
            errorMessage = state.getFieldError(VideoSearchErrorFields.CreatedDateTo),
            trailingVectorIcon = Icons.Outlined.DateRange
        ) {
            // Same as the From row: opening the picker clears the CreatedDateTo error.
            model.clearErrorFields(VideoSearchErrorFields.CreatedDateTo)
            toDatePickerState.showDatePicker.value = true
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp)
                .background(color = Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            // Search sends the current values. The client and module ids are null when they are
            // unset, and the status indexes are read back from the view model that holds them.
            Button(
                onClick = {
                    model.searchVideo(
                        formId = formId,
                        clientId = selectedClient?.id,
                        moduleId = selectedItem?.id,
                        selectedItemIndexes = model.selectedStatusItemIndexes,
                        title = title,
                        dateFrom = fromDatePickerState.specificDate.value,
                        dateTo = toDatePickerState.specificDate.value
                    )
                },
                colors = ButtonDefaults.filledTonalButtonColors(
                    containerColor = Color.Transparent
                )
            ) {
                Text(stringResource(R.string.search))
            }
        }
    }

    // The date dialogs are composed outside the details section, and only while their
    // showDatePicker flag is true.
    if (fromDatePickerState.showDatePicker.value) ThSpecificDatePickerDialog(fromDatePickerState)
    if (toDatePickerState.showDatePicker.value) ThSpecificDatePickerDialog(toDatePickerState)
}
