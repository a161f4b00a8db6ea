/*
 * Holds a caller package, an account, scope details and display options (theme, title, locale,
 * flags) as an immutable Parcelable value; parcel writing is handed to the same class that serves
 * as its CREATOR, so the two must agree on field order.
 */
package com.google.android.gms.auth.api.consent;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.firstparty.shared.ScopeDetail;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.w;

public class GetConsentIntentRequest implements SafeParcelable {
    public static final Parcelable.Creator<GetConsentIntentRequest> CREATOR = new b();
    final String callingPackage;
    final Account account;
    final ScopeDetail[] scopes;
    final boolean showDetails;
    final int flags;
    final String locale;
    final int mVersionCode;
    final int theme;
    final String title;

    /**
     * Package-private, so instances come from this package; only the account passes through w.ah,
     * and the other arguments are stored as given.
     */
    GetConsentIntentRequest(int versionCode, String callingPackage, int theme, String title, Account account, ScopeDetail[] scopes, boolean showDetails, int flags, String locale) {
        this.mVersionCode = versionCode;
        this.callingPackage = callingPackage;
        this.theme = theme;
        this.title = title;
        this.account = w.ah(account);
        this.scopes = scopes;
        this.showDetails = showDetails;
        this.flags = flags;
        this.locale = locale;
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        b.zza(this, dest, flags);
    }
}
