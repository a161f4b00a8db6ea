package com.google.android.gms.auth;

import android.content.Context;
import java.io.IOException;

/**
 * Stand-in for Google Play services' GoogleAuthUtil. No Google account service runs here, so no
 * token can be had: getToken always fails.
 */
public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        throw new GoogleAuthException("Google sign-in is not available");
    }
}
