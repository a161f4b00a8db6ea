/*
 * Stores one row pairing a client message id with a chat partner name and a spare text field. Only
 * the _id getter rewrites null, giving 0, while the string getters return what was stored.
 */
package com.syvitia.im.core.dao.model;

public class ReadState {


    private Long _id;
    private String  clientMsgId;
    private String  chatFriend;
    private String  resver;

    public ReadState() {
    }

    /**
     * Sets just clientMsgId; _id then reads as 0 and the other strings as null until they are set.
     */
    public ReadState(String clientMsgId) {this.clientMsgId = clientMsgId;}

    public ReadState(Long _id,String clientMsgId,String chatFriend,String resver) {
    this._id=_id;
    this.clientMsgId=clientMsgId;
    this.chatFriend=chatFriend;
    this.resver=resver;
}

// KEEP METHODS - put your custom methods here
    public Long get_id() {
        return _id == null ? 0 : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
    public String getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }
    public String getChatFriend() {
        return chatFriend;
    }

    public void setChatFriend(String chatFriend) {
        this.chatFriend = chatFriend;
    }
    public String getResver() {
        return resver;
    }

    public void setResver(String resver) {
        this.resver = resver;
    }

// KEEP METHODS END
} // entity
