package com.syvitia.android.im.core.model;

/**
 * A byte buffer field of a request or response struct (often another struct packed by
 * JavaCallC.ObjectToBuffer); iLen is the buffer's length.
 */
public class SKBuiltinBuffer_t {
	public int iLen;
	public byte[] pcBuff;
}
