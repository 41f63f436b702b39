/*
 * Suspends until the given bottom sheet has finished its hide animation.
 */
package net.sydelor.mar.ui.history

import androidx.compose.material3.SheetState

suspend fun hideSheet(sheetState: SheetState) {
    sheetState.hide()
}
