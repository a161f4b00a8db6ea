package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.w;

public final class HintRequest implements SafeParcelable {
    /**
     * Creator for {@link android.os.Parcelable} instantiation.
     */
    public static final Parcelable.Creator<HintRequest> CREATOR = new e();
    final int mVersionCode;

    /**
     * A flag indicating whether email address identifiers should be supported by this request.
     */
    final boolean emailIdentifierSupported;

    /**
     * A flag indicating whether phone number identifiers should be supported by this request.
     */
    final boolean phoneIdentifierSupported;

    /**
     * Account types that are supported for hints.
     */
    final String[] accountTypes;

    /**
     * Configuration for selecting credentials by the picker.
     */
    final CredentialPickerConfig pickerConfig;

    /**
     * Parameter order differs from the field declarations: pickerConfig comes second and
     * accountTypes last.
     */
    HintRequest(int versionCode, CredentialPickerConfig pickerConfig, boolean emailIdentifierSupported,
                boolean phoneIdentifierSupported, String[] accountTypes) {
        this.mVersionCode = versionCode;
        // Unlike CredentialRequest, no default is built for a null pickerConfig, and the argument
        // goes to w.ah as is.
        this.pickerConfig = w.ah(pickerConfig);
        // The email and phone flags are stored independently, and nothing here requires either one
        // to be true.
        this.emailIdentifierSupported = emailIdentifierSupported;
        this.phoneIdentifierSupported = phoneIdentifierSupported;
        this.accountTypes = w.ah(accountTypes);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        e.zza(this, dest, flags);
    }
}
