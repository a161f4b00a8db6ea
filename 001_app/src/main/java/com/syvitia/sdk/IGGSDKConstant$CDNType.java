package com.syvitia.sdk;

/**
 * 用于获取cdn地址的配置，一共有两种
 */
public enum IGGSDKConstant$CDNType {
    /**
     * Only these two ways of getting the CDN address are defined.
     */
    STATIC_ADDRESS,
    DYNAMIC_ADDRESS
}
