package com.syvitia.im.core.dao.model;

import com.syvitia.android.im.core.model.AskCommentInfo;
import com.syvitia.android.im.core.model.AskContent;
import com.syvitia.android.im.core.model.AskTopicInfo;

/**
 * Holds one ask entry: a String id, text content, a creation time, total and new comment counts, a
 * content count, a topic count, a type, a userName, and the three String fields ptContentExList,
 * ptTopicList and ptCommentJson. Four public fields of ask types sit beside the stored ones, and
 * no constructor here sets them. Nothing in this class converts the three String fields into those
 * public fields or checks them against the counts, so strings, counts and public fields can
 * disagree. Numeric getters map null to 0; String getters return fields as stored.
 */
public class MyAskEntity  {

    private Long _id;
    private String llId;
    private String tContent;
    private Long iCreateTime;
    private Integer iTotalCommentCount;
    private Integer iContentExCount;
    private String ptContentExList;
    private Integer iTopicCount;
    private String ptTopicList;
    private Integer iNewCommentCount;
    private String ptCommentJson;
    private Integer iType;
    private String userName;

    /**
     * These four public fields are outside the getters, setters and constructors, so they stay
     * null after either constructor until a caller assigns them directly.
     */
    public AskContent askContentBean;
    public AskContent[] askContentArray;
    public AskTopicInfo[] topicArray;
    public AskCommentInfo askCommentBean;

    public MyAskEntity() {
    }

    /**
     * Takes every private field in declaration order. Null is accepted for any numeric argument,
     * and its getter then reports 0.
     */
    public MyAskEntity(Long _id, String llId, String tContent, Long iCreateTime, Integer iTotalCommentCount, Integer iContentExCount, String ptContentExList, Integer iTopicCount, String ptTopicList, Integer iNewCommentCount, String ptCommentJson, Integer iType, String userName) {
        this._id = _id;
        this.llId = llId;
        this.tContent = tContent;
        this.iCreateTime = iCreateTime;
        this.iTotalCommentCount = iTotalCommentCount;
        this.iContentExCount = iContentExCount;
        this.ptContentExList = ptContentExList;
        this.iTopicCount = iTopicCount;
        this.ptTopicList = ptTopicList;
        this.iNewCommentCount = iNewCommentCount;
        this.ptCommentJson = ptCommentJson;
        this.iType = iType;
        this.userName = userName;
    }

    public Long get_id() {
        // An unset _id reads as 0L, the same as an explicit id of 0.
        return _id == null ? 0 : _id;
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

    public Long getICreateTime() {
        return iCreateTime == null ? 0 : iCreateTime;
    }

    public void setICreateTime(Long iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public Integer getITotalCommentCount() {
        // Unset comment counts read as 0, so they can be compared without null checks. Nothing
        // here keeps iNewCommentCount at or below iTotalCommentCount.
        return iTotalCommentCount == null ? 0 : iTotalCommentCount;
    }

    public void setITotalCommentCount(Integer iTotalCommentCount) {
        this.iTotalCommentCount = iTotalCommentCount;
    }

    public Integer getIContentExCount() {
        return iContentExCount == null ? 0 : iContentExCount;
    }

    public void setIContentExCount(Integer iContentExCount) {
        this.iContentExCount = iContentExCount;
    }

    public String getPtContentExList() {
        // Returned exactly as stored and possibly null. Its content is not checked against
        // iContentExCount.
        return ptContentExList;
    }

    public void setPtContentExList(String ptContentExList) {
        this.ptContentExList = ptContentExList;
    }

    public Integer getITopicCount() {
        // Reads 0 when unset, whatever ptTopicList holds.
        return iTopicCount == null ? 0 : iTopicCount;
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

    public Integer getINewCommentCount() {
        return iNewCommentCount == null ? 0 : iNewCommentCount;
    }

    public void setINewCommentCount(Integer iNewCommentCount) {
        this.iNewCommentCount = iNewCommentCount;
    }

    public String getPtCommentJson() {
        return ptCommentJson;
    }

    public void setPtCommentJson(String ptCommentJson) {
        this.ptCommentJson = ptCommentJson;
    }

    public Integer getIType() {
        // An unset iType reads as 0, so an unset record looks the same as one of type 0.
        return iType == null ? 0 : iType;
    }

    public void setIType(Integer iType) {
        this.iType = iType;
    }

    public String getUserName() {
        // Here userName is a String with no default, so it can be null.
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
