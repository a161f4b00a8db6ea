/*
 * A list of GroupMemberKey entries with a separately kept count.
 */
package com.syvitia.android.im.core.model;

public class GroupMemberSyncKey {
	public long iCount;
	public GroupMemberKey[] ptMemberKeyList;

}
