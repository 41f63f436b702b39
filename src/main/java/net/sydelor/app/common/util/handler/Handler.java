package net.sydelor.app.common.util.handler;

/**
 * Interface to provides methods for callbacks.
 */
public interface Handler {
    /**
     * obj is the response body or byte[] on SUCCESS and an ErrorDetails on FAILURE.
     */
    void handleMessage(RequestStatus requestStatus, Object obj);
}
