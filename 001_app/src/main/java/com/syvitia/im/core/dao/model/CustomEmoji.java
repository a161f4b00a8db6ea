/*
 * Holds one custom emoji's data: an id, thumbnail XML content, thumbnail width and height as
 * strings, big and thumbnail image URLs, GIF and system flags, a type and an update time. The
 * getters for isGif, issystem, type and updateTime return false, 0 or 0L when unset. gifType and
 * isSelected carry extra item state with initial values of 1 and false, are read and written
 * through the Item accessors, and are not constructor parameters.
 */
package com.syvitia.im.core.dao.model;

/**
 * 自定义表情。
 */
public class CustomEmoji {

    /**
     * 自定义id
     */
    public String customid;
    /**
     * 缩略图xml生成内容
     */
    public String contentXml;
    /**
     * 宽度
     */
    public String thumbW;
    /**
     * 高度
     */
    public String thumbH;
    /**
     * 大图url
     */
    public String cdnbigimgurl;
    /**
     * 缩略图url
     */
    public String cdnthumburl;
    /**
     * 是否Gif
     */
    public Boolean isGif;
    /**
     * 类型
     */
    public Integer type;
    /**
     * 更新时间
     */
    public Long updateTime;
    /**
     * No guard applies to the field itself; getIssystem reports false while this is null.
     */
    public Boolean issystem;


    
    public CustomEmoji() {
    }

    //记录gif表情的类型
    public Integer gifType = 1;
    /**
     * Initialized at declaration, so both constructors start with gifType 1 and isSelected false.
     */
    public Boolean isSelected = false;

    public String getCdnbigimgurl() {
        return cdnbigimgurl;
    }

    public String getCdnthumburl() {
        return cdnthumburl;
    }

    public String getContentXml() {
        return contentXml;
    }

    public String getCustomid() {
        return customid;
    }

    /**
     * Returns false when isGif is null, so a missing flag reads as not a GIF.
     */
    public Boolean getIsGif() {
        return isGif == null ? false : isGif;
    }
    
    public Boolean getIssystem() {
        return issystem == null ? false : issystem;
    }

    /**
     * Returns gifType as stored, with no null default, unlike getItemSel.
     */
    public Integer getItemGifType() {
        return gifType;
    }

    public Boolean getItemSel() {
        return isSelected == null ? false : isSelected;
    }

    /**
     * Width and height are kept as strings and returned unparsed.
     */
    public String getThumbH() {
        return thumbH;
    }

    public String getThumbW() {
        return thumbW;
    }

    public Integer getType() {
        return type == null ? 0 : type;
    }

    public Long getUpdateTime() {
        return updateTime == null ? 0L : updateTime;
    }

    public void setCdnbigimgurl(String cdnbigimgurl) {
        this.cdnbigimgurl = cdnbigimgurl;
    }

    public void setCdnthumburl(String cdnthumburl) {
        this.cdnthumburl = cdnthumburl;
    }

    public void setContentXml(String contentXml) {
        this.contentXml = contentXml;
    }

    public void setCustomid(String customid) {
        this.customid = customid;
    }

    public void setIsGif(Boolean isGif) {
        this.isGif = isGif;
    }
    
    public void setIssystem(Boolean issystem) {
        this.issystem = issystem;
    }

    /**
     * Takes a primitive int, so this setter can never store null in gifType.
     */
    public void setItemGifType(int type) {
        this.gifType = type;
    }

    public void setItemSel(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setThumbH(String thumbH) {
        this.thumbH = thumbH;
    }

    public void setThumbW(String thumbW) {
        this.thumbW = thumbW;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public CustomEmoji(String customid) {
        this.customid = customid;
    }

    /**
     * Sets the ten data fields; gifType and isSelected keep their initial values.
     */
    public CustomEmoji(String customid, String contentXml, String thumbW, String thumbH, String cdnbigimgurl, String cdnthumburl, Boolean isGif, Integer type, Long updateTime, Boolean issystem) {
        this.customid = customid;
        this.contentXml = contentXml;
        this.thumbW = thumbW;
        this.thumbH = thumbH;
        this.cdnbigimgurl = cdnbigimgurl;
        this.cdnthumburl = cdnthumburl;
        this.isGif = isGif;
        this.type = type;
        this.updateTime = updateTime;
        this.issystem = issystem;
    }

}
