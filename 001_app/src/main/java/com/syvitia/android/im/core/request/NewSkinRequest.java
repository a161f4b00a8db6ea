/*
 * Request subclass with two long fields, iIsCheck and iSkinId, both starting at 0.
 */
package com.syvitia.android.im.core.request;

public class NewSkinRequest extends Request {

    public long iIsCheck;

    public long iSkinId;

    public NewSkinRequest() {
    }
}
