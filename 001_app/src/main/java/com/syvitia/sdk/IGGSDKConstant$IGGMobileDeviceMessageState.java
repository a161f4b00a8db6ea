package com.syvitia.sdk;

/**
 * 设备消息状态
 */
public enum IGGSDKConstant$IGGMobileDeviceMessageState {
    /**
     * Two offline states and one online arrival state; there is no online read state.
     */
    OFFLINE_ARRIVAL, OFFLINE_READ, ONLINE_ARRIVAL
}
