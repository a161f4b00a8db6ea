/*
 * Pages a user's card list from the offset iSkip.
 */
package com.syvitia.android.im.core.request;

public class FetchUserCardListReq extends Request {
    public long iSkip;
    public String pcUserName;
}
