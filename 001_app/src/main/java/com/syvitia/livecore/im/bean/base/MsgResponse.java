/*
 * Plain holder for one received message, with String content and ID and int sender, type, time and
 * studio fields.
 */
package com.syvitia.livecore.im.bean.base;

public class MsgResponse{
    public int FromUin;
    public int MsgType;
    public int CreateTime;
    public String MsgId;
    public String MsgContent;
    public int StudioId;
    public int EmojiFlag;
    public int Private;

}
