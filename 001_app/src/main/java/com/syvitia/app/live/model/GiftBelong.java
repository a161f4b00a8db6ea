/*
 * Pairs a user UIN with a Gifts model in one holder.
 */
package com.syvitia.app.live.model;

import com.syvitia.livecore.model.Gifts;

public class GiftBelong {
    /**
     * 用户UIN
     */
    public int uin;
    /**
     * 礼物模型
     */
    public Gifts gifts;
}
