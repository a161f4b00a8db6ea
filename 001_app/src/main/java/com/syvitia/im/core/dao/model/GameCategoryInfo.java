/*
 * Holds one game entry as mutable fields: the seventeen fields GameCategoryInfo shares with
 * GameCategoryContentInfo, plus iSnsCount, iSnsAddCount, ptLangList, iInteraction and
 * iRecommendToNewUser. The only full constructor fills just the shared seventeen, so the five
 * extra fields can be set only through their setters. Reads go through getters that map a null
 * Long to 0 and a null Boolean to false. String fields, ptLangList included, are returned as
 * stored.
 */
package com.syvitia.im.core.dao.model;

/**
 * 应用信息dbmodel.
 *
 */
public class GameCategoryInfo {

    /** DB唯一标识**/
    private Long _id;
    /** iGameBelongID**/
    private Long iGameBelongId;
    /** 默认游戏名称**/
    private String strDefaultName;
    /** 游戏头像大图URL**/
    private String strIcon;
    /** 游戏头像缩略图URL**/
    private String strIconThumb;
    /** 游戏语言**/
    private String strLanguage;
    /** 游戏名**/
    private String strName;
    /** 是否是合服**/
    private Long iIsSimpleServer;
    /** 游戏角色数**/
    private Long iPlayerCount;
    /** 游戏群**/
    private Long iGroupCount;
    /** 游戏礼包数**/
    private Long iGBCMeldeLorCount;
    /** 游戏标语**/
    private String pcSlogan;
    /** 下载量**/
    private Long iDownLoadPoints;
    /** 关注人数**/
    private Long iFollowNum;
    /** 资料数**/
    private Long iInformationCount;
    /** iRecommendWeight**/
    private Long iRecommendWeight;
    /** 是否关注游戏**/
    private Boolean iIsFollowed;
    /**
     * These five fields are missing from the constructor's argument list; after construction the
     * four Long ones read as 0 and ptLangList as null until their setters run.
     */
    private Long iSnsCount;
    private Long iSnsAddCount;
    private String ptLangList;
    private Long iInteraction;
    private Long iRecommendToNewUser;

    /**
     * Leaves all twenty-two fields null.
     */
    public GameCategoryInfo() {
    }

    /**
     * Stores the seventeen arguments in declaration order without checks and leaves the five
     * trailing fields null.
     */
    public GameCategoryInfo(Long _id, Long iGameBelongId, String strDefaultName, String strIcon, String strIconThumb, String strLanguage, String strName, Long iIsSimpleServer, Long iPlayerCount, Long iGroupCount, Long iGBCMeldeLorCount, String pcSlogan, Long iDownLoadPoints, Long iFollowNum, Long iInformationCount, Long iRecommendWeight, Boolean iIsFollowed) {
        this._id = _id;
        this.iGameBelongId = iGameBelongId;
        this.strDefaultName = strDefaultName;
        this.strIcon = strIcon;
        this.strIconThumb = strIconThumb;
        this.strLanguage = strLanguage;
        this.strName = strName;
        this.iIsSimpleServer = iIsSimpleServer;
        this.iPlayerCount = iPlayerCount;
        this.iGroupCount = iGroupCount;
        this.iGBCMeldeLorCount = iGBCMeldeLorCount;
        this.pcSlogan = pcSlogan;
        this.iDownLoadPoints = iDownLoadPoints;
        this.iFollowNum = iFollowNum;
        this.iInformationCount = iInformationCount;
        this.iRecommendWeight = iRecommendWeight;
        this.iIsFollowed = iIsFollowed;
    }

    /**
     * A null row id reads as 0.
     */
    public Long get_id() {
        return _id == null ? 0 : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getIGameBelongId() {
        return iGameBelongId == null ? 0 : iGameBelongId;
    }

    public void setIGameBelongId(Long iGameBelongId) {
        this.iGameBelongId = iGameBelongId;
    }

    /**
     * Text fields are returned as stored and may be null; no fallback between strName and
     * strDefaultName happens here.
     */
    public String getStrDefaultName() {
        return strDefaultName;
    }

    public void setStrDefaultName(String strDefaultName) {
        this.strDefaultName = strDefaultName;
    }

    public String getStrIcon() {
        return strIcon;
    }

    public void setStrIcon(String strIcon) {
        this.strIcon = strIcon;
    }

    public String getStrIconThumb() {
        return strIconThumb;
    }

    public void setStrIconThumb(String strIconThumb) {
        this.strIconThumb = strIconThumb;
    }

    public String getStrLanguage() {
        return strLanguage;
    }

    public void setStrLanguage(String strLanguage) {
        this.strLanguage = strLanguage;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    /**
     * Stored as a Long, not a Boolean; a null value reads as 0.
     */
    public Long getIIsSimpleServer() {
        return iIsSimpleServer == null ? 0 : iIsSimpleServer;
    }

    public void setIIsSimpleServer(Long iIsSimpleServer) {
        this.iIsSimpleServer = iIsSimpleServer;
    }

    /**
     * Null counts read as 0; a stored 250 reads as 250.
     */
    public Long getIPlayerCount() {
        return iPlayerCount == null ? 0 : iPlayerCount;
    }

    public void setIPlayerCount(Long iPlayerCount) {
        this.iPlayerCount = iPlayerCount;
    }

    public Long getIGroupCount() {
        return iGroupCount == null ? 0 : iGroupCount;
    }

    public void setIGroupCount(Long iGroupCount) {
        this.iGroupCount = iGroupCount;
    }

    public Long getIGBCMeldeLorCount() {
        return iGBCMeldeLorCount == null ? 0 : iGBCMeldeLorCount;
    }

    public void setIGBCMeldeLorCount(Long iGBCMeldeLorCount) {
        this.iGBCMeldeLorCount = iGBCMeldeLorCount;
    }

    public String getPcSlogan() {
        return pcSlogan;
    }

    public void setPcSlogan(String pcSlogan) {
        this.pcSlogan = pcSlogan;
    }

    public Long getIDownLoadPoints() {
        return iDownLoadPoints == null ? 0 : iDownLoadPoints;
    }

    public void setIDownLoadPoints(Long iDownLoadPoints) {
        this.iDownLoadPoints = iDownLoadPoints;
    }

    public Long getIFollowNum() {
        return iFollowNum == null ? 0 : iFollowNum;
    }

    public void setIFollowNum(Long iFollowNum) {
        this.iFollowNum = iFollowNum;
    }

    public Long getIInformationCount() {
        return iInformationCount == null ? 0 : iInformationCount;
    }

    public void setIInformationCount(Long iInformationCount) {
        this.iInformationCount = iInformationCount;
    }

    /**
     * Null reads as 0; a stored weight of 15 reads as 15.
     */
    public Long getIRecommendWeight() {
        return iRecommendWeight == null ? 0 : iRecommendWeight;
    }

    public void setIRecommendWeight(Long iRecommendWeight) {
        this.iRecommendWeight = iRecommendWeight;
    }

    /**
     * Unboxes the stored Boolean, so null becomes false and the result can be tested directly
     * without a null check.
     */
    public Boolean getIIsFollowed() {
        return iIsFollowed == null ? false : iIsFollowed;
    }

    public void setIIsFollowed(Boolean iIsFollowed) {
        this.iIsFollowed = iIsFollowed;
    }

    /**
     * Reads 0 right after construction, because no constructor assigns iSnsCount; a later
     * setISnsCount(3L) makes it read 3.
     */
    public Long getISnsCount() {
        return iSnsCount == null ? 0 : iSnsCount;
    }

    public void setISnsCount(Long iSnsCount) {
        this.iSnsCount = iSnsCount;
    }

    /**
     * Independent of iSnsCount: setting one leaves the other unchanged, and each defaults to 0 on
     * its own.
     */
    public Long getISnsAddCount() {
        return iSnsAddCount == null ? 0 : iSnsAddCount;
    }

    public void setISnsAddCount(Long iSnsAddCount) {
        this.iSnsAddCount = iSnsAddCount;
    }

    /**
     * The only extra field with no default: it stays null unless setPtLangList is called, and its
     * contents are returned unparsed.
     */
    public String getPtLangList() {
        return ptLangList;
    }

    public void setPtLangList(String ptLangList) {
        this.ptLangList = ptLangList;
    }

    /**
     * Null, including right after construction, reads as 0.
     */
    public Long getIInteraction() {
        return iInteraction == null ? 0 : iInteraction;
    }

    public void setIInteraction(Long iInteraction) {
        this.iInteraction = iInteraction;
    }

    /**
     * Null reads as 0, so a record whose setter was never called reports 0 here.
     */
    public Long getIRecommendToNewUser() {
        return iRecommendToNewUser == null ? 0 : iRecommendToNewUser;
    }

    public void setIRecommendToNewUser(Long iRecommendToNewUser) {
        this.iRecommendToNewUser = iRecommendToNewUser;
    }
}
