/*
 * Live stream event whose msgType is fixed in the constructor as 0 for message, 1 for gift or 2
 * for end. text, type, nickName and lv hold its content.
 */
package com.syvitia.im.core.eventbus.model;

/**
 * 直播流事件
 */
public class LiveFlowEvent {

    public static final int LIVE_FLOW_MSG = 0;
    public static final int LIVE_FLOW_GIFT = 1;
    public static final int LIVE_FLOW_END = 2;

    public int msgType;
    public String text;
    public int type;
    public String nickName;
    public int lv;

    public LiveFlowEvent(int msgType) {
        this.msgType = msgType;
    }
}
