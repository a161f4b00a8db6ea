package com.syvitia.android.im.core.request;

/**
 * Visibility payload: group id, group type and an is-public value, all longs.
 */
public class SetGroupPublicRequest extends Request {
    public long iGroupId;
    public long iGroupType;
    public long iIsPublic;
}
