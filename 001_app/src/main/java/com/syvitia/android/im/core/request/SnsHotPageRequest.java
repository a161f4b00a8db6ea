package com.syvitia.android.im.core.request;

/**
 * Request payload with a single skip offset, zero by default.
 */
public class SnsHotPageRequest extends Request {
    public long iSkip;
}
