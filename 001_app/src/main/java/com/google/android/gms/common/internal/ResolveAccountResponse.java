/*
 * Holds a parcelable response with a connection result, a binder, two flags and a version code.
 * The public constructor wraps a bare status code through the private one, the package-private
 * constructor sets every field directly, and parcel writing goes to y.zza.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public class ResolveAccountResponse implements SafeParcelable {
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new y();
    public IBinder Vo;
    public ConnectionResult VD;
    final int mVersionCode;
    public boolean VE;
    public boolean VF;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        // The same instance returns true before any field is read.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResolveAccountResponse)) {
            return false;
        }
        ResolveAccountResponse resolveAccountResponse = (ResolveAccountResponse) obj;
        // Only the connection result and o.a.i applied to each binder are compared. The two flags
        // and the version code are ignored, so responses that differ only there compare equal.
        if (!(this.VD.equals(resolveAccountResponse.VD) && o.a.i(this.Vo).equals(o.a.i(resolveAccountResponse.Vo)))) {
            equal = false;
        }
        return equal;
    }

    /**
     * Always yields a version-1 response with ConnectionResult code i, no binder, and both flags
     * false.
     */
    public ResolveAccountResponse(int i) {
        this(new ConnectionResult(i, null));
    }

    ResolveAccountResponse(int i, IBinder iBinder, ConnectionResult connectionResult, boolean saveDefaultAccount, boolean wasSuccessful) {
        this.mVersionCode = i;
        this.Vo = iBinder;
        this.VD = connectionResult;
        this.VE = saveDefaultAccount;
        this.VF = wasSuccessful;
    }

    private ResolveAccountResponse(ConnectionResult connectionResult) {
        this(1, null, connectionResult, false, false);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        y.zza(this, parcel, i);
    }
}
