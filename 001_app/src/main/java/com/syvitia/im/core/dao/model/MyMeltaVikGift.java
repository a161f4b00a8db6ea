/*
 * Holds one gift record: llMeldeLorId with its name, introduction and icon, the gift content, an
 * exchange address, a receive time, the points spent, two game ids and a commodity id. The class
 * only stores and returns values, and no field is derived from another. Two constructors take
 * field values: the longer one sets all twelve, and the shorter one takes the same eleven leading
 * values and leaves iCommodityId null.
 */
package com.syvitia.im.core.dao.model;

/**
 * No constructor takes just an id, and fields start null. Numeric getters report 0 for unset
 * values, while the String fields, llMeldeLorId included, can come back null.
 */
public class MyMeltaVikGift {

    private Long _id;
    private String llMeldeLorId;
    private Long iReceiveTime;
    private String pcMeldeLorName;
    private String pcIntroduce;
    private String pcIcon;
    private String tGiftContent;
    private String pcExchangeAddr;
    private Long iPointsSpent;
    private String gameBelongId;
    private String gameSubId;
    private Long iCommodityId;

    public MyMeltaVikGift() {
    }

    /**
     * Twelve values in declaration order. This is the only constructor that sets iCommodityId.
     */
    public MyMeltaVikGift(Long _id, String llMeldeLorId, Long iReceiveTime, String pcMeldeLorName, String pcIntroduce, String pcIcon, String tGiftContent, String pcExchangeAddr, Long iPointsSpent, String gameBelongId, String gameSubId, Long iCommodityId) {
        this._id = _id;
        this.llMeldeLorId = llMeldeLorId;
        this.iReceiveTime = iReceiveTime;
        this.pcMeldeLorName = pcMeldeLorName;
        this.pcIntroduce = pcIntroduce;
        this.pcIcon = pcIcon;
        this.tGiftContent = tGiftContent;
        this.pcExchangeAddr = pcExchangeAddr;
        this.iPointsSpent = iPointsSpent;
        this.gameBelongId = gameBelongId;
        this.gameSubId = gameSubId;
        this.iCommodityId = iCommodityId;
    }

    /**
     * Same as the twelve-value form minus iCommodityId, which stays null. A record built here
     * returns null from getICommodityId until setICommodityId is called.
     */
    public MyMeltaVikGift(Long _id, String llMeldeLorId, Long iReceiveTime, String pcMeldeLorName, String pcIntroduce, String pcIcon, String tGiftContent, String pcExchangeAddr, Long iPointsSpent, String gameBelongId, String gameSubId) {
        this._id = _id;
        this.llMeldeLorId = llMeldeLorId;
        this.iReceiveTime = iReceiveTime;
        this.pcMeldeLorName = pcMeldeLorName;
        this.pcIntroduce = pcIntroduce;
        this.pcIcon = pcIcon;
        this.tGiftContent = tGiftContent;
        this.pcExchangeAddr = pcExchangeAddr;
        this.iPointsSpent = iPointsSpent;
        this.gameBelongId = gameBelongId;
        this.gameSubId = gameSubId;
    }

    public Long get_id() {
        // An unset _id reads as 0L; for example, a record from the no-arg constructor gives 0
        // here.
        return _id == null ? 0 : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getLlMeldeLorId() {
        return llMeldeLorId;
    }

    public void setLlMeldeLorId(String llMeldeLorId) {
        this.llMeldeLorId = llMeldeLorId;
    }

    public Long getIReceiveTime() {
        // An unset receive time reads as 0. Nothing here converts or checks the value's units.
        return iReceiveTime == null ? 0 : iReceiveTime;
    }

    public void setIReceiveTime(Long iReceiveTime) {
        this.iReceiveTime = iReceiveTime;
    }

    public String getPcMeldeLorName() {
        return pcMeldeLorName;
    }

    public void setPcMeldeLorName(String pcMeldeLorName) {
        this.pcMeldeLorName = pcMeldeLorName;
    }

    public String getPcIntroduce() {
        return pcIntroduce;
    }

    public void setPcIntroduce(String pcIntroduce) {
        this.pcIntroduce = pcIntroduce;
    }

    public String getPcIcon() {
        return pcIcon;
    }

    public void setPcIcon(String pcIcon) {
        this.pcIcon = pcIcon;
    }

    public String getTGiftContent() {
        return tGiftContent;
    }

    public void setTGiftContent(String tGiftContent) {
        this.tGiftContent = tGiftContent;
    }

    public String getPcExchangeAddr() {
        return pcExchangeAddr;
    }

    public void setPcExchangeAddr(String pcExchangeAddr) {
        this.pcExchangeAddr = pcExchangeAddr;
    }

    public Long getIPointsSpent() {
        // Reads 0 when unset, so an unset value and zero points spent look the same to callers.
        return iPointsSpent == null ? 0 : iPointsSpent;
    }

    public void setIPointsSpent(Long iPointsSpent) {
        this.iPointsSpent = iPointsSpent;
    }

    public String getGameBelongId() {
        // gameBelongId and gameSubId are Strings, unlike iCommodityId, and come back as stored,
        // possibly null.
        return gameBelongId;
    }

    public void setGameBelongId(String gameBelongId) {
        this.gameBelongId = gameBelongId;
    }

    public String getGameSubId() {
        return gameSubId;
    }

    public void setGameSubId(String gameSubId) {
        this.gameSubId = gameSubId;
    }


    /**
     * Unlike the other Long getters, this one returns the field without a null check, so it yields
     * null when iCommodityId was never set. Callers that unbox the result into a long must check
     * for null first, or a NullPointerException follows.
     */
    public Long getICommodityId() {
        return iCommodityId;
    }

    public void setICommodityId(Long iCommodityId) {
        this.iCommodityId = iCommodityId;
    }
}
