/*
 * Array of title items, paired with a count stored in a separate long field.
 */
package com.syvitia.android.im.core.model;

public class TitleList {
	public TitleItem[]	ptTitleList;
	public long	iCount;

}
