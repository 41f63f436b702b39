package net.sydelor.app.common.domain;

import java.io.Serializable;

/**
 * A state or province from the app's states asset: its name, its code (e.g. "NY") and the code of
 * its country (e.g. "US").
 */
public class State implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String code;
    private String country;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }
}
