/*
 * Record of one collection edit: its id, new content, and an array of tag changes whose count is
 * kept in a separate long field.
 */
package com.syvitia.android.im.core.model;

public class ModCollection {
	public long	iCollectionId;
	public String	pcModContent;
	public ModTagItem[]	ptModTagList;
	public long	iModTagListCount;
}
