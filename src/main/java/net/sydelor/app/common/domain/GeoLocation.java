/*
 * A serializable latitude/longitude pair with plain getters and setters; the no-argument
 * constructor leaves both at 0.0.
 */
package net.sydelor.app.common.domain;

import java.io.Serializable;

/**
 * A GPS position (degrees) recorded with a check-in/check-out or a data entry.
 */
public class GeoLocation implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No range is checked, so any double value is kept exactly as given.
     */
    private double latitude;
    private double longitude;

    public GeoLocation() {
    }

    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
