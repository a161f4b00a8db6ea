package com.syvitia.im.core.eventbus.model;

public class SysNotice {

    public static final int IGG_SYS_NOTIFYTYPE_CHECKUPDATE = 1; // 检测更新
    public static final int IGG_SYS_NOTIFYTYPE_POP = 2; // 弹出--网页通知，官方通知
    public static final int IGG_SYS_NOTIFYTYPE_POINS = 3; // 积分服务器返回的，有4个值，所以在传送过来的时候采用以下方式


    //"update": "检测更新",
    //"pop": "弹出--网页通知，官方通知",
    //"point@1": "积分",
    //"point@2": "推广",
    //"point@3": "游戏",
    //"point@4": "红包",

    public int notifytype;
    public String content;
    // notifytype = 3，代表积分，需要在content 再加 “@type“
    //type相应的值：1 积分  2推广  3游戏  4红包
}
