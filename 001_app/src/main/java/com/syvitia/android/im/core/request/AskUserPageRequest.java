/*
 * Asks for a user's ask page with a selector and an int sequence.
 */
package com.syvitia.android.im.core.request;

public class AskUserPageRequest extends Request {
    public long iSelector;
    public int iSequence;
    public String pcUserName;
}
