/*
 * Holds the panorama delegate given at construction and exposes nothing else.
 */
package com.google.android.gms.maps;

import com.google.android.gms.common.internal.w;

public final class g {
    private final com.google.android.gms.maps.a.g aic;

    protected g(com.google.android.gms.maps.a.g streetViewPanorama) {
        this.aic = w.ah(streetViewPanorama);
    }
}
