/*
 * Gets the box content of one activity in a language.
 */
package com.syvitia.android.im.core.request;

public class GetActivityBoxContentReq extends Request {
    public long iActivityId;
    public String pcLang;
}
