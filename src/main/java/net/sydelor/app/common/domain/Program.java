/*
 * Holds a program's id, name and site name; lists filter a program by its name alone and order
 * programs by name, ignoring case, so the site name plays no part in either.
 */
package net.sydelor.app.common.domain;

import java.io.Serializable;

import net.sydelor.core.model.adapter.Filterable;

/**
 * A program (service site) of the provider; lists sort and filter it by name.
 */
public class Program implements Serializable, Comparable<Program>, Filterable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String siteName;

    public Program() {
    }

    public Program(int id, String name, String siteName) {
        this.id = id;
        this.name = name;
        this.siteName = siteName;
    }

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

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    @Override
    public String getFilterableText() {
        // Returns null when the name was never set.
        return name;
    }

    @Override
    public int compareTo(Program other) {
        // A null name counts as empty, so unnamed programs sort first and no NullPointerException
        // is thrown; for example, "alpha" against "Beta" gives a negative result, so "alpha" comes
        // first.
        String mine = name == null ? "" : name;
        String theirs = other.name == null ? "" : other.name;
        return mine.compareToIgnoreCase(theirs);
    }
}
