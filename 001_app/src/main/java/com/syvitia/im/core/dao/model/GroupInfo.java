/*
 * Carries one group chat record as a mutable bean of boxed fields, filled through the constructors
 * or setters and read back through getters, with no validation, no derived values and no link to
 * the other model classes.
 */
package com.syvitia.im.core.dao.model;

/**
 * 群信息表
 */
public class GroupInfo {
    /**
     * Boxed so that a record can leave it unset. The getter reports an unset value as 0 rather
     * than null.
     */
    private Long _id;
    //群聊账号
    private String groupUserName;
    //群id
    private Long groupId;
    //群类型
    private Integer groupType;
    //群名称
    private String groupNickName;
    //拼音简写
    private String tPYInitial;
    //全拼
    private String quanPin;
    //群描述
    private String topic;
    //群地址
    private String pcAddress;
    //群成员数
    private Long roomMemberCount;
    //群主
    private String pcChatRoomOwner;
    //群成员最大数
    private Long maxMemberCount;
    //群成员序列号最大值
    private Long memberMaxSeq;
    //群状态
    private Integer status;

    /**
     * Leaves every field null. Any numeric field not filled through a setter later reads as 0, and
     * any String field reads as null.
     */
    public GroupInfo() {
    }

    /**
     * Sets only groupUserName and leaves the group id and every other field null, so getGroupId
     * and the other numeric getters return 0 until their setters are called.
     */
    public GroupInfo(String groupUserName) {
        this.groupUserName = groupUserName;
    }

    /**
     * Assigns each argument straight to the field of the same position, with no checks. Any
     * argument may be null, and a null numeric argument then reads back as 0.
     */
    public GroupInfo(Long _id, String groupUserName, Long groupId, Integer groupType, String groupNickName, String tPYInitial, String quanPin, String topic, String pcAddress, Long roomMemberCount, String pcChatRoomOwner, Long maxMemberCount, Long memberMaxSeq, Integer status) {
        this._id = _id;
        this.groupUserName = groupUserName;
        this.groupId = groupId;
        this.groupType = groupType;
        this.groupNickName = groupNickName;
        this.tPYInitial = tPYInitial;
        this.quanPin = quanPin;
        this.topic = topic;
        this.pcAddress = pcAddress;
        this.roomMemberCount = roomMemberCount;
        this.pcChatRoomOwner = pcChatRoomOwner;
        this.maxMemberCount = maxMemberCount;
        this.memberMaxSeq = memberMaxSeq;
        this.status = status;
    }

    public Long get_id() {
        // A null _id reads as 0. The conditional mixes int 0 with a Long, so both sides become
        // long and the result is reboxed as 0L. Through this getter a caller cannot tell an unset
        // id from a stored 0.
        return _id == null ? 0 : _id;
    }

    /**
     * Stores the value as given, null included, so set_id(null) makes get_id return 0 again.
     */
    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getGroupUserName() {
        // Unlike the numeric getters, this returns null when the field is unset.
        return groupUserName;
    }

    public void setGroupUserName(String groupUserName) {
        this.groupUserName = groupUserName;
    }

    public Long getGroupId() {
        // A group built with only its user name reports 0 here.
        return groupId == null ? 0 : groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Integer getGroupType() {
        // The field is an Integer, so the int fallback 0 is boxed back to Integer rather than
        // widened.
        return groupType == null ? 0 : groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    public String getGroupNickName() {
        return groupNickName;
    }

    public void setGroupNickName(String groupNickName) {
        this.groupNickName = groupNickName;
    }

    /**
     * The accessor capitalises the leading t of tPYInitial. It returns null when unset.
     */
    public String getTPYInitial() {
        return tPYInitial;
    }

    public void setTPYInitial(String tPYInitial) {
        this.tPYInitial = tPYInitial;
    }

    public String getQuanPin() {
        return quanPin;
    }

    public void setQuanPin(String quanPin) {
        this.quanPin = quanPin;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getPcAddress() {
        return pcAddress;
    }

    public void setPcAddress(String pcAddress) {
        this.pcAddress = pcAddress;
    }

    public Long getRoomMemberCount() {
        // An unset count reads as 0, the same value a stored count of 0 gives.
        return roomMemberCount == null ? 0 : roomMemberCount;
    }

    public void setRoomMemberCount(Long roomMemberCount) {
        this.roomMemberCount = roomMemberCount;
    }

    public String getPcChatRoomOwner() {
        return pcChatRoomOwner;
    }

    public void setPcChatRoomOwner(String pcChatRoomOwner) {
        this.pcChatRoomOwner = pcChatRoomOwner;
    }

    public Long getMaxMemberCount() {
        return maxMemberCount == null ? 0 : maxMemberCount;
    }

    public void setMaxMemberCount(Long maxMemberCount) {
        this.maxMemberCount = maxMemberCount;
    }

    public Long getMemberMaxSeq() {
        // Reads as 0 when unset, like the other Long getters.
        return memberMaxSeq == null ? 0 : memberMaxSeq;
    }

    public void setMemberMaxSeq(Long memberMaxSeq) {
        this.memberMaxSeq = memberMaxSeq;
    }

    public Integer getStatus() {
        // Reads as 0 when unset, so a status of 0 and a missing status look the same to callers.
        return status == null ? 0 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
