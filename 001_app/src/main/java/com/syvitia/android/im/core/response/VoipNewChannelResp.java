/*
 * Response subclass with an SDK type, a uid, and room and SDK key strings.
 */
package com.syvitia.android.im.core.response;

public class VoipNewChannelResp extends Response {
    public int iSdkType;
    public int iUid;
    public String pcRoomKey;
    public String pcSdkKey;
}
