package com.syvitia.sdk.bean;

/**
 * 字符串持有
 */
public final class StringHolder {
    /** 持有的值 */
    public String value;
}
