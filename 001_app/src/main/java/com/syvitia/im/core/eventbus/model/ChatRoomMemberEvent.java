/*
 * Event payload for a member change in a room, giving a room type, a member action, a group id and
 * the affected user's name.
 */
package com.syvitia.im.core.eventbus.model;

public class ChatRoomMemberEvent {
    //房间类型 大房间
    public static final int ROOM_TYPE_BIG_ROOM = 1;
    //设置管理员
    public static final int MEMBER_ACTION_SET_MANEAR = 1;
    //取消管理员
    public static final int MEMBER_ACTION_CANCLE_MANEAR = 2;
    //黑名单操作
    public static final int MEMBER_ACTION_BLACK = 3;
    //退出
    public static final int MEMBER_ACTION_EXIT = 4;

    public int roomType;
    /**
     * Holds one of the four MEMBER_ACTION values; SET_MANEAR shares the value 1 with
     * ROOM_TYPE_BIG_ROOM, so read each constant only against its own field.
     */
    public int memberAction;
    public long groupId;
    public String userName;
}
