/*
 * Pairs a parent ChatRoomInfo with its child rooms for an expandable list. A group is expandable
 * only when it has at least one child, and child lookups at or past the end return null.
 */
package com.syvitia.android.fenbevo.ui.chat.chatroom.model;

import com.syvitia.im.core.dao.model.ChatRoomInfo;

import lib.app.common.base.widget.list.expandable.ExpandableList;

import java.util.List;

public class RecentListGroup implements ExpandableList.Group<ChatRoomInfo> {
    public List<ChatRoomInfo> childRoomList;

    public String gameName;

    public ChatRoomInfo mParentRoomInfo;

    public boolean isBottom;
    public boolean isLine;

    /**
     * Keeps the given list reference, so later changes to that list show up in this group.
     */
    public RecentListGroup(List<ChatRoomInfo> list, ChatRoomInfo mParentRoomInfo) {
        this.childRoomList = list;
        this.mParentRoomInfo = mParentRoomInfo;
    }

    @Override
    public int getChildCount() {
        return childRoomList.size();
    }

    @Override
    public boolean isExpandable() {
        return getChildCount() > 0;
    }

    @Override
    public ChatRoomInfo getChildAt(int index) {
        // Only indexes at or past the size yield null; a negative index still reaches List.get.
        if (childRoomList.size() <= index) {
            return null;
        } else return childRoomList.get(index);

    }

}
