package com.syvitia.android.im.core.request;

/**
 * Request subclass carrying a single long, iSkinId, which defaults to 0.
 */
public class NewIncSkinUseCountRequest extends Request {

    public long iSkinId;

    public NewIncSkinUseCountRequest() {
    }
}
