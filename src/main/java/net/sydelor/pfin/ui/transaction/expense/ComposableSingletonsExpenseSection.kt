/*
 * Keeps one shared composable lambda that draws the default delete icon, with the localized
 * "delete" string as its content description for accessibility.
 */
package net.sydelor.pfin.ui.transaction.expense

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import net.sydelor.pfin.R

internal object `ComposableSingletons$ExpenseSectionKt` {
    internal val `lambda$-1646011021`: @Composable (() -> Unit) = {
        Icon(Icons.Default.Delete, stringResource(R.string.delete))
    }
}
