package com.google.android.gms.maps;

/**
 * Stand-in for play-services-maps' GoogleMapOptions: the options a map fragment is made with.
 */
public final class GoogleMapOptions {
    Boolean useViewLifecycleInFragment;

    /** With true, the map's lifecycle follows the fragment's view instead of the fragment. */
    public GoogleMapOptions useViewLifecycleInFragment(boolean useViewLifecycle) {
        useViewLifecycleInFragment = useViewLifecycle;
        return this;
    }
}
