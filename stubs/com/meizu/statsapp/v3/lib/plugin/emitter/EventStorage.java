// Stand-in for the statistics SDK's event store (a database in the SDK): the events not sent yet, kept
// in memory.
package com.meizu.statsapp.v3.lib.plugin.emitter;

import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class EventStorage {
    private final Map<Long, StoredEvent> rows = new LinkedHashMap<>();
    private long nextId = 1;

    /** The memory store needs no opening; kept for the SDK's call order. */
    public void ensureOpen() {
    }

    public synchronized long insert(TrackerPayload payload) {
        long id = nextId++;
        rows.put(id, new StoredEvent(id, payload.getMap()));
        return id;
    }

    public synchronized StoredEvent find(long id) {
        return rows.get(id);
    }

    /** All stored events, oldest first. */
    public synchronized ArrayList<PayloadRecord> loadPending() {
        ArrayList<PayloadRecord> records = new ArrayList<>();
        for (StoredEvent event : rows.values()) {
            TrackerPayload payload = StoredEvent.toPayload(event);
            if (payload != null) {
                records.add(new PayloadRecord("", event.getId(), payload));
            }
        }
        return records;
    }

    public synchronized void remove(long id) {
        rows.remove(id);
    }
}
