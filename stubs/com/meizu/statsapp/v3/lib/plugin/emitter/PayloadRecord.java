// Stand-in for the statistics SDK's send record (com.meizu.statsapp.v3.lib.plugin.emitter.PayloadRecord):
// one stored event as it goes out.
package com.meizu.statsapp.v3.lib.plugin.emitter;

import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;

public class PayloadRecord {
    private final String sessionId;
    private final long id;
    private final TrackerPayload payload;

    public PayloadRecord(String sessionId, long id, TrackerPayload payload) {
        this.sessionId = sessionId;
        this.id = id;
        this.payload = payload;
    }

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return "#" + id + (sessionId.isEmpty() ? "" : " " + sessionId) + " " + payload;
    }
}
