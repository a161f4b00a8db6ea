/*
 * Response subclass that carries an emoji id, iEmojiID, and an int status, iStatus.
 */
package com.syvitia.android.im.core.response;

public class UpdateDecalsInfoResponse extends Response {
    public long iEmojiID;
    public int iStatus;
}
