/*
 * Data holder for one union notice: its id, top flag, creator, title, read state, translation and
 * two times. Numeric getters return 0 for null, and getIsRead returns false for null. String
 * getters return the stored value as is.
 */
package com.syvitia.im.core.dao.model;

public class UnionNotice {

    private Long _id;
    private Long unionId;
    private Integer NoticeId;
    private Long iBeTop;
    private String pcCreator;
    private String tTitle;
    private Boolean isRead;
    private String translation;
    private Long iTime;
    /**
     * The nine-argument constructor does not take this field, so it stays null, and reads as 0,
     * until setILastShowTime is called.
     */
    private Long iLastShowTime;

    public UnionNotice() {
    }

    /**
     * Sets every field except iLastShowTime.
     */
    public UnionNotice(Long _id, Long unionId, Integer NoticeId, Long iBeTop, String pcCreator, String tTitle, Boolean isRead, String translation, Long iTime) {
        this._id = _id;
        this.unionId = unionId;
        this.NoticeId = NoticeId;
        this.iBeTop = iBeTop;
        this.pcCreator = pcCreator;
        this.tTitle = tTitle;
        this.isRead = isRead;
        this.translation = translation;
        this.iTime = iTime;
    }

    public Long get_id() {
        return _id == null ? 0 : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getUnionId() {
        return unionId == null ? 0 : unionId;
    }

    public void setUnionId(Long unionId) {
        this.unionId = unionId;
    }

    public Integer getNoticeId() {
        return NoticeId == null ? 0 : NoticeId;
    }

    public void setNoticeId(Integer NoticeId) {
        this.NoticeId = NoticeId;
    }

    public Long getIBeTop() {
        // A null top flag reads as 0.
        return iBeTop == null ? 0 : iBeTop;
    }

    public void setIBeTop(Long iBeTop) {
        this.iBeTop = iBeTop;
    }

    public String getPcCreator() {
        return pcCreator;
    }

    public void setPcCreator(String pcCreator) {
        this.pcCreator = pcCreator;
    }

    public String getTTitle() {
        return tTitle;
    }

    public void setTTitle(String tTitle) {
        this.tTitle = tTitle;
    }

    public Boolean getIsRead() {
        // An unset read state reads as false, so the notice counts as unread.
        return isRead == null ? false : isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public Long getITime() {
        return iTime == null ? 0 : iTime;
    }

    public void setITime(Long iTime) {
        this.iTime = iTime;
    }

    public Long getILastShowTime() {
        return iLastShowTime == null ? 0 : iLastShowTime;
    }

    public void setILastShowTime(Long iLastShowTime) {
        this.iLastShowTime = iLastShowTime;
    }
}
