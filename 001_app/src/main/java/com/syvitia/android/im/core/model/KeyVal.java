package com.syvitia.android.im.core.model;

/**
 * One sync key: the key's number and the last value seen for it.
 */
public class KeyVal {
	public long iKey;
	public long iVal;
}
