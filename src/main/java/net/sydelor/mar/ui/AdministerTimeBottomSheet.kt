/*
 * Shows a modal bottom sheet that lists administration times exactly as the given strings, with no
 * parsing or sorting. AdministerTimeBottomSheet stacks BottomSheetHeader, a divider and
 * AdministerTimeList, and AdministerTimeList draws each string through TimeRow. The caller owns
 * the sheet state and both callbacks. Swiping or tapping outside calls onDismissRequest, while the
 * header's close icon calls onClose. Neither callback is handled here, so whether the sheet hides
 * is up to the caller.
 */
package net.sydelor.mar.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.sydelor.core.ui.components.HSpace
import net.sydelor.core.ui.components.ThDivider
import net.sydelor.mar.R

/**
 * The close button and the dismiss gesture reach the caller through different callbacks, so a
 * caller that only handles one of them will leave the other doing nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdministerTimeBottomSheet(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    sheetState: SheetState,
    onClose: () -> Unit,
    administerTimeList: List<String>
) {
    // With dragHandle set to null, the custom header is the top edge of the sheet. The container
    // uses the same surface colour as the list background, so the list and sheet show no seam.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surface,
        dragHandle = null
    ) {
        Column {
            BottomSheetHeader(onClose)
            ThDivider(Modifier, true)
            AdministerTimeList(administerTimeList)
        }
    }
}

@Composable
fun BottomSheetHeader(onClose: () -> Unit) {
    // SpaceBetween pushes the title to the start and the close button to the end, whatever the
    // title's length.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.str_administer_time),
            modifier = Modifier.padding(horizontal = 8.dp),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.titleMedium
        )

        IconButton(onClick = onClose) {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = stringResource(R.string.str_close),
                tint = MaterialTheme.colorScheme.secondary
            )
        }
    }
}

@Composable
fun AdministerTimeList(administerTimeList: List<String>) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
    ) {
        // No key is given, so rows are identified by position and duplicate strings are allowed.
        // Every entry, including the last, is followed by a faint divider at 20% outline alpha. An
        // empty list shows only the header and its divider.
        items(administerTimeList) { time ->
            TimeRow(time)
            ThDivider(Modifier, true, MaterialTheme.colorScheme.outline.copy(alpha = 0.2f))
        }
    }
}

@Composable
fun TimeRow(time: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_time),
            contentDescription = stringResource(R.string.time),
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.secondary
        )

        HSpace(12.dp)

        Text(
            text = time,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview(showBackground = true)
@Composable
fun AdministerTimeListPreview() {
    MaterialTheme {
        // Three sample times fill the preview so that the list's rows and dividers are visible.
        AdministerTimeBottomSheet(
            onClose = {},
            administerTimeList = listOf("08:00 AM", "02:00 PM", "08:00 PM"),
            onDismissRequest = { },
            sheetState = rememberStandardBottomSheetState()
        )
    }
}
