package com.syvitia.android.im.core.model;

/**
 * A moment as the server sends it: its xml, counters, tags, the users it names, its comments and
 * likes, and the moment it forwards.
 */
public class SnsObject {
	public String llId;
	public String llActivityId;
	public String llReferId;
	public String pcUsername;
	public String pcNickname;
	public String pcHeadImgUrl;
	public long iRoomId;
	public long iCreateTime;
	public long iLastCommentTime;
	public long iSnsObjectType;
	/** The moment's xml. */
	public SKBuiltinBuffer_t tObjectDesc = new SKBuiltinBuffer_t();
	/** The changed xml of an updated moment (type 13). */
	public SKBuiltinBuffer_t tContentEx = new SKBuiltinBuffer_t();
	public long iCommentCount;
	public long iLikeCount;
	public long iLikeFlag;
	public long iVisitCount;
	public long iSex;
	public long iAge;
	public long iAwardFlag;
	public long iAwardCount;
	public long iIdentityFlag;
	public long iViewPrice;
	public long iCanViewFlag;
	public long iExtFlag;
	/** 0: the server's copy differs from the one the request named. */
	public long iNoChange;
	public long iIsPushShow;
	/** Count for pllTagId and ptTagJson. */
	public long iTagCount;
	public long[] pllTagId;
	public SKBuiltinString_t[] ptTagJson;
	public SKBuiltinString_t[] ptGroupUserList;
	public SnsCommentInfo[] ptWithUserList;
	public SnsCommentInfo[] ptCommentUserList = new SnsCommentInfo[0];
	public SnsCommentInfo[] ptLikeUserList = new SnsCommentInfo[0];
	/** Count for ptReferObject. */
	public long iReferObjectCount;
	public SnsReferObject[] ptReferObject;
}
