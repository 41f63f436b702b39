package net.sydelor.app.common.service;

/**
 * Told how getting the first position goes (see {@link LocationService#addRetrieveLocationCallback}).
 */
public interface RetrieveLocationCallback {

    void onRetrieve(RetrieveLocationStatus retrieveLocationStatus);
}
