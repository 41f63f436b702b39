/*
 * Adds no members; it only ties DestinationSpec to argument type T.
 */
package net.sydelor.tlog.ui.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

interface TypedDestination<T : Any> : DestinationSpec<T>
