package net.sydelor.app.common.domain;

import java.io.Serializable;

/**
 * One of the user's profiles (roles); the active one is what the server works under.
 */
public class Profile implements Serializable, Comparable<Profile> {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private Boolean activeProfile;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean isActiveProfile() {
        return activeProfile;
    }

    @Override
    public int compareTo(Profile other) {
        String mine = name == null ? "" : name;
        String theirs = other.name == null ? "" : other.name;
        return mine.compareToIgnoreCase(theirs);
    }
}
