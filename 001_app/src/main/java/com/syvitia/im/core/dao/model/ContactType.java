/*
 * Holds per-user contact data as mutable fields, filled through the constructors or setters. The
 * getters replace a null number with 0, while userName and remark, the only String fields, are
 * returned as stored and may be null.
 */
package com.syvitia.im.core.dao.model;

public class ContactType {
    private Long _id;
    private String userName;
    private Long bitMask;
    private Long bitVal;
    private String remark;
    private Integer source;
    private Long createTime;
    private Long contactType;
    private Long joinTime;

    public ContactType() {
    }

    /**
     * Sets only userName; every other field stays null, and its getter reports 0.
     */
    public ContactType(String userName) {
        this.userName = userName;
    }

    /**
     * Takes every field except joinTime, which stays null after this constructor and reads as 0
     * until setJoinTime is called.
     */
    public ContactType(Long _id, String userName, Long bitMask, Long bitVal, String remark, Integer source, Long createTime, Long contactType) {
        this._id = _id;
        this.userName = userName;
        this.bitMask = bitMask;
        this.bitVal = bitVal;
        this.remark = remark;
        this.source = source;
        this.createTime = createTime;
        this.contactType = contactType;
    }

    public Long get_id() {
        return _id == null ? 0 : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getBitMask() {
        return bitMask == null ? 0 : bitMask;
    }

    public void setBitMask(Long bitMask) {
        this.bitMask = bitMask;
    }

    /**
     * bitMask and bitVal are stored independently, and each defaults to 0 when null; nothing here
     * combines them or checks one against the other.
     */
    public Long getBitVal() {
        return bitVal == null ? 0 : bitVal;
    }

    public void setBitVal(Long bitVal) {
        this.bitVal = bitVal;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getSource() {
        return source == null ? 0 : source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Long getCreateTime() {
        return createTime == null ? 0 : createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getContactType() {
        return contactType == null ? 0 : contactType;
    }

    public void setContactType(Long contactType) {
        this.contactType = contactType;
    }

    /**
     * Reads 0 for any object built by one of the constructors until a setter assigns it.
     */
    public Long getJoinTime() {
        return joinTime == null ? 0 : joinTime;
    }

    public void setJoinTime(Long joinTime) {
        this.joinTime = joinTime;
    }
}
