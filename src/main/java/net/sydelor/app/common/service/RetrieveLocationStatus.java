package net.sydelor.app.common.service;

/**
 * Progress of getting a first position: LOADING while waiting, SUCCESS on the first fix, FAILED
 * when location is unavailable or switched off.
 */
public enum RetrieveLocationStatus {
    LOADING, SUCCESS, FAILED
}
