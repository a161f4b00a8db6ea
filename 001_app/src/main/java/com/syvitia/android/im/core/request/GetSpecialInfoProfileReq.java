package com.syvitia.android.im.core.request;

/**
 * Request payload pairing an operation type code with an info id held as a String.
 */
public class GetSpecialInfoProfileReq extends Request {
    public long iOpType;
    public String llInfoId;
}
