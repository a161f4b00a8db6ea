/*
 * Listener task that keeps the LocationRequest2 and LbsResponse given to its constructor in final
 * fields, and overrides dispatchItem, which receives a ListenerTag.
 */
package com.syvitia.im.core.module.lbs;

import com.syvitia.android.im.core.response.LbsResponse;
import com.syvitia.im.core.listener.ListenerTag;
import app.task.listener.ListenerTask;

public final class LocationRequest2Task1 extends ListenerTask {

    final LocationRequest2 locationRequest2;
    final LbsResponse response;

    public LocationRequest2Task1(LocationRequest2 locationRequest2,
                                 LbsResponse response) {
        super();
        this.locationRequest2 = locationRequest2;
        this.response = response;
    }


    @Override
    public final void dispatchItem(ListenerTag target) throws Exception {
    }

}
