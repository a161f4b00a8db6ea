/*
 * Holds one activity record: its id, chat room and group, topic and introduction texts with their
 * translations, timing, member figures and the current user's apply flag. Numeric getters and
 * getHasAddition map null to 0 or false, so they never return null, while text getters return null
 * as stored. The read mark is a plain boolean left out of the full constructor, so entities built
 * there start unread until setRead is called.
 */
package com.syvitia.im.core.dao.model;

public class ActivitiesDetail {

    /**
     * Nullable row id; get_id reports null as 0.
     */
    private java.lang.Long _id;

    /**
     * Activity key held as a string; the one-argument constructor sets only this field.
     */
    private String llActivityId;
    private java.lang.Long iChatRoomId;
    private String tTopic;
    private String tIntroduce;
    private java.lang.Long iBeginTime;
    private java.lang.Long iGroupId;
    private java.lang.Long iActivityStatus;
    private java.lang.Long memberCount;
    /**
     * Held as one string, set and read whole; memberCount is a separate field and is not derived
     * from it here.
     */
    private String membersList;
    private java.lang.Long iRemindTime;
    private java.lang.Long iMyApplyFlag;    //我的报名状态
    private java.lang.Long iMemberLimit;    //活动最大人数
    private String topicTranslation;  //活动标题翻译
    private String introduceTranslation;  //活动详情翻译
    private String additionTranslation;  //活动动态翻译
    private String additionText;  //活动动态内容
    /**
     * Boxed so a missing value can be stored; getHasAddition reads null as false.
     */
    private Boolean hasAddition;  //是否有活动动态
    /**
     * Primitive, so it defaults to false and cannot hold null.
     */
    private boolean isRead;        //活动是否已读

    public ActivitiesDetail() {
    }

    public ActivitiesDetail(String llActivityId) {
        this.llActivityId = llActivityId;
    }

    /**
     * Takes every field except isRead, in declaration order; isRead keeps its default of false.
     */
    public ActivitiesDetail(java.lang.Long _id, String llActivityId, java.lang.Long iChatRoomId, String tTopic, String tIntroduce, java.lang.Long iBeginTime, java.lang.Long iGroupId, java.lang.Long iActivityStatus, java.lang.Long memberCount, String membersList, java.lang.Long iRemindTime, java.lang.Long iMyApplyFlag, java.lang.Long iMemberLimit, String topicTranslation, String introduceTranslation, String additionTranslation, String additionText, Boolean hasAddition) {
        this._id = _id;
        this.llActivityId = llActivityId;
        this.iChatRoomId = iChatRoomId;
        this.tTopic = tTopic;
        this.tIntroduce = tIntroduce;
        this.iBeginTime = iBeginTime;
        this.iGroupId = iGroupId;
        this.iActivityStatus = iActivityStatus;
        this.memberCount = memberCount;
        this.membersList = membersList;
        this.iRemindTime = iRemindTime;
        this.iMyApplyFlag = iMyApplyFlag;
        this.iMemberLimit = iMemberLimit;
        this.topicTranslation = topicTranslation;
        this.introduceTranslation = introduceTranslation;
        this.additionTranslation = additionTranslation;
        this.additionText = additionText;
        this.hasAddition = hasAddition;
    }

    public java.lang.Long get_id() {
        return _id == null ? 0 : _id;
    }

    public void set_id(java.lang.Long _id) {
        this._id = _id;
    }

    public String getLlActivityId() {
        return llActivityId;
    }

    public void setLlActivityId(String llActivityId) {
        this.llActivityId = llActivityId;
    }

    public java.lang.Long getIChatRoomId() {
        // Like the other Long getters, it turns null into 0, so a missing chat room id looks the
        // same as 0.
        return iChatRoomId == null ? 0 : iChatRoomId;
    }

    public void setIChatRoomId(java.lang.Long iChatRoomId) {
        this.iChatRoomId = iChatRoomId;
    }

    public String getTTopic() {
        return tTopic;
    }

    public void setTTopic(String tTopic) {
        this.tTopic = tTopic;
    }

    public String getTIntroduce() {
        return tIntroduce;
    }

    public void setTIntroduce(String tIntroduce) {
        this.tIntroduce = tIntroduce;
    }

    public java.lang.Long getIBeginTime() {
        return iBeginTime == null ? 0 : iBeginTime;
    }

    public void setIBeginTime(java.lang.Long iBeginTime) {
        this.iBeginTime = iBeginTime;
    }

    public java.lang.Long getIGroupId() {
        return iGroupId == null ? 0 : iGroupId;
    }

    public void setIGroupId(java.lang.Long iGroupId) {
        this.iGroupId = iGroupId;
    }

    public java.lang.Long getIActivityStatus() {
        return iActivityStatus == null ? 0 : iActivityStatus;
    }

    public void setIActivityStatus(java.lang.Long iActivityStatus) {
        this.iActivityStatus = iActivityStatus;
    }

    public java.lang.Long getMemberCount() {
        return memberCount == null ? 0 : memberCount;
    }

    public void setMemberCount(java.lang.Long memberCount) {
        this.memberCount = memberCount;
    }

    public String getMembersList() {
        return membersList;
    }

    public void setMembersList(String membersList) {
        this.membersList = membersList;
    }

    public java.lang.Long getIRemindTime() {
        return iRemindTime == null ? 0 : iRemindTime;
    }

    public void setIRemindTime(java.lang.Long iRemindTime) {
        this.iRemindTime = iRemindTime;
    }

    public java.lang.Long getIMyApplyFlag() {
        return iMyApplyFlag == null ? 0 : iMyApplyFlag;
    }

    public void setIMyApplyFlag(java.lang.Long iMyApplyFlag) {
        this.iMyApplyFlag = iMyApplyFlag;
    }

    public java.lang.Long getIMemberLimit() {
        return iMemberLimit == null ? 0 : iMemberLimit;
    }

    public void setIMemberLimit(java.lang.Long iMemberLimit) {
        this.iMemberLimit = iMemberLimit;
    }

    public String getTopicTranslation() {
        return topicTranslation;
    }

    public void setTopicTranslation(String topicTranslation) {
        this.topicTranslation = topicTranslation;
    }

    public String getIntroduceTranslation() {
        return introduceTranslation;
    }

    public void setIntroduceTranslation(String introduceTranslation) {
        this.introduceTranslation = introduceTranslation;
    }

    public String getAdditionTranslation() {
        return additionTranslation;
    }

    public void setAdditionTranslation(String additionTranslation) {
        this.additionTranslation = additionTranslation;
    }

    public String getAdditionText() {
        return additionText;
    }

    public void setAdditionText(String additionText) {
        this.additionText = additionText;
    }

    public Boolean getHasAddition() {
        // Null becomes false; the conditional unboxes hasAddition only when it is non-null.
        return hasAddition == null ? false : hasAddition;
    }

    public void setHasAddition(Boolean hasAddition) {
        this.hasAddition = hasAddition;
    }

    /**
     * Named isRead, so the getter has the same name as the field it returns.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        // The parameter is named read, so the unqualified isRead on the left is the field.
        isRead = read;
    }
}
