/*
 * Every check treats null the same as empty, so callers need no separate null test, and each
 * isNotEmpty is the exact negation of its isEmpty.
 */
package net.sydelor.app.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe emptiness checks for collections, maps and arrays.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    /**
     * Null or a length of zero gives false.
     */
    public static <T> boolean isArrayNotEmpty(T[] array) {
        return array != null && array.length > 0;
    }

    /**
     * The keys whose value is true, in the map's order.
     */
    public static <K> List<K> fromConditionalMapToKeyList(Map<K, Boolean> map) {
        // Always returns a new list, which is empty for a null map. Entries whose value is false
        // or null are skipped, because only Boolean.TRUE.equals passes.
        List<K> keys = new ArrayList<>();
        if (map != null) {
            for (Map.Entry<K, Boolean> entry : map.entrySet()) {
                if (Boolean.TRUE.equals(entry.getValue())) {
                    keys.add(entry.getKey());
                }
            }
        }
        return keys;
    }
}
