/*
 * Checks for new infos since iLastTime, by query type and language.
 */
package com.syvitia.android.im.core.request;

public class CheckNewInfosRequest extends Request {
    public long iLastTime;
    public long iQueryType;
    public String pcLang;
}
