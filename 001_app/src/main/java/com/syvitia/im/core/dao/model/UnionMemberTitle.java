/*
 * Data holder for one title within a union: its text, type, index order and permission type.
 * Numeric getters return 0 for null. The public isSelect flag is not part of either constructor
 * and starts as false.
 */
package com.syvitia.im.core.dao.model;

public class UnionMemberTitle {

    private Long _id;
    private Long unionId;
    private String tTitleInfo;
    private Long iTitleType;
    private Integer indexOrder;
    private Long permissionType;

    /**
     * Set by neither constructor; it defaults to false and changes only through direct assignment.
     */
    public boolean isSelect;

    public UnionMemberTitle() {
    }

    public UnionMemberTitle(Long _id, Long unionId, String tTitleInfo, Long iTitleType, Integer indexOrder, Long permissionType) {
        this._id = _id;
        this.unionId = unionId;
        this.tTitleInfo = tTitleInfo;
        this.iTitleType = iTitleType;
        this.indexOrder = indexOrder;
        this.permissionType = permissionType;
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

    public String getTTitleInfo() {
        return tTitleInfo;
    }

    public void setTTitleInfo(String tTitleInfo) {
        this.tTitleInfo = tTitleInfo;
    }

    public Long getITitleType() {
        return iTitleType == null ? 0 : iTitleType;
    }

    public void setITitleType(Long iTitleType) {
        this.iTitleType = iTitleType;
    }

    public Integer getIndexOrder() {
        // An unset index order reads as 0, the same as an explicit 0.
        return indexOrder == null ? 0 : indexOrder;
    }

    public void setIndexOrder(Integer indexOrder) {
        this.indexOrder = indexOrder;
    }

    public Long getPermissionType() {
        return permissionType == null ? 0 : permissionType;
    }

    public void setPermissionType(Long permissionType) {
        this.permissionType = permissionType;
    }

}
