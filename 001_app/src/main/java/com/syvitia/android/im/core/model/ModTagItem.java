/*
 * Records one tag change: the tag text and the kind of change.
 */
package com.syvitia.android.im.core.model;

public class ModTagItem {
	public String	pcTag;
	/**
	 * 1:增加,2:删除
	 */
	public long	iTagModType;

}
