package com.facebook;

/**
 * Stand-in for the Facebook SDK's AccessToken. No Facebook service runs here, so there is no
 * current token until a sign-in (which this stand-in never completes) would have set one.
 */
public class AccessToken {

    private static AccessToken current;

    public final String token;
    public final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
