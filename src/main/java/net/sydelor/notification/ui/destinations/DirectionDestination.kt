package net.sydelor.notification.ui.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 * A [TypedDestination] without navigation arguments.
 */
interface DirectionDestination : TypedDestination<Unit>, DirectionDestinationSpec
