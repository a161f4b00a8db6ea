/*
 * An SDK type with a room key and an SDK key, both held as strings.
 */
package com.syvitia.android.im.core.response;

public class NewCreateWarVoipChannelResp extends Response {
    public long iSdkType;
    public String pcRoomKey;
    public String pcSdkKey;
}
