/*
 * Holds one saved collection entry: a local row id, a collection id, tag text and type, details of
 * the user the content came from, create and update times, the collector's nickname and an
 * optional moment id. Besides the fields behind accessors, it carries public slots for two
 * CollectionItem children and a Moment. None of the constructors or accessors set those slots, so
 * callers attach them separately. Numeric getters report 0 for null, except getICollectionId,
 * which returns the stored value.
 */
package com.syvitia.im.core.dao.model;

/**
 * 收藏
 */
public class CollectionBean {
    private Long _id;
    /** 收藏标签ID */
    private Long iCollectionId;
    /** 标签内容 */
    private String tagContent;
    /** 收藏标签类型 */
    private Long iCollectionType;
    /** 源头用户昵称 */
    private String sourceNickName;
    /** 源头用户头像地址 */
    private String sourceHeadImg;
    /** 源头用户名 */
    private String sourceUserName;
    /** 添加收藏时间 */
    private Long iCreateTime;
    /** 数据更新时间 */
    private Long iUpdateTime;
    /** 收藏者昵称 */
    private String colUserNickName;
    /**
     * Not covered by the full constructor; set it with setMomentId.
     */
    private String momentId;
    /** 保存子项数据 */
    public CollectionItem item1, item2;

    /** The collected moment, loaded from the moments store by momentId; not stored here. */
    public Moment mMoment;

    public CollectionBean() {
    }

    /**
     * Sets iCollectionId, not _id, so get_id() still returns 0 for an entry built this way.
     */
    public CollectionBean(Long iCollectionId) {
        this.iCollectionId = iCollectionId;
    }

    /**
     * The parameter order puts sourceUserName before sourceNickName, the reverse of the field
     * declarations; both are Strings, so swapping them still compiles and mislabels the entry.
     * momentId, item1, item2 and mMoment are left null.
     */
    public CollectionBean(Long _id, Long iCollectionId, String tagContent,
                          Long iCollectionType, String sourceUserName, String sourceNickName,
                          String sourceHeadImg, Long iCreateTime, Long iUpdateTime,
                          String colUserNickName) {
        this._id = _id;
        this.iCollectionId = iCollectionId;
        this.tagContent = tagContent;
        this.iCollectionType = iCollectionType;
        this.sourceUserName = sourceUserName;
        this.sourceNickName = sourceNickName;
        this.sourceHeadImg = sourceHeadImg;
        this.iCreateTime = iCreateTime;
        this.iUpdateTime = iUpdateTime;
        this.colUserNickName = colUserNickName;
    }

    /**
     * Null becomes 0L, so an entry not yet given a row id reads as 0.
     */
    public Long get_id() {
        return _id == null ? 0L : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Returns null when unset, unlike the other Long getters in this class.
     */
    public Long getICollectionId() {
        return iCollectionId;
    }

    public void setICollectionId(Long iCollectionId) {
        this.iCollectionId = iCollectionId;
    }

    public String getTagContent() {
        return tagContent;
    }

    public void setTagContent(String tagContent) {
        this.tagContent = tagContent;
    }

    public Long getICollectionType() {
        return iCollectionType == null ? 0L : iCollectionType;
    }

    public void setICollectionType(Long iCollectionType) {
        this.iCollectionType = iCollectionType;
    }

    public String getSourceUserName() {
        return sourceUserName;
    }

    public void setSourceUserName(String sourceUserName) {
        this.sourceUserName = sourceUserName;
    }

    public String getSourceNickName() {
        return sourceNickName;
    }

    public void setSourceNickName(String sourceNickName) {
        this.sourceNickName = sourceNickName;
    }

    public String getSourceHeadImg() {
        return sourceHeadImg;
    }

    public void setSourceHeadImg(String sourceHeadImg) {
        this.sourceHeadImg = sourceHeadImg;
    }

    public Long getICreateTime() {
        return iCreateTime == null ? 0L : iCreateTime;
    }

    public void setICreateTime(Long iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public Long getIUpdateTime() {
        return iUpdateTime == null ? 0L : iUpdateTime;
    }

    public void setIUpdateTime(Long iUpdateTime) {
        this.iUpdateTime = iUpdateTime;
    }

    public String getColUserNickName() {
        return colUserNickName;
    }

    public void setColUserNickName(String colUserNickName) {
        this.colUserNickName = colUserNickName;
    }

    public String getMomentId() {
        return momentId;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }
}
