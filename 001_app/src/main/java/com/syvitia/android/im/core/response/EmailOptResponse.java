package com.syvitia.android.im.core.response;

/**
 * Apply status and reviewed time, both int rather than long.
 */
public class EmailOptResponse extends Response {
    public int iApplyStatus;
    public int iReviewedTime;
}
