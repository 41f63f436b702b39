/*
 * Outcome passed to Handler.handleMessage; FAILURE comes with an ErrorDetails payload.
 */
package net.sydelor.app.common.util.handler;

public enum RequestStatus {
    FAILURE,
    SUCCESS
}
