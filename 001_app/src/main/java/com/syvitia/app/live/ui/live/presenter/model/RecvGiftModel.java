/*
 * Holds one user's received-gift state as public fields with no logic: user id and room info, the
 * gift, last send time, and the two counts toNum and fromNum.
 */
package com.syvitia.app.live.ui.live.presenter.model;

import com.syvitia.livecore.model.Gifts;
import com.syvitia.livecore.model.RoomAudienceModel;

public class RecvGiftModel {
    /**
     * 用户ID
     */
    public int userId;
    /**
     * 最后一次送礼时间
     */
    public long lastSendTime;
    public int toNum;
    public int fromNum;
    /**
     * 礼物
     */
    public Gifts gift;
    /**
     * 直播间用户信息
     */
    public RoomAudienceModel userInfo;
}
