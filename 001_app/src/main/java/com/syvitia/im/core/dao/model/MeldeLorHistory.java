/*
 * Holds one history record as a bean of boxed fields, where numeric getters report null as 0 and
 * the Boolean getter reports null as false.
 */
package com.syvitia.im.core.dao.model;

/**
 * 礼包领取历史记录信息
 */
public class MeldeLorHistory {
    /**
     * Boxed and nullable. get_id maps null to 0.
     */
    private Long _id;
    //群id
    private Long iChatRoomId;
    //礼包id
    private String llMeldeLorId;
    //礼包名称
    private String pcMeldeLorName;
    //礼包介绍
    private String pcIntroduce;
    //礼包数量
    private Long iCount;
    //创建时间
    private Long iCreateTime;
    //礼包发布者账号
    private String pcCreatorUserName;
    //礼包发布者昵称
    private String pcCreatorNickName;
    //礼包领取所需签到天数
    private Long iSignInDaysLimit;
    //是否已读
    private Boolean isRead;

    public MeldeLorHistory() {
    }

    /**
     * Sets only llMeldeLorId. All other fields stay null, so the numeric getters read 0 and
     * getIsRead reads false.
     */
    public MeldeLorHistory(String llMeldeLorId) {
        this.llMeldeLorId = llMeldeLorId;
    }

    /**
     * The parameter named id is stored into _id. Every other argument goes to the field of the
     * same name, unchecked and possibly null.
     */
    public MeldeLorHistory(Long id, Long iChatRoomId, String llMeldeLorId, String pcMeldeLorName, String pcIntroduce, Long iCount, Long iCreateTime, String pcCreatorUserName, String pcCreatorNickName, Long iSignInDaysLimit, Boolean isRead) {
        this._id = id;
        this.iChatRoomId = iChatRoomId;
        this.llMeldeLorId = llMeldeLorId;
        this.pcMeldeLorName = pcMeldeLorName;
        this.pcIntroduce = pcIntroduce;
        this.iCount = iCount;
        this.iCreateTime = iCreateTime;
        this.pcCreatorUserName = pcCreatorUserName;
        this.pcCreatorNickName = pcCreatorNickName;
        this.iSignInDaysLimit = iSignInDaysLimit;
        this.isRead = isRead;
    }

    public Long get_id() {
        // Null reads as 0L, because the int 0 and the Long are both promoted to long.
        return _id == null ? 0 : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getIChatRoomId() {
        // Reads 0 when unset, the same as a stored room id of 0.
        return iChatRoomId == null ? 0 : iChatRoomId;
    }

    public void setIChatRoomId(Long iChatRoomId) {
        this.iChatRoomId = iChatRoomId;
    }

    public String getLlMeldeLorId() {
        return llMeldeLorId;
    }

    public void setLlMeldeLorId(String llMeldeLorId) {
        this.llMeldeLorId = llMeldeLorId;
    }

    public String getPcMeldeLorName() {
        return pcMeldeLorName;
    }

    public void setPcMeldeLorName(String pcMeldeLorName) {
        this.pcMeldeLorName = pcMeldeLorName;
    }

    public String getPcIntroduce() {
        return pcIntroduce;
    }

    public void setPcIntroduce(String pcIntroduce) {
        this.pcIntroduce = pcIntroduce;
    }

    public Long getICount() {
        // An unset count reads as 0.
        return iCount == null ? 0 : iCount;
    }

    public void setICount(Long iCount) {
        this.iCount = iCount;
    }

    public Long getICreateTime() {
        // Returns 0 when no time was set. The stored value is passed through unchanged otherwise.
        return iCreateTime == null ? 0 : iCreateTime;
    }

    public void setICreateTime(Long iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public String getPcCreatorUserName() {
        return pcCreatorUserName;
    }

    public void setPcCreatorUserName(String pcCreatorUserName) {
        this.pcCreatorUserName = pcCreatorUserName;
    }

    public String getPcCreatorNickName() {
        return pcCreatorNickName;
    }

    public void setPcCreatorNickName(String pcCreatorNickName) {
        this.pcCreatorNickName = pcCreatorNickName;
    }

    public Long getISignInDaysLimit() {
        // Reads 0 when unset, which matches a stored limit of 0.
        return iSignInDaysLimit == null ? 0 : iSignInDaysLimit;
    }

    public void setISignInDaysLimit(Long iSignInDaysLimit) {
        this.iSignInDaysLimit = iSignInDaysLimit;
    }

    public Boolean getIsRead() {
        // A null isRead reads as false. The conditional mixes the boolean literal with the Boolean
        // field, so the result is unboxed and reboxed.
        return isRead == null ? false : isRead;
    }

    public void setIsRead(Boolean isRead) {
        // Stores the value as given, so setIsRead(null) returns the getter to false.
        this.isRead = isRead;
    }


}
