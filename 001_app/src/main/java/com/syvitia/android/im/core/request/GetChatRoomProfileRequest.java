/*
 * Gets a chat room profile, taking iTakeMember members.
 */
package com.syvitia.android.im.core.request;

public class GetChatRoomProfileRequest extends Request {
    public long iChatRoomId;
    public long iTakeMember;
}
