package com.google.android.gms.maps.model;

/**
 * Stand-in for play-services-maps' BitmapDescriptor: the image a marker shows, here the drawable
 * resource it names.
 */
public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
