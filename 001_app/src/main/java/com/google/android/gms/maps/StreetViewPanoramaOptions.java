/*
 * Holds Street View panorama settings as a parcelable value using CREATOR j. With the public
 * constructor, four flags start as true and ahE starts as null, since it has no initializer. The
 * parcel constructor replaces every field, running each byte flag through m.b, and writing to a
 * parcel is handed to j.zza.
 */
package com.google.android.gms.maps;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.maps.a.m;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

/**
 * Configuration options for a Street View panorama.
 */
public final class StreetViewPanoramaOptions implements SafeParcelable {
    public static final j CREATOR = new j();
    /**
     * Field initializers run before either constructor body, so the parcel constructor's
     * assignments override these true defaults.
     */
    Boolean aig = Boolean.valueOf(true);
    Boolean ahK = Boolean.valueOf(true);
    Boolean aih = Boolean.valueOf(true);
    Boolean aii = Boolean.valueOf(true);
    final int mVersionCode;
    StreetViewPanoramaCamera aid;
    LatLng zzaPH;
    Integer aif;
    String aie;
    Boolean ahE;

    public StreetViewPanoramaOptions() {
        this.mVersionCode = 1;
    }

    /**
     * The radius is an Integer stored as passed, so it can hold null; the position and pano id are
     * likewise stored without checks.
     */
    StreetViewPanoramaOptions(int versionCode, StreetViewPanoramaCamera camera, String panoId, LatLng position, Integer radius, byte streetNamesEnabled, byte userNavigationEnabled, byte zoomGesturesEnabled, byte panningGesturesEnabled, byte useViewLifecycleInFragment) {
        this.mVersionCode = versionCode;
        this.aid = camera;
        this.zzaPH = position;
        this.aif = radius;
        this.aie = panoId;
        this.aig = m.b(streetNamesEnabled);
        this.ahK = m.b(userNavigationEnabled);
        this.aih = m.b(zoomGesturesEnabled);
        this.aii = m.b(panningGesturesEnabled);
        this.ahE = m.b(useViewLifecycleInFragment);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        j.zza(this, dest, flags);
    }
}
