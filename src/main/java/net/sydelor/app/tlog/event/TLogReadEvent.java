/*
 * Event carrying a single T-log form id.
 */
package net.sydelor.app.tlog.event;

public class TLogReadEvent {

    private final String formId;

    public TLogReadEvent(String formId) {
        this.formId = formId;
    }

    public String getFormId() {
        return formId;
    }
}
