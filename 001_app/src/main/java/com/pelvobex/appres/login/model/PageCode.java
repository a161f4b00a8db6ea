package com.pelvobex.appres.login.model;

/**
 * 页面角色定义
 */
public interface PageCode {

    /** 个人评论 */
    int PAGE_ROLE_CODE_MYCOMMENTS=1;

    /** 个人直播 */
    int PAGE_ROLE_CODE_LIVE_ME =2;

    /** 好友 */
    int PAGE_ROLE_CODE_FRIEND=3;

    /** 其他公众号 */
    int PAGE_ROLE_CODE_PUBUSER=4;

    /** 讨论房间 */
    int PAGE_ROLE_CODE_FENNEVAN=5;

    /** 附近 */
    int PAGE_ROLE_CODE_NEARUSER=6;

    /** 绑定游戏 */
    int PAGE_ROLE_CODE_BINDGAME=7;

    /** 个人主页 */
    int PAGE_ROLE_CODE_PROFILE=8;
    /** 首页关注 */
    int PAGE_ROLE_CODE_MAIN_FOLLOW = 10;
    /** 首页最新 */
    int PAGE_ROLE_CODE_MAIN_RECENT = 11;
}
