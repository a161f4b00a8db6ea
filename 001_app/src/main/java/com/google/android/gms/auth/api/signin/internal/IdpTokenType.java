/*
 * Value object naming an identity-provider token kind by a single string, with shared constants
 * for "accessToken" and "idToken". Equality and hashing use only that string and ignore the
 * version code. CREATOR and writeToParcel both go through class i.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.w;

public final class IdpTokenType implements SafeParcelable {
    public static final Parcelable.Creator<IdpTokenType> CREATOR;
    public static final IdpTokenType SA;
    public static final IdpTokenType SB;
    final int versionCode;
    final String SC;

    static {
        SA = new IdpTokenType("accessToken");
        SB = new IdpTokenType("idToken");
        CREATOR = new i();
    }

    @Override
    public final boolean equals(final Object o) {
        boolean equals;
        try {
            // A non-IdpTokenType argument makes the cast throw, and the catch turns that into
            // false, so mixed types never compare equal.
            equals = (o != null && this.SC.equals(((IdpTokenType) o).SC));
        } catch (ClassCastException ex) {
            equals = false;
        }
        return equals;
    }

    IdpTokenType(final int versionCode, final String s) {
        this.versionCode = versionCode;
        this.SC = w.aQ(s);
    }

    /**
     * The shared constants use this constructor, so they always carry version code 1.
     */
    private IdpTokenType(final String s) {
        this(1, s);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final int hashCode() {
        return this.SC.hashCode();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        i.zza(this, parcel, n);
    }
}
