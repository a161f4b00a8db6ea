/*
 * Holds the camera-update delegate that c.a later passes to the map.
 */
package com.google.android.gms.maps;

import com.google.android.gms.common.internal.w;

public final class a_2 {
    final com.google.android.gms.dynamic.c zzaOw;

    a_2(com.google.android.gms.dynamic.c cameraUpdateDelegate) {
        this.zzaOw = w.ah(cameraUpdateDelegate);
    }
}
