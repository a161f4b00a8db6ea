/*
 * Collects map settings as nullable Boolean flags plus a map type and a camera position, and is
 * parcelable through CREATOR i. An instance is filled in one of three ways: the parcel constructor
 * turns each byte flag into a Boolean with m.b, c reads layout attributes and sets only those that
 * are present, and the public constructor sets nothing but the version code. A flag that was never
 * given stays null.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.util.AttributeSet;

import com.google.android.gms.a_2.a;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.maps.a.m;
import com.google.android.gms.maps.model.CameraPosition;

/**
 * Configuration options for a map, also readable from layout attributes.
 */
public final class GoogleMapOptions implements SafeParcelable {
    public static final i CREATOR = new i();
    /**
     * Starts at -1, and c reads the map type with the same -1 fallback.
     */
    int ahF = -1;
    final int mVersionCode;
    Boolean ahD;
    Boolean ahE;
    CameraPosition ahG;
    Boolean ahH;
    Boolean ahI;
    Boolean ahJ;
    Boolean ahK;
    Boolean ahL;
    Boolean ahM;
    Boolean ahN;
    Boolean ahO;
    Boolean ahP;

    public GoogleMapOptions() {
        this.mVersionCode = 1;
    }

    /**
     * The parameter order gives the field order for parceling; each byte flag goes through m.b
     * before it is stored.
     */
    GoogleMapOptions(int versionCode, byte zOrderOnTop, byte useViewLifecycleInFragment, int mapType, CameraPosition camera, byte zoomControlsEnabled, byte compassEnabled, byte scrollGesturesEnabled, byte zoomGesturesEnabled, byte tiltGesturesEnabled, byte rotateGesturesEnabled, byte liteMode, byte mapToolbarEnabled, byte ambientEnabled) {
        this.mVersionCode = versionCode;
        this.ahD = m.b(zOrderOnTop);
        this.ahE = m.b(useViewLifecycleInFragment);
        this.ahF = mapType;
        this.ahG = camera;
        this.ahH = m.b(zoomControlsEnabled);
        this.ahI = m.b(compassEnabled);
        this.ahJ = m.b(scrollGesturesEnabled);
        this.ahK = m.b(zoomGesturesEnabled);
        this.ahL = m.b(tiltGesturesEnabled);
        this.ahM = m.b(rotateGesturesEnabled);
        this.ahN = m.b(liteMode);
        this.ahO = m.b(mapToolbarEnabled);
        this.ahP = m.b(ambientEnabled);
    }

    /**
     * Reads the options from layout attributes; returns null when there are none.
     */
    public static GoogleMapOptions c(Context context, AttributeSet attrs) {
        // Without attributes the caller gets null rather than an empty options object, and MapView
        // passes that null straight on to b.
        if (attrs == null) {
            return null;
        }
        // The TypedArray is read against the array a.OJ and must be recycled after use, which
        // happens at the end of this method.
        TypedArray attributes = context.getResources().obtainAttributes(attrs, a.OJ);
        GoogleMapOptions googleMapOptions = new GoogleMapOptions();
        // Each field is set only when hasValue reports the attribute, so a missing attribute
        // leaves the Boolean null; because of that check the default passed to getBoolean is not
        // what normally decides the result.
        if (attributes.hasValue(a.OR)) {
            googleMapOptions.ahF = attributes.getInt(a.OR, -1);
        }
        if (attributes.hasValue(a.Pa)) {
            googleMapOptions.ahD = Boolean.valueOf(attributes.getBoolean(a.Pa, false));
        }
        if (attributes.hasValue(a.OZ)) {
            // Unlike the other flags, this one is stored through the chaining setter F, which
            // writes ahE.
            googleMapOptions.F(attributes.getBoolean(a.OZ, false));
        }
        if (attributes.hasValue(a.OS)) {
            googleMapOptions.ahI = Boolean.valueOf(attributes.getBoolean(a.OS, true));
        }
        if (attributes.hasValue(a.OU)) {
            googleMapOptions.ahM = Boolean.valueOf(attributes.getBoolean(a.OU, true));
        }
        if (attributes.hasValue(a.OV)) {
            googleMapOptions.ahJ = Boolean.valueOf(attributes.getBoolean(a.OV, true));
        }
        if (attributes.hasValue(a.OW)) {
            googleMapOptions.ahL = Boolean.valueOf(attributes.getBoolean(a.OW, true));
        }
        if (attributes.hasValue(a.OY)) {
            googleMapOptions.ahK = Boolean.valueOf(attributes.getBoolean(a.OY, true));
        }
        if (attributes.hasValue(a.OX)) {
            googleMapOptions.ahH = Boolean.valueOf(attributes.getBoolean(a.OX, true));
        }
        if (attributes.hasValue(a.OQ)) {
            googleMapOptions.ahN = Boolean.valueOf(attributes.getBoolean(a.OQ, false));
        }
        if (attributes.hasValue(a.OT)) {
            googleMapOptions.ahO = Boolean.valueOf(attributes.getBoolean(a.OT, true));
        }
        if (attributes.hasValue(a.OK)) {
            googleMapOptions.ahP = Boolean.valueOf(attributes.getBoolean(a.OK, false));
        }
        // The camera is built from the raw AttributeSet rather than from the TypedArray, so it is
        // set even when no camera attribute was given, to whatever createFromAttributes returns.
        googleMapOptions.ahG = CameraPosition.createFromAttributes(context, attrs);
        // Recycling returns the TypedArray to the shared pool, so it must not be read after this
        // line.
        attributes.recycle();
        return googleMapOptions;
    }

    /**
     * Sets ahE and returns this instance so calls can be chained.
     */
    public final GoogleMapOptions F(boolean enabled) {
        this.ahE = Boolean.valueOf(enabled);
        return this;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        i.zza(this, dest, flags);
    }
}
