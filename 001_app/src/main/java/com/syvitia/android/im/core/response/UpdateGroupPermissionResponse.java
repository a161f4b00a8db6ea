/*
 * Response subclass whose only added field is the chat room id, iChatRoomId.
 */
package com.syvitia.android.im.core.response;

public class UpdateGroupPermissionResponse extends Response {
    public long iChatRoomId;
}
