/*
 * Gets the live profile of the user iUserId.
 */
package com.syvitia.android.im.core.request;

public class GetLiveProfileRequest extends Request {
    public long iUserId;
}
