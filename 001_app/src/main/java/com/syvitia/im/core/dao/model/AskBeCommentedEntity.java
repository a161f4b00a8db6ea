/*
 * Holds one comment record with an id, text fields and numeric and flag fields. It is built
 * through a no-arg, an id-only or an eleven-argument constructor and changed through setters.
 * Every Long and Boolean getter except getId replaces null with 0 or false. getId and the String
 * getters return the stored value unchanged, null included.
 */
package com.syvitia.im.core.dao.model;

public class AskBeCommentedEntity {

    /**
     * Unlike lCommentId, this id has no null default in its getter, so code reading it must handle
     * null for objects built without it.
     */
    private Long id;
    private String llId;
    private String strTitle;
    private String strCommentUserName;
    private String strCommentNickName;
    private String strComment;
    private Long lCommentTime;
    private Long lCommentId;
    private Long iPrivacyFlag;
    private String pcCommentSmallHeadImg;
    private Boolean bBestAnswer;

    public AskBeCommentedEntity() {
    }

    /**
     * Sets only id. The other Long getters and the Boolean getter then return 0 and false, and the
     * String getters return null.
     */
    public AskBeCommentedEntity(Long id) {
        this.id = id;
    }

    public AskBeCommentedEntity(Long id, String llId, String strTitle, String strCommentUserName, String strCommentNickName, String strComment, Long lCommentTime, Long lCommentId, Long iPrivacyFlag, String pcCommentSmallHeadImg, Boolean bBestAnswer) {
        this.id = id;
        this.llId = llId;
        this.strTitle = strTitle;
        this.strCommentUserName = strCommentUserName;
        this.strCommentNickName = strCommentNickName;
        this.strComment = strComment;
        this.lCommentTime = lCommentTime;
        this.lCommentId = lCommentId;
        this.iPrivacyFlag = iPrivacyFlag;
        this.pcCommentSmallHeadImg = pcCommentSmallHeadImg;
        this.bBestAnswer = bBestAnswer;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLlId() {
        return llId;
    }

    public void setLlId(String llId) {
        this.llId = llId;
    }

    public String getStrTitle() {
        return strTitle;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    public String getStrCommentUserName() {
        return strCommentUserName;
    }

    public void setStrCommentUserName(String strCommentUserName) {
        this.strCommentUserName = strCommentUserName;
    }

    public String getStrCommentNickName() {
        return strCommentNickName;
    }

    public void setStrCommentNickName(String strCommentNickName) {
        this.strCommentNickName = strCommentNickName;
    }

    public String getStrComment() {
        return strComment;
    }

    public void setStrComment(String strComment) {
        this.strComment = strComment;
    }

    public Long getLCommentTime() {
        // The conditional widens 0 to long, so an absent comment time comes back as the boxed
        // value 0L.
        return lCommentTime==null?0:lCommentTime;
    }

    public void setLCommentTime(Long lCommentTime) {
        this.lCommentTime = lCommentTime;
    }

    public Long getLCommentId() {
        return lCommentId==null?0:lCommentId;
    }

    public void setLCommentId(Long lCommentId) {
        this.lCommentId = lCommentId;
    }

    public Long getIPrivacyFlag() {
        // Returns a Long, so calling equals with an int literal such as 0 boxes that literal to
        // Integer and yields false. Compare with 0L or unbox first; a null field reads as 0L.
        return iPrivacyFlag==null?0:iPrivacyFlag;
    }

    public void setIPrivacyFlag(Long iPrivacyFlag) {
        this.iPrivacyFlag = iPrivacyFlag;
    }

    public String getPcCommentSmallHeadImg() {
        return pcCommentSmallHeadImg;
    }

    public void setPcCommentSmallHeadImg(String pcCommentSmallHeadImg) {
        this.pcCommentSmallHeadImg = pcCommentSmallHeadImg;
    }

    public Boolean getBBestAnswer() {
        // A missing bBestAnswer reads as false.
        return bBestAnswer==null?false:bBestAnswer;
    }

    public void setBBestAnswer(Boolean bBestAnswer) {
        this.bBestAnswer = bBestAnswer;
    }
}
