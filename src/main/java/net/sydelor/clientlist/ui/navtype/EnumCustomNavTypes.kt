/*
 * Wraps the ClientURLModule enum as a navigation argument type so destinations can take it as an
 * argument.
 */
package net.sydelor.clientlist.ui.navtype

import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType

import net.sydelor.clientlist.data.model.ClientURLModule

internal val clientURLModuleEnumNavType = DestinationsEnumNavType(ClientURLModule::class.java)
