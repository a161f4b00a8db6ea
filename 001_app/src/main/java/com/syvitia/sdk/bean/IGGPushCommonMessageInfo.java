/*
 * Serializable push message whose fields are all public strings; even the display flag and the
 * message state are kept as strings, not parsed types.
 */
package com.syvitia.sdk.bean;

import java.io.Serializable;

/**
 * 推送消息实体
 */
public class IGGPushCommonMessageInfo implements Serializable {

    private static final long serialVersionUID = -5836283489677344417L;
    /**
     * 消息状态
     */
    public String messageState;
    /**
     * 消息唯一id
     */
    public String mqId;
    /**
     * 消息内容
     */
    public String message;
    /**
     * 是否展示
     */
    public String display;

}
