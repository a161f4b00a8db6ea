package com.syvitia.android.im.core.model;

public class UnReadInfoMentionCount {
    public int iCount;
    public long iType;
}
