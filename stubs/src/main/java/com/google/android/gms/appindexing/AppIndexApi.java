package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google Play services' App Indexing API. There is no indexing service here: an
 * action is reported only through a connected client, and the stand-in client never connects, so
 * start and end report nothing.
 */
public class AppIndexApi {

    /** Reports that the user began the action (the page is in view). */
    public boolean start(GoogleApiClient client, Action action) {
        return client.isConnected() && action != null;
    }

    /** Reports that the user ended the action. */
    public boolean end(GoogleApiClient client, Action action) {
        return client.isConnected() && action != null;
    }
}
