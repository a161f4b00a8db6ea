package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' exception that the services are missing on the device
 * (Play services are not rebuilt here).
 */
public class GooglePlayServicesNotAvailableException extends Exception {
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
