/*
 * Holds the common request header, and the constructor allocates fixed 16-byte and 132-byte
 * buffers for the device fields.
 */
package com.syvitia.livecore.im.bean.base;

public class BaseRequest {
    public int iClientVersion;
    public byte[] cDeviceID;
    public byte[] sDeviceType;
    public int iScene;
    public long iUin;
    public int     iSeq;

    public BaseRequest(){
        cDeviceID = new byte[16];
        // 33 * 4 = 132 bytes.
        sDeviceType = new byte[33 * 4];
    }
}
