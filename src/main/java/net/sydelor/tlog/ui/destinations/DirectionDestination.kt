package net.sydelor.tlog.ui.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 * A [TypedDestination] without navigation arguments that is also a [DirectionDestinationSpec].
 */
public interface DirectionDestination : TypedDestination<Unit>, DirectionDestinationSpec
