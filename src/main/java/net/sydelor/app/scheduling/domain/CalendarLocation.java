package net.sydelor.app.scheduling.domain;

import java.io.Serializable;

/**
 * Location of a calendar slot (a meeting or event rather than a service), shown by name only.
 */
public class CalendarLocation implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
