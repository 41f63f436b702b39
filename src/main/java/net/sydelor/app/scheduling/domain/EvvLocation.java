/*
 * Serializable location record that exposes only getters. ScheduleConfig keeps an entry for a
 * recipient only if that recipient's id appears in clientIdList.
 */
package net.sydelor.app.scheduling.domain;

import java.io.Serializable;
import java.util.List;

public class EvvLocation implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String formId;

    private String locationName;

    private List<Integer> clientIdList;

    public Long getId() {
        return id;
    }

    public String getFormId() {
        return formId;
    }

    public String getLocationName() {
        return locationName;
    }

    public List<Integer> getClientIdList() {
        return clientIdList;
    }
}
