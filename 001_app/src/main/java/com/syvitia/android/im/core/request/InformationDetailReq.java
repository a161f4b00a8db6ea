package com.syvitia.android.im.core.request;

/**
 * Request payload with an info id String, an op type and an add-scan-count value.
 */
public class InformationDetailReq extends Request {
    public long iAddScanCount;
    public long iOpType;
    public String llInfoId;
}
