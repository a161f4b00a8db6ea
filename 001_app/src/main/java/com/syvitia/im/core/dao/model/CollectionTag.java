/*
 * Holds one tag's row id, text and update time as a mutable value object; get_id turns a null id
 * into 0, while the two String fields come back as stored.
 */
package com.syvitia.im.core.dao.model;

public class CollectionTag {
    private Long _id;
    private String tagContent;
    private String updateTime;

    public CollectionTag() {
    }

    /**
     * Sets only the text, leaving _id null (read as 0) and updateTime null.
     */
    public CollectionTag(String tagContent) {
        this.tagContent = tagContent;
    }

    public CollectionTag(Long _id, String tagContent, String updateTime) {
        this._id = _id;
        this.tagContent = tagContent;
        this.updateTime = updateTime;
    }

    public Long get_id() {
        return _id == null ? 0 : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getTagContent() {
        return tagContent;
    }

    public void setTagContent(String tagContent) {
        this.tagContent = tagContent;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
