/*
 * Builds the video upload screen, where the user records or picks a video, fills in the
 * individual, tag, title and description, and submits. VideoUploadScreen owns the form values and
 * collects the ViewModel's flows. It forwards WorkManager progress for the current compression job
 * to the ViewModel and turns each VideoUploadUiState into a popup or dialog over the form.
 * VideoUploadContent draws the form, reads the ViewModel's file state, and launches the camera or
 * gallery, handing the chosen Uri to the ViewModel for compression. Upload runs validateFields,
 * whose callback calls uploadVideo. Values flow down as parameters and edits flow back through
 * callbacks.
 */
package net.sydelor.videolibrary.ui.upload

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.work.WorkManager
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.OpenResultRecipient
import net.sydelor.clientlist.data.model.ClientURLModule
import net.sydelor.clientlist.ui.ClientListActivity
import net.sydelor.core.camera.util.CameraHelper
import net.sydelor.core.common.extension.truncateMiddle
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.ui.components.ErrorText
import net.sydelor.core.ui.components.HSpace
import net.sydelor.core.ui.components.LabeledText
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.components.ThDialog
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.components.VSpace
import net.sydelor.core.ui.util.clickableSingle
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.core.ui.widget.details.DetailsTextArea
import net.sydelor.core.ui.widget.details.DetailsTextField
import net.sydelor.videolibrary.R
import net.sydelor.videolibrary.ui.widget.VideoPlayIcon

internal val VideoImagePickerLambda = @Composable { }

/**
 * Decorative gallery icon: the null content description keeps it out of accessibility services,
 * while the camera icon below carries a spoken label.
 */
internal val VideoUploadGalleryIconLambda = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.ic_video_gallery),
        contentDescription = null,
        modifier = Modifier.padding(16.dp)
    )
}

internal val VideoUploadCameraIconLambda = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.ic_video_camera),
        contentDescription = stringResource(R.string.camera),
        modifier = Modifier.padding(16.dp)
    )
}

/**
 * Hosts the upload flow. mobileCaptureMaxLengthInMillis goes both to setInitialData and to the
 * camera capture intent, and resultRecipient delivers the tag chosen on the option screen. Dialogs
 * are drawn after the Scaffold so they appear above the form.
 */
@Composable
fun VideoUploadScreen(
    navigator: VideoUploadScreenNavigator,
    mobileCaptureMaxLengthInMillis: Long = 0,
    viewModel: VideoUploadViewModel = hiltViewModel(),
    resultRecipient: OpenResultRecipient<OptionItem>
) {
    // Later code casts this context to Activity, both for the host intent's extras and for the
    // camera intent, so the screen has to be composed directly in an Activity context or those
    // casts throw.
    val context = LocalContext.current
    // Used both to scope the WorkManager LiveData observer and as the lifecycle argument of every
    // navigator call in this file.
    val owner = LocalLifecycleOwner.current

    // Form text is kept with rememberSaveable, so it survives configuration changes and process
    // recreation, unlike the tag and the dialog flag below, which use plain remember.
    var title by rememberSaveable { mutableStateOf("") }
    var description by rememberSaveable { mutableStateOf("") }
    // Uri.EMPTY means no video is selected; the clear icon checks for it, and the three file error
    // dialogs reset to it.
    var videoUri by rememberSaveable { mutableStateOf(Uri.EMPTY) }
    var videoFileDetails by rememberSaveable { mutableStateOf(Pair("", "")) }

    // Collected as Compose state, so every emission recomposes the screen and picks the dialog
    // branch at the bottom.
    val state by viewModel.videoUploadState.collectAsState()
    val client by viewModel.clientState.collectAsState()
    // Nullable id of the current compression work request; each new value restarts the observer
    // effect below.
    val compressionRequestId by viewModel.compressionRequestIdState.collectAsState()
    // Selected tag, filled from the option screen result. Because it uses plain remember, it is
    // lost on a configuration change while the saveable title stays.
    var item by remember { mutableStateOf<OptionItem?>(null) }
    var showCancelAlertDialog by remember { mutableStateOf(false) }

    // Runs once when the screen enters composition, not on recomposition, handing the capture
    // length limit to the ViewModel.
    LaunchedEffect(Unit) {
        viewModel.setInitialData(mobileCaptureMaxLengthInMillis)
    }

    // Restarts whenever the compression request id changes; a null id observes nothing. The
    // LiveData observer is bound to owner's lifecycle and is removed when this effect is disposed.
    DisposableEffect(compressionRequestId) {
        val workInfoLiveData = compressionRequestId?.let { workRequestId ->
            WorkManager.getInstance(context.applicationContext)
                .getWorkInfoByIdLiveData(workRequestId)
        }
        // LiveData delivers only while owner is at least STARTED, so progress updates pause in the
        // background and the latest WorkInfo arrives on return.
        workInfoLiveData?.observe(owner) { workInfo ->
            viewModel.updateCompressionWorkInfo(context, workInfo)
        }
        onDispose { workInfoLiveData?.removeObservers(owner) }
    }

    // Handles the client list result. Only RESULT_OK is acted on, so backing out of the list keeps
    // the current individual; an OK result without the client extra passes null to updateClient.
    val clientLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val individual = it.data?.extras?.let { extras ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable(
                        "BundleKey_client",
                        Client::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    extras.getParcelable("BundleKey_client") as? Client
                }
            }
            viewModel.updateClient(individual)
            // The individual field's error is cleared after every OK result, whether or not a
            // client came back.
            viewModel.clearErrorField(VideoUploadErrorFields.Individual)
        }
    }

    // Only a returned value updates the tag; a cancelled option screen leaves the previous tag and
    // its error in place.
    resultRecipient.onNavResult {
        if (it is NavResult.Value) {
            item = it.value
            viewModel.clearErrorField(VideoUploadErrorFields.Tag)
        }
    }

    // System back opens the stay-or-leave dialog instead of leaving while an upload runs.
    // Otherwise goBack is called, and the GoBack branch below decides whether to ask for
    // confirmation.
    BackHandler {
        if (state.isUploading) {
            showCancelAlertDialog = true
            return@BackHandler
        }

        viewModel.goBack()
    }

    // The app-bar back button calls goBack directly, without the isUploading check that the system
    // back handler makes.
    Scaffold(
        topBar = {
            ThAppBar(
                titleText = stringResource(R.string.video_upload),
                showBackButton = true,
                onBackClick = { viewModel.goBack() }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .imePadding()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The form is stateless over these values: each change callback writes back into this
            // screen's saveable state, which then recomposes the form.
            VideoUploadContent(
                context = context,
                owner = owner,
                navigator = navigator,
                mobileCaptureMaxLengthInMillis = mobileCaptureMaxLengthInMillis,
                viewModel = viewModel,
                state = state,
                client = client,
                item = item,
                title = title,
                description = description,
                uri = videoUri,
                onTitleChange = { title = it },
                onDescriptionChange = { description = it },
                onSelectedVideoUri = { videoUri = it },
                onFileDetails = { videoFileDetails = it },
                onClickIndividual = {
                    val intent = Intent(context, ClientListActivity::class.java)
                    val bridge = (context as Activity).intent.extras

                    intent.putExtra(
                        "extra_client_list_url_module",
                        ClientURLModule.VIDEO_LIBRARY.ordinal
                    )

                    intent.putExtra(
                        "extra_selected_client_id",
                        client?.id
                    )

                    bridge?.let {
                        // Host activity extras are added after the two keys above, and putExtras
                        // overwrites keys with the same name, so a host value for either key wins.
                        intent.putExtras(it)
                    }
                    clientLauncher.launch(intent)
                }
            )
        }
    }

    // Copying state into a local val lets each branch smart-cast to its subtype, which the
    // delegated property cannot do; states without a branch draw nothing.
    when (val uiState = state) {
        is VideoUploadUiState.Loading -> {
            ThLoadingPopup()
        }

        is VideoUploadUiState.LoadingWithProgress -> {
            // The fraction is scaled only for the message. For example, progress 0.42 is formatted
            // as 42.0, while the popup's own indicator gets the raw 0.42.
            ThLoadingPopup(
                stringResource(uiState.messageResId, uiState.progress * 100f),
                uiState.progress
            )
        }

        is VideoUploadUiState.Success -> {
            // Confirming the success message leaves the screen.
            ThDialog(
                title = stringResource(R.string.success),
                message = stringResource(R.string.video_has_been_successfully_uploaded),
                onConfirm = { navigator.navigateUpOnce(owner) }
            )
        }

        is VideoUploadUiState.VideoLibraryOnlyConfirmation -> {
            // Confirming uploads with the ids and text captured in this state rather than reread
            // from the form; cancelling only clears the state.
            ThDialog(
                title = stringResource(R.string.confirmation),
                message = stringResource(R.string.this_video_will_be_available_only_in_video_library),
                confirmText = stringResource(R.string.yes),
                dismissText = stringResource(R.string.cancel),
                onDismiss = { viewModel.clearVideoUploadUiState() },
                onConfirm = {
                    viewModel.uploadVideo(
                        uiState.clientId,
                        uiState.tagId,
                        uiState.title,
                        uiState.description
                    )
                }
            )
        }

        is VideoUploadUiState.InvalidFileNameError -> {
            // Each file error resets the same three things in order: the screen's Uri, the UI
            // state and the ViewModel's file state, so the user starts file selection again.
            ThErrorDialog(
                message = stringResource(R.string.file_name_is_invalid),
                onDismiss = {
                    videoUri = Uri.EMPTY
                    viewModel.clearVideoUploadUiState()
                    viewModel.clearSelectedFileState(context)
                }
            )
        }

        is VideoUploadUiState.LargeVideoSizeError -> {
            // The size limit carried by the state is formatted by the ViewModel before it goes
            // into the message.
            ThErrorDialog(
                message = stringResource(
                    R.string.file_can_not_be_larger_than_x,
                    viewModel.getFormattedFileSize(uiState.fileSizeLimit)
                ),
                onDismiss = {
                    videoUri = Uri.EMPTY
                    viewModel.clearVideoUploadUiState()
                    viewModel.clearSelectedFileState(context)
                }
            )
        }

        is VideoUploadUiState.LongVideoLengthError -> {
            // The minute threshold is read from the ViewModel, not from the error state.
            ThErrorDialog(
                message = stringResource(
                    R.string.video_length_can_not_be_longer_than_x_minutes,
                    viewModel.videoDurationThresholdInMin
                ),
                onDismiss = {
                    videoUri = Uri.EMPTY
                    viewModel.clearVideoUploadUiState()
                    viewModel.clearSelectedFileState(context)
                }
            )
        }

        is VideoUploadUiState.GoBack -> {
            // Leaving with unsaved input asks first: cancelling clears the state so the form
            // stays, and confirming clears it and navigates up. With no changes the screen
            // navigates up straight away.
            if (viewModel.hasAnyChange(videoUri, client, item, title, description)) {
                ThDialog(
                    title = stringResource(R.string.confirmation),
                    message = stringResource(R.string.msg_alert_leaving_without_uploading),
                    dismissText = stringResource(R.string.cancel),
                    onDismiss = { viewModel.clearVideoUploadUiState() },
                    onConfirm = {
                        viewModel.clearVideoUploadUiState()
                        navigator.navigateUpOnce(owner)
                    }
                )
            } else {
                navigator.navigateUpOnce(owner)
            }
        }

        is VideoUploadUiState.Failed -> {
            // Failed carries a ready message string, while FailedMessage below carries a string
            // resource id.
            ThErrorDialog(
                message = uiState.error,
                onDismiss = { viewModel.clearVideoUploadUiState() }
            )
        }

        is VideoUploadUiState.FailedMessage -> {
            ThErrorDialog(
                message = stringResource(uiState.messageResId),
                onDismiss = { viewModel.clearVideoUploadUiState() }
            )
        }

        else -> {}
    }

    // Only the system back handler sets this flag, and only while an upload is running.
    if (showCancelAlertDialog) {
        // "Stay" closes the dialog, "Leave" drops the selected file and navigates up.
        ThDialog(
            title = stringResource(R.string.video_upload_in_progress),
            message = stringResource(R.string.leaving_this_page_will_cancel_video_upload_process),
            confirmText = stringResource(R.string.stay),
            dismissText = stringResource(R.string.leave),
            onDismiss = {
                viewModel.clearSelectedFileState(context)
                viewModel.clearVideoUploadUiState()
                navigator.navigateUpOnce(owner)
            },
            onConfirm = {
                showCancelAlertDialog = false
            }
        )
    }
}

/**
 * Draws the upload form and the video source dialog. Form values come from the screen as
 * parameters and go back through the callbacks, while file details are read straight from the
 * ViewModel's fileState.
 */
@Composable
private fun VideoUploadContent(
    context: Context,
    owner: LifecycleOwner,
    navigator: VideoUploadScreenNavigator,
    mobileCaptureMaxLengthInMillis: Long,
    viewModel: VideoUploadViewModel,
    state: VideoUploadUiState,
    client: Client?,
    item: OptionItem?,
    title: String,
    description: String,
    uri: Uri,
    onTitleChange: (String) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onSelectedVideoUri: (Uri) -> Unit,
    onFileDetails: (Pair<String, String>) -> Unit,
    onClickIndividual: () -> Unit
) {
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    val focusRequester = FocusRequester.Default
    // These flags are local to the form and reset if it leaves composition; showCameraOrGallery
    // drives the video source dialog at the end.
    var showCameraOrGallery by remember { mutableStateOf(false) }
    var showVideoSourceInfo by remember { mutableStateOf(false) }
    var showPlayer by remember { mutableStateOf(false) }
    val fileState by viewModel.fileState.collectAsState()

    // This handler is registered after the screen-level one, so while showPlayer is true it takes
    // the next back press and only resets the flag.
    BackHandler(showPlayer) {
        showPlayer = false
    }

    // Both launchers close the source dialog for any result code. On RESULT_OK with a data Uri
    // they store it and start compression; an OK result without a Uri returns early and keeps the
    // previous selection.
    val pickVideoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        showCameraOrGallery = false
        if (result.resultCode == Activity.RESULT_OK) {
            showPlayer = false
            val uri = result.data?.data ?: return@rememberLauncherForActivityResult

            onSelectedVideoUri(uri)
            viewModel.compressFile(context, uri)
        }
    }

    // Same flow as the gallery launcher, but a recorded video goes to compressRecordedFile instead
    // of compressFile.
    val recordVideoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        showCameraOrGallery = false
        if (result.resultCode == Activity.RESULT_OK) {
            showPlayer = false
            val uri = result.data?.data ?: return@rememberLauncherForActivityResult

            onSelectedVideoUri(uri)
            viewModel.compressRecordedFile(context, uri)
        }
    }

    // SpaceBetween keeps the Upload button at the bottom, below the scrolling form.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f, false) lets the scroll area shrink to its content but never grow past the
        // space left by the button, so a long form scrolls instead of pushing the button
        // off-screen.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .weight(1f, false)
        ) {
            ThDetailsSection(
                title = stringResource(R.string.file).uppercase(),
                containerColor = MaterialTheme.colorScheme.surface
            ) {
                // The row opens the source dialog unless fileState disables selection; the !=
                // false test treats a null fileState as enabled. Without a file state, the
                // supporting line shows the file field's validation error instead of size and
                // duration.
                ListItem(
                    headlineContent = {
                        Text(
                            text = fileState?.name?.truncateMiddle()
                                ?: stringResource(R.string.record_or_select_a_video),
                        )
                    },
                    modifier = Modifier.clickableSingle(fileState?.isFileSelectionEnabled != false) {
                        showCameraOrGallery = true
                    },
                    supportingContent = {
                        fileState?.let { file ->
                            AnimatedContent(
                                targetState = file.isCompressing,
                                label = ""
                            ) { isCompressing ->
                                if (isCompressing) {
                                    // Progress is formatted as stored, without the times-100
                                    // scaling that the loading popup applies.
                                    Text(
                                        text = stringResource(R.string.compressing_x, file.compressionProgress)
                                    )
                                } else {
                                    Column {
                                        Text(text = stringResource(R.string.size_x, file.size))
                                        // Duration is optional, and its line is left out when it
                                        // is null.
                                        file.duration?.let { duration ->
                                            Text(text = stringResource(R.string.duration_x, duration))
                                        }
                                    }
                                }
                            }
                        } ?: ErrorText(text = state.getFieldError(VideoUploadErrorFields.File))
                    },
                    leadingContent = {
                        if (uri != Uri.EMPTY) {
                            // The clear button depends on the screen's Uri rather than on
                            // fileState. It clears the Uri, the file details and the ViewModel's
                            // file state together.
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = stringResource(R.string.clear_video),
                                modifier = Modifier
                                    .size(24.dp)
                                    .clickableSingle {
                                        onSelectedVideoUri(Uri.EMPTY)
                                        onFileDetails(Pair("", ""))
                                        viewModel.clearSelectedFileState(context)
                                    }
                            )
                        }
                    },
                    trailingContent = {
                        AnimatedContent(
                            targetState = fileState == null,
                            label = ""
                        ) { isDefault ->
                            if (isDefault) {
                                // Generic file icon while no file state exists; once one does, a
                                // play icon with the thumbnail opens the player for the selected
                                // Uri.
                                Icon(
                                    painter = painterResource(
                                        id = R.drawable.ic_video_file
                                    ),
                                    contentDescription = null
                                )
                            } else {
                                VideoPlayIcon(
                                    modifier = Modifier.clickableSingle {
                                        // Raising showPlayer enables the form's back handler
                                        // before the player screen is opened.
                                        showPlayer = true
                                        showVideoSourceInfo = true
                                        navigator.navigateToVideoPlayerScreen(owner, uri)
                                    },
                                    thumbnailContent = {
                                        val thumbnail = fileState?.thumbnail
                                        thumbnail?.let { thumb ->
                                            Image(
                                                bitmap = thumb,
                                                contentDescription = null,
                                                contentScale = ContentScale.Crop,
                                            )
                                        }
                                    }
                                )
                            }
                        }
                    },
                    colors = ListItemDefaults.colors(
                        containerColor = MaterialTheme.colorScheme.surface
                    ),
                    shadowElevation = 12.dp
                )
            }

            Text(
                text = stringResource(R.string.uploaded_file_malicious_content_warning),
                modifier = Modifier.padding(horizontal = 12.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )

            ThDetailsSection(
                modifier = Modifier.padding(top = 8.dp),
                title = stringResource(R.string.general_information).uppercase(),
                containerColor = MaterialTheme.colorScheme.surface
            ) {
                // Tapping calls onClickIndividual, which opens the client list from the parent;
                // the choice returns through that screen's activity-result launcher.
                DetailsRow(
                    label = stringResource(R.string.individual),
                    value = client?.getFormattedNameForList() ?: "",
                    errorMessage = state.getFieldError(VideoUploadErrorFields.Individual),
                    onClick = onClickIndividual
                )

                // Passes the current tag id as the selected id; the chosen tag comes back through
                // resultRecipient in VideoUploadScreen.
                DetailsRow(
                    label = stringResource(R.string.form_tag),
                    value = item?.name ?: "",
                    errorMessage = state.getFieldError(VideoUploadErrorFields.Tag),
                    onClick = {
                        navigator.navigateToOptionScreen(
                            owner,
                            R.string.select_tag,
                            R.string.url_video_library_resource_tags,
                            item?.id
                        )
                    }
                )

                // Required title, marked with a red asterisk; ImeAction.Next moves focus onward
                // from the keyboard.
                DetailsTextField(
                    modifier = Modifier.focusRequester(focusRequester),
                    label = stringResource(R.string.title),
                    value = title,
                    errorMessage = state.getFieldError(VideoUploadErrorFields.Title),
                    onValueChange = onTitleChange,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Sentences,
                        imeAction = ImeAction.Next
                    ),
                    trailingIcon = {
                        Text(
                            text = "*",
                            color = MaterialTheme.colorScheme.error
                        )
                    }
                )

                DetailsTextArea(
                    label = stringResource(R.string.description),
                    value = description,
                    onValueChange = onDescriptionChange
                )

                VSpace(8.dp)
            }

            Text(
                text = stringResource(R.string.uploaded_file_compression_note),
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
        }

        // Upload button, disabled while an upload is running. It trims title and description and
        // lets validateFields decide; only its callback, given the validated values, starts
        // uploadVideo.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(vertical = 8.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.secondary)
                .clickableSingle(!state.isUploading) {
                    // Clearing focus first closes the keyboard before any error or dialog appears.
                    focusManager.clearFocus()

                    viewModel.validateFields(
                        context,
                        client?.id,
                        item?.id,
                        title.trim(),
                        description.trim()
                    ) { clientId, tagId, uploadTitle, uploadDescription ->
                        viewModel.uploadVideo(
                            clientId,
                            tagId,
                            uploadTitle,
                            uploadDescription
                        )
                    }
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.upload),
                color = MaterialTheme.colorScheme.onSecondary,
                style = MaterialTheme.typography.titleMedium
            )
            HSpace()
            Icon(
                painter = painterResource(R.drawable.ic_upload),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSecondary
            )
        }
    }

    // Video source picker shown after tapping the file row. Both options hand their intents to the
    // launchers above, which close this dialog when a result returns.
    if (showCameraOrGallery) {
        ThDialog(
            title = stringResource(R.string.select_a_video_source),
            positiveText = null,
            onDismissRequest = { showCameraOrGallery = false }
        ) {
            // Camera option: CameraHelper builds the capture intent from the host Activity and the
            // capture length limit, and recordVideoLauncher handles the result.
            LabeledText(
                label = stringResource(R.string.camera),
                trailingContent = {
                    Icon(
                        painter = painterResource(R.drawable.ic_camera),
                        contentDescription = null
                    )
                },
                onClick = {
                    val intent = CameraHelper.captureVideoIntent(context as Activity, mobileCaptureMaxLengthInMillis)
                    recordVideoLauncher.launch(intent!!)
                }
            )
            HorizontalDivider()
            // Gallery option: ACTION_PICK on MediaStore's external video collection, wrapped in a
            // chooser titled from resources, with pickVideoLauncher handling the result.
            LabeledText(
                label = stringResource(R.string.gallery),
                trailingContent = {
                    Icon(
                        painter = painterResource(R.drawable.ic_gallery),
                        contentDescription = null
                    )
                },
                onClick = {
                    pickVideoLauncher.launch(
                        Intent.createChooser(
                            Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI),
                            context.getString(R.string.please_select_a_video)
                        )
                    )
                }
            )
        }
    }
}
