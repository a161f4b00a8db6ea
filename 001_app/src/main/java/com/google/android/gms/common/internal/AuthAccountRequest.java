/*
 * Carries a binder and a scope array under a version code as a parcelable request. Writing it to a
 * parcel is handed to e.zza, and CREATOR is an instance of e.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.Set;

public class AuthAccountRequest implements SafeParcelable {
    public static final Parcelable.Creator<AuthAccountRequest> CREATOR = new e();
    final IBinder Vo;
    final int mVersionCode;
    final Scope[] TX;

    AuthAccountRequest(int i, IBinder iBinder, Scope[] scopeArr) {
        this.mVersionCode = i;
        this.Vo = iBinder;
        this.TX = scopeArr;
    }

    public AuthAccountRequest(o iAccountAccessor, Set<Scope> set) {
        // The version is fixed at 1, and the set is copied into an array of its exact size, so an
        // empty set gives an empty array.
        this(1, iAccountAccessor.asBinder(), set.toArray(new Scope[set.size()]));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        e.zza(this, parcel, i);
    }
}
