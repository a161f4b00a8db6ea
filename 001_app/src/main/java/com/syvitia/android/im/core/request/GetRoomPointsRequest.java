package com.syvitia.android.im.core.request;

/**
 * Request payload carrying one room id, zero until the caller assigns it.
 */
public class GetRoomPointsRequest extends Request {
    public long iRoomId;
}
