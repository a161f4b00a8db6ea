package com.syvitia.android.im.core.response;

public class GetActivityBoxContentResp extends Response {
}
