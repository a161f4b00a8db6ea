/*
 * Holds the profile as public mutable fields with no methods, so any code holding an instance can
 * change it. Each SKBuiltinString_t field and tBirthday is created at construction and so is
 * non-null, though each wrapper's pcBuff is null and iLen 0 until filled. The bare Strings and
 * both arrays start null. Every number is a long starting at 0, except cRegType, which is an int.
 */
package com.syvitia.android.im.core.model;

/**
 * A user's profile as the server sends it with login, registration and profile changes.
 */
public class ModUserInfo {
	public long iUin;
	public SKBuiltinString_t tUserName = new SKBuiltinString_t();
	public SKBuiltinString_t tNickName = new SKBuiltinString_t();
	public SKBuiltinString_t tPYInitial = new SKBuiltinString_t();
	public SKBuiltinString_t tQuanPin = new SKBuiltinString_t();
	public SKBuiltinString_t tBindEmail = new SKBuiltinString_t();
	public SKBuiltinString_t tPendingEmail = new SKBuiltinString_t();
	public SKBuiltinString_t tBindMobile = new SKBuiltinString_t();
	public SKBuiltinString_t tVKUid = new SKBuiltinString_t();
	public SKBuiltinString_t tGid = new SKBuiltinString_t();
	public SKBuiltinString_t tTopGamerSignature = new SKBuiltinString_t();
	public Birthday tBirthday = new Birthday();
	public long iBitFlag;
	public long iStatus;
	public long iSex;
	public long iAge;
	public long iRegTime;
	public int cRegType;
	public long iSwitchStatus;
	public long iIdentityFlag;
	public long iGrade;
	public long iTopGamer;
	public long iHeadImgFrameId;
	public long iUserTotalPoints;
	public long iWeAnswerCount;
	public long iNightModeBegin;
	public long iNightModeEnd;
	public long iFollowing;
	public long iFollowed;
	public long iFollowingUserCount;
	public long iFollowedUserCount;
	public long iNewFollowingUserCount;
	public long iPostGainLikeNum;
	/**
	 * A long here, whereas NewModContact keeps llFBUserID as a String, so copying between the two
	 * needs a conversion.
	 */
	public long llFBUserID;
	public String pcLanguage;
	public String pcCountry;
	public String pcProvince;
	public String pcCity;
	public String pcSignature;
	public String pcSmallHeadImgUrl;
	public String pcBigHeadImgUrl;
	public String pcOrgHeadImgUrl;
	public String pcHeadImgMD5;
	public String pcBigCoverImgUrl;
	public String pcOrgCoverImgUrl;
	public String pcCoverImgMD5;
	public String pcLiveNotice;
	public String pcLinkId;
	public String pcVoiceUrl;
	public String pcTopGamerType;
	public String pcHeadImgFrameImg;
	/**
	 * Both arrays start null, not empty, so loops over ptTopGamerTag or ptCommunityList need a
	 * null check.
	 */
	public TopGamerTagInfo[] ptTopGamerTag;
	public CommunityInfo[] ptCommunityList;
}
