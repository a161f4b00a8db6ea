/*
 * Holds one assistant record as mutable fields, set in one go by the full constructor or one by
 * one through setters. _id, assistantId and iGameBelongId read as 0 when null, while the six
 * String fields are returned as stored, so a blank record yields 0 ids and null text.
 */
package com.syvitia.im.core.dao.model;

/**
 * 小管家dbmodel.
 *
 */

public class GameAssistantInfo {

    /** id**/
    private Long _id;
    /** 编号**/
    private Long assistantId;
    /** 名字**/
    private String pcName;
    /** web版链接**/
    private String pcUrl;
    /** 图片url**/
    private String pcImgUrl;
    /** 电脑网页版游戏用户**/
    private String pcUser;
    /** 所属游戏ID**/
    private Long iGameBelongId;
    /** 小管家简介**/
    private String pcIntroduce;
    /** 小管家语言**/
    private String pcLanguage;

    /**
     * Leaves every field null; the text getters do not default, so fill them through the setters
     * before reading.
     */
    public GameAssistantInfo() {
    }

    /**
     * Copies the nine arguments into the matching fields in declaration order, without validation.
     */
    public GameAssistantInfo(Long _id, Long assistantId, String pcName, String pcUrl, String pcImgUrl, String pcUser, Long iGameBelongId, String pcIntroduce, String pcLanguage) {
        this._id = _id;
        this.assistantId = assistantId;
        this.pcName = pcName;
        this.pcUrl = pcUrl;
        this.pcImgUrl = pcImgUrl;
        this.pcUser = pcUser;
        this.iGameBelongId = iGameBelongId;
        this.pcIntroduce = pcIntroduce;
        this.pcLanguage = pcLanguage;
    }

    public Long get_id() {
        return _id == null ? 0 : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * A null assistant id reads as 0, so a caller cannot tell 0 apart from unset.
     */
    public Long getAssistantId() {
        return assistantId == null ? 0 : assistantId;
    }

    public void setAssistantId(Long assistantId) {
        this.assistantId = assistantId;
    }

    public String getPcName() {
        return pcName;
    }

    public void setPcName(String pcName) {
        this.pcName = pcName;
    }

    public String getPcUrl() {
        return pcUrl;
    }

    public void setPcUrl(String pcUrl) {
        this.pcUrl = pcUrl;
    }

    public String getPcImgUrl() {
        return pcImgUrl;
    }

    public void setPcImgUrl(String pcImgUrl) {
        this.pcImgUrl = pcImgUrl;
    }

    public String getPcUser() {
        return pcUser;
    }

    public void setPcUser(String pcUser) {
        this.pcUser = pcUser;
    }

    /**
     * Same zero default: a record with no game id set reports 0.
     */
    public Long getIGameBelongId() {
        return iGameBelongId == null ? 0 : iGameBelongId;
    }

    public void setIGameBelongId(Long iGameBelongId) {
        this.iGameBelongId = iGameBelongId;
    }

    public String getPcIntroduce() {
        return pcIntroduce;
    }

    public void setPcIntroduce(String pcIntroduce) {
        this.pcIntroduce = pcIntroduce;
    }

    /**
     * Returned as stored, with no default language substituted when null.
     */
    public String getPcLanguage() {
        return pcLanguage;
    }

    public void setPcLanguage(String pcLanguage) {
        this.pcLanguage = pcLanguage;
    }
}
