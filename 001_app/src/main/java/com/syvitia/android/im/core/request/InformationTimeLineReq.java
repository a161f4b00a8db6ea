package com.syvitia.android.im.core.request;

public class InformationTimeLineReq extends Request {
    public long iGameId;
    public long iModuleId;
    public int iSkip;
    public long iTake;
    public long iTimeLineType;
    public String pcLang;
    public String pcUserName;
}
