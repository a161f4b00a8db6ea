/*
 * Plain data holder for one union member request. It carries the requesting user, the verification
 * ticket and content, names and head image URLs, and the admin involved. It has no session and no
 * lazy relations. Numeric getters turn null into 0 and getIsInvite turns null into false, while
 * string getters return the stored value. Two public fields sit outside the constructor and keep
 * their defaults until they are assigned directly.
 */
package com.syvitia.im.core.dao.model;

public class UnionMemberRequest {

    private Long _id;
    private Long unionId;
    private String pcUserName;
    private Integer opcode;
    private String pcVerifyMemberTicket;
    private String pcVerifyContent;
    private String nickName;
    private Long createTime;
    private String chatroomNickName;
    private String chatroomSmallHeadImgUrl;
    private String userSmallHeadImgUrl;
    private Boolean isInvite;
    private String adminUserName;
    private String adminNickName;
    private Long iIdentityFlag;

    /**
     * Not a constructor parameter, so each new instance starts as true, including one built with
     * the full constructor; a caller must clear it explicitly.
     */
    public boolean isNotify = true;
    /**
     * Also outside the constructor, so it stays null until it is assigned directly.
     */
    public String adminsafeusername;

    public UnionMemberRequest() {
    }

    /**
     * Takes the fifteen private fields in declaration order; isNotify and adminsafeusername keep
     * their defaults.
     */
    public UnionMemberRequest(Long _id, Long unionId, String pcUserName, Integer opcode, String pcVerifyMemberTicket, String pcVerifyContent, String nickName, Long createTime, String chatroomNickName, String chatroomSmallHeadImgUrl, String userSmallHeadImgUrl, Boolean isInvite, String adminUserName, String adminNickName, Long iIdentityFlag) {
        this._id = _id;
        this.unionId = unionId;
        this.pcUserName = pcUserName;
        this.opcode = opcode;
        this.pcVerifyMemberTicket = pcVerifyMemberTicket;
        this.pcVerifyContent = pcVerifyContent;
        this.nickName = nickName;
        this.createTime = createTime;
        this.chatroomNickName = chatroomNickName;
        this.chatroomSmallHeadImgUrl = chatroomSmallHeadImgUrl;
        this.userSmallHeadImgUrl = userSmallHeadImgUrl;
        this.isInvite = isInvite;
        this.adminUserName = adminUserName;
        this.adminNickName = adminNickName;
        this.iIdentityFlag = iIdentityFlag;
    }


    public Long get_id() {
        return _id == null ? 0 : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getUnionId() {
        return unionId == null ? 0 : unionId;
    }

    public void setUnionId(Long unionId) {
        this.unionId = unionId;
    }

    public String getPcUserName() {
        return pcUserName;
    }

    public void setPcUserName(String pcUserName) {
        this.pcUserName = pcUserName;
    }

    public Integer getOpcode() {
        // A null opcode reads as 0, so callers cannot tell an unset opcode from an explicit 0.
        return opcode == null ? 0 : opcode;
    }

    public void setOpcode(Integer opcode) {
        this.opcode = opcode;
    }

    public String getPcVerifyMemberTicket() {
        return pcVerifyMemberTicket;
    }

    public void setPcVerifyMemberTicket(String pcVerifyMemberTicket) {
        this.pcVerifyMemberTicket = pcVerifyMemberTicket;
    }

    public String getPcVerifyContent() {
        return pcVerifyContent;
    }

    public void setPcVerifyContent(String pcVerifyContent) {
        this.pcVerifyContent = pcVerifyContent;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Long getCreateTime() {
        // A missing creation time reads as 0.
        return createTime == null ? 0 : createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getChatroomNickName() {
        return chatroomNickName;
    }

    public void setChatroomNickName(String chatroomNickName) {
        this.chatroomNickName = chatroomNickName;
    }

    public String getChatroomSmallHeadImgUrl() {
        return chatroomSmallHeadImgUrl;
    }

    public void setChatroomSmallHeadImgUrl(String chatroomSmallHeadImgUrl) {
        this.chatroomSmallHeadImgUrl = chatroomSmallHeadImgUrl;
    }

    public String getUserSmallHeadImgUrl() {
        return userSmallHeadImgUrl;
    }

    public void setUserSmallHeadImgUrl(String userSmallHeadImgUrl) {
        this.userSmallHeadImgUrl = userSmallHeadImgUrl;
    }

    public Boolean getIsInvite() {
        // An unset value reads as false, so a request counts as not an invite unless this is set
        // to true.
        return isInvite == null ? false : isInvite;
    }

    public void setIsInvite(Boolean isInvite) {
        this.isInvite = isInvite;
    }

    public String getAdminUserName() {
        return adminUserName;
    }

    public void setAdminUserName(String adminUserName) {
        this.adminUserName = adminUserName;
    }

    public String getAdminNickName() {
        return adminNickName;
    }

    public void setAdminNickName(String adminNickName) {
        this.adminNickName = adminNickName;
    }

    public Long getIIdentityFlag() {
        return iIdentityFlag == null ? 0 : iIdentityFlag;
    }

    public void setIIdentityFlag(Long iIdentityFlag) {
        this.iIdentityFlag = iIdentityFlag;
    }

}
