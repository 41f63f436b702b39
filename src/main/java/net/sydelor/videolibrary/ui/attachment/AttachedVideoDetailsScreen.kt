/*
 * Shows the details of one video attachment taken from the hosting activity's intent extras, and
 * starts playback through a view model. The screen reads the attachment, collects the model's UI
 * state and passes the attachment and callbacks into a scrolling content column. Tapping the
 * header item calls model.playVideo, and the state that results is handled after the scaffold.
 * Play navigates to the player once and then clears the state, Loading shows a popup, and
 * PlayNotAvailable and Failed show error dialogs. Tapping the description opens a separate
 * description screen through the navigator.
 */
package net.sydelor.videolibrary.ui.attachment

import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import net.sydelor.core.common.extension.copyToClipboard
import net.sydelor.core.network.data.domain.videolibrary.VideoAttachment
import net.sydelor.core.network.data.domain.videolibrary.hasDownloadRole
import net.sydelor.core.network.data.domain.videolibrary.hasPlayRole
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.util.clickableSingle
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.videolibrary.R

@Composable
fun AttachedVideoDetailsScreen(
    navigator: AttachedVideoFileDetailsNavigator,
    model: AttachedVideoDetailsViewModel = hiltViewModel()
) {
    // LocalActivity can be null when the screen is not hosted in an activity. In that case intent
    // is null and the checkNotNull below throws.
    val activity = LocalActivity.current
    val intent = activity?.intent
    // The attachment must arrive as a Parcelable extra under this key. If it is missing or of
    // another type, composition fails with an IllegalStateException carrying this message. The
    // value is not remembered, so it is read again on every recomposition.
    val attachment: VideoAttachment = checkNotNull(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra(
                "BundleKey_EXTRA_VIDEO_ATTACHMENT",
                VideoAttachment::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<Parcelable>("BundleKey_EXTRA_VIDEO_ATTACHMENT") as? VideoAttachment
        }
    ) { "video attachment can not be null" }

    // Captured here and passed to every navigator call.
    val lifecycleOwner = LocalLifecycleOwner.current
    // The dispatcher can be null, in which case the safe call makes the back button do nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current
        ?.onBackPressedDispatcher

    // Each new state value triggers a recomposition, and the when block below branches on this
    // snapshot.
    val uiState = model.uiState.collectAsState().value

    Scaffold(
        topBar = {
            ThAppBar(
                titleText = stringResource(R.string.video_attachment),
                showBackButton = true,
                onBackClick = { onBackPressedDispatcher?.onBackPressed() }
            )
        },
    ) { innerPadding ->
        VideoFileDetailsContent(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 12.dp),
            attachment = attachment,
            onPlay = { model.playVideo(attachment) },
            onFileDetailsClick = { fileDescription ->
                navigator.navigateToDescriptionDetailsScreen(
                    lifecycleOwner = lifecycleOwner,
                    titleResId = R.string.description,
                    body = fileDescription
                )
            },
        )
    }

    // Runs after the Scaffold, so state handling does not change the content layout. Any other
    // state, such as an idle one, falls through to the else branch and shows nothing extra.
    when (uiState) {
        is AttachedVideoFileDetailsUiState.Play -> {
            // The navigation call is made once per Play state, which is then cleared.
            LaunchedEffect(uiState) {
                // The player link comes from this particular Play instance. The effect is keyed on
                // that instance, so a Play state that is not equal to the previous one starts a
                // new navigation.
                navigator.navigateToVideoPlayerScreen(
                    lifecycleOwner = lifecycleOwner,
                    videoLink = uiState.videoStreamingLink
                )
                // Clearing the state moves the when off the Play branch, so later recompositions
                // do not re-enter it.
                model.clearUiState()
            }
        }

        // The popup is shown for as long as the model reports Loading.
        AttachedVideoFileDetailsUiState.Loading -> {
            ThLoadingPopup()
        }

        is AttachedVideoFileDetailsUiState.PlayNotAvailable -> {
            // Dismissing clears the state, which returns the when to its else branch and closes
            // the dialog.
            ThErrorDialog(
                title = stringResource(R.string.error),
                message = stringResource(R.string.the_video_is_not_available_to_play),
                onDismiss = model::clearUiState
            )
        }

        is AttachedVideoFileDetailsUiState.Failed -> {
            // Shows the error text carried by the Failed state under the standard error title.
            ThErrorDialog(
                showErrorTitle = true,
                message = uiState.error,
            )
        }

        else -> Unit
    }
}

/**
 * Lays out, from top to bottom, the playable header, general information, an optional description,
 * file information and attachment information. The whole column scrolls vertically inside the
 * padding given by the caller.
 */
@Composable
private fun VideoFileDetailsContent(
    modifier: Modifier,
    attachment: VideoAttachment,
    onFileDetailsClick: (String) -> Unit,
    onPlay: () -> Unit
) {
    // Only an empty string hides the description section; a description of whitespace alone is
    // still shown.
    val noDescription = attachment.description.isEmpty()
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VideoFileDetailsSection(
            attachment = attachment,
            onPlay = onPlay
        )

        // Read here in composable scope because the click lambda below is not composable and
        // cannot read LocalContext itself.
        val context = LocalContext.current
        ThDetailsSection(
            title = stringResource(R.string.general_information).uppercase(),
            containerColor = MaterialTheme.colorScheme.surface,
        ) {
            // Form Id
            val formId = attachment.formId
            // Tapping the form id row copies the id to the clipboard.
            DetailsRow(
                label = stringResource(R.string.form_id),
                value = formId,
                onClick = {
                    context.copyToClipboard(formId)
                },
                trailingDrawableResId = R.drawable.ic_copy,
            )

            // Video Tag
            DetailsRow(
                label = stringResource(R.string.video_tag),
                value = attachment.tagLabel,
            )

            // Title
            DetailsRow(
                label = stringResource(R.string.title),
                value = attachment.title,
                showDivider = false,
            )
        }

        AnimatedVisibility(visible = noDescription.not()) {
            ThDetailsSection(
                containerColor = MaterialTheme.colorScheme.surface,
                topPadding = 8.dp
            ) {
                // The row is capped at 110dp so a long description takes little space here.
                // Tapping it passes the full text to onFileDetailsClick, which opens the
                // description screen.
                DetailsRow(
                    modifier = Modifier.heightIn(min = 0.dp, max = 110.dp),
                    label = stringResource(R.string.description),
                    value = attachment.description,
                    showDivider = false,
                    onClick = { onFileDetailsClick(attachment.description) },
                )
            }
        }

        // File Information
        ThDetailsSection(
            title = stringResource(R.string.file_information).uppercase(),
            containerColor = MaterialTheme.colorScheme.surface,
        ) {
            // File name
            DetailsRow(
                label = stringResource(R.string.file_name),
                value = attachment.fileName,
            )

            // File size
            DetailsRow(
                label = stringResource(R.string.file_size),
                value = attachment.fileSize,
                showDivider = false,
            )
        }

        // Attachment Information
        ThDetailsSection(
            containerColor = MaterialTheme.colorScheme.surface,
        ) {
            // Attached on
            DetailsRow(
                label = stringResource(R.string.attached_on_x, attachment.attachedDate),
                value = stringResource(R.string.by_x, attachment.attachedBy),
                showDivider = false,
            )
        }
    }
}

/**
 * Renders the header list item, showing the title in up to two lines and a counts line. The whole
 * item is clickable through clickableSingle and calls onPlay.
 */
@Composable
private fun VideoFileDetailsSection(
    attachment: VideoAttachment,
    onPlay: () -> Unit
) {
    val context = LocalContext.current
    // Starts empty and is filled in by the effect below, so the first frame shows an empty
    // supporting line.
    val supportingText = remember { mutableStateOf("") }

    // Shows only the counts the user is allowed to see
    LaunchedEffect(attachment) {
        // With only the play role and a play count of 32, this gives one formatted string. With
        // both roles it gives two strings joined by " | ", and with neither role it gives an empty
        // string. The effect runs again whenever a different attachment is passed in.
        supportingText.value = buildList {
            if (attachment.hasPlayRole()) {
                context.getString(R.string.video_details_play_count_x, attachment.videoPlayCount)
                    .let(::add)
            }

            if (attachment.hasDownloadRole()) {
                context.getString(R.string.video_details_download_count_x, attachment.videoDownloadCount)
                    .let(::add)
            }
        }.joinToString(" | ")
    }

    ThDetailsSection {
        ListItem(
            modifier = Modifier.clickableSingle { onPlay() },
            headlineContent = {
                Text(
                    text = attachment.title,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            },
            supportingContent = { Text(text = supportingText.value) },
            leadingContent = {
                Icon(
                    imageVector = Icons.Filled.PlayArrow,
                    contentDescription = null
                )
            },
            colors = ListItemDefaults.colors(
                containerColor = MaterialTheme.colorScheme.surface
            ),
            shadowElevation = 12.dp
        )
    }
}

/**
 * Previews only the header section with sample data in both light and dark themes.
 */
@PreviewLightDark
@Composable
private fun VideoFileDetailsSectionPreview() {
    val attachment = VideoAttachment(
        attachedBy = "Alice Johnson",
        attachedDate = "2024-02-04T10:25:00Z",
        attachmentId = 987654,
        clientId = 1,
        description = "Video tutorial for using the new design software.",
        downloadUrl = "",
        fileName = "design_tutorial.mp4",
        fileSize = "256 MB",
        formId = "ABC123",
        hmacSignature = "",
        id = 12345,
        idx = 0,
        playUrl = "https://player.example.com/videos/design_tutorial.mp4",
        provCode = "DEMO-TH",
        status = 1,
        tag = "DEMO",
        tagLabel = "Tutorial",
        title = "Design Software Tutorial",
        uploadedById = 1,
        videoDownloadCount = 0,
        videoPlayCount = 32
    )

    // The theme wrapper lets the MaterialTheme colours used by the section resolve to the app
    // theme.
    SydelorTheme {
        VideoFileDetailsSection(
            attachment = attachment,
            onPlay = {}
        )
    }
}
