package com.syvitia.android.im.core.model;

/**
 * One action on a moment (a comment, a reply, a like, ...): who did it to whom, and what.
 */
public class SnsAction {
	public String pcFromUsername;
	public String pcFromNickname;
	public String pcToUsername;
	public String pcToNickname;
	/** 1: like, 2: comment or reply, 7: reward. */
	public long iType;
	public long iSource;
	public long iCreateTime;
	public long iCommentId;
	public long iReplyCommentId;
	public String pcContent;
	public String pcImg;
	/** The comment's images as JSON. */
	public String pcImgJson;
	public int iAwardCount;
	public long iSex;
	public long iAge;
	public SKBuiltinString_t[] ptWithList;
	public SKBuiltinString_t[] ptWithNicknameList;
	/** 0: the content may hold rich text. */
	public int cIsNotRichText;
}
