/*
 * Notification levels with numeric values 1 to 3. Two lookup maps are filled once at class load,
 * one by value and one by natural name. The natural name is the constant name with only its first
 * letter kept uppercase, so HIGH becomes "High".
 */
package net.sydelor.app.tlog.domain;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TlogNotificationLevel {

    LOW(1),
    MEDIUM(2),
    HIGH(3);

    private final int value;

    TlogNotificationLevel(int value) {
        this.value = value;
    }

    //=====================================Fast Lookup By Value And Name=======================================//

    private static final Map<Integer, TlogNotificationLevel> tlogNotificationLevelLookupByValue = new HashMap<>();

    private static final Map<String, TlogNotificationLevel> tlogNotificationLevelLookupByName = new HashMap<>();

    static {
        for (TlogNotificationLevel tlogNotificationLevel : EnumSet.allOf(TlogNotificationLevel.class)) {
            tlogNotificationLevelLookupByValue.put(tlogNotificationLevel.getValue(), tlogNotificationLevel);
            tlogNotificationLevelLookupByName.put(getNaturalName(tlogNotificationLevel.name()), tlogNotificationLevel);
        }
    }

    public int getValue() {
        return value;
    }

    /**
     * The argument must match a natural name exactly: "Medium" gives 2. "MEDIUM" or any other name
     * finds no entry, and getValue then throws NullPointerException.
     */
    public static int getValueByNaturalName(String notificationLevel) {
        return tlogNotificationLevelLookupByName.get(notificationLevel).getValue();
    }

    /**
     * Inverse of getValueByNaturalName, so 3 gives "High". A value outside 1 to 3 finds no entry
     * and throws NullPointerException.
     */
    public static String getCode(int value) {
        String name = tlogNotificationLevelLookupByValue.get(value).name();
        return getNaturalName(name);
    }

    public static String getNaturalName(String name) {
        return name.charAt(0) + name.substring(1).toLowerCase();
    }
}
