package com.syvitia.android.im.core.model;

public class SimpleAskInfo {
    public int iContentExCount;
    public long iCreateTime;
    public int iNewCommentCount;
    public int iTopicCount;
    public long iTotalCommentCount;
    public String llId;
    public SKBuiltinString_t[] ptContentExList;
    public TopicItem[] ptTopicList;
    public AskContent tContent = new AskContent();
}
