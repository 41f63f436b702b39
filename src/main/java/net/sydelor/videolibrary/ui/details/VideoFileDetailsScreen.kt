/*
 * Shows the details of one video file. The screen asks its view model to load details for the
 * summary's formId, then renders a scrollable column. That column mixes fields from the summary,
 * present from the start, with fields from the loaded details, which stay null until loading
 * finishes. The top bar offers edit and delete actions gated by view model checks, and delete
 * passes through a local confirmation dialog. The view model's uiState drives the overlays: a
 * loading popup, error dialogs, a success dialog after delete, and a one-time navigation to the
 * player when a Play state arrives, which clearUiState then resets.
 */
package net.sydelor.videolibrary.ui.details

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import net.sydelor.core.common.extension.copyToClipboard
import net.sydelor.core.common.extension.isNotNullOrBlank
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.domain.videolibrary.VideoAccessInfo
import net.sydelor.core.network.data.domain.videolibrary.VideoFileDetails
import net.sydelor.core.network.data.domain.videolibrary.VideoFileSummary
import net.sydelor.core.network.data.domain.videolibrary.VideoFileUpdateInfo
import net.sydelor.core.network.data.domain.videolibrary.VideoFormNote
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.components.ThDialog
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.theme.smallestRoundedCornerShape
import net.sydelor.core.ui.theme.toColor
import net.sydelor.core.ui.util.clickableSingle
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.videolibrary.R

/**
 * Wires the view model and navigator together; the passed-in summary is drawn directly, so the
 * content appears before the details request completes.
 */
@Composable
fun VideoFileDetailsScreen(
    navigator: VideoFileDetailsNavigator,
    videoFileSummary: VideoFileSummary,
    viewModel: VideoFileDetailsViewModel = hiltViewModel()
) {
    // Read once from the composition and handed to every navigator call, since each of those
    // methods takes a lifecycle owner.
    val owner = LocalLifecycleOwner.current

    // Keyed on Unit, so the load starts on first composition only; recompositions, even with a
    // different videoFileSummary, do not trigger another load while this composable stays in
    // composition.
    LaunchedEffect(Unit) {
        viewModel.loadVideoFileDetails(videoFileSummary.formId)
    }

    // Each new state emitted by the view model recomposes the screen and picks one branch of the
    // when block below.
    val uiState by viewModel.videoFileDetailsUiState.collectAsState()

    // Plain remember keeps this flag only for the current composition, so it is lost on
    // configuration change; it is separate from the view model state.
    var showDeleteDialog by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            ThAppBar(
                titleText = stringResource(id = R.string.video_details),
                showBackButton = true,
                onBackClick = { navigator.navigateUpOnce(owner) }
            ) {
                // Read during composition, so the edit button appears or disappears according to
                // the view model's answer on each recomposition.
                if (viewModel.isEditable()) {
                    IconButton(
                        onClick = {
                            viewModel.videoDetails?.let {
                                navigator.navigateToVideoUpdateScreen(
                                    lifecycleOwner = owner,
                                    videoFileSummary = videoFileSummary,
                                    videoFileUpdateInfo = it.videoFileUpdateInfo
                                )
                            }
                        }
                    ) {
                        Icon(imageVector = Icons.Default.Edit, contentDescription = "Edit")
                    }
                }

                // This button only opens the confirmation dialog; the delete call happens in that
                // dialog's onConfirm.
                if (viewModel.canDelete()) {
                    IconButton(
                        onClick = {
                            showDeleteDialog = true
                        }
                    ) {
                        Icon(Icons.Default.Delete, contentDescription = "Delete")
                    }
                }
            }
        }
    ) { innerPadding ->
        VideoFileDetailsContent(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 12.dp),
            videoFileSummary = videoFileSummary,
            videoFileDetails = viewModel.videoDetails,
            onFileDetailsClick = {
                navigator.navigateToDescriptionDetailsScreen(
                    owner,
                    R.string.description,
                    it
                )
            },
            onPlay = viewModel::playVideo
        )
    }

    // Placed after the Scaffold so the chosen overlay is drawn on top of the content; any state
    // not listed falls to else and adds nothing.
    when (uiState) {
        VideoFileDetailsUiState.Loading -> {
            ThLoadingPopup()
        }
        is VideoFileDetailsUiState.Failed -> {
            // The dialog text is the error string carried by the Failed state.
            ThErrorDialog(
                message = (uiState as VideoFileDetailsUiState.Failed).error,
            )
        }
        is VideoFileDetailsUiState.Play -> {
            // Navigation runs once per Play state inside an effect, and the state is cleared
            // afterwards so returning to this screen does not reopen the player.
            val videoStreamingLink = (uiState as VideoFileDetailsUiState.Play).videoStreamingLink
            // The effect restarts only when uiState changes, so recompositions that keep the same
            // Play state do not navigate a second time.
            LaunchedEffect(uiState) {
                navigator.navigateToVideoPlayerScreen(
                    owner,
                    videoStreamingLink
                )
                viewModel.clearUiState()
            }
        }
        is VideoFileDetailsUiState.PlayNotAvailable -> {
            // Dismissing clears the state, which removes the dialog and lets a later tap request
            // playback again.
            ThErrorDialog(
                title = stringResource(id = R.string.error),
                onDismiss = viewModel::clearUiState,
                message = stringResource(id = R.string.the_video_is_not_available_to_play)
            )
        }
        is VideoFileDetailsUiState.DeleteSuccess -> {
            // The only action here leaves for the library screen; the state is not cleared,
            // because the item shown no longer exists.
            ThDialog(
                onConfirm = { navigator.navigateBackToVideoLibraryScreen(owner) },
                title = stringResource(id = R.string.success),
                message = stringResource(id = R.string.video_has_been_successfully_deleted)
            )
        }
        else -> {}
    }

    // Confirming hides the dialog right after starting the delete, and the result reaches the
    // screen through uiState rather than through this dialog.
    if (showDeleteDialog) {
        ThDialog(
            title = stringResource(id = R.string.confirmation),
            onDismissRequest = { showDeleteDialog = false },
            message = stringResource(id = R.string.video_delete_dialog_body),
            confirmText = stringResource(id = R.string.delete),
            onConfirm = {
                viewModel.delete(videoFileSummary.formId)
                showDeleteDialog = false
            },
            dismissText = stringResource(id = R.string.cancel),
            onDismiss = { showDeleteDialog = false }
        )
    }
}

/**
 * Each section reads summary fields directly and falls back to empty text, or to summary values,
 * while videoFileDetails is null.
 */
@Composable
fun VideoFileDetailsContent(
    modifier: Modifier,
    videoFileSummary: VideoFileSummary,
    videoFileDetails: VideoFileDetails?,
    onFileDetailsClick: (String) -> Unit,
    onPlay: (String) -> Unit,
) {
    // Captured here because the clipboard click lambda below runs outside composition and cannot
    // read composition locals itself.
    val context = LocalContext.current

    // Remembered so the scroll position survives recompositions, such as the one that happens when
    // the details arrive.
    val detailsScrollState = rememberScrollState()

    Column(
        modifier = modifier
            .verticalScroll(detailsScrollState)
    ) {
        VideoFileDetailsSection(videoFileSummary, videoFileDetails, onPlay)

        ThDetailsSection(
            title = stringResource(R.string.general_information).uppercase(),
            containerColor = MaterialTheme.colorScheme.surface
        ) {
            DetailsRow(
                label = stringResource(R.string.individual),
                value = videoFileSummary.clientName
            )
            DetailsRow(
                label = stringResource(R.string.form_tag),
                value = videoFileSummary.tag
            )

            DetailsRow(
                label = stringResource(R.string.title),
                value = videoFileSummary.title,
                showDivider = false
            )
        }

        // A null description leaves the whole section out; an empty one keeps the block but
        // AnimatedVisibility hides it.
        videoFileSummary.description?.let { description ->
            AnimatedVisibility(description.isNotEmpty()) {
                ThDetailsSection(
                    containerColor = MaterialTheme.colorScheme.surface,
                    topPadding = 8.dp
                ) {
                    // The height is capped at 110dp so a long description does not push the other
                    // sections down; tapping sends the full text to onFileDetailsClick, which
                    // opens the description screen.
                    DetailsRow(
                        modifier = Modifier
                            .heightIn(min = 0.dp, max = 110.dp),
                        label = stringResource(R.string.description),
                        value = description,
                        showDivider = false,
                        onClick = {
                            onFileDetailsClick(description)
                        }
                    )
                }
            }
        }

        ThDetailsSection(
            title = stringResource(R.string.file_information).uppercase(),
            containerColor = MaterialTheme.colorScheme.surface
        ) {
            DetailsRow(
                label = stringResource(R.string.file_name),
                value = videoFileSummary.fileName
            )
            // The size comes only from the details, so this row shows empty text until loading
            // completes.
            DetailsRow(
                label = stringResource(R.string.file_size),
                value = videoFileDetails?.fileSize ?: "",
                showDivider = false
            )
        }

        ThDetailsSection(
            title = stringResource(R.string.other_information).uppercase(),
            containerColor = MaterialTheme.colorScheme.surface
        ) {
            // Tapping copies the formId to the clipboard through the context captured above.
            DetailsRow(
                label = stringResource(R.string.form_id),
                value = videoFileSummary.formId,
                trailingDrawableResId = R.drawable.ic_copy,
                onClick = {
                    context.copyToClipboard(videoFileSummary.formId)
                }
            )
            // Hidden until details load; without this, the safe call followed by toString would
            // display the text null.
            AnimatedVisibility(videoFileDetails != null) {
                DetailsRow(
                    label = stringResource(R.string.linked_forms),
                    value = videoFileDetails?.numberOfLinkedForms.toString(),
                )
            }
            DetailsRow(
                label = stringResource(R.string.time_zone),
                value = videoFileSummary.tz,
                showDivider = false
            )
        }

        ThDetailsSection(
            title = stringResource(R.string.history).uppercase(),
            containerColor = MaterialTheme.colorScheme.surface
        ) {
            // The date prefers the details' createDate and falls back to summary.created, while
            // the author always comes from the summary. The divider shows when a later history row
            // may follow: with updateDate set and deleteDate null, this row gets a divider and the
            // update row does not.
            DetailsRow(
                label = stringResource(R.string.created_on_x, videoFileDetails?.createDate ?: videoFileSummary.created),
                value = stringResource(R.string.by_x, videoFileSummary.createdBy),
                showDivider = videoFileDetails?.updateDate != null || videoFileDetails?.deleteDate != null
            )
            // Visible only for a non-null, non-blank updateDate; a null updatedBy leaves the value
            // empty instead of a by-line with no name.
            AnimatedVisibility(videoFileDetails?.updateDate.isNotNullOrBlank()) {
                DetailsRow(
                    label = stringResource(
                        R.string.last_updated_on_x,
                        videoFileDetails?.updateDate ?: ""
                    ),
                    value = if (videoFileDetails?.updatedBy != null) {
                        // The null check on updatedBy above lets videoFileDetails be used here
                        // without a safe call; the elvis operator still covers updatedBy itself.
                        stringResource(
                            R.string.by_x,
                            videoFileDetails.updatedBy ?: ""
                        )
                    } else {
                        ""
                    },
                    showDivider = videoFileDetails?.deleteDate != null
                )
            }
            // Mirrors the update row for deletion, and never draws a divider because it is the
            // last row of the section.
            AnimatedVisibility(videoFileDetails?.deleteDate.isNotNullOrBlank()) {
                DetailsRow(
                    label = stringResource(
                        R.string.deleted_on_x,
                        videoFileDetails?.deleteDate ?: ""
                    ),
                    value = if (videoFileDetails?.deletedBy != null) {
                        stringResource(
                            R.string.by_x,
                            videoFileDetails.deletedBy ?: ""
                        )
                    } else {
                        ""
                    },
                    showDivider = false
                )
            }
        }
    }
}


/**
 * Shows the header card. Three text states are derived from the details inside an effect, and each
 * one is shown only when it is not blank.
 */
@Composable
private fun VideoFileDetailsSection(
    videoFileSummary: VideoFileSummary,
    videoFileDetails: VideoFileDetails?,
    onPlay: (String) -> Unit,
) {
    val context = LocalContext.current

    // Starting as empty strings keeps the texts hidden until details arrive; the effect skips null
    // details, so earlier values are kept if the details later become null.
    var videoDescription by remember { mutableStateOf("") }
    var videoNote by remember { mutableStateOf("") }

    var headerNote by remember { mutableStateOf("") }

    // Rebuild the note and play/download count texts whenever the details change
    LaunchedEffect(videoFileDetails) {
        if (videoFileDetails != null) {
            // Play notes come before download notes, one per line; for example, play notes a and
            // download notes b give the text a, a newline, then b.
            videoNote = buildList {
                this.addAll(videoFileDetails.videoFormNote.playNotes.map { it.note })
                this.addAll(videoFileDetails.videoFormNote.downloadNotes.map { it.note })
            }.joinToString(separator = "\n")

            // With play available, download unavailable and playCount 100, only the play-count
            // string appears with no separator; when both are available, the two strings are
            // joined by " | ". context.getString is used because stringResource cannot be called
            // inside an effect.
            videoDescription = buildList {
                if (videoFileDetails.videoAccessInfo.playAvailable) {
                    this.add(context.getString(R.string.video_details_play_count_x, videoFileDetails.playCount))
                }
                if (videoFileDetails.videoAccessInfo.downloadAvailable) {
                    this.add(context.getString(R.string.video_details_download_count_x, videoFileDetails.downloadCount))
                }
            }.joinToString(" | ")

            // An empty headerNotes list yields an empty string, which keeps the note text below
            // hidden.
            headerNote = videoFileDetails.videoFormNote.headerNotes.joinToString(separator = "\n") { it.note }
        }
    }

    Column {
        ThDetailsSection {
            ListItem(
                headlineContent = {
                    Text(
                        text = videoFileSummary.title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                },
                supportingContent = {
                    Column {
                        // The summary's hex string becomes a Color through toColor and its packed
                        // ULong value; the same color tints the badge background at 20% alpha.
                        val statusTextHexColor = Color(videoFileSummary.statusColorHex.toColor().toULong())

                        Card(
                            modifier = Modifier
                                .padding(vertical = 4.dp),
                            shape = smallestRoundedCornerShape,
                            colors = CardDefaults.cardColors(
                                containerColor = statusTextHexColor.copy(alpha = .2f)
                            ),
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    modifier = Modifier
                                        .padding(horizontal = 2.dp),
                                    text = videoFileSummary.statusLabel,
                                    style = MaterialTheme.typography.bodySmall,
                                    color = statusTextHexColor
                                )
                            }
                        }

                        // Shown only when at least one play or download note has non-blank text.
                        AnimatedVisibility(videoNote.isNotBlank()) {
                            Text(text = videoNote)
                        }

                        // Hidden when neither play nor download is available, since the list is
                        // then empty and joins to an empty string.
                        AnimatedVisibility(videoDescription.isNotBlank()) {
                            Text(text = videoDescription)
                        }
                    }
                },
                leadingContent = {
                    Image(
                        modifier = Modifier
                            .size(100.dp),
                        painter = painterResource(R.drawable.ic_video_library),
                        contentDescription = null,
                        contentScale = ContentScale.Fit
                    )
                },
                modifier = Modifier
                    .clickableSingle {
                        // Playback is requested with the summary's formId, so it works even before
                        // details have loaded.
                        onPlay(videoFileSummary.formId)
                    },
                colors = ListItemDefaults.colors(
                    containerColor = MaterialTheme.colorScheme.surface,
                ),
                shadowElevation = 12.dp
            )
        }

        // Header notes appear beneath the card, wrapped in the note_x format string.
        AnimatedVisibility(headerNote.isNotBlank()) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 12.dp),
                text = stringResource(R.string.note_x, headerNote),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}


/**
 * The sample data makes play available and download unavailable, and leaves all note lists empty.
 */
@Composable
@Preview(showBackground = true)
private fun VideoFileDetailsSectionPreview() {
    val videoFileSummary = VideoFileSummary(
        formId = "123456789",
        clientName = "John Doe",
        tag = "video-tag",
        title = "My Video Title",
        status = 1,
        statusLabel = "In Progress",
        statusColorHex = "#007AFF",
        description = "This is a description of my video.",
        fileName = "my-video.mp4",
        created = "2023-11-23T13:56:00+06:00",
        createdBy = "jane.doe@example.com",
        updated = "2023-11-23T13:56:00+06:00",
        tz = "Asia/Dhaka",
        fileSize = "10 MB",
    )

    val videoFileDetails = VideoFileDetails(
        formId = "123456789",
        fileName = "my-video.mp4",
        fileSize = "10 MB",
        fileStatus = "Active",
        playCount = 100,
        downloadCount = 50,
        numberOfLinkedForms = 2,
        createDate = "2023-11-23T13:56:00+06:00",
        createdBy = "jane.doe@example.com",
        updateDate = "2023-11-23T14:00:00+06:00",
        updatedBy = "john.doe@example.com",
        deleteDate = null,
        deletedBy = null,
        videoFileUpdateInfo = VideoFileUpdateInfo(
            client = Client(
                id = 0,
                name = videoFileSummary.clientName,
                firstName = null,
                lastName = null,
            ),
            tag = OptionItem(
                id = "NONE",
                name = "Video Library Only"
            ),
            title = videoFileSummary.title,
            description = videoFileSummary.description ?: ""
        ),
        hasLinkedForms = true,
        videoAccessInfo = VideoAccessInfo(
            playAvailable = true,
            downloadAvailable = false,
            editAvailable = false,
            deleteAvailable = false
        ),
        videoFormNote = VideoFormNote(
            playNotes = listOf(),
            downloadNotes = listOf(),
            headerNotes = listOf()
        )
    )

    // Wrapped in the app theme so the MaterialTheme colors and typography used by the section are
    // defined.
    SydelorTheme {
        VideoFileDetailsSection(
            videoFileSummary = videoFileSummary,
            videoFileDetails = videoFileDetails,
            onPlay = {}
        )
    }
}
