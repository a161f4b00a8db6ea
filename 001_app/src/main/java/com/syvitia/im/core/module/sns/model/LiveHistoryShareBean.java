/*
 * Plain data for sharing a past live video: the video's cover, id, title, address and read count,
 * the room's cover and id, and the admin user's names, avatar, level and follow flag.
 */
package com.syvitia.im.core.module.sns.model;

/**
 * 直播回顾分享
 */
public class LiveHistoryShareBean {
    public String anchorid;
    public String videocover;
    public int videoid;
    public String videotitle;
    public String videourl;
    public int videoreadcount;
    public String roomcover;
    public int roomid;
    public String adminusername;
    public String adminnickname;
    public String adminheadimg;
    public int adminlevel;
    public String gamebelongid;
    public int ifollowed;
}
