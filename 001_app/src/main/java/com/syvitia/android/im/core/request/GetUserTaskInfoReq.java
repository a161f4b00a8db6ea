package com.syvitia.android.im.core.request;

/**
 * Request payload with a single task type code, zero unless the caller sets it.
 */
public class GetUserTaskInfoReq extends Request {
    public long iTaskType;
}
