/*
 * Pages one game community's black list from the offset iSkip.
 */
package com.syvitia.android.im.core.request;

public class GetGameCommunityBlackListReq extends Request {
    public long iGameId;
    public long iSkip;
}
