/*
 * Event payload pairing the UPDATA_DATA action code with a topic's id, title, cover and
 * description.
 */
package com.syvitia.im.core.eventbus.model;

public class TopicEvent {

    //刷新数据
    public static final int UPDATA_DATA = 1128;


    public int action;
    public String topicId;
    public String topicTitle;
    public String topCoverUrl;
    public String topDesc;



}
