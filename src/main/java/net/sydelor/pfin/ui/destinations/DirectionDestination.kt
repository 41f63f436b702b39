/*
 * Combines a typed destination with Unit arguments and the library's argument-free direction spec.
 */
package net.sydelor.pfin.ui.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

interface DirectionDestination :
    TypedDestination<Unit>,
    DirectionDestinationSpec
