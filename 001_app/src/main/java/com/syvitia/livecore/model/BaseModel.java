package com.syvitia.livecore.model;

/**
 * The envelope of every live-service reply: a result code (0 is success), its message, and the
 * payload under "data".
 */
public class BaseModel<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
