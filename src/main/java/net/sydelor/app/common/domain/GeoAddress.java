/*
 * Holds one postal address as separate parts plus a Country, and yields one display line,
 * preferring a stored formatted string over one built from the parts.
 */
package net.sydelor.app.common.domain;

import java.io.Serializable;

import net.sydelor.app.util.StringUtils;

/**
 * A postal address (from the server or from the geocoder). The formatted address is the one the
 * server gave, else it is built from the parts.
 */
public class GeoAddress implements Serializable {

    private static final long serialVersionUID = 1L;

    private String street1;
    private String street2;
    private String city;
    private String state;
    private String zip;
    private Country country;
    /**
     * When not empty, this is returned as it is, whatever the parts hold.
     */
    private String formattedAddress;

    public String getStreet1() {
        return street1;
    }

    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    public String getStreet2() {
        return street2;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public String getFormattedAddress() {
        if (StringUtils.isNotEmpty(formattedAddress)) {
            return formattedAddress;
        }
        // State and zip are joined with a space first, and that pair becomes the last of four
        // parts joined with ", " after street1, street2 and city; the country is never part of it.
        return StringUtils.joinWithDelimiter(", ", street1, street2, city,
                StringUtils.joinWithDelimiter(" ", state, zip));
    }

    /**
     * Setting null or an empty string makes the getter build the line from the parts again.
     */
    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }
}
