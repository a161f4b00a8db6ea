package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Configuration options for the credential picker component. Used with {@link CredentialRequest} and {@link HintRequest}.
 */
public final class CredentialPickerConfig implements SafeParcelable {
    /**
     * Creator for {@link android.os.Parcelable} instantiation.
     */
    public static final Parcelable.Creator<CredentialPickerConfig> CREATOR = new c();
    final int mVersionCode;

    /**
     * A flag indicating whether the cancel button should be shown by the prompt.
     */
    final boolean showCancelButton;

    /**
     * A flag indicating whether the 'add account' button should be shown by the prompt.
     */
    final boolean showAddAccountsButton;

    /**
     * A flag indicating whether auto sign in should be enabled by the prompt.
     */
    final boolean enableAutoSignIn;

    /**
     * Only showAddAccountsButton is read from the builder. The version is always 1, and the cancel
     * button and auto sign-in are always false. An unchanged builder yields version 1, cancel
     * false, add account true, auto sign-in false.
     */
    private CredentialPickerConfig(Builder builder) {
        this.mVersionCode = 1;
        this.showCancelButton = false;
        this.showAddAccountsButton = builder.showAddAccountsButton;
        this.enableAutoSignIn = false;
    }

    /**
     * Every value is stored as given, with no defaults, so any version code and flag combination
     * can be held.
     */
    CredentialPickerConfig(int versionCode, boolean showCancelButton, boolean showAddAccountsButton, boolean enableAutoSignIn) {
        this.mVersionCode = versionCode;
        this.showCancelButton = showCancelButton;
        this.showAddAccountsButton = showAddAccountsButton;
        this.enableAutoSignIn = enableAutoSignIn;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        c.zza(this, dest, flags);
    }

    /**
     * Builder class to instantiate {@link CredentialPickerConfig}.
     */
    public static final class Builder {
        private boolean showCancelButton = false;
        /**
         * This defaults to true, so a config built without changes shows the add account button.
         */
        boolean showAddAccountsButton = true;
        private boolean enableAutoSignIn = false;

        public final CredentialPickerConfig build() {
            return new CredentialPickerConfig(this);
        }
    }
}
