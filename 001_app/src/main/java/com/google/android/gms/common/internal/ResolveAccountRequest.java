/*
 * Carries an account, a session id and a sign-in account under a version code as a parcelable
 * request. Parcel writing is passed to x.zza.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public class ResolveAccountRequest implements SafeParcelable {
    public static final Parcelable.Creator<ResolveAccountRequest> CREATOR = new x();
    final Account Qo;
    final int mVersionCode;
    final int VB;
    final GoogleSignInAccount VC;

    ResolveAccountRequest(int i, Account account, int sessionId, GoogleSignInAccount googleSignInAccount) {
        this.mVersionCode = i;
        this.Qo = account;
        this.VB = sessionId;
        this.VC = googleSignInAccount;
    }

    public ResolveAccountRequest(Account account, int i, GoogleSignInAccount googleSignInAccount) {
        // The version is fixed at 2. The account, session id and sign-in account pass through
        // unchecked, so nulls are stored as given.
        this(2, account, i, googleSignInAccount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        x.zza(this, parcel, i);
    }
}
