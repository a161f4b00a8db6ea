/*
 * A contact check status plus a ChatRoomInfo that starts as an empty instance.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.ChatRoomInfo;

public class CheckUserContactResp extends Response {
    public long iStatus;
    public ChatRoomInfo tRoomInfo = new ChatRoomInfo();
}
