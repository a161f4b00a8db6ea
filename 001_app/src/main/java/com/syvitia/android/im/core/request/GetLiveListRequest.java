/*
 * Pages live rooms by room type, selector, tag, skip and video offset.
 */
package com.syvitia.android.im.core.request;

public class GetLiveListRequest extends Request {
    public long iRoomType;
    public long iSelectBy;
    public long iSkip;
    public long iTagId;
    public long iVideoOffset;
}
