package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Play services' GoogleSignInApi. The sign-in intent names Google's sign-in
 * screen, which does not exist here; a result is read back from the extras of the returned intent
 * ("idToken", "email"), and fails when they are missing.
 */
public class GoogleSignInApi {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra("idToken");
        if (idToken == null) {
            return new GoogleSignInResult(null, new Status(Status.SIGN_IN_FAILED));
        }
        return new GoogleSignInResult(new GoogleSignInAccount(idToken, data.getStringExtra("email")),
                new Status(Status.SUCCESS));
    }

    public void signOut(GoogleApiClient client) {
    }
}
