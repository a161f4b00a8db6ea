/*
 * Records a momentId and an action string together with a Long createTime and a Long id, through
 * public fields and accessors.
 */
package com.syvitia.im.core.dao.model;

public class MomentAction {

    public Long id;
    public String momentId;
    public String action;
    public Long createTime;

    public MomentAction() {
    }

    public String getAction() {
        return action;
    }

    public Long getCreateTime() {
        return createTime == null ? 0 : createTime;
    }

    /**
     * Unlike getCreateTime, which maps null to 0, this returns id unchanged, so it is null until
     * set through setId or a constructor.
     */
    public Long getId() {
        return id;
    }

    public String getMomentId() {
        return momentId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    /**
     * Only id is filled; momentId and action stay null and createTime reads as 0.
     */
    public MomentAction(Long id) {
        this.id = id;
    }

    public MomentAction(Long id, String momentId, String action, Long createTime) {
        this.id = id;
        this.momentId = momentId;
        this.action = action;
        this.createTime = createTime;
    }

}
