package com.syvitia.android.im.core.request;

/**
 * Tag paging payload: max id, tag id and user name, all Strings.
 */
public class SnsTagPageRequest extends Request {
    public String llMaxId;
    public String llTagId;
    public String pcUserName;
}
