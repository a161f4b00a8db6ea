package com.syvitia.android.im.core.response;

/**
 * Client configuration arrives as a single description string.
 */
public class GetClientConfigResp extends Response {
    public String pcConfigDesc;
}
