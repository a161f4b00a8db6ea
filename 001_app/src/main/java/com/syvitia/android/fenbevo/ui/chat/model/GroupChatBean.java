/*
 * Carries the identity of a group chat for the UI: whether it is a union, its username, numeric
 * group id and nickname, plus display extras.
 */
package com.syvitia.android.fenbevo.ui.chat.model;

public class GroupChatBean {
    public long groupId;
    public boolean isUnion;
    public String avatar;
    public String nickName;
    public String noticeContent;
    public String otherUsername;
    public String userName;
    public boolean isExit;

    /**
     * Only these four fields are set here; avatar, notice text, other username and the exit flag
     * stay null or false until assigned.
     */
    public GroupChatBean(boolean isUnion, String userName, long groupId, String nickName) {
        this.isUnion = isUnion;
        this.userName = userName;
        this.groupId = groupId;
        this.nickName = nickName;
    }
}
