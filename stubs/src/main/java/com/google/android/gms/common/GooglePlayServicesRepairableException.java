package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' exception that the services are installed but need an
 * update or to be enabled (Play services are not rebuilt here).
 */
public class GooglePlayServicesRepairableException extends Exception {
    private final int connectionStatusCode;

    public GooglePlayServicesRepairableException(int connectionStatusCode, String message) {
        super(message);
        this.connectionStatusCode = connectionStatusCode;
    }

    public int getConnectionStatusCode() {
        return connectionStatusCode;
    }
}
