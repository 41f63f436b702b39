package net.sydelor.notification.ui.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

/**
 * A [DestinationSpec] typed by its navigation arguments.
 */
interface TypedDestination<T : Any> : DestinationSpec<T>
