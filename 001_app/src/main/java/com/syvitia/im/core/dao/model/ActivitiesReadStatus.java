/*
 * Records that an activity was marked read: the activity key string plus an insert time, with a
 * nullable row id. Both Long getters report null as 0, while getLlActivityId returns null as
 * stored.
 */
package com.syvitia.im.core.dao.model;

public class ActivitiesReadStatus{

    private java.lang.Long _id;

    private String llActivityId;
    private java.lang.Long insertTime;

    public ActivitiesReadStatus() {
    }

    public ActivitiesReadStatus(String llActivityId) {
        this.llActivityId = llActivityId;
    }

    public ActivitiesReadStatus(java.lang.Long _id, String llActivityId, java.lang.Long insertTime) {
        this._id = _id;
        this.llActivityId = llActivityId;
        this.insertTime = insertTime;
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

    public java.lang.Long getInsertTime() {
        // With insertTime unset this returns 0, indistinguishable from a stored 0.
        return insertTime == null ? 0 : insertTime;
    }

    public void setInsertTime(java.lang.Long insertTime) {
        this.insertTime = insertTime;
    }

}
