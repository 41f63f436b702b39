/*
 * Marks destinations that take no arguments, using Unit as their argument type.
 */
package net.sydelor.timesheet.ui.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

interface DirectionDestination : TypedDestination<Unit>, DirectionDestinationSpec
