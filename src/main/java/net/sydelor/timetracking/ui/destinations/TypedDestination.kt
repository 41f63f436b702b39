/*
 * Sealed base that ties each destination here to its argument type T.
 */
package net.sydelor.timetracking.ui.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

public sealed interface TypedDestination<T> : DestinationSpec<T>
