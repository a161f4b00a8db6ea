package com.syvitia.android.im.core.request;

/**
 * Topic setting payload: game id, topic id, cover image URL, topic introduction and topic name.
 */
public class SetTopicReq extends Request {
    public long iGameId;
    public String llTopicId;
    public String pcCoverImgUrl;
    public String pcTopicIntroduce;
    public String pcTopicName;
}
