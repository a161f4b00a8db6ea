package com.google.android.gms.maps;

/**
 * Stand-in for play-services-maps' UiSettings: which map controls show.
 */
public final class UiSettings {
    boolean compassEnabled;
    boolean zoomControlsEnabled;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
