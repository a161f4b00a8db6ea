/*
 * Holds profile data under a userName: a room id, status, name and cover, an iCAUId, and anchor
 * and wealth levels, keyed locally by _id. Every Long getter maps null to 0, while the String
 * getters return fields as stored. isForbid is a public primitive outside the constructors and
 * accessors, so callers read and write it directly.
 */
package com.syvitia.im.core.dao.model;

public class ProfileAnchorInfo {

    private Long _id;
    private String userName;
    private Long iRoomId;
    private Long iCAUId;
    private Long iAnchorLevel;
    private Long iWealthLevel;
    private Long iRoomStatus;
    private String pcRoomName;
    private String pcRoomCover;

    /**
     * A primitive boolean, so it is false on each new instance. No constructor sets it.
     */
    public boolean isForbid;

    public ProfileAnchorInfo() {
    }

    /**
     * Sets only userName. Every Long getter then reports 0, and pcRoomName and pcRoomCover read
     * null.
     */
    public ProfileAnchorInfo(String userName) {
        this.userName = userName;
    }

    /**
     * Sets all private fields in declaration order, but leaves isForbid at its default of false.
     */
    public ProfileAnchorInfo(Long _id, String userName, Long iRoomId, Long iCAUId, Long iAnchorLevel, Long iWealthLevel, Long iRoomStatus, String pcRoomName, String pcRoomCover) {
        this._id = _id;
        this.userName = userName;
        this.iRoomId = iRoomId;
        this.iCAUId = iCAUId;
        this.iAnchorLevel = iAnchorLevel;
        this.iWealthLevel = iWealthLevel;
        this.iRoomStatus = iRoomStatus;
        this.pcRoomName = pcRoomName;
        this.pcRoomCover = pcRoomCover;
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

    public Long getIRoomId() {
        return iRoomId == null ? 0 : iRoomId;
    }

    public void setIRoomId(Long iRoomId) {
        this.iRoomId = iRoomId;
    }

    public Long getICAUId() {
        return iCAUId == null ? 0 : iCAUId;
    }

    public void setICAUId(Long iCAUId) {
        this.iCAUId = iCAUId;
    }

    public Long getIAnchorLevel() {
        return iAnchorLevel == null ? 0 : iAnchorLevel;
    }

    public void setIAnchorLevel(Long iAnchorLevel) {
        this.iAnchorLevel = iAnchorLevel;
    }

    public Long getIWealthLevel() {
        return iWealthLevel == null ? 0 : iWealthLevel;
    }

    public void setIWealthLevel(Long iWealthLevel) {
        this.iWealthLevel = iWealthLevel;
    }

    public Long getIRoomStatus() {
        // An unset room status reads as 0, the same value as an explicit status of 0.
        return iRoomStatus == null ? 0 : iRoomStatus;
    }

    public void setIRoomStatus(Long iRoomStatus) {
        this.iRoomStatus = iRoomStatus;
    }

    public String getPcRoomName() {
        // Room name and cover have no default and may be null even when getIRoomId reports a
        // non-zero id.
        return pcRoomName;
    }

    public void setPcRoomName(String pcRoomName) {
        this.pcRoomName = pcRoomName;
    }

    public String getPcRoomCover() {
        return pcRoomCover;
    }

    public void setPcRoomCover(String pcRoomCover) {
        this.pcRoomCover = pcRoomCover;
    }

}
