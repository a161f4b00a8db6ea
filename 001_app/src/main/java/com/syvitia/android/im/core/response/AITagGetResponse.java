package com.syvitia.android.im.core.response;

public class AITagGetResponse extends Response {
}
