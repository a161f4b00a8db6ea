/*
 * Holds one key record as a bean of boxed fields, where every getter except getId turns a null
 * field into zero.
 */
package com.syvitia.im.core.dao.model;

/**
 * 群成员key信息
 */
public class GroupKeyInfo {
    /**
     * Unlike the other fields, it is returned raw by getId, so it can come back as null.
     */
    private Long id;
    //群聊id
    private Long roomId;
    //类型
    private Integer type;
    //目前最大序列号
    private Long maxMemberSeq;
    //当前成员key
    private Long curMemberKey;
    //数量
    private Long count;
    //重置标志
    private Integer resetFlag;
    //标志位
    private Long flag;

    public GroupKeyInfo() {
    }

    /**
     * Sets only id. The other getters then read 0 until their setters are called.
     */
    public GroupKeyInfo(Long id) {
        this.id = id;
    }

    public GroupKeyInfo(Long id, Long roomId, Integer type, Long maxMemberSeq, Long curMemberKey, Long count, Integer resetFlag, Long flag) {
        this.id = id;
        this.roomId = roomId;
        this.type = type;
        this.maxMemberSeq = maxMemberSeq;
        this.curMemberKey = curMemberKey;
        this.count = count;
        this.resetFlag = resetFlag;
        this.flag = flag;
    }

    public Long getId() {
        // No null fallback here. Unboxing the result into a primitive long while id is unset
        // throws NullPointerException.
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRoomId() {
        // Null reads as 0L, because the int 0 is promoted to long and reboxed.
        return roomId == null ? 0 : roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public Integer getType() {
        return type == null ? 0 : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getMaxMemberSeq() {
        return maxMemberSeq == null ? 0 : maxMemberSeq;
    }

    public void setMaxMemberSeq(Long maxMemberSeq) {
        this.maxMemberSeq = maxMemberSeq;
    }

    public Long getCurMemberKey() {
        return curMemberKey == null ? 0 : curMemberKey;
    }

    public void setCurMemberKey(Long curMemberKey) {
        this.curMemberKey = curMemberKey;
    }

    public Long getCount() {
        return count == null ? 0 : count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public Integer getResetFlag() {
        // Integer field, so an unset flag reads as the boxed int 0.
        return resetFlag == null ? 0 : resetFlag;
    }

    public void setResetFlag(Integer resetFlag) {
        this.resetFlag = resetFlag;
    }

    public Long getFlag() {
        // Reads as 0 when unset, which is indistinguishable from a stored flag of 0.
        return flag == null ? 0 : flag;
    }

    public void setFlag(Long flag) {
        this.flag = flag;
    }

}
