package net.sydelor.clientlist.ui.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

/**
 * Destination that has NavArgs of type [T]
 */
interface ClientlistTypedDestination<T> : DestinationSpec<T>
