/*
 * Marker interface tying destination specs to their typed navigation-argument class.
 */
package net.sydelor.mar.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

interface TypedDestination<T> : DestinationSpec<T>
