/*
 * Plain holder for one activity entry: a String activity id plus a chat room id, a topic, a begin
 * time, an activity status, a user status and a group id. Every getter except the two String ones
 * maps a null field to 0, get_id included. On an unset record, callers get numbers, while
 * llActivityId and tTopic may come back null.
 */
package com.syvitia.im.core.dao.model;

public class MyActivitiesInfo {

    private Long _id;
    private String llActivityId;
    private Long iChatRoomId;
    private String tTopic;
    private Long iBeginTime;
    private Long iActivityStatus;
    private Integer iUserStatus;
    private Long iGroupId;

    public MyActivitiesInfo() {
    }

    /**
     * Sets only llActivityId. Every numeric getter then reports 0 and tTopic reads null until set.
     */
    public MyActivitiesInfo(String llActivityId) {
        this.llActivityId = llActivityId;
    }

    public MyActivitiesInfo(Long _id, String llActivityId, Long iChatRoomId, String tTopic, Long iBeginTime, Long iActivityStatus, Integer iUserStatus, Long iGroupId) {
        this._id = _id;
        this.llActivityId = llActivityId;
        this.iChatRoomId = iChatRoomId;
        this.tTopic = tTopic;
        this.iBeginTime = iBeginTime;
        this.iActivityStatus = iActivityStatus;
        this.iUserStatus = iUserStatus;
        this.iGroupId = iGroupId;
    }

    public Long get_id() {
        // With _id unset this returns 0L rather than null, so a caller cannot tell a record
        // without an id from one whose id is 0.
        return _id == null ? 0 : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getLlActivityId() {
        return llActivityId;
    }

    public void setLlActivityId(String llActivityId) {
        this.llActivityId = llActivityId;
    }

    public Long getIChatRoomId() {
        return iChatRoomId == null ? 0 : iChatRoomId;
    }

    public void setIChatRoomId(Long iChatRoomId) {
        this.iChatRoomId = iChatRoomId;
    }

    public String getTTopic() {
        return tTopic;
    }

    public void setTTopic(String tTopic) {
        this.tTopic = tTopic;
    }

    public Long getIBeginTime() {
        return iBeginTime == null ? 0 : iBeginTime;
    }

    public void setIBeginTime(Long iBeginTime) {
        this.iBeginTime = iBeginTime;
    }

    public Long getIActivityStatus() {
        // iActivityStatus is a Long, so this yields 0L when unset. getIUserStatus below works on
        // an Integer and yields int 0 instead.
        return iActivityStatus == null ? 0 : iActivityStatus;
    }

    public void setIActivityStatus(Long iActivityStatus) {
        this.iActivityStatus = iActivityStatus;
    }

    public Integer getIUserStatus() {
        return iUserStatus == null ? 0 : iUserStatus;
    }

    public void setIUserStatus(Integer iUserStatus) {
        this.iUserStatus = iUserStatus;
    }

    public Long getIGroupId() {
        return iGroupId == null ? 0 : iGroupId;
    }

    public void setIGroupId(Long iGroupId) {
        this.iGroupId = iGroupId;
    }

}
