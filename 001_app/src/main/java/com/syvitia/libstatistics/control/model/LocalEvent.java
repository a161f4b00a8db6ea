package com.syvitia.libstatistics.control.model;

/** One step of the event route: when an event happened and which. Written as "time*id+". */
public class LocalEvent {
    public final long time;
    public final String eventId;

    public LocalEvent(long time, String eventId) {
        this.time = time;
        this.eventId = eventId;
    }

    @Override
    public String toString() {
        return time + "*" + eventId + "+";
    }
}
