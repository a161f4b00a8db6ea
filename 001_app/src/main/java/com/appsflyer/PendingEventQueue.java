/*
 * Keeps one shared list of pending events, reached through the eagerly created instance, where
 * each event holds its name and the time it was created.
 */
package com.appsflyer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class PendingEventQueue {
    List<PendingEvent> events;

    private static PendingEventQueue instance = new PendingEventQueue();

    private PendingEventQueue() {
        events = new ArrayList<PendingEvent>();
    }

    public static PendingEventQueue getInstance() {
        return instance;
    }

    public static final class PendingEvent {

        private String eventName;
        private long timestamp;

        public PendingEvent(String eventName) {
            this.eventName = eventName;
            // Milliseconds since the Unix epoch, taken when the event object is constructed.
            timestamp = new Date().getTime();
        }
    }
}
