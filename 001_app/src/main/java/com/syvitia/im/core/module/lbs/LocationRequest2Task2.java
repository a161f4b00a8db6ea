/*
 * Listener task that keeps a LocationRequest2 and an int value from its constructor in final
 * fields, and overrides dispatchItem for a ListenerTag.
 */
package com.syvitia.im.core.module.lbs;

import com.syvitia.im.core.listener.ListenerTag;
import app.task.listener.ListenerTask;

public final class LocationRequest2Task2 extends ListenerTask {

    final LocationRequest2 locationRequest2;
    final int value;

    public LocationRequest2Task2(LocationRequest2 locationRequest2, int value) {
        super();
        this.locationRequest2 = locationRequest2;
        this.value = value;
    }

    @Override
    public final void dispatchItem(ListenerTag target) throws Exception {
    }

}
