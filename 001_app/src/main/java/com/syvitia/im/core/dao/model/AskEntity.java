/*
 * Keeps one ask record with author, count, flag and String fields, including ptCommentJson and
 * iIdentityFlag. It is filled through a no-arg, an llId-only or a sixteen-argument constructor and
 * changed through setters. Each of the nine numeric getters maps null to 0, and the String getters
 * return the stored value unchanged. An llId-only instance therefore reads 0 for all nine numeric
 * fields and null for every String except llId.
 */
package com.syvitia.im.core.dao.model;

public class AskEntity {

    private Long _id;
    private String llId;
    private String pcUserName;
    private String pcNickName;
    private Long iCreateTime;
    private Integer iTotalCommentCount;
    private Integer iContentExCount;
    private Long iPrivacyFlag;
    private Long iRewardPoints;
    private Integer iTopicCount;
    /**
     * A separate field from iTotalCommentCount. Nothing here keeps the two in step, so each must
     * be set on its own.
     */
    private Integer iCommentCount;
    private String tContent;
    private String ptContentExList;
    private String ptTopicList;
    private String ptCommentJson;
    private Long iIdentityFlag;

    public AskEntity() {
    }

    /**
     * Sets only llId. _id and the other numeric fields read 0 until their setters run.
     */
    public AskEntity(String llId) {
        this.llId = llId;
    }

    /**
     * The parameter order differs from AskEliteEntity's constructor. Here tContent and the list
     * and JSON Strings come after the numeric values, and iIdentityFlag is last. Code converting
     * between the two types must map arguments by name, not by position.
     */
    public AskEntity(Long _id, String llId, String pcUserName, String pcNickName, Long iCreateTime,
            Integer iTotalCommentCount, Integer iContentExCount, Long iPrivacyFlag, Long iRewardPoints,
     Integer iTopicCount, Integer iCommentCount, String tContent, String ptContentExList, String ptTopicList, String ptCommentJson, Long iIdentityFlag) {
        this._id = _id;
        this.llId = llId;
        this.pcUserName = pcUserName;
        this.pcNickName = pcNickName;
        this.iCreateTime = iCreateTime;
        this.iTotalCommentCount = iTotalCommentCount;
        this.iContentExCount = iContentExCount;
        this.iPrivacyFlag = iPrivacyFlag;
        this.iRewardPoints = iRewardPoints;
        this.iTopicCount = iTopicCount;
        this.iCommentCount = iCommentCount;
        this.tContent = tContent;
        this.ptContentExList = ptContentExList;
        this.ptTopicList = ptTopicList;
        this.ptCommentJson = ptCommentJson;
        this.iIdentityFlag = iIdentityFlag;
    }
    public Long get_id() {
        // A null _id reads as 0L, so an instance without an id and one whose id is 0 look the same
        // to callers.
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
        return iCreateTime==null?0:iCreateTime;
    }

    public void setICreateTime(Long iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public Integer getITotalCommentCount() {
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

    public Long getIPrivacyFlag() {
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

    public Integer getICommentCount() {
        // An Integer field, so null maps to int 0 and is boxed back to Integer.
        return iCommentCount==null?0:iCommentCount;
    }

    public void setICommentCount(Integer iCommentCount) {
        this.iCommentCount = iCommentCount;
    }

    public String getTContent() {
        return tContent;
    }

    public void setTContent(String tContent) {
        this.tContent = tContent;
    }

    public String getPtContentExList() {
        return ptContentExList;
    }

    public void setPtContentExList(String ptContentExList) {
        this.ptContentExList = ptContentExList;
    }

    public String getPtTopicList() {
        return ptTopicList;
    }

    public void setPtTopicList(String ptTopicList) {
        this.ptTopicList = ptTopicList;
    }

    public String getPtCommentJson() {
        return ptCommentJson;
    }

    public void setPtCommentJson(String ptCommentJson) {
        this.ptCommentJson = ptCommentJson;
    }

    public Long getIIdentityFlag() {
        // iIdentityFlag is a Long. Null reads as 0L, and equals with an int literal boxes the
        // literal to Integer and returns false.
        return iIdentityFlag==null?0:iIdentityFlag;
    }

    public void setIIdentityFlag(Long iIdentityFlag) {
        this.iIdentityFlag = iIdentityFlag;
    }
}
