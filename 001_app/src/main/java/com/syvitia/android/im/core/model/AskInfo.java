/*
 * Carries one ask post with its comments, extra content blocks and topics; tContent is created
 * with the object while the three arrays start null.
 */
package com.syvitia.android.im.core.model;

public class AskInfo {
    /**
     * iCommentCount and iTotalCommentCount are separate values, and nothing here ties either to
     * ptCommentList's length.
     */
    public int iCommentCount;
    public int iContentExCount;
    public long iCreateTime;
    public int iGrade;
    public long iIdentityFlag;
    public long iPrivacyFlag;
    public long iRecommendTop;
    public long iRewardPoints;
    public int iTopicCount;
    public int iTotalCommentCount;
    public String llId;
    public String pcHeadImgFrameImg;
    public String pcNickName;
    public String pcSmallHeadImg;
    public String pcUserName;
    public AskCommentInfo[] ptCommentList;
    public AskContent[] ptContentExList;
    public AskTopicInfo[] ptTopicList;
    public AskContent tContent = new AskContent();
}
