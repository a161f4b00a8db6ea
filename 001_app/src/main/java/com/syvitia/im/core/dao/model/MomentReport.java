/*
 * Holds one report entry for a momentId string, together with a sourceType string, an Integer
 * reportType, a Long reportTime and an Integer isReported. The numeric getters replace null with
 * 0, while getMomentId and getSourceType return what is stored. So an entry built from just a
 * momentId reads reportType 0, reportTime 0 and isReported 0, and getSourceType returns null.
 */
package com.syvitia.im.core.dao.model;

public class MomentReport {

    public Long _id;
    public String momentId;
    public String sourceType;
    public Integer reportType;
    public Long reportTime;
    public Integer isReported;

    public MomentReport() {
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
     * Sets only momentId, and every other field stays null until a setter or a direct write fills
     * it.
     */
    public MomentReport(String momentId) {
        this.momentId = momentId;
    }

    /**
     * Arguments go to the fields in declaration order with no checks, so a null reportTime is
     * stored and later read back as 0.
     */
    public MomentReport(Long _id, String momentId, String sourceType, Integer reportType, Long reportTime, Integer isReported) {
        this._id = _id;
        this.momentId = momentId;
        this.sourceType = sourceType;
        this.reportType = reportType;
        this.reportTime = reportTime;
        this.isReported = isReported;
    }

}
