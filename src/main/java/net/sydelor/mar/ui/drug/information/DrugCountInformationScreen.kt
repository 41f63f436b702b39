/*
 * Shows a read-only detail screen for one drug count record of a medication, built entirely from
 * its parameters with no loading or saving. The screen wraps a Scaffold whose app bar offers back
 * navigation and the default option menu, then puts a general medication section and a count
 * record section into DynamicLayout with equal weights. The count section derives its amount-used
 * label and whether a refill number row appears from the record's type string.
 */
package net.sydelor.mar.ui.drug.information

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.common.utils.DoubleExt
import net.sydelor.core.common.utils.StringUtils
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.navigateUpOnce
import net.sydelor.core.network.data.domain.mar.Medication
import net.sydelor.core.network.data.domain.mar.drug.DrugCount
import net.sydelor.core.network.data.domain.mar.drug.DrugCountRecordType
import net.sydelor.core.network.data.domain.mar.helper.amountToGiveWithMeasurementUnit
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThDefaultOptionMenu
import net.sydelor.core.ui.components.ThDetailsSection
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.core.ui.widget.layout.DynamicLayout
import net.sydelor.mar.R

@Composable
fun DrugCountInformationScreen(
    clientName: String,
    medication: Medication,
    drugCount: DrugCount,
    latestRefillNumber: String,
    navigator: AppDestinationsNavigator,
    appNavigator: AppNavigator,
) {
    // The lifecycle owner is handed to navigateUpOnce together with the navigator, and both are
    // keys for the remembered back action.
    val owner = LocalLifecycleOwner.current
    val scrollState = rememberScrollState()

    // The back lambda is remembered with navigator and owner as keys, so the app bar gets the same
    // instance across recompositions until either changes.
    Scaffold(
        topBar = {
            ThAppBar(
                title = { Text(text = stringResource(id = R.string.drug_count_information)) },
                showBackButton = true,
                onBackClick = remember(navigator, owner) { { navigator.navigateUpOnce(owner) } }
            ) { ThDefaultOptionMenu(appNavigator = appNavigator) }
        },
        containerColor = MaterialTheme.colorScheme.surface
    ) {
        // padding(it) applies the Scaffold's inner padding so the content starts below the app
        // bar; the remembered scroll state keeps the scroll position across recompositions.
        Column(
            modifier = Modifier
                .padding(it)
                .padding(horizontal = 12.dp)
                .verticalScroll(state = scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both slots get weight 0.5, so whichever axis DynamicLayout arranges them on, each
            // section receives an equal share of the space.
            DynamicLayout(
                firstSlotModifier = Modifier.weight(0.5F),
                secondSlotModifier = Modifier.weight(0.5F),
                slot1 = { GeneralInformation(clientName, medication, latestRefillNumber) },
                slot2 = { DrugCountInformation(drugCount) }
            )
        }
    }
}

/**
 * Nullable medication name and prescriber fall back to an empty string, so a missing value shows
 * as a blank row rather than failing; the final row hides its divider because it closes the
 * section.
 */
@Composable
private fun GeneralInformation(
    clientName: String,
    medication: Medication,
    latestRefillNumber: String
) {
    ThDetailsSection(title = stringResource(id = R.string.general_information).uppercase()) {
        DetailsRow(
            label = stringResource(id = R.string.individual_name),
            value = clientName
        )
        DetailsRow(
            label = stringResource(id = R.string.medication_history_form_id),
            value = medication.formId
        )
        DetailsRow(
            label = stringResource(id = R.string.medication_name),
            value = medication.medicationName.orEmpty()
        )
        DetailsRow(
            label = stringResource(id = R.string.give_amount_quantity),
            value = medication.amountToGiveWithMeasurementUnit()
        )
        DetailsRow(
            label = stringResource(id = R.string.prescriber),
            value = medication.prescriberName.orEmpty()
        )
        DetailsRow(
            label = stringResource(id = R.string.latest_refill_reorder_number),
            value = latestRefillNumber,
            showDivider = false
        )
    }
}

/**
 * The record is displayed as given; only its recordType string affects which labels and rows
 * appear.
 */
@Composable
private fun DrugCountInformation(
    drugCount: DrugCount
) {
    // isRefill compares the raw string to REFILL.value, while recordType parses it through
    // fromValue; both must agree for a refill to show its number row and refill label together.
    val isRefill = drugCount.recordType == DrugCountRecordType.REFILL.value
    val recordType = DrugCountRecordType.fromValue(drugCount.recordType)

    // LOG uses the plain label, REFILL fills the amount_used_x_ed format with its displayValue,
    // and every other type fills amount_used_x, so for a REFILL record the title is built from
    // REFILL.displayValue.
    val amountUsedTitle = when (recordType) {
        DrugCountRecordType.LOG -> stringResource(id = R.string.amount_used)
        DrugCountRecordType.REFILL ->
            stringResource(id = R.string.amount_used_x_ed, recordType.displayValue)

        else ->
            stringResource(id = R.string.amount_used_x, recordType.displayValue)
    }

    ThDetailsSection(title = stringResource(id = R.string.drug_count_information).uppercase()) {
        // This row shows the raw recordType string capitalized by StringUtils, not the parsed
        // type's displayValue.
        DetailsRow(
            label = stringResource(id = R.string.record_type),
            value = StringUtils.capitalize(drugCount.recordType)
        )
        // Only refill records get the refill/reorder number row; a null number shows as empty.
        if (isRefill) {
            DetailsRow(
                label = stringResource(id = R.string.refill_reorder_number),
                value = drugCount.refillReorderNumber.orEmpty()
            )
        }
        DetailsRow(
            label = stringResource(id = R.string.count_date),
            value = drugCount.countDate
        )
        DetailsRow(
            label = stringResource(id = R.string.count_time),
            value = drugCount.countTime
        )
        DetailsRow(
            label = stringResource(id = R.string.counted_by),
            value = drugCount.countedBy
        )
        // All three amounts pass through DoubleExt.toPlainString so on hand, used and left are
        // formatted the same way.
        DetailsRow(
            label = stringResource(id = R.string.amount_on_hand),
            value = DoubleExt.toPlainString(drugCount.amountOnHand)
        )
        DetailsRow(
            label = amountUsedTitle,
            value = DoubleExt.toPlainString(drugCount.amountUsed)
        )
        DetailsRow(
            label = stringResource(id = R.string.amount_left),
            value = DoubleExt.toPlainString(drugCount.amountLeft)
        )
        // Comments close the section, so this row drops its divider like the last row of the
        // general section.
        DetailsRow(
            label = stringResource(id = R.string.comments),
            value = drugCount.comments,
            showDivider = false
        )
    }
}
