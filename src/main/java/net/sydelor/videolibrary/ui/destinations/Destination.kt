/*
 * Gives a star-projected TypedDestination one short name, whatever its argument type.
 */
package net.sydelor.videolibrary.ui.destinations

typealias Destination = TypedDestination<*>
