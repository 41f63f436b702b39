/*
 * Abstract serializable base for services that holds an id and a location-type flag read from the
 * JSON key vendorLocationRequired. Subclasses supply the display name and the ordering.
 */
package net.sydelor.app.scheduling.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class Service<T> implements Serializable, Comparable<T> {

    private int id;

    @SerializedName("vendorLocationRequired")
    private boolean locationTypeRequired;

    public int getId() {
        return id;
    }

    public boolean isLocationTypeRequired() {
        return locationTypeRequired;
    }

    public abstract String getDisplayName();
}
