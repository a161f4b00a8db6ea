/*
 * Pages the activity center by get type, skip and language.
 */
package com.syvitia.android.im.core.request;

public class GetActivityCenterReq extends Request {
    public long iGetType;
    public long iSkip;
    public String pcLang;
}
