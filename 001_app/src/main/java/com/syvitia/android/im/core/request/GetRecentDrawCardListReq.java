package com.syvitia.android.im.core.request;

/**
 * Request with no fields of its own; anything sent comes from Request alone.
 */
public class GetRecentDrawCardListReq extends Request {
}
