/*
 * Pairs a Status with a PlaceUserData as a parcelable result. gL exposes the status for interface
 * e, and writing to a parcel is handed to b.zza.
 */
package com.google.android.gms.location.places.personalized;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.e;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public class PlaceAliasResult implements e, SafeParcelable {
    public static final Parcelable.Creator<PlaceAliasResult> CREATOR = new b();
    final int mVersionCode;
    final Status Sv;
    /**
     * Stored exactly as passed to the constructor; no check for null is made.
     */
    final PlaceUserData ahw;

    PlaceAliasResult(int versionCode, Status status, PlaceUserData userData) {
        this.mVersionCode = versionCode;
        this.Sv = status;
        this.ahw = userData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final Status gL() {
        return this.Sv;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        b.zza(this, out, flags);
    }
}
