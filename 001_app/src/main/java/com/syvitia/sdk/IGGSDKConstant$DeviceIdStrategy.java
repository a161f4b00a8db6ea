package com.syvitia.sdk;

/**
 * IGGSDK starts with STANDARD unless another strategy is assigned.
 */
public enum IGGSDKConstant$DeviceIdStrategy {
    LEGACY,
    STANDARD,
}
