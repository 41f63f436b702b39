/*
 * Names the destination type without fixing its argument type.
 */
@file:JvmName("DestinationKt")

package net.sydelor.notification.ui.destinations

typealias Destination = TypedDestination<*>
