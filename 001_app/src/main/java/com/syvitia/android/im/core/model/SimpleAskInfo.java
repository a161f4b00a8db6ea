package com.syvitia.android.im.core.model;

public class SimpleAskInfo {
    public int iContentExCount;
    public long iCreateTime;
    public int iNewCommentCount;
    public int iTopicCount;
    public int iTotalCommentCount;
    public long llId;
    public SKBuiltinString_t[] ptContentExList;
    public TopicItem[] ptTopicList;
    public AskContent tContent = new AskContent();
}
