package net.sydelor.passwordreset.ui.reset.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

// interface
interface TypedDestination<T : Any> : DestinationSpec<T> {

}
