// Stand-in for the statistics SDK's stored event row (com.meizu.statsapp.v3.lib.plugin.emitter.StoredEvent).
package com.meizu.statsapp.v3.lib.plugin.emitter;

import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;

import java.util.Map;

public class StoredEvent {
    private final long id;
    private final Map<String, String> values;

    StoredEvent(long id, Map<String, String> values) {
        this.id = id;
        this.values = values;
    }

    public long getId() {
        return id;
    }

    /** The payload the row was stored from, or null when the row holds none. */
    public static TrackerPayload toPayload(StoredEvent event) {
        return event.values != null ? new TrackerPayload(event.values) : null;
    }
}
