/*
 * Request subclass with two long fields and the pcVideoUrl string, none set at construction.
 */
package com.syvitia.android.im.core.request;

public class GetNewHistoryVideoUrlReq extends Request {

    public long iRoomId;

    public long iVideoId;

    public String pcVideoUrl;

    public GetNewHistoryVideoUrlReq() {
    }
}
