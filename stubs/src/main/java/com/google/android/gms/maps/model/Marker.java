package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for play-services-maps' Marker: one marker on a map, which remove() takes off it.
 */
public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.options = options;
        this.owner = owner;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void remove() {
        owner.remove(this);
    }
}
