package com.syvitia.android.im.core.model;

public class UserAskCommentInfo {
    public int iTopicCount;
    public long llId;
    public AskTopicInfo[] ptTopicList;
    public AskCommentInfo tCommentInfo = new AskCommentInfo();
    public SKBuiltinString_t tContent = new SKBuiltinString_t();
}
