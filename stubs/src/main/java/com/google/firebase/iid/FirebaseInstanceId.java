package com.google.firebase.iid;

import java.io.IOException;

/**
 * Stand-in for Firebase's instance id (a push service that is not rebuilt here): no push server
 * issues a token, so none is held.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public void deleteInstanceId() throws IOException {
        token = null;
    }
}
