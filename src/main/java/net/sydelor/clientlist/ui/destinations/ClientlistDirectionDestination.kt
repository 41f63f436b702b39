package net.sydelor.clientlist.ui.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 * Destination that has no custom NavArgs
 */
interface ClientlistDirectionDestination : ClientlistTypedDestination<Unit>, DirectionDestinationSpec
