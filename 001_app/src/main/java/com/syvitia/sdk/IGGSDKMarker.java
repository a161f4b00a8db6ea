/*
 * An empty marker interface; IGGSDK keeps one instance in its sdkMarker field.
 */
package com.syvitia.sdk;

public interface IGGSDKMarker {}
