/*
 * JSON payload for forwarding into a room; msgType 94 reads the game fields and 95 reads the topic
 * fields.
 */
package com.syvitia.android.fenbevo.ui.chat.chatroom.model;

public class RoomShareBean {

    public int msgType;

    public long gameId;
    public String gameName;
    public String gameImgUrl;

    public String topicid;
    public String topicname;
    public String topicdesc;
    public String topicimgurl;

}
