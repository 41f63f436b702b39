/*
 * Names the two ways that obtaining a location can fail: not found, or mocked.
 */
package net.sydelor.app.util;

public enum LocationFailure {

    LOCATION_NOT_FOUND, MOCK_LOCATION
}
