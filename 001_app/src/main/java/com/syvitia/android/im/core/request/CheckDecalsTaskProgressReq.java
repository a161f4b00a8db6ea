/*
 * Asks decal task progress for one emoji id.
 */
package com.syvitia.android.im.core.request;

public class CheckDecalsTaskProgressReq extends Request {
    public long iEmojiID;
}
