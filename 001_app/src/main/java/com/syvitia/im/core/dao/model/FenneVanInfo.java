/*
 * Holds one record as a plain mutable bean: two ids, a channel name, game name and image URLs,
 * member count, heartbeat interval, member status, a function-switch value, a display name and a
 * sort number. Every numeric getter except getIFenneVanId turns a null field into 0, so callers
 * cannot tell an unset value from a stored zero. String getters and getIFenneVanId return the
 * field as it is. isJoinTalk builds on getIMemberStatus, so a missing status counts as not joined.
 */
package com.syvitia.im.core.dao.model;

/**
 * <p>
 * 语音房间信息
 */
public class FenneVanInfo {
    /**
     * TABLE LABEL: TALK ROOM INFO
     */
    private Long _id;               // PRIMARY KEY
    /**
     * Unlike the other numeric fields, this one has no null-to-zero mapping, so its getter hands
     * back null when unset.
     */
    private Long iFenneVanId;       // TALK ROOM ID
    private String pcTalkUserName;  // 语音频道 ID
    private Integer iGameId;        // GAMEID
    private String pcGameName;      // GAME NAME
    private String pcGameSmallImg;  // GAME SMALL IMG
    private String pcGameCoverImg;  // GAME COVER IMG
    private Integer iMemberCount;   // MEMBER COUNT
    private Integer iIHeartbeatTimespan;// 心跳间隔
    private Integer iMemberStatus;  // 成员状态 0：未入频道
    private Integer iMemberFuncSwitchStatus;    // 当前频道成员功能开关
    private String pcFenneVanName;  // 语音频道名称
    private Integer orderId;        // 排序号

    /**
     * Leaves every field null; each numeric getter other than getIFenneVanId then reports 0.
     */
    public FenneVanInfo() {
    }
    /**
     * Sets only iFenneVanId; _id stays null, so get_id reports 0 until set_id is called.
     */
    public FenneVanInfo(Long iFenneVanId) {
        this.iFenneVanId = iFenneVanId;
    }
    /**
     * Stores every argument as given, nulls included; null numbers become 0 only when read back
     * through the getters.
     */
    public FenneVanInfo(Long _id, Long iFenneVanId, String pcTalkUserName, Integer iGameId, String pcGameName,
                        String pcGameSmallImg, String pcGameCoverImg, Integer iMemberCount, Integer iIHeartbeatTimespan,
                        Integer iMemberStatus, Integer iMemberFuncSwitchStatus, String pcFenneVanName, Integer orderId) {
        this._id = _id;
        this.iFenneVanId = iFenneVanId;
        this.pcTalkUserName = pcTalkUserName;
        this.iGameId = iGameId;
        this.pcGameName = pcGameName;
        this.pcGameSmallImg = pcGameSmallImg;
        this.pcGameCoverImg = pcGameCoverImg;
        this.iMemberCount = iMemberCount;
        this.iIHeartbeatTimespan = iIHeartbeatTimespan;
        this.iMemberStatus = iMemberStatus;
        this.iMemberFuncSwitchStatus = iMemberFuncSwitchStatus;
        this.pcFenneVanName = pcFenneVanName;
        this.orderId = orderId;
    }

    public Long get_id() {
        // The int 0 and the Long field promote to long, so a null _id comes back as a boxed 0L and
        // never as null, while the field itself keeps null.
        return _id == null ? 0 : _id;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }
    public Long getIFenneVanId() {
        // Returns null when unset, so unboxing the result straight into a long throws
        // NullPointerException.
        return iFenneVanId;
    }
    public void setIFenneVanId(Long iFenneVanId) {
        this.iFenneVanId = iFenneVanId;
    }
    public String getPcTalkUserName() {
        return pcTalkUserName;
    }
    public void setPcTalkUserName(String pcTalkUserName) {
        this.pcTalkUserName = pcTalkUserName;
    }
    public Integer getIGameId() {
        return iGameId == null ? 0 : iGameId;
    }
    public void setIGameId(Integer iGameId) {
        this.iGameId = iGameId;
    }
    public String getPcGameName() {
        return pcGameName;
    }
    public void setPcGameName(String pcGameName) {
        this.pcGameName = pcGameName;
    }
    public String getPcGameSmallImg() {
        return pcGameSmallImg;
    }
    public void setPcGameSmallImg(String pcGameSmallImg) {
        this.pcGameSmallImg = pcGameSmallImg;
    }
    public String getPcGameCoverImg() {
        return pcGameCoverImg;
    }
    public void setPcGameCoverImg(String pcGameCoverImg) {
        this.pcGameCoverImg = pcGameCoverImg;
    }
    public Integer getIMemberCount() {
        return iMemberCount == null ? 0 : iMemberCount;
    }
    public void setIMemberCount(Integer iMemberCount) {
        this.iMemberCount = iMemberCount;
    }
    public Integer getIIHeartbeatTimespan() {
        return iIHeartbeatTimespan == null ? 0 : iIHeartbeatTimespan;
    }
    public void setIIHeartbeatTimespan(Integer iIHeartbeatTimespan) {
        this.iIHeartbeatTimespan = iIHeartbeatTimespan;
    }
    public Integer getIMemberStatus() {
        // A null status reads as 0, which makes isJoinTalk return false.
        return iMemberStatus == null ? 0 : iMemberStatus;
    }
    public void setIMemberStatus(Integer iMemberStatus) {
        this.iMemberStatus = iMemberStatus;
    }
    public Integer getIMemberFuncSwitchStatus() {
        return iMemberFuncSwitchStatus == null ? 0 : iMemberFuncSwitchStatus;
    }
    public void setIMemberFuncSwitchStatus(Integer iMemberFuncSwitchStatus) {
        this.iMemberFuncSwitchStatus = iMemberFuncSwitchStatus;
    }
    public String getPcFenneVanName() {
        return pcFenneVanName;
    }
    public void setPcFenneVanName(String pcFenneVanName) {
        this.pcFenneVanName = pcFenneVanName;
    }
    public Integer getOrderId() {
        // An unset sort number reads as 0, the same as one stored as 0.
        return orderId == null ? 0 : orderId;
    }
    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }
    public boolean isJoinTalk() {
        // True for any non-zero status, negative values included; a null status passes through the
        // getter as 0 and gives false.
        return getIMemberStatus() != 0;
    }
}
