/*
 * Marker interface that ties a destination spec to its typed argument T.
 */
package net.sydelor.pfin.ui.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

interface TypedDestination<T> : DestinationSpec<T>
