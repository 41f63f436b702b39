/*
 * Shows one form's medications, split into active and inactive sections under a pinned search bar,
 * and opens a drug-count list for the tapped row. The form id comes from the hosting activity's
 * intent and is passed to the view model once to start loading. The list contents come from
 * listState, and loading, session and error dialogs come from uiState. Typing in the search bar
 * re-filters through the view model. MedicationListItem draws each row and reports its full
 * administer-times text back up, which the screen keeps in local state to drive a bottom sheet.
 */
package net.sydelor.mar.ui.history

import android.app.Activity
import android.content.Context
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.ramcosta.composedestinations.annotation.Destination
import kotlinx.coroutines.launch
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.navigateOnce
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.network.helper.UrlResolver
import net.sydelor.core.ui.components.EmptyListContent
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDefaultOptionMenu
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.components.ThSearchBar
import net.sydelor.core.ui.components.VSpace
import net.sydelor.core.ui.theme.roundedCornerShapeMedium
import net.sydelor.core.ui.util.clickableSingle
import net.sydelor.core.ui.widget.list.ListTopFAB
import net.sydelor.mar.R
import net.sydelor.mar.destinations.DrugCountListScreenDestination
import net.sydelor.mar.ui.AdministerTimeBottomSheet

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Destination
fun MedicationHistoryScreen(navigator: AppDestinationsNavigator,
                            appNavigator: AppNavigator,
                            viewModel: MedicationHistoryViewModel = hiltViewModel()) {

    val context = LocalContext.current
    // The screen must run directly inside an Activity context, because the cast fails otherwise;
    // the activity supplies both the launching intent and the argument for logout.
    val parentActivity = context as Activity
    val lifecycleOwner = LocalLifecycleOwner.current
    // Nullable when no back-dispatcher owner is provided, in which case the back arrow and the
    // error dialog's dismiss do nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // The sheet state, showSheet and administerTimes work together: a row's "more" tap stores its
    // raw comma-separated times and sets showSheet, and the sheet is composed only while that flag
    // is true.
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    var showSheet by remember { mutableStateOf(false) }
    var administerTimes by remember {
        mutableStateOf("")
    }

    // rememberSaveable keeps the id across recreation without re-reading the intent; a missing
    // extra throws, so the screen cannot be opened without it.
    val formId: String by rememberSaveable {
        mutableStateOf(
            parentActivity.intent.getStringExtra(
                "BundleKey_form_id"
            ) ?: throw IllegalStateException()
        )
    }

    // Plain remember, so the search text resets to empty when the activity is recreated.
    var searchQuery by remember {
        mutableStateOf("")
    }

    // Shared with ListTopFAB below, so both the list and the button act on the same scroll
    // position.
    val lazyListState = rememberLazyListState()

    // for fetching medication list
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once when the screen enters composition, not on each
        // recomposition; it runs again only if the screen leaves and re-enters composition.
        viewModel.retrieveDrugCountEnabledMedications(formId)
    }

    // Both flows stop being collected while the lifecycle is below STARTED and resume with their
    // latest value.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val listState by viewModel.listState.collectAsStateWithLifecycle()

    Scaffold(
        // for app bar
        topBar = {
            ThAppBar({ Text(text = stringResource(R.string.history)) }, showBackButton = true, onBackClick = { dispatcher?.onBackPressed() }) {
                //add options menu items
                ThDefaultOptionMenu(appNavigator = appNavigator)
            }
        },
        containerColor = MaterialTheme.colorScheme.surface
    ) {
        // The Scaffold's inner padding is applied here so the content starts below the app bar.
        Column(
            modifier = Modifier
                .padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box {

                LazyColumn(
                    state = lazyListState,
                    contentPadding = PaddingValues(bottom = 16.dp)
                ) {

                    // Kept as the first sticky header so the search field stays pinned while
                    // either section scrolls. Every keystroke updates the local text and
                    // re-filters in the view model; clearing resets both to the empty string.
                    stickyHeader {
                        ThSearchBar(
                            modifier = Modifier
                                .padding(horizontal = 12.dp)
                                .fillMaxWidth(),
                            placeholder = stringResource(R.string.search),
                            query = searchQuery,
                            onQueryChange = { query ->
                                searchQuery = query
                                viewModel.filter(query)
                            },
                            onSearch = {},
                            onActiveChange = {},
                            onClickQueryClear = {
                                searchQuery = ""
                                viewModel.filter(searchQuery)
                            }
                        )
                    }

                    // The section title is added only when the section has rows, so a search that
                    // empties one section also removes its heading.
                    if (listState.activeMedications.isNotEmpty()) {
                        stickyHeader {
                            Text(
                                text = stringResource(R.string.active_medications),
                                modifier = Modifier
                                    .background(MaterialTheme.colorScheme.surface)
                                    .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 4.dp)
                                    .fillMaxWidth(),
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.titleMedium
                            )
                        }
                    }

                    // Keys must be unique across both sections, because active and inactive rows
                    // share one LazyColumn; the section prefix and index keep equal hashCode
                    // values apart. A change to any field that feeds hashCode also makes the row
                    // count as a new item, dropping its remembered state.
                    itemsIndexed(listState.activeMedications, key = { index, medication ->
                        "active_${index}_${medication.hashCode()}"
                    }) { _, medication ->
                        MedicationListItem(context, lifecycleOwner, navigator, viewModel, formId, medication,
                            onClickMoreButton = {
                                administerTimes = it
                                showSheet = true
                            }
                        )
                    }

                    // Same rule as the active heading: no inactive title is shown when the
                    // filtered inactive list is empty.
                    if (listState.inactiveMedications.isNotEmpty()) {
                        stickyHeader {
                            Text(
                                text = stringResource(R.string.inactive_medications),
                                modifier = Modifier
                                    .background(MaterialTheme.colorScheme.surface)
                                    .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 4.dp)
                                    .fillMaxWidth(),
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.titleMedium
                            )
                        }
                    }

                    itemsIndexed(listState.inactiveMedications, key = { index, medication ->
                        "inactive_${index}_${medication.hashCode()}"
                    }) { _, medication ->
                        MedicationListItem(context, lifecycleOwner, navigator, viewModel, formId, medication,
                            onClickMoreButton = {
                                administerTimes = it
                                showSheet = true
                            }
                        )
                    }
                }

                // Drawn after the LazyColumn inside the same Box, so it overlays the list.
                ListTopFAB(lazyListState)
            }

            // for empty list text view
            if (!uiState.isLoading && listState.isEmpty) {
                // Shown only once loading has finished and both lists are empty. It sits below the
                // Box in the Column rather than replacing it, so the search bar stays usable and a
                // query can be cleared.
                EmptyListContent(
                    message = stringResource(R.string.list_empty_msg)
                )
            }
        }
    }

    if (showSheet) {
        // The stored string is split on comma plus space, so "08:00, 12:00, 20:00" becomes three
        // entries; a list joined with a bare comma would arrive as a single entry.
        AdministerTimeBottomSheet(
            modifier = Modifier.statusBarsPadding(),
            onDismissRequest = { showSheet = false },
            sheetState = sheetState,
            onClose = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // The completion handler also runs if the hide animation is cancelled, so the
                    // flag is cleared only when the sheet really ended up hidden; otherwise it
                    // stays composed.
                    if (!sheetState.isVisible) { showSheet = false }
                }
            },
            administerTimeList = administerTimes.split(", ")
        )
    }

    // These dialogs are drawn over the Scaffold rather than in place of it. States not listed here
    // add nothing.
    when (uiState) {
        MedicationHistoryUiState.Loading -> {
            ThLoadingPopup()
        }
        is MedicationHistoryUiState.SessionExpired -> {
            // The explicit cast is required because uiState is a delegated property, which Kotlin
            // cannot smart-cast after the is check.
            ThErrorDialog(
                message = (uiState as MedicationHistoryUiState.SessionExpired).errorMessage,
                onDismiss = { viewModel.logout(parentActivity, appNavigator) }
            )
        }
        is MedicationHistoryUiState.Error -> {
            // Dismissing a general error leaves the screen through the back dispatcher instead of
            // retrying the load.
            val errorObj = (uiState as MedicationHistoryUiState.Error)
            ThErrorDialog(
                message = errorObj.errorMessage,
                onDismiss = { dispatcher?.onBackPressed() }
            )
        }
        else -> {}
    }
}

/**
 * Draws one medication row: name, optional program line, administer times clamped to two lines
 * with a "more" chip, a drug image and a chevron. A tap on the row navigates only if the view
 * model already holds a drug-count-enabled medication. The "more" chip sends the untruncated times
 * string to the caller.
 */
@Composable
private fun MedicationListItem(context: Context,
                               lifecycleOwner: LifecycleOwner,
                               navigator: AppDestinationsNavigator,
                               model: MedicationHistoryViewModel,
                               formId: String,
                               medication: Medication,
                               onClickMoreButton: (medAdministerTimes: String) -> Unit) {

    // Set from the layout result of the times text, so the chip appears in the recomposition after
    // the first layout finds the text longer than two lines. The value is remembered per row under
    // the LazyColumn key.
    var hasVisualOverflow by remember { mutableStateOf(false) }

    ListItem(
        headlineContent = {
            Text(
                text = medication.medicationName ?: "",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
        },
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .clickable {
                // Read at click time, not at composition, so it reflects whatever the view model
                // holds at the moment of the tap. When it is null the tap does nothing.
                val medicationCount = model.drugCountEnabledMedication

                medicationCount?.let {
                    // The client name is taken from the view model's medication, with an empty
                    // string when absent, while the medication passed along is this row's own
                    // object.
                    navigator.navigateOnce(
                        lifecycleOwner,
                        DrugCountListScreenDestination(
                            formId = formId,
                            clientName = medicationCount.mar.clientName ?: "",
                            medication = medication,
                        )
                    )
                }
            },
        supportingContent = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Checking `?.isNotEmpty() == true` treats null and the empty string alike, so
                // neither produces a blank program line.
                if (medication.programName?.isNotEmpty() == true) {
                    Text(
                        text = stringResource(R.string.program_name_x, medication.programName ?: ""),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium
                    )
                    // The gap is added only together with the program line, so a row without a
                    // program has no stray spacing above the times.
                    VSpace(2.dp)
                }
                // Same null-or-empty rule as the program line: a row with no times shows neither
                // the times text nor the chip.
                if (medication.medAdministerTimes?.isNotEmpty() == true) {
                    Text(
                        text = "\u23f1 " + medication.medAdministerTimes,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        onTextLayout = { hasVisualOverflow = it.hasVisualOverflow }
                    )
                    // After first layout this reflects whether the text lost content to the
                    // two-line limit, and the chip is shown only then. A short list such as a
                    // single time never gets a chip.
                    if (hasVisualOverflow) {
                        Text(
                            text = stringResource(R.string.more),
                            modifier = Modifier
                                .minimumInteractiveComponentSize()
                                .background(
                                    color = MaterialTheme.colorScheme.secondary.copy(alpha = 0.1f),
                                    shape = roundedCornerShapeMedium
                                )
                                .clip(roundedCornerShapeMedium)
                                .clickableSingle {
                                    // The full string is sent rather than the ellipsized text, so
                                    // the sheet can list every time.
                                    medication.medAdministerTimes?.let { onClickMoreButton(it) }
                                }
                                .padding(
                                    horizontal = 12.dp,
                                    vertical = 6.dp
                                ),
                            color = MaterialTheme.colorScheme.secondary,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            }
        },
        leadingContent = {
            Box(
                modifier = Modifier.fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // The non-null assertion repeats the check just made in the condition. A row with
                // no packaged drug id yields no URL and no request.
                val url =
                    if (medication.packagedDrugId != null) UrlResolver.resolve(
                        R.string.url_drug_image,
                        medication.packagedDrugId!!
                    ) else null
                // The resolved URL is turned into an image request built with the context; without
                // a URL the model stays null.
                val imageUrl = if (url != null) ThHttpClient.buildImageRequest(
                    context,
                    url
                ) else null

                // Coil uses the error painter when no fallback is set, so a null model shows the
                // same no-image placeholder as a failed load. FillBounds stretches the picture to
                // the 64 dp square, ignoring its aspect ratio.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = stringResource(R.string.drug_image),
                    modifier = Modifier
                        .size(64.dp)
                        .clip(roundedCornerShapeMedium)
                        .background(MaterialTheme.colorScheme.background),
                    error = painterResource(R.drawable.no_image_without_border),
                    contentScale = ContentScale.FillBounds,
                )
            }
        },
        trailingContent = {
            Icon(imageVector = Icons.Outlined.ChevronRight,
                contentDescription = stringResource(R.string.content_desc_chevron_right),
                tint = MaterialTheme.colorScheme.onSurface)
        }
    )
}
