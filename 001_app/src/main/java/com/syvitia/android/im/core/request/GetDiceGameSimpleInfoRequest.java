/*
 * Gets simple dice game info for the room iRoomId.
 */
package com.syvitia.android.im.core.request;

public class GetDiceGameSimpleInfoRequest extends Request {
    public long iRoomId;
}
