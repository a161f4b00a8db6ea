/*
 * Pages the game pack list by skip and take.
 */
package com.syvitia.android.im.core.request;

public class GetGamePackListReq extends Request {
    public long iSkip;
    public long iTake;
}
