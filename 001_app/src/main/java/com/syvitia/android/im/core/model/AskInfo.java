package com.syvitia.android.im.core.model;

public class AskInfo {
    public int iCommentCount;
    public int iContentExCount;
    public long iCreateTime;
    public int iGrade;
    public long iIdentityFlag;
    public String iPrivacyFlag;
    public long iRecommendTop;
    public String iRewardPoints;
    public int iTopicCount;
    public long iTotalCommentCount;
    public String llId;
    public String pcHeadImgFrameImg;
    public String pcNickName;
    public String pcSmallHeadImg;
    public String pcUserName;
    public AskCommentInfo[] ptCommentList;
    public SKBuiltinString_t[] ptContentExList;
    public AskTopicInfo[] ptTopicList;
    public SKBuiltinString_t tContent = new SKBuiltinString_t();
}
