/*
 * A HashMap of request parameters that leaves out any entry whose key or value is null.
 */
package net.sydelor.app.common.network;

import java.util.HashMap;

public class RequestParams extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    @Override
    public Object put(String key, Object value) {
        // For example, put("a", null) stores nothing and returns null.
        return (key != null && value != null) ? super.put(key, value) : value;
    }
}
