/*
 * Holds the comment as public mutable fields with no methods. iCommentId, iReplyCommentId and
 * iGrade are ints while the other numbers are longs. All Strings and the five arrays start null,
 * so readers must check them before iterating.
 */
package com.syvitia.android.im.core.model;

/**
 * A comment of a moment as the server sends it.
 */
public class SnsCommentInfo {
	public int iCommentId;
	public int iReplyCommentId;
	public long iType;
	public String pcUsername;
	public String pcNickname;
	public String pcReplyUsername;
	public String pcReplyNickname;
	public String pcContent;
	public String pcClientId;
	public String pcHeadImg;
	public String pcHeadImgFrameImg;
	public String pcImg;
	public long iCreateTime;
	public long iAwardCount;
	public long iAwardLike;
	public long iIdentityFlag;
	public long iReplyCount;
	public long iHotFlag;
	public long iRewardCount;
	public long iTotalReplyCount;
	public long iTotalLikeCount;
	public long iLikeFlag;
	public int iGrade;
	/** Count for pllTagId and ptTagJson. */
	public long iTagCount;
	public long[] pllTagId;
	public SKBuiltinString_t[] ptTagJson;
	/**
	 * Its elements are SnsReplyCommentInfo, which holds iReplyCommentId as a long while this class
	 * holds it as an int.
	 */
	public SnsReplyCommentInfo[] ptReplyList;
	public SKBuiltinString_t[] ptWithList;
	public SKBuiltinString_t[] ptWithNicknameList;
}
