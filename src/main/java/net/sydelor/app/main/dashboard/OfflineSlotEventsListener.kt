/*
 * Callback the dashboard view model calls on Main when stored offline slot events exist.
 */
package net.sydelor.app.main.dashboard

interface OfflineSlotEventsListener {
    fun onFoundOfflineSlotEvents()
}
