/*
 * Carries one comment on an ask post, with its nested replies, as public fields without logic;
 * tContent exists from construction.
 */
package com.syvitia.android.im.core.model;

public class AskCommentInfo {
    public int cIsBestComment;
    public long iCommentId;
    public long iCreateTime;
    public int iGrade;
    public long iIdentityFlag;
    public long iPrivacyFlag;
    public long iReplyCount;
    public int iTotalLikeCount;
    public int iTotalReplyCount;
    public int iUserLikeFlag;
    public String pcNickName;
    public String pcSmallHeadImg;
    public String pcUserName;
    /**
     * Starts null, not empty, until a list is assigned, so readers must check it before iterating.
     */
    public AskReplyCommentInfo[] ptReplyList;
    public AskContent tContent = new AskContent();
}
