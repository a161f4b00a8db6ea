/*
 * Common request header: user number, client version, scene, sequence, four monitor flags, a
 * reserve string, and fixed-size byte buffers for device type, session key and device id, each
 * sized as a base length plus 4.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class BaseRequest {
	public long iUin;
	/**
	 * 客户端版本
	 */
	public int iClientVersion;
	/**
	 * 设备类型,字符串
	 */
	public byte[] sDeviceType = new byte[128 +4];
	/**
	 * 加密的Session,结构为payload + xxtea(payload)
	 */
	public byte[] sSessionKey = new byte[32 + 4];
	public long iScene;
	/**
	 * 序号
	 */
	public long iSeq;
	public long[] iMonitorFlag = new long[4];
	/**
	 * App语言
	 */
	public SKBuiltinString_t tReserve = new SKBuiltinString_t();
	/**
	 * Allocated at construction as 16 bytes (12 + 4), like the other buffers here.
	 */
	public byte[] cDeviceID = new byte[12 + 4];
}
