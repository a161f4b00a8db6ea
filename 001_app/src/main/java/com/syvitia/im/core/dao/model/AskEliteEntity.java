/*
 * Stores one ask record with content, author names, counts, flags and String list fields, using a
 * no-arg, an llId-only or a fourteen-argument constructor. Every numeric getter, get_id included,
 * turns null into 0. The String getters hand back the stored reference. An object built from llId
 * alone therefore reports 0 for every numeric field and null for every String other than llId.
 */
package com.syvitia.im.core.dao.model;

public class AskEliteEntity {

    /**
     * Read through get_id and written through set_id. A null value reads as 0.
     */
    private Long _id;
    private String llId;
    private String tContent;
    private String pcUserName;
    private String pcNickName;
    private Long iCreateTime;
    private Integer iTotalCommentCount;
    private Integer iContentExCount;
    private String ptContentExList;
    private Long iPrivacyFlag;
    private Long iRewardPoints;
    private Integer iTopicCount;
    private String ptTopicList;
    private String tComment;

    public AskEliteEntity() {
    }

    /**
     * Sets only llId, so _id stays null and get_id reports 0 until set_id is called.
     */
    public AskEliteEntity(String llId) {
        this.llId = llId;
    }

    /**
     * Takes fourteen values in field order and assigns them without checks. iPrivacyFlag and
     * iRewardPoints are adjacent Long parameters, so swapping them still compiles and stores each
     * value in the other field.
     */
    public AskEliteEntity(Long _id, String llId, String tContent, String pcUserName, String pcNickName,
            Long iCreateTime, Integer iTotalCommentCount, Integer iContentExCount, String ptContentExList,
            Long iPrivacyFlag, Long iRewardPoints, Integer iTopicCount, String ptTopicList, String tComment) {
        this._id = _id;
        this.llId = llId;
        this.tContent = tContent;
        this.pcUserName = pcUserName;
        this.pcNickName = pcNickName;
        this.iCreateTime = iCreateTime;
        this.iTotalCommentCount = iTotalCommentCount;
        this.iContentExCount = iContentExCount;
        this.ptContentExList = ptContentExList;
        this.iPrivacyFlag = iPrivacyFlag;
        this.iRewardPoints = iRewardPoints;
        this.iTopicCount = iTopicCount;
        this.ptTopicList = ptTopicList;
        this.tComment = tComment;
    }
    public Long get_id() {
        return _id==null?0:_id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getLlId() {
        return llId;
    }

    public void setLlId(String llId) {
        this.llId = llId;
    }

    public String getTContent() {
        return tContent;
    }

    public void setTContent(String tContent) {
        this.tContent = tContent;
    }

    public String getPcUserName() {
        return pcUserName;
    }

    public void setPcUserName(String pcUserName) {
        this.pcUserName = pcUserName;
    }

    public String getPcNickName() {
        return pcNickName;
    }

    public void setPcNickName(String pcNickName) {
        this.pcNickName = pcNickName;
    }

    public Long getICreateTime() {
        // Returns a Long. A null time reads as 0L because the conditional widens 0 to long.
        return iCreateTime==null?0:iCreateTime;
    }

    public void setICreateTime(Long iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public Integer getITotalCommentCount() {
        // The counts are Integer, so null reads as int 0 with no widening and is boxed back to
        // Integer.
        return iTotalCommentCount==null?0:iTotalCommentCount;
    }

    public void setITotalCommentCount(Integer iTotalCommentCount) {
        this.iTotalCommentCount = iTotalCommentCount;
    }

    public Integer getIContentExCount() {
        return iContentExCount==null?0:iContentExCount;
    }

    public void setIContentExCount(Integer iContentExCount) {
        this.iContentExCount = iContentExCount;
    }

    public String getPtContentExList() {
        return ptContentExList;
    }

    public void setPtContentExList(String ptContentExList) {
        this.ptContentExList = ptContentExList;
    }

    public Long getIPrivacyFlag() {
        // Follows the same Long rule as getICreateTime: null reads as 0L. Calling equals with an
        // int literal compares against an Integer and returns false.
        return iPrivacyFlag==null?0:iPrivacyFlag;
    }

    public void setIPrivacyFlag(Long iPrivacyFlag) {
        this.iPrivacyFlag = iPrivacyFlag;
    }

    public Long getIRewardPoints() {
        return iRewardPoints==null?0:iRewardPoints;
    }

    public void setIRewardPoints(Long iRewardPoints) {
        this.iRewardPoints = iRewardPoints;
    }

    public Integer getITopicCount() {
        return iTopicCount==null?0:iTopicCount;
    }

    public void setITopicCount(Integer iTopicCount) {
        this.iTopicCount = iTopicCount;
    }

    public String getPtTopicList() {
        return ptTopicList;
    }

    public void setPtTopicList(String ptTopicList) {
        this.ptTopicList = ptTopicList;
    }

    public String getTComment() {
        return tComment;
    }

    public void setTComment(String tComment) {
        this.tComment = tComment;
    }
}
