/*
 * Passes each point that the remote map reports through b, unchanged, to the listener stored in
 * val$ahB.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.a.u;
import com.google.android.gms.maps.model.LatLng;

public final class c$1 extends u.a {
    final c val$ahC;
    final c.a val$ahB;

    public c$1(c googleMap, c.a onMapClickListener) {
        super();
        this.val$ahC = googleMap;
        this.val$ahB = onMapClickListener;
    }

    @Override
    public final void b(LatLng point) {
        this.val$ahB.b(point);
    }
}
