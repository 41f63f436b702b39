/*
 * Marker event with no data. It is posted when a list row's read state lags the detail view.
 */
package net.sydelor.app.tlog.event;

public class ListItemInconsistentWithDetailEvent {
}
