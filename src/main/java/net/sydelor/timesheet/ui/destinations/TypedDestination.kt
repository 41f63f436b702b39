/*
 * Extends DestinationSpec without adding members, so implementers share its argument type T.
 */
package net.sydelor.timesheet.ui.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

interface TypedDestination<T> : DestinationSpec<T>
