/*
 * Holds a composable lambda as a single object-level value, so each use of it shares one instance
 * instead of building a new lambda.
 */
package net.sydelor.tlog.ui.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletons {
    object TLogListScreenKt {
        // List item that reserves space for the on-screen keyboard
        internal val imePaddingItem: @Composable LazyItemScope.() -> Unit = {
            Box(modifier = Modifier.imePadding())
        }
    }
}
