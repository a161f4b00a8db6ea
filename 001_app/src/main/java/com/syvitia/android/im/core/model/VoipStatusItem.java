package com.syvitia.android.im.core.model;

public class VoipStatusItem {
    public long iFlag;
    public long iSequence;
    public long iStatus;
    public long iUId;
    public String pcUsername;
}
