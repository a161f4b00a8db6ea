/*
 * Response notice pairing a result code with an error message, both set through the constructor.
 */
package com.syvitia.im.core.eventbus.model;

/**
 * 响应通知
 */
public class RespNotify {
    public int code;
    public String errorMsg;

    public RespNotify(int code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }
}
