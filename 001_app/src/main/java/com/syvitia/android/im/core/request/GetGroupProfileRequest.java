/*
 * Gets a group profile by room id, search type and QR code time.
 */
package com.syvitia.android.im.core.request;

public class GetGroupProfileRequest extends Request {
    public long iChatRoomId;
    public long iCreateQrcodeTime;
    public long iSearchType;
}
