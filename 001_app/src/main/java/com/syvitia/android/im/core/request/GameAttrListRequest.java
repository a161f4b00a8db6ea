/*
 * Asks attributes of one game belong id from an int sequence.
 */
package com.syvitia.android.im.core.request;

public class GameAttrListRequest extends Request {
    public long iGameBelongId;
    public int iSequence;
}
