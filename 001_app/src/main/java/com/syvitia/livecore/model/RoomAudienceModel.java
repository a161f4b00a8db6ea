/*
 * Serializable profile of one audience member in a room: identity, levels, location, birthday,
 * gender, follow and coin values, expiry and access values, guard flag, and moderation state.
 * Curated, banned and gag-expiry values are private and reached only through their getters and
 * setters, while the rest are public. No method here interprets these values; each getter returns
 * the stored number unchanged.
 */
package com.syvitia.livecore.model;

import java.io.Serializable;

public class RoomAudienceModel implements Serializable {

    public int userid;
    public String nickname;
    public String username;
    public String avtar;
    public int lv;
    public int rlv;
    public int studioid;
    public String location;
    public String birthday;
    public int gender;
    public int followed;
    public int uin;
    public int coin;
    /**
     * expire and gagExpire are long, while updatetime is an int.
     */
    public long expire;
    public int access;
    public int updatetime;
    public int isguard;//是否守护
    private int iscurated;//是否精选成员
    private int isBanned; //是否被封禁
    //禁言过期时间，时间戳转换时间
    //如果禁言过期比当前时间大，则为正禁言状态
    private long gagExpire;

    public int getIscurated() {
        return iscurated;
    }

    public void setIscurated(int iscurated) {
        this.iscurated = iscurated;
    }

    public int getIsBanned() {
        return isBanned;
    }

    public void setIsBanned(int isBanned) {
        this.isBanned = isBanned;
    }

    public long getGagExpire() {
        return gagExpire;
    }

    public void setGagExpire(long gagExpire) {
        this.gagExpire = gagExpire;
    }
}
