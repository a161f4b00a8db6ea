/*
 * Pages invite stats from the offset iSkip.
 */
package com.syvitia.android.im.core.request;

public class GetInviteStatsRequest extends Request {
    public long iSkip;
}
