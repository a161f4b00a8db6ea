/*
 * Response subclass that holds an array of ChatRoomNotice entries in ptList.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.ChatRoomNotice;

public class SyncChatRoomNoticeByPageResponse extends Response {
    public ChatRoomNotice[] ptList;
}
