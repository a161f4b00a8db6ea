/*
 * Holds one saved item as plain mutable fields: text, link, file and thumbnail addresses, audio
 * length and transcript, source user details and image size. Values enter through the constructors
 * or the setters and leave through the getters, and nothing is computed from them. Every Long or
 * Integer getter except getId turns a null field into 0. The String getters and getId return
 * whatever was stored, null included, so callers must null-check those, yet cannot tell an unset
 * number from a stored zero.
 */
package com.syvitia.im.core.dao.model;

/**
 * 收藏内容 dbmodel.
 *
 */

public class CollectionItem {
    /** 最大 buffer**/
    public int nMaxDataLen;
    /** 当前 buffer 用量**/
    public int nCurDataLen;
    /**
     * Unlike the other numeric fields, getId returns this without a zero default, so an item built
     * with the no-argument constructor reports null here.
     */
    private Long id;
    /** id**/
    private Long iCollectionId;
    /** 收藏类型**/
    private Long iCollectionType;
    /** 来源用户Uin**/
    private String sourceUserName;
    /** 来源用户名**/
    private String sourceNickName;
    /** 头像**/
    private String sourceHeadImg;
    /** 收藏时间**/
    private Long iCreateTime;
    /** 文本内容**/
    private String txtContent;
    /** 文章、文件、图片地址**/
    private String linkUrl;
    /** 文件 url**/
    private String fileUrl;
    /** 文件缩略图Url**/
    private String thumbimgurl;
    /** 音频时长**/
    private Long length;
    /** 下载路径**/
    private String downloadPath;
    /** 音频转换文字**/
    private String translation;
    /** 来源类型**/
    private Integer sourceType;
    /** 图片宽**/
    private Integer imgWidth;
    /** 图片高**/
    private Integer imgHeight;
    /**
     * Only the eighteen-argument constructor and setTNewContentItem assign this; the
     * seventeen-argument constructor leaves it null.
     */
    private String tNewContentItem;

    /**
     * Leaves every object field null and both public int counters at 0, which no constructor or
     * accessor in this class ever assigns; the getters then report 0 for numbers and null for
     * text.
     */
    public CollectionItem() {
    }

    /**
     * Copies each argument into the field of the same name, in declaration order, with no checks;
     * null arguments are stored as null and only become 0 through the numeric getters.
     */
    public CollectionItem(Long id, Long iCollectionId, Long iCollectionType, String sourceUserName, String sourceNickName, String sourceHeadImg, Long iCreateTime, String txtContent, String linkUrl, String fileUrl, String thumbimgurl, Long length, String downloadPath, String translation, Integer sourceType, Integer imgWidth, Integer imgHeight, String tNewContentItem) {
        this.id = id;
        this.iCollectionId = iCollectionId;
        this.iCollectionType = iCollectionType;
        this.sourceUserName = sourceUserName;
        this.sourceNickName = sourceNickName;
        this.sourceHeadImg = sourceHeadImg;
        this.iCreateTime = iCreateTime;
        this.txtContent = txtContent;
        this.linkUrl = linkUrl;
        this.fileUrl = fileUrl;
        this.thumbimgurl = thumbimgurl;
        this.length = length;
        this.downloadPath = downloadPath;
        this.translation = translation;
        this.sourceType = sourceType;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.tNewContentItem = tNewContentItem;
    }

    /**
     * Builds an item carrying only its id, with every other field null.
     */
    public CollectionItem(Long id) {
        this.id = id;
    }

    /**
     * Same as the eighteen-argument form but without tNewContentItem, which therefore stays null.
     */
    public CollectionItem(Long id, Long iCollectionId, Long iCollectionType, String sourceUserName, String sourceNickName, String sourceHeadImg, Long iCreateTime, String txtContent, String linkUrl, String fileUrl, String thumbimgurl, Long length, String downloadPath, String translation, Integer sourceType, Integer imgWidth, Integer imgHeight) {
        this.id = id;
        this.iCollectionId = iCollectionId;
        this.iCollectionType = iCollectionType;
        this.sourceUserName = sourceUserName;
        this.sourceNickName = sourceNickName;
        this.sourceHeadImg = sourceHeadImg;
        this.iCreateTime = iCreateTime;
        this.txtContent = txtContent;
        this.linkUrl = linkUrl;
        this.fileUrl = fileUrl;
        this.thumbimgurl = thumbimgurl;
        this.length = length;
        this.downloadPath = downloadPath;
        this.translation = translation;
        this.sourceType = sourceType;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
    }

    /**
     * Returns the raw value, which may be null, unlike the other Long getters.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The conditional unboxes the field, so a null stored value reads as 0 and a stored 42 reads
     * as 42; callers never receive null.
     */
    public Long getICollectionId() {
        return iCollectionId == null ? 0 : iCollectionId;
    }

    public void setICollectionId(Long iCollectionId) {
        this.iCollectionId = iCollectionId;
    }

    public Long getICollectionType() {
        return iCollectionType == null ? 0 : iCollectionType;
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

    /**
     * A missing creation time reads as 0 rather than null, so arithmetic on the result cannot fail
     * on unboxing.
     */
    public Long getICreateTime() {
        return iCreateTime == null ? 0 : iCreateTime;
    }

    public void setICreateTime(Long iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public String getTxtContent() {
        return txtContent;
    }

    public void setTxtContent(String txtContent) {
        this.txtContent = txtContent;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getThumbimgurl() {
        return thumbimgurl;
    }

    public void setThumbimgurl(String thumbimgurl) {
        this.thumbimgurl = thumbimgurl;
    }

    /**
     * Null maps to 0: setLength(null) followed by getLength() yields 0, the same as setLength(0L).
     */
    public Long getLength() {
        return length == null ? 0 : length;
    }

    public void setLength(Long length) {
        this.length = length;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    /**
     * A null source type reads as 0, the Integer counterpart of the Long defaults above.
     */
    public Integer getSourceType() {
        return sourceType == null ? 0 : sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Width and height each default to 0 when unset, so an area computed as width times height
     * comes out 0 rather than throwing.
     */
    public Integer getImgWidth() {
        return imgWidth == null ? 0 : imgWidth;
    }

    public void setImgWidth(Integer imgWidth) {
        this.imgWidth = imgWidth;
    }

    public Integer getImgHeight() {
        return imgHeight == null ? 0 : imgHeight;
    }

    public void setImgHeight(Integer imgHeight) {
        this.imgHeight = imgHeight;
    }


    /**
     * Returns the stored string unchanged: null when the item came from the seventeen-argument
     * constructor and no setter was called.
     */
    public String getTNewContentItem() {
        return tNewContentItem;
    }

    public void setTNewContentItem(String tNewContentItem) {
        this.tNewContentItem = tNewContentItem;
    }
}
