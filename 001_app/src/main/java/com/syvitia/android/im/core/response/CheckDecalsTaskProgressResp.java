/*
 * An emoji id and a progress description string.
 */
package com.syvitia.android.im.core.response;

public class CheckDecalsTaskProgressResp extends Response {
    public long iEmojiID;
    public String pcProgressDec;
}
