/*
 * Serializable value/text pair for one location type, returned unfiltered by
 * ScheduleConfig.getEvvLocationTypeList.
 */
package net.sydelor.app.scheduling.domain;

import java.io.Serializable;

public class EvvLocationType implements Serializable {

    private static final long serialVersionUID = 1L;

    private String value;

    private String text;

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
