package com.syvitia.sdk;

/**
 * Push message source, either CRM or SDK.
 */
public enum IGGSDKConstant$PushMessageBusinessType {
    CRM, SDK
}
