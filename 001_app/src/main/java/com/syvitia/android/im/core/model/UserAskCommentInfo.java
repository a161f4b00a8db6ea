package com.syvitia.android.im.core.model;

public class UserAskCommentInfo {
    public int iTopicCount;
    public String llId;
    public TopicItem[] ptTopicList;
    public SKBuiltinString_t tCommentInfo = new SKBuiltinString_t();
    public AskContent tContent = new AskContent();
}
