package com.syvitia.sdk;

/**
 * app 配置文件
 */
public enum IGGSDKConstant$IGGAppConfigContentFormat {
    /**
     * Format of the app config content, one of these three.
     */
    DEFAULT, JSON, XML
}
