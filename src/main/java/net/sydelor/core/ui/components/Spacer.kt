/*
 * VSpace and Division reserve at least the given height, and HSpace at least the given width.
 * Because only minimums are set, a parent's constraints can make them larger.
 */
package net.sydelor.core.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun VSpace(dp: Dp = 8.dp) = Spacer(Modifier.heightIn(min = dp))

@Composable
fun HSpace(dp: Dp = 8.dp) = Spacer(Modifier.widthIn(min = dp))

@Composable
fun Division(dp: Dp = 16.dp) = Spacer(Modifier.heightIn(min = dp))
