/*
 * Request subclass with four long fields and three strings; the empty constructor leaves the
 * strings null and the numbers 0.
 */
package com.syvitia.android.im.core.request;

public class PushSettingRequest extends Request {

    public long iOptCode;

    public long iFcmFlag;

    public long iTimestamp;

    public long iStatus;

    public String pcToken;

    public String pcSound;

    public String pcVoipSound;

    public PushSettingRequest() {
    }
}
