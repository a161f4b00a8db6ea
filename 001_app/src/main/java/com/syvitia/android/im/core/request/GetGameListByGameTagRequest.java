/*
 * Request subclass with the pcTagId string and the iSkip and iTake longs.
 */
package com.syvitia.android.im.core.request;

public class GetGameListByGameTagRequest extends Request {

    public String pcTagId;

    public long iSkip;

    public long iTake;

    public GetGameListByGameTagRequest() {
    }
}
