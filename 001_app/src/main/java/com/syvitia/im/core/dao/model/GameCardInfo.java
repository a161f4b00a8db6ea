/*
 * Holds one card record as mutable fields. The card id is a String, so unlike the numeric fields
 * it has no default and comes back null when unset. The Integer getters for iCount, iFlag and
 * iStatus each replace null with 0.
 */
package com.syvitia.im.core.dao.model;

/**
 * 游戏名片dbmodel.
 *
 */

public class GameCardInfo {
    /** id**/
    private String iCardId;
    /** 图片**/
    private String pcCardImg;
    /** 图标**/
    private String pcCardIcon;
    /** 来源**/
    private String pcSource;
    /** 绑定名片的人数**/
    private Integer iCount;
    private Integer iFlag;
    /** 名称**/
    private String pcCardName;
    /** 背景图片**/
    private String pcCardBgImg;
    /** 大图**/
    private String pcCardBigImg;
    /** iStatus**/
    private Integer iStatus;

    public GameCardInfo() {
    }

    /**
     * Sets only the card id; all other fields stay null, so the Integer getters report 0 and the
     * String getters null.
     */
    public GameCardInfo(String iCardId) {
        this.iCardId = iCardId;
    }

    /**
     * Copies all ten arguments, in declaration order, with no checks.
     */
    public GameCardInfo(String iCardId, String pcCardImg, String pcCardIcon, String pcSource, Integer iCount, Integer iFlag, String pcCardName, String pcCardBgImg, String pcCardBigImg, Integer iStatus) {
        this.iCardId = iCardId;
        this.pcCardImg = pcCardImg;
        this.pcCardIcon = pcCardIcon;
        this.pcSource = pcSource;
        this.iCount = iCount;
        this.iFlag = iFlag;
        this.pcCardName = pcCardName;
        this.pcCardBgImg = pcCardBgImg;
        this.pcCardBigImg = pcCardBigImg;
        this.iStatus = iStatus;
    }

    /**
     * Returned as stored and possibly null, since the id is text rather than a number.
     */
    public String getICardId() {
        return iCardId;
    }

    public void setICardId(String iCardId) {
        this.iCardId = iCardId;
    }

    public String getPcCardImg() {
        return pcCardImg;
    }

    public void setPcCardImg(String pcCardImg) {
        this.pcCardImg = pcCardImg;
    }

    public String getPcCardIcon() {
        return pcCardIcon;
    }

    public void setPcCardIcon(String pcCardIcon) {
        this.pcCardIcon = pcCardIcon;
    }

    public String getPcSource() {
        return pcSource;
    }

    public void setPcSource(String pcSource) {
        this.pcSource = pcSource;
    }

    /**
     * A null count reads as 0; with iCount set to 7 the getter returns 7.
     */
    public Integer getICount() {
        return iCount == null ? 0 : iCount;
    }

    public void setICount(Integer iCount) {
        this.iCount = iCount;
    }

    /**
     * Like the other Integer getters, this maps null to 0.
     */
    public Integer getIFlag() {
        return iFlag == null ? 0 : iFlag;
    }

    public void setIFlag(Integer iFlag) {
        this.iFlag = iFlag;
    }

    public String getPcCardName() {
        return pcCardName;
    }

    public void setPcCardName(String pcCardName) {
        this.pcCardName = pcCardName;
    }

    public String getPcCardBgImg() {
        return pcCardBgImg;
    }

    public void setPcCardBgImg(String pcCardBgImg) {
        this.pcCardBgImg = pcCardBgImg;
    }

    public String getPcCardBigImg() {
        return pcCardBigImg;
    }

    public void setPcCardBigImg(String pcCardBigImg) {
        this.pcCardBigImg = pcCardBigImg;
    }

    /**
     * A card never given a status reads as 0, the same as one explicitly set to 0.
     */
    public Integer getIStatus() {
        return iStatus == null ? 0 : iStatus;
    }

    public void setIStatus(Integer iStatus) {
        this.iStatus = iStatus;
    }
}
