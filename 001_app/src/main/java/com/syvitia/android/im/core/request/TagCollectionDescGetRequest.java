package com.syvitia.android.im.core.request;

/**
 * Request payload naming one game by numeric id, zero by default.
 */
public class TagCollectionDescGetRequest extends Request {
    public long iGameId;
}
