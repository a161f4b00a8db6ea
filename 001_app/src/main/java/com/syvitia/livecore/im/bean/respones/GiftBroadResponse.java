/*
 * Gift broadcast with sender, gift, quantity, coin, total income and index values, over the
 * JniResponse header.
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.im.bean.base.JniResponse;

/**
 * 送礼广播
 */
public class GiftBroadResponse extends JniResponse {
    public int uin;
    public int gift;
    public int num;
    public int coin;
    public int totalincome;
    public int index;
}
