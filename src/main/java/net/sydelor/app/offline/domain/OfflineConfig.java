/*
 * Stores one string value under a string key as a Realm object, so offline features can keep
 * configuration entries on the device.
 */
package net.sydelor.app.offline.domain;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Offline Config Domain class to be used in offline features
 *
 */
public class OfflineConfig extends RealmObject implements Serializable {
    private static final long serialVersionUID = 1;

    /**
     * Realm primary key, so each stored key identifies a single config entry.
     */
    @PrimaryKey
    private String key;

    private String value;

    public OfflineConfig() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
