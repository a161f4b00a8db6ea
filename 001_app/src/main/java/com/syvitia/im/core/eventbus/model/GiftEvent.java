/*
 * Event with a gift id and an action, 1 or 2 as defined below.
 */
package com.syvitia.im.core.eventbus.model;

public class GiftEvent {
    /**
     * 收到礼物，刷新
     */
    public static final int GIFT_RECEIVED_REFRESH = 1;

    /**
     * 有新的礼物
     */
    public static final int GIFT_NEW = 2;

    public String giftId;
    public int action;
}
