/*
 * Edits an existing video's client, tag, title and description, then sends the update through
 * VideoUpdateViewModel. VideoUpdateScreen holds the editable values, seeded from
 * VideoFileUpdateInfo, and collects the view model's update state and client state. A client is
 * picked in ClientListActivity and returned as an activity result; a tag is picked on an option
 * screen and returned through the navigation result recipient. VideoUpdateContent draws the form
 * and passes the current values to validateFields when Update is pressed. Both back paths call
 * goBack, and the resulting GoBack state decides whether to ask before leaving.
 */
package net.sydelor.videolibrary.ui.update

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.OpenResultRecipient
import net.sydelor.clientlist.data.model.ClientURLModule
import net.sydelor.clientlist.ui.ClientListActivity
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.domain.videolibrary.VideoFileSummary
import net.sydelor.core.network.data.domain.videolibrary.VideoFileUpdateInfo
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.ui.components.LargeButton
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.components.ThDialog
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.components.VSpace
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.core.ui.widget.details.DetailsTextArea
import net.sydelor.core.ui.widget.details.DetailsTextField
import net.sydelor.videolibrary.R

/**
 * Keeps the form state and handles results and UI states. Tag, title and description live here,
 * but the client lives in the view model, so a picked client is read back through clientState.
 * Navigation and dialogs are driven by the value of videoUpdateState.
 */
@Composable
fun VideoUpdateScreen(
    navigator: VideoUpdateScreenNavigator,
    videoFileSummary: VideoFileSummary,
    videoFileUpdateInfo: VideoFileUpdateInfo,
    viewModel: VideoUpdateViewModel = hiltViewModel(),
    resultRecipient: OpenResultRecipient<OptionItem>
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, so the view model's client is seeded from the update info when the screen
    // enters composition, not on each recomposition. Later recompositions therefore do not
    // overwrite a client picked from the list.
    LaunchedEffect(key1 = Unit) {
        viewModel.setClient(videoFileUpdateInfo.client)
    }

    val videoUpdateState by viewModel.videoUpdateState.collectAsState()
    val client by viewModel.clientState.collectAsState()
    // Uses remember, not rememberSaveable. The tag survives recomposition but goes back to
    // videoFileUpdateInfo.tag if the activity is recreated, unlike the three saved values below.
    var tagState = remember { mutableStateOf<OptionItem?>(videoFileUpdateInfo.tag) }
    // Holds the video's original client id. This file only reads it, to pass as the existing
    // client id when the client list is opened.
    var clientIdState = rememberSaveable { mutableStateOf(videoFileUpdateInfo.client.id) }
    var videoTitleState = rememberSaveable { mutableStateOf(videoFileUpdateInfo.title) }
    var videoDescriptionState = rememberSaveable { mutableStateOf(videoFileUpdateInfo.description) }

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // If the result has no extras, selectedClient is null, and that null is still
                // passed to updateClient.
                val selectedClient = result.data?.extras?.let { bundle ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelable(
                            "BundleKey_client",
                            Client::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable<Parcelable>("BundleKey_client") as? Client
                    }
                }
                // Clears the individual error after every OK result, so a validation message under
                // the row goes away once the user picks again.
                viewModel.updateClient(selectedClient)
                viewModel.clearErrorField(VideoUpdateErrorFields.Individual)
            }
        }
    )

    // Any result that is not a Value, such as backing out of the option screen, keeps the
    // selected tag.
    resultRecipient.onNavResult { result ->
        if (result is NavResult.Value) {
            // Stores the picked tag and clears its field error, in the same way a client result
            // clears the individual error.
            tagState.value = result.value
            viewModel.clearErrorField(VideoUpdateErrorFields.Tag)
        }
    }

    // Back is always routed to goBack, so unsaved changes are confirmed before leaving.
    BackHandler {
        viewModel.goBack()
    }

    // The app bar back button also calls goBack, so the toolbar and the system back both reach the
    // same unsaved-changes check.
    Scaffold(topBar = {
        ThAppBar(showBackButton = true, onBackClick = {
            viewModel.goBack()
        }, titleText = stringResource(id = R.string.video_update))
    }) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .imePadding()
                .padding(horizontal = 12.dp),
        ) {
            // The content is stateless here. It gets the current values plus callbacks that write
            // back into the state holders above.
            VideoUpdateContent(
                lifecycleOwner = lifecycleOwner,
                navigator = navigator,
                viewModel = viewModel,
                videoUploadUiState = videoUpdateState,
                videoFileSummary = videoFileSummary,
                selectedClient = client,
                selectedTag = tagState.value,
                videoTitle = videoTitleState.value,
                videoDescription = videoDescriptionState.value,
                onTitleChange = { videoTitleState.value = it },
                onDescriptionChange = { videoDescriptionState.value = it },
                onClickIndividual = {
                    val intent = Intent(context, ClientListActivity::class.java)
                    val activity = context as Activity
                    val extras = activity.intent.extras
                    intent.putExtra(
                        "extra_client_list_url_module",
                        ClientURLModule.VIDEO_LIBRARY_UPDATE.ordinal
                    )
                    intent.putExtra(
                        "extra_selected_client_id",
                        client?.id
                    )
                    intent.putExtra(
                        "extra_existing_client_id_param",
                        clientIdState.value
                    )
                    if (extras != null) {
                        // Adds the hosting activity's own intent extras after the three extras
                        // above. Any of those keys already in the activity's extras overwrites the
                        // value set here.
                        intent.putExtras(extras)
                    }
                    launcher.launch(intent)
                },
            )
        }

    }

    // Reacts to the update state on each composition. Loading, Success and Failed draw overlays on
    // top of the Scaffold; any other state draws nothing.
    when (val uiState = videoUpdateState) {
        is VideoUpdateUiState.Loading -> ThLoadingPopup()

        is VideoUpdateUiState.Success -> ThDialog(
            title = stringResource(id = R.string.success),
            message = stringResource(id = R.string.video_has_been_successfully_updated),
            onConfirm = {
                navigator.navigateBackToVideoLibraryScreen(lifecycleOwner)
            }
        )

        is VideoUpdateUiState.Play -> {
            // Navigation is called directly during composition. The state is cleared right after,
            // so the next recomposition does not open the player again.
            navigator.navigateToVideoPlayerScreen(lifecycleOwner, uiState.videoStreamingLink)
            viewModel.clearUpdateUiState()
        }

        is VideoUpdateUiState.Failed -> ThErrorDialog(message = uiState.error)

        is VideoUpdateUiState.GoBack -> {
            // Compares the original update info with the current client, tag, title and
            // description. For example, editing only the title makes this true and shows the
            // confirmation dialog.
            if (viewModel.hasAnyChange(
                    videoFileUpdateInfo,
                    client,
                    tagState.value,
                    videoTitleState.value,
                    videoDescriptionState.value
                )
            ) {
                // Both buttons clear the state. Cancel clears it so the dialog closes and a later
                // back press can raise GoBack again. Confirm clears it before navigating up.
                ThDialog(
                    title = stringResource(id = R.string.confirmation),
                    message = stringResource(id = R.string.msg_alert_leaving_without_updating),
                    dismissText = stringResource(id = R.string.cancel),
                    onDismiss = {
                        viewModel.clearUpdateUiState()
                    },
                    onConfirm = {
                        viewModel.clearUpdateUiState()
                        navigator.navigateUpOnce(lifecycleOwner)
                    }
                )
            } else {
                // With nothing changed, the screen leaves at once without asking.
                navigator.navigateUpOnce(lifecycleOwner)
            }
        }

        else -> {}
    }
}

/**
 * Renders the form and the Update button. Each field's error text comes from getFieldError on the
 * current UI state, so errors show and clear as the view model updates that state.
 */
@Composable
private fun VideoUpdateContent(
    lifecycleOwner: LifecycleOwner,
    navigator: VideoUpdateScreenNavigator,
    viewModel: VideoUpdateViewModel,
    videoUploadUiState: VideoUpdateUiState,
    videoFileSummary: VideoFileSummary,
    selectedClient: Client?,
    selectedTag: OptionItem?,
    videoTitle: String,
    videoDescription: String,
    onTitleChange: (String) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onClickIndividual: () -> Unit,
) {
    val context = LocalContext.current
    val scrollableState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    val focusRequester = FocusRequester.Default
    // While true, the handler below takes one back press and then resets itself to false.
    var shouldInterceptBack by remember { mutableStateOf(false) }

    // Consumes a back press while set, then releases it
    BackHandler(shouldInterceptBack) {
        shouldInterceptBack = false
    }

    // SpaceBetween pushes the Update button to the bottom of the screen, below the scrolling
    // fields.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // weight with fill set to false lets the scrolling section use at most the space left over
        // after the button. The section can still be shorter than that, and the button stays on
        // screen when the content is long.
        Column(
            modifier = Modifier
                .verticalScroll(scrollableState)
                .weight(1f, false)
        ) {
            ThDetailsSection(
                title = stringResource(id = R.string.general_information).uppercase(),
                containerColor = MaterialTheme.colorScheme.surface,
            ) {
                // Shows an empty value when no client is selected. Tapping the row runs the client
                // list launch built by the caller.
                DetailsRow(
                    label = stringResource(id = R.string.individual),
                    value = selectedClient?.getFormattedNameForList() ?: "",
                    errorMessage = videoUploadUiState.getFieldError(VideoUpdateErrorFields.Individual),
                    onClick = onClickIndividual
                )
                // Passes the current tag id so the option screen can mark it as chosen. The picked
                // tag comes back through resultRecipient in VideoUpdateScreen.
                DetailsRow(
                    label = stringResource(id = R.string.form_tag),
                    value = selectedTag?.name ?: "",
                    errorMessage = videoUploadUiState.getFieldError(VideoUpdateErrorFields.Tag),
                    onClick = {
                        navigator.navigateToOptionScreen(
                            lifecycleOwner = lifecycleOwner,
                            titleRes = R.string.select_tag,
                            urlResId = R.string.url_video_library_resource_tags,
                            selectedId = selectedTag?.id,
                        )
                    },
                )

                DetailsTextField(
                    modifier = Modifier.focusRequester(focusRequester),
                    label = stringResource(id = R.string.title),
                    value = videoTitle,
                    errorMessage = videoUploadUiState.getFieldError(VideoUpdateErrorFields.Title),
                    onValueChange = onTitleChange,
                    trailingIcon = {}
                )
                // The description has no error message, and only the individual, tag and title
                // fields show validation errors.
                DetailsTextArea(
                    label = stringResource(id = R.string.description),
                    value = videoDescription,
                    onValueChange = onDescriptionChange
                )

                VSpace(12.dp)
            }
        }

        // Clearing focus first closes the keyboard before validation runs. The validated values
        // reach updateVideo through the onValidated parameters, which shadow this function's title
        // and description, and they are paired with the summary's formId.
        LargeButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            text = stringResource(id = R.string.update),
            onClick = {
                focusManager.clearFocus()

                viewModel.validateFields(
                    context = context,
                    selectedClientId = selectedClient?.id,
                    selectedTagId = selectedTag?.id,
                    videoTitle = videoTitle,
                    videoDescription = videoDescription,
                    onValidated = { individualId, selectedTagId, videoTitle, videoDescription ->
                        viewModel.updateVideo(
                            formId = videoFileSummary.formId,
                            clientId = individualId,
                            tagId = selectedTagId,
                            title = videoTitle,
                            description = videoDescription
                        )
                    }
                )
            }
        )
    }
}
