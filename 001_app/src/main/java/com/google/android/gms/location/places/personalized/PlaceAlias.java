/*
 * Holds one alias string plus a version code as a parcelable value, with two shared instances for
 * home and work. Equality and hashing use only the alias text, and writing to a parcel is handed
 * to the CREATOR class a through a.zza.
 */
package com.google.android.gms.location.places.personalized;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.v;

import java.util.Arrays;

/**
 * The alias for a place.
 *
 * <ul>
 * <li>{@link #aht} for home</li>
 * <li>{@link #ahu} for work</li>
 * </ul>
 */
public class PlaceAlias implements SafeParcelable {
    public static final a CREATOR = new a();
    /**
     * Predefined "Home" alias.
     */
    public static final PlaceAlias aht = new PlaceAlias(0, "Home");
    /**
     * Predefined "Work" alias.
     */
    public static final PlaceAlias ahu = new PlaceAlias(0, "Work");
    final int mVersionCode;
    /**
     * The place alias.
     */
    final String ahv;

    PlaceAlias(int versionCode, String alias) {
        this.mVersionCode = versionCode;
        this.ahv = alias;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlaceAlias)) {
            return false;
        }
        PlaceAlias placeAlias = (PlaceAlias) o;
        // mVersionCode is ignored here, so two aliases with the same text but different version
        // codes compare equal.
        return v.equal(ahv, placeAlias.ahv);
    }

    @Override
    public int hashCode() {
        // The hash covers only ahv so that it stays consistent with equals, which also compares
        // only the alias.
        return Arrays.hashCode(new Object[] {this.ahv});
    }

    @Override
    public String toString() {
        return v.ag(this).c("alias", ahv).toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        a.zza(this, out, flags);
    }
}
