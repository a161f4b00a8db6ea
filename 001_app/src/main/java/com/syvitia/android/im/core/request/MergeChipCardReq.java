package com.syvitia.android.im.core.request;

/**
 * Request payload naming one card by numeric id, zero by default.
 */
public class MergeChipCardReq extends Request {
    public long iCardId;
}
