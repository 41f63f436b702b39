package net.sydelor.app.common.domain;

import java.io.Serializable;

/**
 * A country as the server knows it (its id) with its name.
 */
public class Country implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
