/*
 * Groups mention type, room, sequence and video ids with a message and the message it refers to.
 * Both detail objects are created with the instance, so they are non-null unless reassigned.
 */
package com.syvitia.android.im.core.model;

public class VideoMentionMsgInfo {
    public long iMentionType;
    public long iRoomId;
    public long iSeq;
    public long iVideoId;
    public String pcClientId;
    public MentionMsgDetailInfo tMsg = new MentionMsgDetailInfo();
    public MentionMsgDetailInfo tReferMsg = new MentionMsgDetailInfo();
}
