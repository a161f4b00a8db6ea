package com.syvitia.sdk;

/**
 * IDC标识
 */
public enum IGGSDKConstant$IGGIDC {
    /**
     * IDC identifiers; valueOf lookups must match these uppercase names exactly.
     */
    SND, TW, SG, EU
}
