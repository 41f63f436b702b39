package net.sydelor.app.common.domain;

/**
 * The server's verdict on this app version: status "ok", "warning" (may go on) or
 * "discontinued", with a message for the user.
 */
public class AppCompatibilityInfo {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
