/*
 * Holds one member's status in a voice room, with flag, sequence, uid and user name.
 */
package com.syvitia.android.im.core.model;

public class VoipStatusItem {
    public int iFlag;
    public int iSequence;
    public int iStatus;
    public long iUId;
    public String pcUsername;
}
