package com.syvitia.android.im.core.request;

public class SnsTagPageRequest extends Request {
    public long llMaxId;
    public long llTagId;
    public String pcUserName;
}
