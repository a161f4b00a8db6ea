package com.syvitia.android.fenbevo.ui.search.model;

/**
 * Row kinds for search and contact lists; the labels mark header, footer and content rows.
 */
public enum ContactBeanType {
    /** 头部 */
    HEAD,
    /** 头部 */
    HEADGAMEROOM,
    /** 头部 */
    HEADSEARCH,
    /** 尾部 */
    FOOT,


    /** 游戏头部 */
    GAME,
    /** 好友头部 */
    FRIEND,
    /** 邀请新朋友 */
    INVITE,
    /** 公会头部 */
    UNIONINFO,
    /** 推荐 */
    RECOMMEND,
    /** 公众 */
    PUBUSER,
    /** 房间头部 */
    GAMEROOM,
    /**子公会*/
    SUBUNIONINFO,

    /** 语音房间 */
    FENNEVAN,

    /** 聊天记录 */
    CHATMSG,

    /** 联系头部人数 */
    CONTACTCOUNT,

    /** 群游戏时间 */
    RECENT,

    /** 公会认证 */
    UNIONBIND;


}
