package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stand-in for a Firebase Cloud Messaging message: the sender, its data and its notification.
 */
public class RemoteMessage {

    public static class Notification {
        private final String body;

        public Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;
    private final int priority;

    /**
     * Firebase builds a message from a Bundle, but this stub takes sender, data, notification and
     * priority directly.
     */
    public RemoteMessage(String from, Map<String, String> data, Notification notification, int priority) {
        this.from = from;
        this.data = data;
        this.notification = notification;
        this.priority = priority;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public int getPriority() {
        return priority;
    }
}
