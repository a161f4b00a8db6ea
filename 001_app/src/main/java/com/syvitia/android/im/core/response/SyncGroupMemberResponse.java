/*
 * Response subclass that holds an array of GroupMemberItem entries in ptRoomList.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GroupMemberItem;

public class SyncGroupMemberResponse extends Response {
    public GroupMemberItem[] ptRoomList;
}
