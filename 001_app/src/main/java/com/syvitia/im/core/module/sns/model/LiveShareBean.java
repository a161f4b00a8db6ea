package com.syvitia.im.core.module.sns.model;

/**
 * 直播分享
 */
public class LiveShareBean {

    public int sharemode;//分享模式（ 1当前分享，2移动分享，3扫码分享）
    public int roomid;//直播房间ID
    public String roomname;//直播房间名
    public String roomdesc;//直播简介
    public String roomcover;//直播间封面地址
    public String adminusername;//主播用户名
    public String adminnickname;//主播用户昵称
    public String adminheadimg;//主播用户头像
    /**
     * The sharer carries two ids of different widths: long wguid, int cauid.
     */
    public long wguid;//分享者的guid
    public int cauid;//分享者的Auid
}
