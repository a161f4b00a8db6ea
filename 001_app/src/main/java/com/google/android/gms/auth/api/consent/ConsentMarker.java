package com.google.android.gms.auth.api.consent;

/**
 * Empty marker interface of the consent API.
 */
public interface ConsentMarker {
}
