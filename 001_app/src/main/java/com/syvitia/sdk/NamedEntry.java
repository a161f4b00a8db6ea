/*
 * Pairs an event name with a value; EventDispatcher reads only the name to find listeners.
 */
package com.syvitia.sdk;

public final class NamedEntry {

    String name;
    private Object value;
    private Object extra;

    public NamedEntry(String name, Object value) {
        this(name, value, (Object)null);
    }

    private NamedEntry(String name, Object value, Object extra) {
        this.name = name;
        this.value = value;
        this.extra = null;
    }
}
