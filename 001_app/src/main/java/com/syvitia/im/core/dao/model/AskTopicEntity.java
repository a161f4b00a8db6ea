/*
 * Holds a topic row with a Long _id and iTopicId, three Strings and the cFoucs flag, built either
 * empty or from all six values. Its two Long getters return 0 for null, and getCFoucs returns
 * false for null.
 */
package com.syvitia.im.core.dao.model;

public class AskTopicEntity {

    private Long _id;
    private Long iTopicId;
    private String pcSmallGameHeadImg;
    private Boolean cFoucs;
    private String pcLang;
    private String pcTopicName;

    /**
     * There is no partial constructor, so an empty instance reads 0, 0 and false, with three null
     * Strings, until its setters run.
     */
    public AskTopicEntity() {
    }

    public AskTopicEntity(Long _id, Long iTopicId, String pcSmallGameHeadImg, Boolean cFoucs, String pcLang, String pcTopicName) {
        this._id = _id;
        this.iTopicId = iTopicId;
        this.pcSmallGameHeadImg = pcSmallGameHeadImg;
        this.cFoucs = cFoucs;
        this.pcLang = pcLang;
        this.pcTopicName = pcTopicName;
    }
    public Long get_id() {
        return _id==null?0:_id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getITopicId() {
        // A null iTopicId reads as 0L, indistinguishable from a stored 0.
        return iTopicId==null?0:iTopicId;
    }

    public void setITopicId(Long iTopicId) {
        this.iTopicId = iTopicId;
    }

    public String getPcSmallGameHeadImg() {
        return pcSmallGameHeadImg;
    }

    public void setPcSmallGameHeadImg(String pcSmallGameHeadImg) {
        this.pcSmallGameHeadImg = pcSmallGameHeadImg;
    }

    public Boolean getCFoucs() {
        return cFoucs==null?false:cFoucs;
    }

    public void setCFoucs(Boolean cFoucs) {
        this.cFoucs = cFoucs;
    }

    public String getPcLang() {
        return pcLang;
    }

    public void setPcLang(String pcLang) {
        this.pcLang = pcLang;
    }

    public String getPcTopicName() {
        return pcTopicName;
    }

    public void setPcTopicName(String pcTopicName) {
        this.pcTopicName = pcTopicName;
    }
}
