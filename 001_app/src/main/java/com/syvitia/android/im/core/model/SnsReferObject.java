package com.syvitia.android.im.core.model;

/**
 * The moment that a moment forwards (refers to), as the server sends it inside a SnsObject.
 */
public class SnsReferObject {
	public String llId;
	public String llActivityId;
	public String pcUsername;
	public String pcNickname;
	public String pcHeadImgUrl;
	public long iRoomId;
	public long iCreateTime;
	/** The moment's xml. */
	public SKBuiltinBuffer_t tObjectDesc = new SKBuiltinBuffer_t();
	public long iCommentCount;
	public long iLikeCount;
	public long iLikeFlag;
	public long iVisitCount;
	public long iAwardFlag;
	public long iAwardCount;
	public long iIdentityFlag;
	public long iViewPrice;
	public long iCanViewFlag;
	/** Count for pllTagId and ptTagJson. */
	public long iTagCount;
	public long[] pllTagId;
	public SKBuiltinString_t[] ptTagJson;
}
