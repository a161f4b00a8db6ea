package com.syvitia.android.im.core.request;

/**
 * Request payload naming one object by its id, held as a String.
 */
public class SnsObjectDetailRequest extends Request {
    public String llId;
}
