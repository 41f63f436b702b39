/*
 * Gives any typed destination, whatever its argument type, one shorter name.
 */
package net.sydelor.passwordreset.ui.reset.destinations

typealias Destination = TypedDestination<*>
