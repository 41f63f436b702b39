/*
 * Ties this module's destinations to the library's DestinationSpec, keeping argument type T.
 */
package net.sydelor.videolibrary.ui.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

interface TypedDestination<T : Any> : DestinationSpec<T>
