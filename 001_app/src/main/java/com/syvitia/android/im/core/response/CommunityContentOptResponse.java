package com.syvitia.android.im.core.response;

public class CommunityContentOptResponse extends Response {
}
