/*
 * Carries a service request as a parcelable: a service type, session id, string, binder, scopes,
 * extras bundle and account under a version code. The package-private constructor accepts any
 * version. For versions below 2 it derives the account from the binder, leaves the binder field
 * null and ignores the account argument. The public constructor builds a version-2 request, and
 * parcel writing goes to i.zza.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public class GetServiceRequest implements SafeParcelable {
    public static final Parcelable.Creator<GetServiceRequest> CREATOR = new i();
    Account VA;
    Bundle Vz;
    String Vw;
    Scope[] Vy;
    IBinder Vx;
    final int Vu;
    int Vv;
    final int version;

    GetServiceRequest(int i, int serviceType, int sessionId, String str, IBinder iBinder, Scope[] scopeArr, Bundle bundle, Account account) {
        this.version = i;
        this.Vu = serviceType;
        this.Vv = sessionId;
        this.Vw = str;
        // Versions before 2 carry the account as an accessor binder instead of an Account
        if (i < 2) {
            this.VA = iBinder != null ? a.b(o.a.i(iBinder)) : null;
        } else {
            this.Vx = iBinder;
            this.VA = account;
        }
        this.Vy = scopeArr;
        this.Vz = bundle;
    }

    public GetServiceRequest(int i) {
        // Only version, Vv and Vu are set here, so the account, binder, string, scopes and bundle
        // stay null until assigned.
        this.version = 2;
        this.Vv = com.google.android.gms.common.b.TN;
        this.Vu = i;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        com.google.android.gms.common.internal.i.zza(this, parcel, i);
    }
}
