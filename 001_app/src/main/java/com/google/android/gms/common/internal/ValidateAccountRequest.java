/*
 * Carries a client version code, an accessor binder, scopes, an extras bundle and a string under a
 * version code as a parcelable request. Parcel writing goes to d.zza, shown below.
 */
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public class ValidateAccountRequest implements SafeParcelable {
    public static final Parcelable.Creator<ValidateAccountRequest> CREATOR = new d();
    final IBinder Vo;
    final int VI;
    final Bundle VJ;
    final int mVersionCode;
    final String Rb;
    final Scope[] TX;

    ValidateAccountRequest(int i, int clientVersionCode, IBinder iBinder, Scope[] scopeArr, Bundle bundle, String str) {
        this.mVersionCode = i;
        this.VI = clientVersionCode;
        this.Vo = iBinder;
        this.TX = scopeArr;
        this.VJ = bundle;
        this.Rb = str;
    }

    public ValidateAccountRequest(o iAccountAccessor, Scope[] scopeArr, String str, Bundle bundle) {
        // The version is fixed at 1 and the client version at com.google.android.gms.common.b.TN.
        // A null accessor leaves the binder null. Note that str and bundle swap places between
        // this constructor's parameters and the package-private one.
        this(1, com.google.android.gms.common.b.TN, iAccountAccessor == null ? null : iAccountAccessor.asBinder(), scopeArr, bundle, str);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        d.zza(this, parcel, i);
    }
}
