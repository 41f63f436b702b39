/*
 * Marks destinations that take no navigation arguments, with Unit as their argument type.
 */
package net.sydelor.videolibrary.ui.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

interface DirectionDestination : TypedDestination<Unit>, DirectionDestinationSpec
