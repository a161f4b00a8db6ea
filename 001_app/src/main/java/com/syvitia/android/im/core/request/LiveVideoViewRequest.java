package com.syvitia.android.im.core.request;

/**
 * Request payload naming one video by numeric id, zero by default.
 */
public class LiveVideoViewRequest extends Request {
    public long iVideoId;
}
