package com.syvitia.android.im.core.request;

/**
 * Decals update payload: emoji id, source and status, all plain longs.
 */
public class UpdateDecalsInfoRequest extends Request {
    public long iEmojiID;
    public long iSource;
    public long iStatus;
}
