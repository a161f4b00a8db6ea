/*
 * Pages comments of one information item by type, skip and take.
 */
package com.syvitia.android.im.core.request;

public class GetInformationCommentsReq extends Request {
    public long iInfoType;
    public long iSkip;
    public long iTake;
    public String llInfoId;
}
