/*
 * Plain record of one activity attached to a moment: an id, activity and moment identifiers, a
 * numeric type, a title and a begin time. The fields are public and the setters only store values.
 */
package com.syvitia.im.core.dao.model;

public class MomentActivities {

    public Long id;

    public String activityId;

    public String momentid;

    public Integer type;

    public String title;

    public Long beginTime;

    public String getActivityId() {
        return activityId;
    }

    /**
     * Returns 0 for an unset begin time instead of null, while the field itself stays null.
     */
    public Long getBeginTime() {
        return beginTime == null ? 0 : beginTime;
    }

    public Long getId() {
        return id;
    }

    public String getMomentid() {
        return momentid;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Same null-to-0 rule as getBeginTime; getId and the string getters have no such default and
     * can return null.
     */
    public Integer getType() {
        return type == null ? 0 : type;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMomentid(String momentid) {
        this.momentid = momentid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Leaves every field but id null.
     */
    public MomentActivities(Long id) {
        this.id = id;
    }

    public MomentActivities(Long id, String activityId, String momentid, Integer type, String title, Long beginTime) {
        this.id = id;
        this.activityId = activityId;
        this.momentid = momentid;
        this.type = type;
        this.title = title;
        this.beginTime = beginTime;
    }
    public MomentActivities() {
    }
}
