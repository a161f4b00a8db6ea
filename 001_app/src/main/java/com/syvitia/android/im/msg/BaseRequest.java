/*
 * Holds the common header fields of an outgoing request. The constructor gives the byte and long
 * arrays fixed lengths and leaves the scalar fields at zero and strDownFrom null.
 */
package com.syvitia.android.im.msg;

public class BaseRequest {
	public int iClientVersion;
	public byte[]	sSessionKey;
	public byte[]	cDeviceID;
	public byte[]	sDeviceType;
	public int		iScene;
	public int		iUin;
	public String	strDownFrom;
	public long[]	iMonitorFlag;
	
	public BaseRequest()
	{
		// Java zero-fills each new array, so every slot stays 0 until a caller overwrites it; the
		// lengths are 36, 16, 132 and 4.
		sSessionKey = new byte[36];
		cDeviceID = new byte[16];
		sDeviceType = new byte[132]; 
		iMonitorFlag = new long[4];
	}	
}
