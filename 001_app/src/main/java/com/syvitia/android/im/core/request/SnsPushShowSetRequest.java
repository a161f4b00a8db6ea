package com.syvitia.android.im.core.request;

/**
 * Push display payload: an is-push-show value and a follow user name String.
 */
public class SnsPushShowSetRequest extends Request {
    public long iIsPushShow;
    public String pcFollowUserName;
}
