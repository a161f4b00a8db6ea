package com.syvitia.android.im.core.model;

/**
 * A string field of a request or response struct; pcBuff stays null until set.
 */
public class SKBuiltinString_t {
	public int iLen;
	public String pcBuff;
}
