/*
 * Describes one game account bound to the user; the constructor allocates all five string wrappers
 * so they are non-null, and the sync status starts at zero.
 */
package com.syvitia.android.im.core.model;

public class BindGameInfoItem {
	public SKBuiltinString_t tGameId;
	public SKBuiltinString_t tGameName;
	public SKBuiltinString_t tGameIcon;
	public SKBuiltinString_t tAccountId;
	public SKBuiltinString_t tRoleName;
	public long iSyncStatus;

	public BindGameInfoItem() {
		tGameId = new SKBuiltinString_t();
		tGameName = new SKBuiltinString_t();
		tGameIcon = new SKBuiltinString_t();
		tAccountId = new SKBuiltinString_t();
		tRoleName = new SKBuiltinString_t();
	}
}
