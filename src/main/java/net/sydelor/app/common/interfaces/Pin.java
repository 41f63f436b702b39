package net.sydelor.app.common.interfaces;

/**
 * A record that keeps an offline PIN as a salted hash (see PinEncryptionUtils).
 */
public interface Pin {

    String getPinHash();

    void setPinHash(String pinHash);

    String getPinSalt();

    void setPinSalt(String pinSalt);

    int getPinVersion();

    void setPinVersion(int pinVersion);
}
