package com.syvitia.android.im.core.request;

/**
 * Request payload with one daily task notice value, zero by default.
 */
public class SetTaskNoticeReq extends Request {
    public long iIsDailyTaskNotice;
}
