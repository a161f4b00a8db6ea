package com.syvitia.im.core.module.search;

public enum  NetSearchType {

    SEARCH_ALL,
    SEARCH_ALL1,
    SEARCH_ALL2,
    SEARCH_GAME,    //版块
    SEARCH_SNS,     //动态
    SEARCH_LIVE,    //直播+短视频
    SEARCH_USER,    //用户
    SEARCH_UNION,   //公会
    SEARCH_NEWCHATROOM, //聊天室
    SEARCH_GAMEROOM,    //游戏房间
    SEARCH_PUBUSER, //公众号


   /**
    * These three entries are mirrored by the isHead, isFoot and isHeadBottom flags in
    * NetSearchBean.
    */
   HEAD,
    FOOT,
    HEADBOTTOM;

}
