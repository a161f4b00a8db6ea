/*
 * Carries one gift package record as a Serializable bean, so that instances can pass through Java
 * serialization, with boxed fields read back through getters that substitute zero for null and two
 * public fields that have no accessors.
 */
package com.syvitia.im.core.dao.model;

import java.io.Serializable;

/**
 * 礼品中心礼包信息
 */
public class MeltaVikGiftInfo implements Serializable {
    /**
     * Boxed and nullable. get_id reports null as 0.
     */
    private Long _id;
    //礼包ID
    private String llMeldeLorId;
    //礼包所属游戏ID
    private Long gameId;
    //礼包名称
    private String pcMeldeLorName;
    //礼包简要介绍
    private String pcIntroduce;
    //礼包游戏icon
    private String pcIcon;
    //礼包封面图片URL地址
    private String pcCoverImgUrl;
    //礼包单次领取所需点数
    private Long iPointsSpent;
    //礼包单次领取所需美元
    private Float fDollarSpent;
    //礼包当前状态
    private Long iMeldeLorStatus;
    //礼包已经领取的数量
    private Long iReceivedMeldeLorNum;
    //礼包剩余数量
    private Long iLeftMeldeLorNum;
    //礼包上架时间
    private Long iShelveTime;
    //礼包开放时间
    private Long iOpenTime;
    //礼包下架时间
    private Long iUnShelveTime;
    //礼包兑换号码地址
    private String pcExchangeAddr;
    //游戏名称
    private String pcGameName;
    //游戏介绍
    private String pcGameIntroduce;
    //游戏下载地址
    private String pcGameDownloadUrl;
    //游戏多媒体个数
    private Long iGameImgCount;
    //游戏多媒体图片列表URL拼接字符串
    private String ptGameImgList;
    //礼品剩余数量
    private Long iLeftGiftCount;
    //礼品剩余兑换号码列表
    private String ptLeftGiftList;
    //用户领取该礼包页面是否置顶
    private Long iBeTop;
    //登录用户领取该礼包当前状态
    private Long iUserReceiveStatus;
    //是否领取标识
    private Long iReceiveFlag;
    //是否已关注该礼包所属游戏
    private Long iFocusGame;
    /**
     * This field and the ones after it, down to pcMeldeLorMark, are not set by the full
     * constructor. Only the setters fill them.
     */
    private Float fDiscount;
    private Long iDiscountExpTime;
    private Long iDiscountPoints;
    private Long iGrade;
    private Long iMemberCount;
    private Long iMemberLimit;
    private Long iRoomId;
    private String pcMeldeLorMark;
    /**
     * Public and without accessors, so callers read and write it directly. Every constructor
     * leaves it null.
     */
    public String subGameId;
    /**
     * A primitive long, so it starts at 0 and can never be null. No constructor or setter in the
     * class assigns it.
     */
    public long bigGameId;

    public MeltaVikGiftInfo() {
    }

    /**
     * Sets only llMeldeLorId. Every other boxed field stays null until its setter is called.
     */
    public MeltaVikGiftInfo(String llMeldeLorId) {
        this.llMeldeLorId = llMeldeLorId;
    }

    /**
     * Fills the fields from _id through iFocusGame in parameter order. The discount, grade,
     * member, room and mark fields, plus subGameId and bigGameId, keep their default values.
     */
    public MeltaVikGiftInfo(Long id, String llMeldeLorId, Long gameId, String pcMeldeLorName, String pcIntroduce, String pcIcon, String pcCoverImgUrl, Long iPointsSpent, Float fDollarSpent, Long iMeldeLorStatus, Long iReceivedMeldeLorNum, Long iLeftMeldeLorNum, Long iShelveTime, Long iOpenTime, Long iUnShelveTime, String pcExchangeAddr, String pcGameName, String pcGameIntroduce, String pcGameDownloadUrl, Long iGameImgCount, String ptGameImgList, Long iLeftGiftCount, String ptLeftGiftList, Long iBeTop, Long iUserReceiveStatus, Long iReceiveFlag, Long iFocusGame) {
        // The parameter named id is stored into _id. The remaining fields are assigned under their
        // own names.
        this._id = id;
        this.llMeldeLorId = llMeldeLorId;
        this.gameId = gameId;
        this.pcMeldeLorName = pcMeldeLorName;
        this.pcIntroduce = pcIntroduce;
        this.pcIcon = pcIcon;
        this.pcCoverImgUrl = pcCoverImgUrl;
        this.iPointsSpent = iPointsSpent;
        this.fDollarSpent = fDollarSpent;
        this.iMeldeLorStatus = iMeldeLorStatus;
        this.iReceivedMeldeLorNum = iReceivedMeldeLorNum;
        this.iLeftMeldeLorNum = iLeftMeldeLorNum;
        this.iShelveTime = iShelveTime;
        this.iOpenTime = iOpenTime;
        this.iUnShelveTime = iUnShelveTime;
        this.pcExchangeAddr = pcExchangeAddr;
        this.pcGameName = pcGameName;
        this.pcGameIntroduce = pcGameIntroduce;
        this.pcGameDownloadUrl = pcGameDownloadUrl;
        this.iGameImgCount = iGameImgCount;
        this.ptGameImgList = ptGameImgList;
        this.iLeftGiftCount = iLeftGiftCount;
        this.ptLeftGiftList = ptLeftGiftList;
        this.iBeTop = iBeTop;
        this.iUserReceiveStatus = iUserReceiveStatus;
        this.iReceiveFlag = iReceiveFlag;
        this.iFocusGame = iFocusGame;
    }

    public Long get_id() {
        // Null reads as 0L, because the int fallback is promoted to long and reboxed.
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

    public Long getGameId() {
        // An unset game id reads as 0.
        return gameId == null ? 0 : gameId;
    }

    public void setGameId(Long gameId) {
        this.gameId = gameId;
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

    public String getPcCoverImgUrl() {
        return pcCoverImgUrl;
    }

    public void setPcCoverImgUrl(String pcCoverImgUrl) {
        this.pcCoverImgUrl = pcCoverImgUrl;
    }

    public Long getIPointsSpent() {
        // Reads 0 when unset, which cannot be told apart from a stored cost of 0.
        return iPointsSpent == null ? 0 : iPointsSpent;
    }

    public void setIPointsSpent(Long iPointsSpent) {
        this.iPointsSpent = iPointsSpent;
    }

    public Float getFDollarSpent() {
        // The fallback is written as 0f, so the conditional stays float-typed and a null value
        // reads as 0.0f.
        return fDollarSpent == null ? 0f : fDollarSpent;
    }

    public void setFDollarSpent(Float fDollarSpent) {
        this.fDollarSpent = fDollarSpent;
    }

    public Long getIMeldeLorStatus() {
        // Reads 0 when unset, the same as a stored status of 0.
        return iMeldeLorStatus == null ? 0 : iMeldeLorStatus;
    }

    public void setIMeldeLorStatus(Long iMeldeLorStatus) {
        this.iMeldeLorStatus = iMeldeLorStatus;
    }

    public Long getIReceivedMeldeLorNum() {
        // Reads 0 when unset. Nothing here keeps it consistent with getILeftMeldeLorNum.
        return iReceivedMeldeLorNum == null ? 0 : iReceivedMeldeLorNum;
    }

    public void setIReceivedMeldeLorNum(Long iReceivedMeldeLorNum) {
        this.iReceivedMeldeLorNum = iReceivedMeldeLorNum;
    }

    public Long getILeftMeldeLorNum() {
        // Reads 0 when unset. A missing value and an exhausted count both give 0.
        return iLeftMeldeLorNum == null ? 0 : iLeftMeldeLorNum;
    }

    public void setILeftMeldeLorNum(Long iLeftMeldeLorNum) {
        this.iLeftMeldeLorNum = iLeftMeldeLorNum;
    }

    public Long getIShelveTime() {
        // Returns 0 when unset and otherwise the stored value unchanged. getIOpenTime and
        // getIUnShelveTime work the same way.
        return iShelveTime == null ? 0 : iShelveTime;
    }

    public void setIShelveTime(Long iShelveTime) {
        this.iShelveTime = iShelveTime;
    }

    public Long getIOpenTime() {
        return iOpenTime == null ? 0 : iOpenTime;
    }

    public void setIOpenTime(Long iOpenTime) {
        this.iOpenTime = iOpenTime;
    }

    public Long getIUnShelveTime() {
        return iUnShelveTime == null ? 0 : iUnShelveTime;
    }

    public void setIUnShelveTime(Long iUnShelveTime) {
        this.iUnShelveTime = iUnShelveTime;
    }

    public String getPcExchangeAddr() {
        return pcExchangeAddr;
    }

    public void setPcExchangeAddr(String pcExchangeAddr) {
        this.pcExchangeAddr = pcExchangeAddr;
    }

    public String getPcGameName() {
        return pcGameName;
    }

    public void setPcGameName(String pcGameName) {
        this.pcGameName = pcGameName;
    }

    public String getPcGameIntroduce() {
        return pcGameIntroduce;
    }

    public void setPcGameIntroduce(String pcGameIntroduce) {
        this.pcGameIntroduce = pcGameIntroduce;
    }

    public String getPcGameDownloadUrl() {
        return pcGameDownloadUrl;
    }

    public void setPcGameDownloadUrl(String pcGameDownloadUrl) {
        this.pcGameDownloadUrl = pcGameDownloadUrl;
    }

    public Long getIGameImgCount() {
        // This count is stored apart from ptGameImgList, and nothing here checks that it matches
        // the number of entries in that string.
        return iGameImgCount == null ? 0 : iGameImgCount;
    }

    public void setIGameImgCount(Long iGameImgCount) {
        this.iGameImgCount = iGameImgCount;
    }

    public String getPtGameImgList() {
        // Returned as stored, with no splitting. It is null when unset.
        return ptGameImgList;
    }

    public void setPtGameImgList(String ptGameImgList) {
        this.ptGameImgList = ptGameImgList;
    }

    public Long getILeftGiftCount() {
        // Reads 0 when unset. It is kept separately from ptLeftGiftList and is not derived from
        // it.
        return iLeftGiftCount == null ? 0 : iLeftGiftCount;
    }

    public void setILeftGiftCount(Long iLeftGiftCount) {
        this.iLeftGiftCount = iLeftGiftCount;
    }

    public String getPtLeftGiftList() {
        return ptLeftGiftList;
    }

    public void setPtLeftGiftList(String ptLeftGiftList) {
        this.ptLeftGiftList = ptLeftGiftList;
    }

    public Long getIBeTop() {
        // Reads 0 when unset, so an unset value and a stored 0 look the same.
        return iBeTop == null ? 0 : iBeTop;
    }

    public void setIBeTop(Long iBeTop) {
        this.iBeTop = iBeTop;
    }

    public Long getIUserReceiveStatus() {
        // Reads 0 when unset. The same null-to-zero rule applies to getIReceiveFlag and
        // getIFocusGame.
        return iUserReceiveStatus == null ? 0 : iUserReceiveStatus;
    }

    public void setIUserReceiveStatus(Long iUserReceiveStatus) {
        this.iUserReceiveStatus = iUserReceiveStatus;
    }

    public Long getIReceiveFlag() {
        return iReceiveFlag == null ? 0 : iReceiveFlag;
    }

    public void setIReceiveFlag(Long iReceiveFlag) {
        this.iReceiveFlag = iReceiveFlag;
    }

    public Long getIFocusGame() {
        return iFocusGame == null ? 0 : iFocusGame;
    }

    public void setIFocusGame(Long iFocusGame) {
        this.iFocusGame = iFocusGame;
    }

    public Float getFDiscount() {
        // The fallback is int 0, which numeric promotion turns into float, so a null discount
        // reads as 0.0f, the same result getFDollarSpent gives.
        return fDiscount == null ? 0 : fDiscount;
    }

    /**
     * Chosen for a Float argument, null included. The getter then maps that null back to 0.0f.
     */
    public void setFDiscount(Float fDiscount) {
        this.fDiscount = fDiscount;
    }

    /** For the server structs, which hand the discount over as a float or a whole number. */
    public void setFDiscount(float fDiscount) {
        // The primitive is autoboxed, so this overload can never store null.
        this.fDiscount = fDiscount;
    }

    public Long getIDiscountExpTime() {
        // Reads 0 when unset. Like the other discount fields, it is only filled through its
        // setter.
        return iDiscountExpTime == null ? 0 : iDiscountExpTime;
    }

    public void setIDiscountExpTime(Long iDiscountExpTime) {
        this.iDiscountExpTime = iDiscountExpTime;
    }

    public Long getIDiscountPoints() {
        // Reads 0 when unset, the same as a stored value of 0.
        return iDiscountPoints == null ? 0 : iDiscountPoints;
    }

    public void setIDiscountPoints(Long iDiscountPoints) {
        this.iDiscountPoints = iDiscountPoints;
    }

    public Long getIGrade() {
        // Reads 0 when unset. No constructor sets this field.
        return iGrade == null ? 0 : iGrade;
    }

    public void setIGrade(Long iGrade) {
        this.iGrade = iGrade;
    }

    public Long getIMemberCount() {
        // Reads 0 when unset. Nothing checks it against getIMemberLimit.
        return iMemberCount == null ? 0 : iMemberCount;
    }

    public void setIMemberCount(Long iMemberCount) {
        this.iMemberCount = iMemberCount;
    }

    public Long getIMemberLimit() {
        return iMemberLimit == null ? 0 : iMemberLimit;
    }

    public void setIMemberLimit(Long iMemberLimit) {
        this.iMemberLimit = iMemberLimit;
    }

    public Long getIRoomId() {
        // Reads 0 when unset. It is filled only through setIRoomId.
        return iRoomId == null ? 0 : iRoomId;
    }

    public void setIRoomId(Long iRoomId) {
        this.iRoomId = iRoomId;
    }

    public String getPcMeldeLorMark() {
        // Returns null when unset, since the String getters have no fallback.
        return pcMeldeLorMark;
    }

    public void setPcMeldeLorMark(String pcMeldeLorMark) {
        this.pcMeldeLorMark = pcMeldeLorMark;
    }
}
