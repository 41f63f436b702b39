/*
 * Describes a staff service by name, state and country, extending the generic Service base with
 * itself as type argument; staff services sort by name ignoring case and display as their raw
 * name.
 */
package net.sydelor.app.scheduling.domain;

import net.sydelor.app.common.domain.Country;

/**
 * Class representing staff service.
 */
public class StaffService extends Service<StaffService> {

    private static final long serialVersionUID = 1L;

    private String name;
    private String state;
    private Country country;

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public Country getCountry() {
        return country;
    }

    /**
     * A null name on either side throws NullPointerException.
     */
    @Override
    public int compareTo(StaffService service) {
        return getName().compareToIgnoreCase(service.getName());
    }

    @Override
    public String getDisplayName() {
        return name;
    }
}
