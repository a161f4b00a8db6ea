/*
 * Event payload for daily task updates. showType starts at -1, the CANOT_REFRESH value, so a
 * receiver sees no refresh unless the sender sets it.
 */
package com.syvitia.im.core.eventbus.model;

public class TaskEvent {

    //刷新数据
    public static final int TASK_DAILY_REFRESH = 1000;

    //领取状态
    public static final int HAS_FINISH = 1;    //已经领取过了
    public static final int HAS_UNFINISH = 0;  // 没有领取或者没有达成领取条件，加载领取button状态（默认）
    public static final int CANOT_REFRESH = -1;  // 不要刷新

    public int action;
    public String desc;
    public int showType = -1;   // -1不要刷新，1已领取状态，0，根据处理进行加载
    public int signDay = -1;
    public boolean isFinish = false;
}
