// Stand-in for the statistics SDK's event payload (com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload):
// the key/value pairs of one event.
package com.meizu.statsapp.v3.lib.plugin.payload;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackerPayload {
    private final Map<String, String> values;

    public TrackerPayload() {
        values = new LinkedHashMap<>();
    }

    public TrackerPayload(Map<String, String> values) {
        this.values = new LinkedHashMap<>(values);
    }

    /** Null values are left out. */
    public TrackerPayload add(String key, Object value) {
        if (value != null) {
            values.put(key, String.valueOf(value));
        }
        return this;
    }

    public Map<String, String> getMap() {
        return new LinkedHashMap<>(values);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
