/*
 * Keeps one user's login details and PIN data in Realm, keyed by the offline user id, for offline
 * sign-in. The PIN version, salt and hash back the Pin interface's accessors. The class stores
 * these values as given and does no hashing itself. A failed-attempt counter starts at zero.
 */
package net.sydelor.app.offline.domain;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import net.sydelor.app.common.interfaces.Pin;

/**
 * Stores user details and PIN data for offline use.
 *
 */
public class OfflineUser extends RealmObject implements Pin {
    private static final long serialVersionUID = 1;

    /**
     * Realm primary key, so each offline user id maps to one stored user.
     */
    @PrimaryKey
    private String offlineUserId;
    private String loginName;
    private String providerCode;
    /**
     * Count of failed attempts. It is set to 0 in the constructor and changed only through
     * setFailedAttempts.
     */
    private int failedAttempts;

    /**
     * The version, salt and hash are stored exactly as the setters receive them.
     */
    private int pinVersion;
    private String pinSalt;
    private String pinHash;

    public OfflineUser() {
        setFailedAttempts(0);
    }

    @Override
    public int getPinVersion() {
        return pinVersion;
    }

    @Override
    public void setPinVersion(int pinVersion) {
        this.pinVersion = pinVersion;
    }

    @Override
    public String getPinSalt() {
        return pinSalt;
    }

    @Override
    public void setPinSalt(String pinSalt) {
        this.pinSalt = pinSalt;
    }

    @Override
    public String getPinHash() {
        return pinHash;
    }

    @Override
    public void setPinHash(String pinHash) {
        this.pinHash = pinHash;
    }

    public String getOfflineUserId() {
        return offlineUserId;
    }

    public void setOfflineUserId(String offlineUserId) {
        this.offlineUserId = offlineUserId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public int getFailedAttempts() {
        return failedAttempts;
    }

    public void setFailedAttempts(int failedAttempts) {
        this.failedAttempts = failedAttempts;
    }
}
