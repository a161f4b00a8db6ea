/*
 * Holds listener lists keyed by event name; dispatch looks up the list whose key equals the
 * entry's name and walks it, doing nothing when no list is registered.
 */
package com.syvitia.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class EventDispatcher {

    public static EventDispatcher instance;
    private HashMap<String, ArrayList<Object>> listeners = new HashMap();

    public EventDispatcher() {}

    public final void dispatch(NamedEntry evt) {
        if (this.listeners.containsKey(evt.name)) {
            Iterator iterator = ((ArrayList)this.listeners.get(evt.name)).iterator();

            while(iterator.hasNext()){
                Object currentListener = iterator.next();
            }
        }

    }
}
