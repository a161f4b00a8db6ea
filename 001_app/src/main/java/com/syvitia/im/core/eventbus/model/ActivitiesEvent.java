/*
 * Event with an activity id and an action code, one of the constants 2000 to 2005 below.
 */
package com.syvitia.im.core.eventbus.model;

public class ActivitiesEvent {

    public static final int ACTIVITIES_MODIFY_READ = 2000; //状态改变为已读
    public static final int ACTIVITIES_LIST_REFRESH = 2001; // 列表更新
    public static final int ACTIVITIES_CANCEL = 2002; // 取消活动
    public static final int ACTIVITIES_JOIN = 2003; // 参与活动
    public static final int ACTIVITIES_CREATE = 2004; // 创建活动
    public static final int ACTIVITIES_DIS_JOIN = 2005; // 退出某一活动

    public String activitiesID;
    public int action;
}
