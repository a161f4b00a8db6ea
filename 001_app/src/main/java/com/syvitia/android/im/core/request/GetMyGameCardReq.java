/*
 * Pages game cards from iSkip in the language pcLang.
 */
package com.syvitia.android.im.core.request;

public class GetMyGameCardReq extends Request {
    public long iSkip;
    public String pcLang;
}
