package com.syvitia.sdk;

/**
 * 翻译类型
 */
public enum IGGSDKConstant$IGGTranslationType {
    /**
     * Translation kind: ordinary text or a name.
     */
    NORMAL, NAME
}
