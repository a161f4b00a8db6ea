package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.w;

public final class CredentialRequest implements SafeParcelable {
    /**
     * Creator for {@link android.os.Parcelable} instantiation.
     */
    public static final Parcelable.Creator<CredentialRequest> CREATOR = new d();
    final int mVersionCode;

    /**
     * A flag indicating whether password based accounts should be supported by this request.
     */
    final boolean supportsPasswordLogin;

    /**
     * Account types to be matched against to return credentials.
     */
    final String[] accountTypes;

    /**
     * Configuration for selecting credentials by the picker.
     */
    final CredentialPickerConfig pickerConfig;

    /**
     * The subsequent configuration for invoking the picker.
     */
    final CredentialPickerConfig secondaryPickerConfig;

    CredentialRequest(int versionCode, boolean supportsPasswordLogin, String[] accountTypes, CredentialPickerConfig pickerConfig,
                      CredentialPickerConfig secondaryPickerConfig) {
        this.mVersionCode = versionCode;
        this.supportsPasswordLogin = supportsPasswordLogin;
        this.accountTypes = w.ah(accountTypes);
        // A null config is replaced by a default one, so pickerConfig is never null after
        // construction. The default has version 1, the add account button on, and cancel and auto
        // sign-in off.
        if (pickerConfig == null) {
            pickerConfig = new CredentialPickerConfig.Builder().build();
        }
        this.pickerConfig = pickerConfig;
        // The same defaulting applies here, and each null gets its own new instance rather than
        // one shared with pickerConfig.
        if (secondaryPickerConfig == null) {
            secondaryPickerConfig = new CredentialPickerConfig.Builder().build();
        }
        this.secondaryPickerConfig = secondaryPickerConfig;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        d.zza(this, dest, flags);
    }
}
