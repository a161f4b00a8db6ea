/*
 * Union event whose action selects one of the codes below and whose subAction carries the
 * display-name result. UNION_SET_DISPLAYNAME_SUCCESS is 0, so an event that never sets subAction
 * reads as success.
 */
package com.syvitia.im.core.eventbus.model;

public class UnionEvent{

    // 修改昵称成功
    public static final int UNION_SET_DISPLAYNAME_SUCCESS = 0;

    // 修改昵称失败
    public static final int UNION_SET_DISPLAYNAME_ERR = -1;

    // 刷新社团信息
    public static final int UNION_DETAIL_REFRESH = 1000;

    // 刷新社团会长信息
    public static final int UNION_DETAIL_TITLE_REFRESH = 1001;

    // 刷新礼物
    public static final int UNION_GIFT_REFRESH = 1003;

    // 刷新未读礼物小红点
    public static final int UNION_GIFT_UNREAD_REFRESH = 10005;

    public int action;

    //修改昵称成功失败
    public int subAction;

    public String titleName;
}
