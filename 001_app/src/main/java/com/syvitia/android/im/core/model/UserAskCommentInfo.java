/*
 * An int topic count, a String id, a ptTopicList that starts null, and two nested objects built at
 * construction.
 */
package com.syvitia.android.im.core.model;

public class UserAskCommentInfo {
    public int iTopicCount;
    public String llId;
    public AskTopicInfo[] ptTopicList;
    public AskCommentInfo tCommentInfo = new AskCommentInfo();
    public AskContent tContent = new AskContent();
}
