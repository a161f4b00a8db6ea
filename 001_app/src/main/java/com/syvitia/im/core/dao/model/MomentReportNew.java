/*
 * Carries the same six fields as MomentReport, with the same null-to-0 numeric getters and the
 * same String getters that return stored values unchanged. It has a no-argument constructor and an
 * all-fields constructor but none that takes only a momentId, so a partial record is built with
 * the no-argument form and setters.
 */
package com.syvitia.im.core.dao.model;

public class MomentReportNew {

    public Long _id;
    public String momentId;
    public String sourceType;
    public Integer reportType;
    public Long reportTime;
    public Integer isReported;

    /**
     * All fields start null, so getIsReported, getReportTime, getReportType and get_id all return
     * 0.
     */
    public MomentReportNew() {
    }

    public Integer getIsReported() {
        return isReported == null ? 0 : isReported;
    }

    public String getMomentId() {
        return momentId;
    }

    public Long getReportTime() {
        return reportTime == null ? 0 : reportTime;
    }

    public Integer getReportType() {
        return reportType == null ? 0 : reportType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public Long get_id() {
        return _id == null ? 0 : _id;
    }

    public void setIsReported(Integer isReported) {
        this.isReported = isReported;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public void setReportTime(Long reportTime) {
        this.reportTime = reportTime;
    }

    public void setReportType(Integer reportType) {
        this.reportType = reportType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Each argument is stored as passed, in declaration order; a reportType of 0 and a null
     * reportType read back identically through getReportType.
     */
    public MomentReportNew(Long _id, String momentId, String sourceType, Integer reportType, Long reportTime, Integer isReported) {
        this._id = _id;
        this.momentId = momentId;
        this.sourceType = sourceType;
        this.reportType = reportType;
        this.reportTime = reportTime;
        this.isReported = isReported;
    }

}
