/*
 * Stores a content String with an id, an addTime and an isDefault flag. getAddTime and
 * getIsDefault replace null with 0 and false, while getId and getContent return their fields as
 * stored.
 */
package com.syvitia.im.core.dao.model;

public class NoticeTemp {

    private Long id;
    private String content;
    private Long addTime;
    private Boolean isDefault;

    public NoticeTemp() {
    }

    /**
     * Only id is set. getAddTime then reports 0 and getIsDefault false until their setters run.
     */
    public NoticeTemp(Long id) {
        this.id = id;
    }

    public NoticeTemp(Long id, String content, Long addTime, Boolean isDefault) {
        this.id = id;
        this.content = content;
        this.addTime = addTime;
        this.isDefault = isDefault;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getAddTime() {
        return addTime == null ? 0 : addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public Boolean getIsDefault() {
        // The ternary unboxes, so a null flag reads as false and cannot be told apart from an
        // explicit false.
        return isDefault == null ? false : isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

}
