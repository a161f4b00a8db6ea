package com.syvitia.android.im.core.request;

public class ReportPubUserRequest extends Request {
    public long iImgCount;
    public String pcDescription;
    public String pcUserName;
    public long iReason;
    public SKBuiltinString_t[] ptImgList;
}
