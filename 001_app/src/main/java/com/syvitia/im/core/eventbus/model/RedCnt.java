/*
 * Red-count event in which action is one of the constants below and cnt holds the count.
 * DravavikManager posts it with FRIEND_REQUEST and with DESKTOP_MSG_COUNT.
 */
package com.syvitia.im.core.eventbus.model;

/**
 * EventBus
 */

public class RedCnt {

    public static final int FRIEND_REQUEST = 1000001;
    public static final int FRIEND_COMMOND = 1000002;
    public static final int FRIEND_SAY_HELLO = 1000004;
    public static final int RECENT_VIP = 1000005;
    public static final int DESKTOP_MSG_COUNT = 2000001; // 桌面消息数量
    public static final int UNION_REQUEST = 4000001; // 社团申请

    public int action;
    public int towards;
    public long cnt;
}
