/*
 * Four int counters and a long start at 0; llId and both arrays start null, and tContent is built
 * at construction. Nothing keeps the counts equal to the array lengths.
 */
package com.syvitia.android.im.core.model;

public class SimpleAskInfo {
    public int iContentExCount;
    public long iCreateTime;
    public int iNewCommentCount;
    public int iTopicCount;
    public int iTotalCommentCount;
    public String llId;
    public AskContent[] ptContentExList;
    public AskTopicInfo[] ptTopicList;
    public AskContent tContent = new AskContent();
}
