/*
 * Holds one user's gift-sending state as public fields with no logic: user id and room info, the
 * gift, giftNum, a count still waiting to go out, and the last send time.
 */
package com.syvitia.app.live.ui.live.presenter.model;

import com.syvitia.livecore.model.Gifts;
import com.syvitia.livecore.model.RoomAudienceModel;

public class SendGiftModel {
    /**
     * 用户ID
     */
    public int userId;
    public int giftNum;
    /**
     * 待送数量
     */
    public int unsendNum;
    /**
     * 最后一次发送时间
     */
    public long lastSendTime;
    /**
     * 礼物
     */
    public Gifts gift;
    /**
     * 直播间用户信息
     */
    public RoomAudienceModel userInfo;

}
