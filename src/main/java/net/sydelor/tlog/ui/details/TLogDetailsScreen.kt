/*
 * Shows one T-log at a time in a swipeable pager, lets the user acknowledge it, and returns the
 * view model's holder of acknowledged form IDs when the user goes back. TLogDetailsScreen keeps
 * the selected index and derives the current form ID from the holder's list. TLogDetailsPane
 * reports page changes back through onSwipe, so that index and form ID follow the pager. The pane
 * asks TLogDetailsViewModel to load the log for the visible page and draws whatever log, UI state
 * and form ID its flows emit. TLogDetails lays that log out from private sections, which hide rows
 * whose fields are empty.
 */
package net.sydelor.tlog.ui.details

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import android.content.Intent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import net.sydelor.core.navigation.util.ActivityUtils
import net.sydelor.core.network.data.domain.videolibrary.VideoAttachment
import net.sydelor.videolibrary.VideoLibraryActivity
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import kotlinx.coroutines.launch
import net.sydelor.clientlist.data.model.ClientImageModel
import net.sydelor.core.common.extension.copyToClipboard
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.navigateUpOnce
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.data.domain.tlog.TLog
import net.sydelor.core.network.data.domain.tlog.TLogFormIDListHolder
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDefaultOptionMenu
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.components.ThDialog
import net.sydelor.core.ui.components.ThDivider
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.components.gesturesDisabled
import net.sydelor.core.ui.widget.FadedEdge
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.core.ui.widget.imageviewer.FullScreenImageViewer
import net.sydelor.core.ui.widget.layout.DynamicLayout
import net.sydelor.tlog.R
import net.sydelor.tlog.ui.components.TLogDetailsProfileCard

/**
 * Entry screen. The selected index is saved with rememberSaveable, so it survives configuration
 * changes. Both the system back gesture and the app-bar arrow return the view model's acknowledged
 * form ID holder, and they do so only while the screen is resumed.
 */
@Composable
fun TLogDetailsScreen(
    navigator: AppDestinationsNavigator,
    appNavigator: AppNavigator,
    selectedIndex: Int,
    tlogFormIDListHolder: TLogFormIDListHolder,
    viewModel: TLogDetailsViewModel = hiltViewModel(),
    resultNavigator: ResultBackNavigator<TLogFormIDListHolder>,
) {
    // Starts from the navigation argument and then tracks swipes. It must stay inside
    // tlogFormIDListHolder.list, because the form ID below is read by index: an empty list or an
    // out-of-range index throws.
    var updatedSelectedIndex by rememberSaveable { mutableIntStateOf(selectedIndex) }

    // Intercepts system back so the result holder is delivered instead of a plain pop. With
    // onlyIfResumed, a back event that arrives while the screen is not resumed does nothing.
    BackHandler {
        resultNavigator.navigateBack(
            result = viewModel.acknowledgeTLogFormIdListResult,
            onlyIfResumed = true
        )
    }

    // The app-bar back action makes the same navigateBack call as the BackHandler, so both routes
    // return the same result.
    Scaffold(
        modifier = Modifier.testTag("TLogDetailsScreen"),
        containerColor = MaterialTheme.colorScheme.background,
        topBar = {
            ThAppBar(
                title = stringResource(R.string.tlog_details),
                showBackButton = true,
                onBackClick = {
                    resultNavigator.navigateBack(
                        result = viewModel.acknowledgeTLogFormIdListResult,
                        onlyIfResumed = true
                    )
                },
                actions = { ThDefaultOptionMenu(appNavigator = appNavigator) }
            )
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // formId is recomputed from the updated index on every swipe. That change restarts
                // the pane's LaunchedEffect keyed on formId.
                TLogDetailsPane(
                    navigator = navigator,
                    selectedIndex = updatedSelectedIndex,
                    formId = tlogFormIDListHolder.list[updatedSelectedIndex],
                    tlogFormIDListHolder = tlogFormIDListHolder,
                    viewModel = viewModel,
                    onSwipe = { updatedSelectedIndex = it }
                )
            }
        }
    )
}

/**
 * Pager pane for the T-log list. selectedIndex and formId come from the parent and change after
 * onSwipe. onAcknowledgeSuccess receives the current formId and the view model's result holder
 * once the user confirms the success dialog.
 */
@Composable
fun TLogDetailsPane(
    navigator: DestinationsNavigator,
    selectedIndex: Int,
    formId: String,
    tlogFormIDListHolder: TLogFormIDListHolder,
    viewModel: TLogDetailsViewModel = hiltViewModel(),
    onSwipe: (Int) -> Unit = {},
    onAcknowledgeSuccess: (String, TLogFormIDListHolder) -> Unit = { _, _ -> },
) {
    val context = LocalContext.current
    // Used only by the error dialog's navigateUpOnce call.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Scope tied to this composition. Click handlers and dialog callbacks, which cannot call
    // suspend functions, use it to start pager scrolls.
    val scope = rememberCoroutineScope()

    // The view model maps the incoming index to the starting page. pageCount is a lambda, so the
    // pager reads the list size when it needs it.
    val pagerState = rememberPagerState(
        initialPage = viewModel.getCurrentPage(selectedIndex),
        pageCount = { tlogFormIDListHolder.list.size }
    )
    // derivedStateOf narrows reads to the page number. The effect keyed on currentPage therefore
    // restarts only when that number changes, not on every frame of scroll offset.
    val currentPage by remember { derivedStateOf { pagerState.currentPage } }

    // The three view model flows drive the whole pane. collectAsStateWithLifecycle collects only
    // while the lifecycle is at least STARTED.
    val tlogDetailsUiState: TLogDetailsUiState by viewModel.uiState.collectAsStateWithLifecycle()
    val tlog by viewModel.tlogState.collectAsStateWithLifecycle()
    val tlogFormId by viewModel.formId.collectAsStateWithLifecycle()

    // Both flags use rememberSaveable. The first-retrieval flag keeps a rotation from repeating
    // the initial load, and the dialog flag keeps the confirmation dialog open across it.
    var isTLogDetailsFirstRetrieval by rememberSaveable { mutableStateOf(true) }
    var isAcknowledgeButtonSelected by rememberSaveable { mutableStateOf(false) }

    // Initial load for the form ID the screen was opened with. Clearing the flag afterwards hands
    // later loads to the two effects below, which skip retrieval while the flag is still true.
    LaunchedEffect(isTLogDetailsFirstRetrieval) {
        if (isTLogDetailsFirstRetrieval) {
            viewModel.retrieveTLogs(formId)
            isTLogDetailsFirstRetrieval = false
        }
    }

    // Runs on first composition and after each page change. It stores the page in the view model,
    // reports it to the parent, then loads that page's log. Example: a swipe from page 2 to 3
    // calls updateCurrentPage(3), onSwipe(3) and retrieveTLogs(list[3]).
    LaunchedEffect(currentPage) {
        viewModel.updateCurrentPage(currentPage)
        onSwipe(currentPage)
        if (!isTLogDetailsFirstRetrieval) {
            viewModel.retrieveTLogs(tlogFormIDListHolder.list[currentPage])
        }
    }

    // Restarts when the parent passes a new formId, which onSwipe above causes. After the first
    // retrieval, a swipe therefore reaches retrieveTLogs here as well as in the page effect.
    LaunchedEffect(formId) {
        if (!isTLogDetailsFirstRetrieval) {
            viewModel.retrieveTLogs(formId)
        }

        viewModel.acknowledgeTLogFormIdListResult
        // Jump straight to the selected page when it is not next to the current one
        if (viewModel.isSelectedPageIsNotAdjacent(selectedIndex, currentPage)) {
            // scrollToPage jumps without animation. It also changes currentPage, which restarts
            // the page effect above.
            pagerState.scrollToPage(selectedIndex)
        } else if (viewModel.shouldShowPagerSwipeHint(tlogFormIDListHolder.list.size)) {
            // Taken when the view model reports that the swipe hint applies for this list size.
            // The coroutine is launched in the composition scope, so it keeps running if this
            // effect restarts.
            scope.launch {
                scrollToSelectedPage(pagerState, selectedIndex, viewModel)
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTag("TLogDetailsPane"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // The page lambda ignores its index and draws the one log the view model holds.
        // Neighbouring pages seen mid-swipe show the current log until the new one arrives, and
        // every page shows the loading popup while no log exists. weight(1f) gives the pager the
        // height left above the button row.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .testTag("TLogDetailsPager"),
            verticalAlignment = Alignment.Top,
        ) { _ ->
            tlog?.let {
                it.TLogDetails(
                    isLoading = tlogDetailsUiState.isLoading(),
                    clientImageModel = if (!it.isProgramBasedTLog) {
                        ClientImageModel.getClientImageModel(
                            context = context,
                            clientId = it.clientId
                        )
                    } else {
                        null
                    },
                    tlogImageModel = tlogFormId?.let { formId ->
                        ThHttpClient.buildImageRequest(
                            context = context,
                            url = viewModel.getTLogImageUrl(formId)
                        )
                    }
                )
            } ?: ThLoadingPopup()
        }
        // The navigation and acknowledge controls appear only once a log has loaded.
        tlog?.let {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Steps back one page. It is disabled when the pager cannot scroll backward or
                // while a load is running.
                IconButton(
                    onClick = {
                        scope.launch {
                            pagerState.animateScrollToPage(currentPage - 1)
                        }
                    },
                    modifier = Modifier.testTag("PreviousTLogButton"),
                    enabled = pagerState.canScrollBackward && !tlogDetailsUiState.isLoading()
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_arrow_left),
                        contentDescription = stringResource(R.string.previous_tlog),
                    )
                }
                // A tap only raises the confirmation dialog flag, and does nothing while loading.
                // The button stays enabled until the view model reports this log's form ID as
                // acknowledged.
                Button(
                    onClick = {
                        if (!tlogDetailsUiState.isLoading()) {
                            isAcknowledgeButtonSelected = true
                        }
                    },
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag("AcknowledgeButton"),
                    enabled = !viewModel.isAcknowledged(it.formId),
                    colors = ButtonDefaults.buttonColors(MaterialTheme.colorScheme.secondary)
                ) {
                    Text(stringResource(R.string.acknowledge))
                }
                // Steps forward one page. It is disabled when the pager cannot scroll forward or
                // while a load is running.
                IconButton(
                    onClick = {
                        scope.launch {
                            pagerState.animateScrollToPage(currentPage + 1)
                        }
                    },
                    modifier = Modifier.testTag("NextTLogButton"),
                    enabled = pagerState.canScrollForward && !tlogDetailsUiState.isLoading()
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = stringResource(R.string.next_tlog),
                    )
                }
            }
        }
    }

    // Acknowledged and Error each show a dialog. Every other state draws nothing here.
    when (tlogDetailsUiState) {
        is TLogDetailsUiState.Acknowledged -> {
            // The confirm action resets the acknowledged state first, so the dialog goes away on
            // the next recomposition. It then hands the parent's formId and the result holder to
            // onAcknowledgeSuccess and animates one page forward.
            ThDialog(
                title = stringResource(R.string.success),
                message = stringResource(R.string.msg_tlog_successfully_acknowledged),
                onConfirm = {
                    viewModel.resetAcknowledgedState()
                    onAcknowledgeSuccess(formId, viewModel.acknowledgeTLogFormIdListResult)
                    scope.launch {
                        pagerState.animateScrollToPage(currentPage + 1)
                    }
                }
            )
        }

        is TLogDetailsUiState.Error -> {
            ThErrorDialog(
                message = (tlogDetailsUiState as TLogDetailsUiState.Error).errorMessage
            ) {
                // Dismissing the error leaves through the destinations navigator. The result
                // navigator is not used, so no result holder is returned on this path.
                navigator.navigateUpOnce(lifecycleOwner)
            }
        }

        else -> {}
    }

    // Confirmation step before acknowledging. Confirm clears the flag, then acknowledges the
    // loaded log's form ID; if the log is null at that moment, nothing is sent. Cancel only clears
    // the flag.
    if (isAcknowledgeButtonSelected) {
        ThDialog(
            title = stringResource(R.string.confirmation),
            confirmText = stringResource(R.string.acknowledge),
            dismissText = stringResource(R.string.cancel),
            onDismiss = { isAcknowledgeButtonSelected = false },
            message = stringResource(R.string.msg_dialog_tlog_acknowledgement),
            onConfirm = {
                isAcknowledgeButtonSelected = false
                tlog?.let { log ->
                    viewModel.acknowledgeTLog(log.formId)
                }
            }
        )
    }
}

/**
 * Lays one log out in the two 0.5-weighted slots of DynamicLayout. The first slot holds the
 * profile, basic information and file attachment; the second holds video attachments and detailed
 * information. isLoading is passed down so sections can show placeholders.
 */
@Composable
fun TLog.TLogDetails(
    isLoading: Boolean,
    clientImageModel: Any?,
    tlogImageModel: Any?
) {
    val context = LocalContext.current
    // The cast requires LocalContext to be an Activity itself; any other context, a ContextWrapper
    // around one included, throws ClassCastException here. The activity is needed for its intent
    // extras when opening videos.
    val activity = context as Activity
    // The list state is created at this level and handed to VideoAttachment, which scrolls its
    // list with it.
    val lazyListState = rememberLazyListState()

    // The whole content scrolls vertically, which is why the nested video LazyColumn needs a
    // bounded height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp)
            .verticalScroll(rememberScrollState())
            .testTag("TLogDetailsContent"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DynamicLayout(
            firstSlotModifier = Modifier.weight(0.5f),
            secondSlotModifier = Modifier.weight(0.5f),
            slot1 = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ProfileCard(
                        log = this@TLogDetails,
                        clientImageModel = clientImageModel,
                        isLoading = isLoading
                    )

                    BasicInformation(
                        log = this@TLogDetails,
                        isLoading = isLoading
                    )

                    FileAttachment(
                        log = this@TLogDetails,
                        tlogImageModel = tlogImageModel
                    )
                }
            },
            slot2 = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    VideoAttachment(
                        activity = activity,
                        state = lazyListState,
                        log = this@TLogDetails,
                        isLoading = isLoading
                    )

                    DetailedInformation(
                        log = this@TLogDetails,
                        context = context,
                        isLoading = isLoading,
                    )
                }
            }
        )
    }
}

/**
 * Switches, with an animation, between a placeholder skeleton while loading and the real profile
 * card afterwards.
 */
@Composable
private fun ProfileCard(log: TLog, clientImageModel: Any?, isLoading: Boolean) {
    AnimatedContent(
        targetState = isLoading,
    ) { inProgress ->
        if (inProgress) {
            // Placeholder shapes only. The first line has a 40 dp circle for the avatar, a bar at
            // 15 % width and the info icon; bars at 70 %, 25 % and 70 % of the width follow in
            // place of text lines.
            ThDetailsSection(
                containerColor = MaterialTheme.colorScheme.surface
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp)
                ) {
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(40.dp)
                                    .clip(CircleShape)
                                    .background(
                                        MaterialTheme.colorScheme.primary.copy(
                                            alpha = 0.11f
                                        )
                                    ),
                            )
                            Spacer(modifier = Modifier.width(12.dp))
                            Row(
                                modifier = Modifier.weight(1f),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                Box(
                                    modifier = Modifier
                                        .height(12.dp)
                                        .fillMaxWidth(0.15f)
                                        .clip(RectangleShape)
                                        .background(
                                            MaterialTheme.colorScheme.primary.copy(
                                                alpha = 0.8f
                                            )
                                        )
                                )

                                Icon(
                                    modifier = Modifier.size(30.dp),
                                    painter = painterResource(R.drawable.ic_circled_i),
                                    contentDescription = null,
                                    tint = MaterialTheme.colorScheme.primary
                                )
                            }
                        }

                        Box(
                            modifier = Modifier
                                .height(12.dp)
                                .fillMaxWidth(0.7f)
                                .clip(RectangleShape)
                                .background(
                                    MaterialTheme.colorScheme.primary.copy(
                                        alpha = 0.11f
                                    )
                                )
                        )

                        repeat(2) {
                            Box(
                                modifier = Modifier
                                    .padding(vertical = 2.dp)
                                    .height(12.dp)
                                    .fillMaxWidth(
                                        if (it == 0) {
                                            0.25f
                                        } else {
                                            0.7f
                                        }
                                    )
                                    .clip(RectangleShape)
                                    .background(
                                        MaterialTheme.colorScheme.onSurface.copy(
                                            alpha = 0.12f
                                        )
                                    )
                            )
                        }
                    }
                }
            }
        } else {
            // Resolves to the two-argument overload below, which draws the loaded log.
            ProfileCard(
                log = log,
                clientImageModel = clientImageModel,
            )
        }
    }
}

/**
 * Draws the shared profile header, then the entered-by line when a name is present, and always the
 * entered date and time. The read-on line follows only when it is present, then one chip per log
 * type.
 */
@Composable
private fun ProfileCard(
    log: TLog,
    clientImageModel: Any?,
) {
    ThDetailsSection(
        modifier = Modifier.fillMaxSize(),
        containerColor = MaterialTheme.colorScheme.surface
    ) {
        TLogDetailsProfileCard(Modifier, clientImageModel, log, true)

        ThDivider()

        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (log.enteredByName.isNotBlank()) {
                    Text(
                        text = stringResource(
                            R.string.tlog_entered_by_msg_new,
                            log.enteredByName
                        ),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // Date and time are joined with one space. If either is empty, the text carries a
                // leading or trailing space.
                Text(
                    text = "${log.enteredDate} ${log.enteredTime}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
                if (log.readOn.isNotBlank()) {
                    Text(
                        text = stringResource(R.string.tlog_read_on_msg, log.readOn),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            FlowRow(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("TLogTypesFlowRow"),
            ) {
                // The chips only display types: the click handler is empty and gesturesDisabled
                // blocks touches. Each chip's test tag contains its type text.
                log.types.forEach { type ->
                    AssistChip(
                        onClick = {},
                        label = {
                            Text(
                                text = type,
                                style = MaterialTheme.typography.bodySmall
                            )
                        },
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .gesturesDisabled()
                            .testTag("TLogTypeChip_$type"),
                        colors = AssistChipDefaults.assistChipColors(
                            containerColor = MaterialTheme.colorScheme.surfaceContainer
                        ),
                        border = null
                    )
                }
            }
        }
    }
}

/**
 * The summary row always shows. The description row exists only when the description is non-empty.
 */
@Composable
private fun BasicInformation(log: TLog, isLoading: Boolean) {
    // Plain remember, so the expanded state resets whenever this section leaves composition or the
    // configuration changes.
    var isDescriptionExpanded by remember { mutableStateOf(false) }

    ThDetailsSection(
        modifier = Modifier.testTag("TLogBasicInfoSection"),
        title = stringResource(R.string.tlog_basic_info).uppercase(),
        containerColor = MaterialTheme.colorScheme.surface
    ) {
        // The summary's divider is drawn only when a description row follows it.
        DetailsRow(
            modifier = Modifier.testTag("DetailsRow_Summary"),
            label = stringResource(R.string.summary),
            value = log.summary,
            showShimmering = isLoading,
            showDivider = log.description.isNotEmpty()
        )

        if (log.description.isNotEmpty()) {
            // Collapsed, the description shows at most three lines ending in an ellipsis, with a
            // down arrow. A tap expands it to unlimited lines with an up arrow, and another tap
            // collapses it.
            DetailsRow(
                modifier = Modifier.testTag("DetailsRow_Description"),
                label = stringResource(R.string.description),
                value = log.description,
                valueMaxLines = if (isDescriptionExpanded) Int.MAX_VALUE else 3,
                overflow = if (isDescriptionExpanded) TextOverflow.Clip else TextOverflow.Ellipsis,
                showDivider = false,
                showShimmering = isLoading,
                trailingVectorIcon = if (isDescriptionExpanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                onClick = {
                    isDescriptionExpanded = !isDescriptionExpanded
                }
            )
        }
    }
}

/**
 * The attachment section shows when the log has a file name, an attached image, or both.
 */
@Composable
private fun FileAttachment(log: TLog, tlogImageModel: Any?) {
    // isImageLoading starts true, so the image keeps its 160 dp slot while the request runs. A
    // successful load keeps the slot and an error collapses it to 0 dp. Full-screen visibility is
    // tracked separately.
    var isImageVisible by remember { mutableStateOf(false) }
    var isFullScreenImageVisible by remember { mutableStateOf(false) }
    var isImageLoading by remember { mutableStateOf(true) }

    // Enabled only while the full-screen viewer is open, so back closes the viewer first. When the
    // viewer is closed, back reaches the screen's own handler.
    BackHandler(enabled = isFullScreenImageVisible) {
        isFullScreenImageVisible = false
    }

    if (log.fileAttachmentName.isNotEmpty() || log.isImageAttached) {
        ThDetailsSection(
            modifier = Modifier.testTag("TLogFileAttachmentSection"),
            title = stringResource(R.string.attachments).uppercase(),
            containerColor = MaterialTheme.colorScheme.surface
        ) {
            if (log.fileAttachmentName.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_attachment),
                        contentDescription = null,
                    )
                    Text(
                        text = log.fileAttachmentName,
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
            }
            // A divider is drawn only when both kinds are present, between them.
            if (log.fileAttachmentName.isNotEmpty() && log.isImageAttached) {
                ThDivider(modifier = Modifier.padding(start = 8.dp))
            }
            if (log.isImageAttached) {
                // Height trace: while loading the image gets 160 dp. onSuccess sets visible true
                // and loading false, so it keeps 160 dp. onError sets both false, so it gets 0 dp
                // and a failed image takes no space.
                AsyncImage(
                    model = tlogImageModel,
                    contentDescription = stringResource(R.string.t_log_photo),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp)
                        .height(if (isImageVisible || isImageLoading) 160.dp else 0.dp)
                        .clickable { isFullScreenImageVisible = true }
                        .testTag("TLogAttachedImage"),
                    onSuccess = {
                        isImageVisible = true
                        isImageLoading = false
                    },
                    onError = {
                        isImageVisible = false
                        isImageLoading = false
                    }
                )

                // The progress bar stays until either callback clears isImageLoading.
                if (isImageLoading) LinearProgressIndicator(modifier = Modifier.fillMaxSize())
            }

            // The viewer is composed inside the section and shows the same image model as the
            // thumbnail.
            if (isFullScreenImageVisible)
                FullScreenImageViewer(
                    imageModel = tlogImageModel,
                    onDismissRequest = {
                        isFullScreenImageVisible = false
                    }
                )
        }
    }
}

/**
 * Lists video attachments in a section whose title ends with their count, for example ": 3".
 * Nothing is drawn when the list is empty.
 */
@Composable
private fun VideoAttachment(
    activity: Activity,
    state: LazyListState,
    log: TLog,
    isLoading: Boolean
) {
    if (log.videoAttachments.isNotEmpty()) {
        ThDetailsSection(
            modifier = Modifier.testTag("TLogVideoAttachmentSection"),
            title = stringResource(R.string.video_attachments).uppercase() + ": " + log.videoAttachments.size,
            containerColor = MaterialTheme.colorScheme.surface,
        ) {

            // More than five items counts as scrollable. That turns on the edge fade and adds 40
            // dp of padding below the last row; five or fewer items get neither.
            val isScrollable = log.videoAttachments.size > 5

            // maxHeight 400 dp bounds the LazyColumn. Without it, the parent's verticalScroll
            // would give it an unbounded height and measuring would fail.
            FadedEdge(
                modifier = Modifier.sizeIn(
                    maxHeight = 400.dp,
                ),
                showFade = isScrollable
            ) {
                LazyColumn(
                    modifier = Modifier.testTag("VideoAttachmentList"),
                    state = state,
                    contentPadding = PaddingValues(
                        bottom = if (isScrollable) 40.dp else 0.dp
                    ),
                ) {
                    // Items are keyed by formId, so form IDs must be unique within one log's list;
                    // a duplicate key makes LazyColumn throw.
                    itemsIndexed(
                        items = log.videoAttachments,
                        key = { _, item -> item.formId }) { index, videoAttachment ->
                        VideoAttachmentItem(
                            activity = activity,
                            isLoading = isLoading,
                            videoAttachment = videoAttachment,
                            videoAttachments = log.videoAttachments,
                            index = index,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Reporter, report date, time in and time out appear only when non-empty. Time zone and form ID
 * always show, and the form ID row ends the section without a divider.
 */
@Composable
private fun DetailedInformation(log: TLog, context: Context, isLoading: Boolean) {
    ThDetailsSection(
        modifier = Modifier.testTag("TLogDetailedInfoSection"),
        title = stringResource(R.string.tlog_detailed_info).uppercase(),
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        if (log.reporterName.isNotEmpty()) {
            DetailsRow(
                modifier = Modifier.testTag("DetailsRow_Reporter"),
                label = stringResource(R.string.tlog_reporter),
                value = log.reporterName,
                showShimmering = isLoading
            )
        }

        if (log.reportDate.isNotEmpty()) {
            // Report date and time are shown as one value, joined by a space.
            DetailsRow(
                modifier = Modifier.testTag("DetailsRow_ReportDate"),
                label = stringResource(R.string.tlog_reported_on),
                value = "${log.reportDate} ${log.reportTime}",
                showShimmering = isLoading
            )
        }

        if (log.timeIn.isNotEmpty()) {
            DetailsRow(
                modifier = Modifier.testTag("DetailsRow_TimeIn"),
                label = stringResource(R.string.tlog_time_in),
                value = log.timeIn,
                showShimmering = isLoading
            )
        }

        if (log.timeOut.isNotEmpty()) {
            DetailsRow(
                modifier = Modifier.testTag("DetailsRow_TimeOut"),
                label = stringResource(R.string.tlog_time_out),
                value = log.timeOut,
                showShimmering = isLoading
            )
        }

        DetailsRow(
            modifier = Modifier.testTag("DetailsRow_TimeZone"),
            label = stringResource(R.string.tlog_time_zone),
            value = log.tz,
            showShimmering = isLoading
        )

        // The trailing lambda copies the form ID to the clipboard through the copyToClipboard
        // extension.
        DetailsRow(
            modifier = Modifier.testTag("DetailsRow_FormId"),
            label = stringResource(R.string.form_id),
            value = log.formId,
            showDivider = false,
            showShimmering = isLoading,
            trailingDrawableResId = R.drawable.ic_copy
        ) {
            context.copyToClipboard(log.formId)
        }
    }
}

/**
 * One video attachment row: its title and form ID. A tap opens the video library with the
 * activity's extras and the chosen attachment; with no extras it does nothing.
 */
@Composable
private fun VideoAttachmentItem(
    activity: Activity,
    isLoading: Boolean,
    videoAttachment: VideoAttachment,
    videoAttachments: List<VideoAttachment>,
    index: Int,
) {
    // A divider follows every row except the last; the index is compared with lastIndex to decide.
    DetailsRow(
        modifier = Modifier.testTag("VideoAttachmentItem_${videoAttachment.formId}"),
        label = videoAttachment.title,
        value = videoAttachment.formId,
        trailingVectorIcon = Icons.AutoMirrored.Filled.KeyboardArrowRight,
        showDivider = videoAttachments.lastIndex != index,
        showShimmering = isLoading,
        labelMaxLines = 2,
        valueMaxLines = 1,
        overflow = TextOverflow.Ellipsis,
        onClick = remember(activity, videoAttachment) {
            {
                // The video library receives all of the current activity's extras plus the chosen
                // attachment. The cast requires VideoAttachment to be Parcelable; otherwise the
                // tap throws ClassCastException.
                activity.intent.extras?.let { bundle ->
                    ActivityUtils.startActivity(
                        activity,
                        Intent(activity, VideoLibraryActivity::class.java)
                            .putExtras(bundle)
                            .putExtra("BundleKey_EXTRA_VIDEO_ATTACHMENT", videoAttachment as android.os.Parcelable)
                    )
                }
            }
        }
    )
}
