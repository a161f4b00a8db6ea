package com.syvitia.android.im.core.request;

public class AskUserPageRequest extends Request {
    public long iSelector;
    public long iSequence;
    public String pcUserName;
}
