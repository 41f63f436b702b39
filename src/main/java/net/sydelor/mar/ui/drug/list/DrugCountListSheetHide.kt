/*
 * Suspends until the given bottom sheet has finished hiding.
 */
package net.sydelor.mar.ui.drug.list

import androidx.compose.material3.SheetState

internal suspend fun hideSheet(sheetState: SheetState) {
    sheetState.hide()
}
