package com.syvitia.sdk;

/**
 * 用于获取支付地址的配置
 */
public enum IGGSDKConstant$PayDNS {
    /**
     * Selects which payment address configuration is used.
     */
    PAY_PELRIVIK,
    PAY_APP_IGG
}
