package net.sydelor.app.common.database;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the (legacy, Realm) database: the record class, the field values to match
 * (all must be equal) and, for a save, the record.
 */
public class DbParam<T> {

    private Class<T> dbClass;
    private final Map<String, Object> query = new LinkedHashMap<>();
    private T item;

    public Class<T> getDbClass() {
        return dbClass;
    }

    public void setDbClass(Class<T> dbClass) {
        this.dbClass = dbClass;
    }

    /** The record class's simple name, for logs. */
    public String getDbClassName() {
        return dbClass == null ? null : dbClass.getSimpleName();
    }

    /** Adds a condition: field {@code key} equals {@code value}. */
    public DbParam<T> put(String key, Object value) {
        query.put(key, value);
        return this;
    }

    public Map<String, Object> getQuery() {
        return query;
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }
}
