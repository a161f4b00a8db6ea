package com.syvitia.sdk;

/**
 * 数据来源
 */
public enum IGGSDKConstant$IGGAppSource {
    /**
     * Stored in IGGAppConfig.source to record where a config came from.
     */
    REMOTE, LOCAL, RESCUE
}
