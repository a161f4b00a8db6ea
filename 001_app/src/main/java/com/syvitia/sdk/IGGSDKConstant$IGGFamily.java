package com.syvitia.sdk;

/**
 * 用于区分家族
 */
public enum IGGSDKConstant$IGGFamily {
    /**
     * IGGSDK.getFamily returns IGG whenever no family is set.
     */
    IGG, FP
}
