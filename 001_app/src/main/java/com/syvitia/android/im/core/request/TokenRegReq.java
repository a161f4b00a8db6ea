package com.syvitia.android.im.core.request;

/**
 * Token registration payload: op type, token type and the token String.
 */
public class TokenRegReq extends Request {
    public long iOpType;
    public long iTokenType;
    public String pcToken;
}
