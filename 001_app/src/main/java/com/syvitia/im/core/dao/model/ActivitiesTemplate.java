/*
 * Holds one activity record as plain mutable fields, with a no-arg, an id-only and an all-field
 * constructor plus a getter and setter per field. Setters store whatever they get, null included.
 * The getters for isSendMoment, remindTime and activeTime turn null into false or 0, so those
 * three never return null even when the field is unset.
 */
package com.syvitia.im.core.dao.model;

import java.io.Serializable;

/**
 * 活动对象
 */
public class ActivitiesTemplate implements Serializable {

    /**
     * Left null by the no-arg constructor and returned unchanged by getId, unlike the time fields,
     * whose getters default to 0.
     */
    private Long id;

    /**
     * 活动标题
     */
    private String activeTitle;

    /**
     * 活动描述
     */
    private String activeDiscription;

    /**
     * 是否发送到动态
     */
    private Boolean isSendMoment;

    /**
     * 提醒时间
     */
    private Long remindTime;

    /**
     * 活动时间
     */
    private Long activeTime;

    /**
     * 活动的本地信息
     */
    private String localInfo;

    /**
     * Leaves every field null, so the Boolean getter reads false and the two time getters read 0.
     */
    public ActivitiesTemplate() {
    }

    public ActivitiesTemplate(Long id) {
        this.id = id;
    }

    public ActivitiesTemplate(Long id, String activeTitle, String activeDiscription, Boolean isSendMoment,
                              Long remindTime, Long activeTime, String localInfo) {
        this.id = id;
        this.activeTitle = activeTitle;
        this.activeDiscription = activeDiscription;
        this.isSendMoment = isSendMoment;
        this.remindTime = remindTime;
        this.activeTime = activeTime;
        this.localInfo = localInfo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getActiveTitle() {
        return activeTitle;
    }

    public void setActiveTitle(String activeTitle) {
        this.activeTitle = activeTitle;
    }

    public String getActiveDiscription() {
        return activeDiscription;
    }

    public void setActiveDiscription(String activeDiscription) {
        this.activeDiscription = activeDiscription;
    }

    public Boolean getIsSendMoment() {
        // A null flag reads as false.
        return isSendMoment == null ? false : isSendMoment;
    }

    public void setIsSendMoment(Boolean isSendMoment) {
        this.isSendMoment = isSendMoment;
    }

    public Long getRemindTime() {
        // The conditional widens the int 0 to long, so an unset remind time comes back as the
        // boxed 0L. Reading this value and writing it back through the setter turns a stored null
        // into 0.
        return remindTime == null ? 0 : remindTime;
    }

    public void setRemindTime(Long remindTime) {
        this.remindTime = remindTime;
    }

    public Long getActiveTime() {
        return activeTime == null ? 0 : activeTime;
    }

    public void setActiveTime(Long activeTime) {
        this.activeTime = activeTime;
    }

    public String getLocalInfo() {
        return localInfo;
    }

    public void setLocalInfo(String localInfo) {
        this.localInfo = localInfo;
    }
}
