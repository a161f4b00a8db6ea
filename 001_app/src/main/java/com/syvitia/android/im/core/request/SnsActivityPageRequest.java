package com.syvitia.android.im.core.request;

/**
 * Paging payload with an activity id and a max id, both Strings.
 */
public class SnsActivityPageRequest extends Request {
    public String llActivityId;
    public String llMaxId;
}
