/*
 * One command: an id, a sequence number and a buffer allocated by the constructor.
 */
package com.syvitia.android.im.core.model;

public class CmdItem {
    public int iCmdId;
    public SKBuiltinBuffer_t tCmdBuf;

    public CmdItem() {
        tCmdBuf = new SKBuiltinBuffer_t();
    }
    public long iCmdSeq;
}
