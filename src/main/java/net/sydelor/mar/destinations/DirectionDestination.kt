/*
 * Gives a destination that takes no navigation arguments the shared destination contracts.
 */
package net.sydelor.mar.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

interface DirectionDestination: TypedDestination<Unit>, DirectionDestinationSpec
