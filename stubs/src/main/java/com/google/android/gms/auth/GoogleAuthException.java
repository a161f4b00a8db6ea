package com.google.android.gms.auth;

/**
 * Stand-in for Google Play services' GoogleAuthException (sign-in service, not served).
 */
public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
