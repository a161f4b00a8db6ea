/*
 * Carries a button size, a color scheme and a scope array under a version code as a parcelable
 * configuration. The public constructor fixes the version at 1, and parcel writing goes to b.zza.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public class SignInButtonConfig implements SafeParcelable {
    public static final Parcelable.Creator<SignInButtonConfig> CREATOR = new b();
    final int VG;
    final int VH;
    final int mVersionCode;
    final Scope[] TX;

    SignInButtonConfig(int i, int buttonSize, int colorScheme, Scope[] scopeArr) {
        this.mVersionCode = i;
        this.VG = buttonSize;
        this.VH = colorScheme;
        // The array is stored by reference, not copied, so later changes the caller makes to it
        // show through here.
        this.TX = scopeArr;
    }

    public SignInButtonConfig(int buttonSize, int colorScheme, Scope[] scopeArr) {
        this(1, buttonSize, colorScheme, scopeArr);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        b.zza(this, parcel, i);
    }
}
