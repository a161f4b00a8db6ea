/*
 * Holds one record of a long id, a parent id, a status and a free text field. The getters turn a
 * null _id, parentId or status into 0, while dravavikId and reserve come back as stored, null
 * included.
 */
package com.syvitia.im.core.dao.model;

public class Dravavik {


    private Long _id;
    private Long dravavikId;
    private Long parentId;
    private Integer status;
    private String  reserve;

    public Dravavik() {
    }

    /**
     * Sets only dravavikId. The unset _id, parentId and status then read as 0.
     */
    public Dravavik(Long dravavikId) {
        this.dravavikId = dravavikId;
    }

    /**
     * Takes every field as given, so nulls are kept in the object and only hidden by the getters.
     */
    public Dravavik(Long _id,Long dravavikId,Long parentId,Integer status,String reserve) {
    this._id=_id;
    this.dravavikId=dravavikId;
    this.parentId=parentId;
    this.status=status;
    this.reserve=reserve;
}

// KEEP METHODS - put your custom methods here
    public Long get_id() {
        return _id == null ? 0 : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
    /**
     * Unlike the other numeric getters, this returns null when dravavikId was never set, so
     * callers that unbox it must check first.
     */
    public Long getDravavikId() {
        return dravavikId;
    }

    public void setDravavikId(Long dravavikId) {
        this.dravavikId = dravavikId;
    }

    public Long getParentId() {
        return parentId == null ? 0 : parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Integer getStatus() {
        return status == null ? 0 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

// KEEP METHODS END
} // entity
