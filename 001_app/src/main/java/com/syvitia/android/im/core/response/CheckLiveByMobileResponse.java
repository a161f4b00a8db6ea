/*
 * One long, iAllow, is the whole payload of this reply.
 */
package com.syvitia.android.im.core.response;

public class CheckLiveByMobileResponse extends Response {
    public long iAllow;
}
