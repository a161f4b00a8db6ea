/*
 * Gets receive info of llMeldeLorId in a chat room, with a receive flag.
 */
package com.syvitia.android.im.core.request;

public class GetMeldeLorReceiveInfoRequest extends Request {
    public long iChatRoomId;
    public long iReceiveFlag;
    public String llMeldeLorId;
}
