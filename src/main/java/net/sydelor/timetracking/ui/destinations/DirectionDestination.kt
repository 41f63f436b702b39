/*
 * Marks argument-free destinations, whose argument type is Unit, within this sealed hierarchy.
 */
package net.sydelor.timetracking.ui.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import kotlin.Unit

public sealed interface DirectionDestination : TypedDestination<Unit>, DirectionDestinationSpec
