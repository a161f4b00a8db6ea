package com.syvitia.android.im.core.request;

/**
 * Timeline paging payload: game and module ids, skip and take, timeline type, language and user
 * name.
 */
public class InformationTimeLineReq extends Request {
    public long iGameId;
    public long iModuleId;
    public long iSkip;
    public long iTake;
    public long iTimeLineType;
    public String pcLang;
    public String pcUserName;
}
