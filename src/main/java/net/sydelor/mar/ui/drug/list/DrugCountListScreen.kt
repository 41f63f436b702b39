/*
 * Shows one medication's details and the drug count records kept for it on a form, and links to
 * screens that add or open a count. DrugCountListScreenFromMar reads the form id, client name and
 * medication from the hosting Activity's intent and hands them, with the same view model, to
 * DrugCountListScreen. DrugCountListScreen asks the view model for the counts once, then renders
 * whatever its two lifecycle-aware state flows hold. The add button and each row both read the
 * latest refill number from the view model at click time before navigating. DrugCountColumns and
 * DrugCountRow use the same 0.4/0.3/0.3 weights, so header labels line up with row cells.
 */
package net.sydelor.mar.ui.drug.list

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ramcosta.composedestinations.annotation.Destination
import kotlinx.coroutines.launch
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.common.utils.StringUtils
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.navigateOnce
import net.sydelor.core.navigation.navigateUpOnce
import net.sydelor.core.network.core.ThHttpClient
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.network.data.domain.mar.drug.DrugCount
import net.sydelor.core.network.data.domain.mar.drug.formatProperty
import net.sydelor.core.network.helper.UrlResolver
import net.sydelor.core.ui.components.EmptyListContent
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDefaultOptionMenu
import net.sydelor.core.ui.components.ThDivider
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.components.VSpace
import net.sydelor.core.ui.theme.basePrimary
import net.sydelor.core.ui.theme.roundedCornerShapeMedium
import net.sydelor.core.ui.util.clickableSingle
import net.sydelor.mar.R
import net.sydelor.mar.destinations.DrugCountEntryScreenDestination
import net.sydelor.mar.destinations.DrugCountInformationScreenDestination
import net.sydelor.mar.ui.AdministerTimeBottomSheet

@Composable
fun DrugCountListScreenFromMar(
    navigator: AppDestinationsNavigator,
    appNavigator: AppNavigator,
    viewModel: DrugCountListViewModel = hiltViewModel()
) {
    // The cast assumes the composition is hosted directly by an Activity; any other Context type
    // throws ClassCastException here.
    val activity = LocalContext.current as Activity
    // Each keyless remember reads its intent extra once per composition lifetime, so
    // recompositions reuse the value. A missing extra makes requireNotNull throw
    // IllegalArgumentException.
    val formId = remember {
        requireNotNull(activity.intent.getStringExtra("BundleKey_form_id"))
    }
    val clientName = remember {
        requireNotNull(activity.intent.getStringExtra("BundleKey_client_name"))
    }
    // The medication must be present and of type Medication, or requireNotNull throws.
    val medication = remember {
        val intent = activity.intent
        requireNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("BundleKey_mar_medication", Medication::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("BundleKey_mar_medication") as? Medication
            }
        )
    }

    DrugCountListScreen(
        formId = formId,
        clientName = clientName,
        medication = medication,
        navigator = navigator,
        appNavigator = appNavigator,
        viewModel = viewModel
    )
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Destination
@Composable
fun DrugCountListScreen(
    formId: String,
    clientName: String,
    medication: Medication,
    navigator: AppDestinationsNavigator,
    appNavigator: AppNavigator,
    viewModel: DrugCountListViewModel = hiltViewModel()
) {
    // The context is used to build the drug image request, and the lifecycle owner is passed to
    // navigateOnce and navigateUpOnce.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // These flows are collected only while the lifecycle is at least STARTED, and the last values
    // are kept between collections.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val list by viewModel.drugCountState.collectAsStateWithLifecycle()

    // The owner can be null, in which case the app bar's back click does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    val bottomSheetState = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()
    // timelist holds the raw administer-times text handed to the bottom sheet. hasOverflow is
    // written back from the text layout below.
    var bottomSheetVisible by remember { mutableStateOf(false) }
    var timelist by remember { mutableStateOf("") }
    var hasOverflow by remember { mutableStateOf(false) }

    // Keyed on Unit, this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.retrieveDrugCount(formId, medication.id)
    }

    // The add button falls back to an empty refill number when the view model returns no
    // under-medication count, so the entry screen always receives a non-null string.
    Scaffold(topBar = {
        ThAppBar(
            title = ComposableSingletonsDrugCountListScreenKt.drugCountListTitle,
            showBackButton = true,
            onBackClick = { backDispatcher?.onBackPressed() },
            actions = { ThDefaultOptionMenu(appNavigator = appNavigator) }
        )
    }, floatingActionButton = {
        ExtendedFloatingActionButton(
            text = ComposableSingletonsDrugCountListScreenKt.addDrugCountText,
            icon = ComposableSingletonsDrugCountListScreenKt.addDrugCountIcon,
            onClick = {
                val latestRefillNumber =
                    viewModel.getUnderMedicationDrugCount()?.latestRefillNumber.orEmpty()
                val newDrugDetailsScreenDestination =
                    DrugCountEntryScreenDestination(
                        formId = formId,
                        clientName = clientName,
                        medication = medication,
                        latestRefillNumber = latestRefillNumber
                    )
                navigator.navigateOnce(lifecycleOwner, newDrugDetailsScreenDestination)
            },
            containerColor = MaterialTheme.colorScheme.secondary
        )
    }, containerColor = MaterialTheme.colorScheme.surface) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues)) {
            // The header card describes the medication the list belongs to and is drawn above the
            // list, not scrolled with it.
            Card(
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
                modifier = Modifier.padding(12.dp)
            ) {
                ListItem(
                    headlineContent = { Text(text = medication.medicationName.orEmpty()) },
                    modifier = Modifier.height(IntrinsicSize.Min),
                    supportingContent = {
                        Column {
                            // The program line and the 2dp gap after it appear only when
                            // programName is neither null nor empty.
                            if (!medication.programName.isNullOrEmpty()) {
                                Text(
                                    text = stringResource(
                                        id = R.string.program_name_x,
                                        medication.programName.orEmpty()
                                    ),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.labelMedium
                                )

                                VSpace(2.dp)
                            }

                            if (!medication.medAdministerTimes.isNullOrEmpty()) {
                                // Times are clipped to two lines with an ellipsis. Each layout
                                // pass reports whether the text was cut, which updates hasOverflow
                                // and triggers a recomposition.
                                Text(
                                    text = "⏱ ${medication.medAdministerTimes}",
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2,
                                    onTextLayout = { textLayoutResult ->
                                        hasOverflow = textLayoutResult.hasVisualOverflow
                                    }
                                )

                                // The "more" chip appears only when the times text did not fit in
                                // two lines.
                                if (hasOverflow) {
                                    Text(
                                        text = stringResource(id = R.string.more),
                                        modifier = Modifier
                                            .minimumInteractiveComponentSize()
                                            .background(
                                                MaterialTheme.colorScheme.secondary.copy(
                                                    alpha = 0.1f
                                                ),
                                                shape = roundedCornerShapeMedium
                                            )
                                            .clip(roundedCornerShapeMedium)
                                            .clickableSingle {
                                                // Both fields are set in one click, with timelist
                                                // filled before the sheet becomes visible, so the
                                                // sheet opens with the full times text.
                                                medication.medAdministerTimes?.let {
                                                    timelist = it
                                                    bottomSheetVisible = true
                                                }
                                            }
                                            .padding(horizontal = 12.dp, vertical = 6.dp),
                                        color = MaterialTheme.colorScheme.secondary,
                                        style = MaterialTheme.typography.labelMedium
                                    )
                                }
                            }
                        }
                    },
                    leadingContent = {
                        Box(modifier = Modifier.fillMaxHeight(), Alignment.Center) {
                            // With no packagedDrugId, a request with no data is built instead of a
                            // drug image URL. The error painter is the only drawable supplied for
                            // a load that does not produce an image.
                            val imageRequest = medication.packagedDrugId?.let {
                                ThHttpClient.buildImageRequest(
                                    context = context,
                                    url = UrlResolver.resolve(R.string.url_drug_image, arrayOf(it))
                                )
                            } ?: ImageRequest.Builder(context).build()

                            AsyncImage(
                                model = imageRequest,
                                contentDescription = stringResource(id = R.string.drug_image),
                                modifier = Modifier
                                    .size(64.dp)
                                    .clip(roundedCornerShapeMedium)
                                    .background(MaterialTheme.colorScheme.background),
                                error = painterResource(id = R.drawable.no_image_without_border),
                                contentScale = ContentScale.FillBounds,
                            )
                        }
                    },
                )
            }

            // The empty message is hidden while loading. In the error state with no rows, it still
            // shows behind the error dialog.
            if (!uiState.isLoading() && list.list.isEmpty()) {
                EmptyListContent(message = stringResource(id = R.string.list_empty_msg))
            }

            // The 80dp bottom padding lets the last row scroll above the floating add button.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 80.dp)
            ) {
                // The header stays pinned while rows scroll. stickyHeader is why
                // ExperimentalFoundationApi is opted in above.
                stickyHeader {
                    DrugCountColumns()
                }
                itemsIndexed(list.list) { index, drugCount ->
                    DrugCountRow(drugCount) {
                        // The clicked record is read again from the current list by index at click
                        // time, which gives the same item as drugCount for that position.
                        val clickedDrug = list.list[index]
                        // The view of the count is published before its details open.
                        viewModel.publishDrugCountViewActivity(formId, medication.id, clickedDrug.formId)
                        // The refill number is read at click time and falls back to an empty
                        // string, the same rule the add button uses.
                        navigator.navigateOnce(
                            lifecycleOwner,
                            DrugCountInformationScreenDestination(
                                clientName,
                                medication,
                                clickedDrug,
                                viewModel.getUnderMedicationDrugCount()?.latestRefillNumber ?: ""
                            )
                        )
                    }
                }
            }
        }
    }

    // The sheet is in the composition only while bottomSheetVisible is true. Dismissing it, or
    // finishing the close path, clears that flag.
    if (bottomSheetVisible) {
        // The times text is split on ", ", so "08:00, 12:00" becomes ["08:00", "12:00"]. Text
        // without that separator gives a one-item list.
        AdministerTimeBottomSheet(
            modifier = Modifier.statusBarsPadding(),
            onDismissRequest = { bottomSheetVisible = false },
            sheetState = bottomSheetState,
            onClose = {
                coroutineScope.launch {
                    // The hide animation runs in the remembered scope, so it continues across
                    // recompositions.
                    bottomSheetState.hide()
                }.invokeOnCompletion {
                    // invokeOnCompletion also runs when the hide is cancelled, so the flag is
                    // cleared only if the sheet really ended up hidden.
                    if (!bottomSheetState.isVisible) {
                        bottomSheetVisible = false
                    }
                }
            },
            administerTimeList = timelist.split(", ")
        )
    }

    // Loading shows a blocking popup, Error shows a dialog whose dismissal navigates up, and any
    // other state adds nothing. The explicit cast is needed because a delegated property cannot be
    // smart-cast.
    when (uiState) {
        DrugCountListUiState.Loading -> ThLoadingPopup()

        is DrugCountListUiState.Error ->
            ThErrorDialog(
                message = (uiState as DrugCountListUiState.Error).errorMessage,
                onDismiss = { navigator.navigateUpOnce(lifecycleOwner) }
            )

        else -> Unit
    }
}

/**
 * Column labels for the sticky header. The surface background keeps rows that scroll under the
 * pinned header from showing through.
 */
@Composable
internal fun DrugCountColumns() {
    Column(modifier = Modifier.background(MaterialTheme.colorScheme.surface)) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement =
            Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 0.4 and two 0.3 weights split the row width 40/30/30 and must stay equal to
            // DrugCountRow's weights.
            Box(modifier = Modifier.weight(.4f), Alignment.Center) {
                Text(
                    text = stringResource(id = R.string.date_and_time).uppercase(),
                    style = MaterialTheme.typography.labelMedium
                )
            }
            Box(modifier = Modifier.weight(.30f), Alignment.Center) {
                Text(
                    text = stringResource(id = R.string.record_type).uppercase(),
                    style = MaterialTheme.typography.labelMedium
                )
            }
            Box(modifier = Modifier.weight(.30f), Alignment.Center) {
                Text(
                    text = stringResource(id = R.string.amount_left).uppercase(),
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
        // The divider separates the pinned labels from the rows beneath them.
        ThDivider(
            modifier = Modifier.padding(top = 4.dp),
            color = MaterialTheme.colorScheme.basePrimary
        )
    }
}

/**
 * One record as a full-width row with a minimum height of 48dp. clickable comes before padding, so
 * the padded edge is also part of the touch area.
 */
@Composable
internal fun DrugCountRow(
    drugCount: DrugCount,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .sizeIn(minHeight = 48.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.weight(.4f), Alignment.Center) {
            // Date and time are joined with one space into the first column.
            Text(
                text = drugCount.countDate + " " + drugCount.countTime,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // The record type goes in the middle 30% column.
        Box(modifier = Modifier.weight(.3f), Alignment.Center) {
            Text(
                text = StringUtils.capitalize(drugCount.recordType),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        Box(modifier = Modifier.weight(.3f), Alignment.Center) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Together with the spacer after the text, this equal-weight spacer centres the
                // amount in the space left beside the arrow icon.
                Spacer(Modifier.weight(1f))
                // The amount text comes from formatProperty applied to the record's amountLeft.
                val amountLeftText = drugCount.formatProperty { amountLeft }
                // Text over 8 characters is cut to its first 8 plus "...", so "123456789.5" shows
                // as "12345678...". maxLines with an ellipsis still clips it if even that does not
                // fit.
                Text(
                    text = if (amountLeftText.length > 8) amountLeftText.take(8) + "..." else amountLeftText,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(Modifier.weight(1f))
                // requiredSize holds the arrow at 24dp even if the cell's constraints are smaller,
                // so the icon never shrinks.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = stringResource(id = R.string.arrow_indicator),
                    modifier = Modifier.requiredSize(24.dp)
                )
            }
        }
    }
}
