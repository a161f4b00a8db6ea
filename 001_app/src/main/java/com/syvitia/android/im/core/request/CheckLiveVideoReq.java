/*
 * Checks the live video with id iVideoId.
 */
package com.syvitia.android.im.core.request;

public class CheckLiveVideoReq extends Request {
    public long iVideoId;
}
