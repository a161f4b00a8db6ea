/*
 * Links an assistantId to an isAdd flag under a local _id. get_id and getIsAdd replace null with 0
 * and false, while getAssistantId returns its field as stored.
 */
package com.syvitia.im.core.dao.model;

public class MyGameAssistantInfo {

    private Long _id;
    private Long assistantId;
    private Boolean isAdd;

    public MyGameAssistantInfo() {
    }

    /**
     * Leaves _id and isAdd null, so getIsAdd reports false until setIsAdd is called.
     */
    public MyGameAssistantInfo(Long assistantId) {
        this.assistantId = assistantId;
    }

    public MyGameAssistantInfo(Long _id, Long assistantId, Boolean isAdd) {
        this._id = _id;
        this.assistantId = assistantId;
        this.isAdd = isAdd;
    }

    public Long get_id() {
        return _id == null ? 0 : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getAssistantId() {
        return assistantId;
    }

    public void setAssistantId(Long assistantId) {
        this.assistantId = assistantId;
    }

    public Boolean getIsAdd() {
        return isAdd == null ? false : isAdd;
    }

    public void setIsAdd(Boolean isAdd) {
        this.isAdd = isAdd;
    }

}
