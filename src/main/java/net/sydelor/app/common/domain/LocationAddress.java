/*
 * Serializable holder that bundles three kinds of location data: an array of address strings, a
 * list of GeoAddress entries and one Location. It has only plain getters and setters with no
 * checks, so any field may be null until it is set.
 */
package net.sydelor.app.common.domain;

import android.location.Location;

import java.io.Serializable;
import java.util.List;

/**
 * To encapsulate multiple location addresses
 *
 *
 */

public class LocationAddress implements Serializable {

    private static final long serialVersionUID = 1L;

    private String[] ispDataAddresses;

    private List<GeoAddress> scheduleGeoAddress;

    private Location lockedLocation;

    public String[] getIspDataAddresses() {
        return ispDataAddresses;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array show through the getter.
     */
    public void setIspDataAddresses(String[] ispDataAddresses) {
        this.ispDataAddresses = ispDataAddresses;
    }

    public List<GeoAddress> getScheduleGeoAddress() {
        return scheduleGeoAddress;
    }

    public void setScheduleGeoAddress(List<GeoAddress> scheduleGeoAddress) {
        this.scheduleGeoAddress = scheduleGeoAddress;
    }

    public Location getLockedLocation() {
        return lockedLocation;
    }

    public void setLockedLocation(Location lockedLocation) {
        this.lockedLocation = lockedLocation;
    }
}
