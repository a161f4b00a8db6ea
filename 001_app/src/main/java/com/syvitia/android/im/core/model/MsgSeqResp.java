/*
 * Three plain longs, each 0 until a caller or reader sets it.
 */
package com.syvitia.android.im.core.model;

public class MsgSeqResp {
    public long iContinue;
    public long iNextBeginSeq;
    public long iUid;
}
