package net.sydelor.passwordreset.ui.reset.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

// interface
interface DirectionDestination :
    TypedDestination<Unit>,
    DirectionDestinationSpec {

}
