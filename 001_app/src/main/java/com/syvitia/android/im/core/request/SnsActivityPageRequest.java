package com.syvitia.android.im.core.request;

public class SnsActivityPageRequest extends Request {
    public long llActivityId;
    public long llMaxId;
}
