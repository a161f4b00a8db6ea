/*
 * One comment on an information item, with its author, timing, content, like and reply counts and
 * a nested reply array.
 */
package com.syvitia.android.im.core.model;

public class InformationComment {
    public long iCommentId;
    public String pcUserName;
    public String pcNickName;
    public long iIdentityFlag;//身份标记
    public String pcSmallHeadImg;
    public String pcClientId;
    public long iCreateTime;
    public long iReplyCount;
    public String pcContent;
    public long iAddPoints;
    public long iTotalLikeCount;//赞数(包括自己)
    public long iUin;
    public long iUserLikeFlag;//用户是否点赞
    public long iTotalReplyCount;
    public InformationReplyCommentInfo[] ptReplyList;

    /**
     * The empty constructor allocates nothing, so ptReplyList and every String start null.
     */
    public InformationComment() {
    }
}
