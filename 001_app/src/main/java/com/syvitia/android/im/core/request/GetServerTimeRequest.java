package com.syvitia.android.im.core.request;

/**
 * Request with no fields of its own beyond those inherited from Request.
 */
public class GetServerTimeRequest extends Request {
}
