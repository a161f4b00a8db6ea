/*
 * Pairs a URL with a numeric type code; both start unset.
 */
package com.syvitia.android.im.core.model;

public class BufferUrl {
	public long iType;
	public String pcUrl;
}
