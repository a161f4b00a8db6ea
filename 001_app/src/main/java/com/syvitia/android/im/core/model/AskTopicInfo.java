/*
 * Describes one ask topic with its name list and a single-byte focus flag.
 */
package com.syvitia.android.im.core.model;

public class AskTopicInfo {
    public long iTopicId;
    public String pcTopicName;
    public long    iCount;
    public String pcSmallGameHeadImg;
    public TopicNameItem[] ptList;
    public byte            cFoucs;
}
