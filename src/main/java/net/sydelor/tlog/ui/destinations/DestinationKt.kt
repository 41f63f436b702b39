/*
 * Declares an empty public class that has no members or behaviour.
 */
package net.sydelor.tlog.ui.destinations

@Suppress("UNUSED")
public class DestinationKt
