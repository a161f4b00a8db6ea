package com.syvitia.sdk.push;

/**
 * 推送类型（仅 Android）
 */
public enum IGGPushType {

    /**
     * 使用<strong> Amazon ADM</strong> 推送
     */
    ADM("6"),

    /**
     * 使用<strong> Firebase</strong> 推送（适用于 Android）
     */
    FCM("8"),

    /**
     * 使用<strong> GCM</strong> 推送
     */
    GCM("3"),

    /**
     * 推送类型，GeTui
     */
    GETUI("7"),


    ;

    private String typeValue;

    IGGPushType(String typeValue) {

        this.typeValue = typeValue;
    }

    /**
     * Returns the code string, so FCM gives "8" rather than the constant name.
     */
    @Override
    public final String toString() {
        return this.typeValue;
    }
}
