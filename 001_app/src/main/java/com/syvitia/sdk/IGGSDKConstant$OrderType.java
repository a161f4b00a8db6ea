package com.syvitia.sdk;

/**
 * 订单类型
 */
public enum IGGSDKConstant$OrderType {
    /**
     * Order kinds; reordering the constants changes their ordinal() values.
     */
    NORMAL, FRAUD_REPAY
}
