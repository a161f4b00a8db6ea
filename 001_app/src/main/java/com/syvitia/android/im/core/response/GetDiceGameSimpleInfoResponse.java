package com.syvitia.android.im.core.response;

public class GetDiceGameSimpleInfoResponse extends Response {
    public String iCurPoints;
    public int iRoomId;
}
