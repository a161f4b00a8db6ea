package com.syvitia.android.im.core.response;

public class GetPubUserProfileResponse extends Response {
    public PubUserAttr tAttr;
}
