/*
 * Carries one activity-center entry as private fields with accessors, plus five public jump fields
 * that no constructor or accessor touches and that callers must read and write directly. The
 * eight-argument constructor fills the private fields except llTagId and pcTagName, which only
 * their setters assign. getIStatus and getIsRead turn a null field into 0, so those two never
 * return null.
 */
package com.syvitia.im.core.dao.model;

/**
 * 活动中心
 */
public class ActivityCenterInfo {

    /**
     * 活动ID
     */
    private String iActivityId;
    private String pcTitle;

    private String pcContent;

    /**
     * 活动图片Url
     */
    private String pcImgUrl;

    /**
     * 跳转按钮文本
     */
    private String pcJumpText;

    /**
     * 活动状态
     */
    private Integer iStatus;
    /**
     * 跳转参数
     */
    private String pcJumpParam;

    /**
     * 是否已经阅读
     */
    private Integer isRead;
    private String llTagId;
    private String pcTagName;

    /**
     * Neither constructor sets these public fields, so the int ones start at 0 and the String ones
     * at null. Anything that copies this object only through its getters and setters skips all
     * five.
     */
    public int jumpType ; // 跳转类型
    public String jumpParam1 ; // 跳转参数1
    public String jumpParam2 ; // 跳转参数2
    public String jumpUrl ; // 跳转网址
    public int jumpPageId ; // 跳转页面ID

    public ActivityCenterInfo() {
    }
    /**
     * Sets only iActivityId. Every other field keeps its default, so getIStatus and getIsRead both
     * read 0.
     */
    public ActivityCenterInfo(String iActivityId) {
        this.iActivityId = iActivityId;
    }

    public ActivityCenterInfo(String iActivityId, String pcTitle, String pcContent, String pcImgUrl, String pcJumpText,
                              Integer iStatus, String pcJumpParam, Integer isRead) {
        this.iActivityId = iActivityId;
        this.pcTitle = pcTitle;
        this.pcContent = pcContent;
        this.pcImgUrl = pcImgUrl;
        this.pcJumpText = pcJumpText;
        this.iStatus = iStatus;
        this.pcJumpParam = pcJumpParam;
        this.isRead = isRead;

    }

    public String getIActivityId() {
        return iActivityId;
    }

    public void setIActivityId(String iActivityId) {
        this.iActivityId = iActivityId;
    }

    public String getPcTitle() {
        return pcTitle;
    }

    public void setPcTitle(String pcTitle) {
        this.pcTitle = pcTitle;
    }

    public String getPcContent() {
        return pcContent;
    }

    public void setPcContent(String pcContent) {
        this.pcContent = pcContent;
    }

    public String getPcImgUrl() {
        return pcImgUrl;
    }

    public void setPcImgUrl(String pcImgUrl) {
        this.pcImgUrl = pcImgUrl;
    }

    public String getPcJumpText() {
        return pcJumpText;
    }

    public void setPcJumpText(String pcJumpText) {
        this.pcJumpText = pcJumpText;
    }

    public Integer getIStatus() {
        // A null status reads as 0, so callers cannot tell an unset status from one set to 0.
        return iStatus == null ? 0 : iStatus;
    }

    public void setIStatus(Integer iStatus) {
        this.iStatus = iStatus;
    }

    public String getPcJumpParam() {
        return pcJumpParam;
    }

    public void setPcJumpParam(String pcJumpParam) {
        this.pcJumpParam = pcJumpParam;
    }

    public Integer getIsRead() {
        // Applies the same null-to-0 rule as getIStatus, here to isRead.
        return (isRead == null ? 0:isRead);
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public String getLlTagId() {
        return llTagId;
    }

    public void setLlTagId(String llTagId) {
        this.llTagId = llTagId;
    }

    public String getPcTagName() {
        return pcTagName;
    }

    public void setPcTagName(String pcTagName) {
        this.pcTagName = pcTagName;
    }
}
