/*
 * Pages the card pool list from the offset iSkip.
 */
package com.syvitia.android.im.core.request;

public class GetCardPoolListReq extends Request {
    public long iSkip;
}
