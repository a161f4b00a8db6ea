package com.syvitia.android.im.core.model;

/**
 * An action on a moment with the moment it belongs to, as the client sends it and as the server
 * syncs it back (with the moment's xml and tags).
 */
public class SnsActionGroup {
	/** The moment's id. */
	public String llId;
	public String llParentId;
	public String pcClientId;
	public long iRoomId;
	public long iGroupType;
	public SnsAction tCurrentAction;
	/** The action that this one answers. */
	public SnsAction tReferAction;
	/** The moment that the moment forwards. */
	public SnsReferObject tReferObject = new SnsReferObject();
	public SKBuiltinString_t[] ptWithList;
	public SKBuiltinString_t[] ptWithNicknameList;
	/** The moment's xml. */
	public SKBuiltinBuffer_t tObjectDesc = new SKBuiltinBuffer_t();
	/** The changed xml of an updated moment. */
	public SKBuiltinBuffer_t tContentEx = new SKBuiltinBuffer_t();
	/** Count for pllTagId and ptTagJson. */
	public long iTagCount;
	public long[] pllTagId;
	public SKBuiltinString_t[] ptTagJson;
}
