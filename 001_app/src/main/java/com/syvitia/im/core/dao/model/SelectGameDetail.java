/*
 * Holds one game entry as boxed fields, set through the 17-argument constructor or through
 * setters. Every Long getter and the single Integer getter replace a null with 0L or 0, so those
 * results can be unboxed without a null check. The String getters return null when unset. Each
 * accessor reads or writes only its own field.
 */
package com.syvitia.im.core.dao.model;

public class SelectGameDetail {

    /**
     * The leading-underscore field is paired with get_id and set_id, which keep the underscore in
     * their names.
     */
    private Long _id;
    private String pcGameId;
    private Long iSequence;
    private Long iRecommendWeight;
    private String pcLang;
    private String pcGameName;
    private String pcSmallImgUrl;
    private Long iGameBeloneId;
    private Long iIsSimpleServer;
    private Long iPlayerCount;
    private Long iGroupCount;
    private Long iGBCMeldeLorCount;
    private String pcGamePkg;
    private String pcGameDownloadUrl;
    private Long iFocusGame;
    private String pcBundleId;
    private Integer iPlatform;

    /**
     * Leaves all fields null; every numeric getter then reads 0L or 0, and every String getter
     * reads null.
     */
    public SelectGameDetail() {
    }

    /**
     * Seventeen positional arguments, with long runs of Long parameters such as iGameBeloneId
     * through iGBCMeldeLorCount. Reordering them still compiles and silently mixes up the counts,
     * so calls must keep this order.
     */
    public SelectGameDetail(Long _id, String pcGameId, Long iSequence, Long iRecommendWeight, String pcLang, String pcGameName, String pcSmallImgUrl, Long iGameBeloneId, Long iIsSimpleServer, Long iPlayerCount, Long iGroupCount, Long iGBCMeldeLorCount, String pcGamePkg, String pcGameDownloadUrl, Long iFocusGame, String pcBundleId, Integer iPlatform) {
        // Arguments are stored exactly as given; a null passed here is mapped to a default only
        // later, when the matching getter is called.
        this._id = _id;
        this.pcGameId = pcGameId;
        this.iSequence = iSequence;
        this.iRecommendWeight = iRecommendWeight;
        this.pcLang = pcLang;
        this.pcGameName = pcGameName;
        this.pcSmallImgUrl = pcSmallImgUrl;
        this.iGameBeloneId = iGameBeloneId;
        this.iIsSimpleServer = iIsSimpleServer;
        this.iPlayerCount = iPlayerCount;
        this.iGroupCount = iGroupCount;
        this.iGBCMeldeLorCount = iGBCMeldeLorCount;
        this.pcGamePkg = pcGamePkg;
        this.pcGameDownloadUrl = pcGameDownloadUrl;
        this.iFocusGame = iFocusGame;
        this.pcBundleId = pcBundleId;
        this.iPlatform = iPlatform;
    }

    /**
     * Unlike ResendTable.getId, this id getter substitutes 0L for null, so an unset id and an id
     * of 0 look the same to callers.
     */
    public Long get_id() {
        if (_id == null) {
            return 0L;
        }
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getPcGameId() {
        return this.pcGameId;
    }

    public void setPcGameId(String pcGameId) {
        this.pcGameId = pcGameId;
    }

    /**
     * Getter names add get to the field name with its first letter raised, so iSequence becomes
     * getISequence. The same pattern runs through all the i-prefixed and pc-prefixed fields.
     */
    public Long getISequence() {
        if (iSequence == null) {
            return 0L;
        }
        return this.iSequence;
    }

    public void setISequence(Long iSequence) {
        this.iSequence = iSequence;
    }

    public Long getIRecommendWeight() {
        if (iRecommendWeight == null) {
            return 0L;
        }
        return this.iRecommendWeight;
    }

    public void setIRecommendWeight(Long iRecommendWeight) {
        this.iRecommendWeight = iRecommendWeight;
    }

    public String getPcLang() {
        return this.pcLang;
    }

    public void setPcLang(String pcLang) {
        this.pcLang = pcLang;
    }

    public String getPcGameName() {
        return this.pcGameName;
    }

    /**
     * The parameter is named pcGameGame but is written into pcGameName, which getPcGameName reads
     * back.
     */
    public void setPcGameName(String pcGameGame) {
        this.pcGameName = pcGameGame;
    }

    public String getPcSmallImgUrl() {
        return this.pcSmallImgUrl;
    }

    public void setPcSmallImgUrl(String pcSmallImgUrl) {
        this.pcSmallImgUrl = pcSmallImgUrl;
    }

    public Long getIGameBeloneId() {
        if (iGameBeloneId == null) {
            return 0L;
        }
        return this.iGameBeloneId;
    }

    public void setIGameBeloneId(Long iGameBeloneId) {
        this.iGameBeloneId = iGameBeloneId;
    }

    public Long getIIsSimpleServer() {
        if (iIsSimpleServer == null) {
            return 0L;
        }
        return this.iIsSimpleServer;
    }

    public void setIIsSimpleServer(Long iIsSimpleServer) {
        this.iIsSimpleServer = iIsSimpleServer;
    }

    public Long getIPlayerCount() {
        if (iPlayerCount == null) {
            return 0L;
        }
        return this.iPlayerCount;
    }

    public void setIPlayerCount(Long iPlayerCount) {
        this.iPlayerCount = iPlayerCount;
    }

    public Long getIGroupCount() {
        if (iGroupCount == null) {
            return 0L;
        }
        return this.iGroupCount;
    }

    public void setIGroupCount(Long iGroupCount) {
        this.iGroupCount = iGroupCount;
    }

    /**
     * Returns 0L when the count was never set.
     */
    public Long getIGBCMeldeLorCount() {
        if (iGBCMeldeLorCount == null) {
            return 0L;
        }
        return this.iGBCMeldeLorCount;
    }

    public void setIGBCMeldeLorCount(Long iGBCMeldeLorCount) {
        this.iGBCMeldeLorCount = iGBCMeldeLorCount;
    }

    public String getPcGamePkg() {
        return this.pcGamePkg;
    }

    public void setPcGamePkg(String pcGamePkg) {
        this.pcGamePkg = pcGamePkg;
    }

    /**
     * URL and package strings are passed through unchanged, null included.
     */
    public String getPcGameDownloadUrl() {
        return this.pcGameDownloadUrl;
    }

    public void setPcGameDownloadUrl(String pcGameDownloadUrl) {
        this.pcGameDownloadUrl = pcGameDownloadUrl;
    }

    public Long getIFocusGame() {
        if (iFocusGame == null) {
            return 0L;
        }
        return this.iFocusGame;
    }

    public void setIFocusGame(Long iFocusGame) {
        this.iFocusGame = iFocusGame;
    }

    public String getPcBundleId() {
        return this.pcBundleId;
    }

    public void setPcBundleId(String pcBundleId) {
        this.pcBundleId = pcBundleId;
    }

    /**
     * iPlatform is the only Integer field, so its default is the int 0 instead of 0L.
     */
    public Integer getIPlatform() {
        if (iPlatform == null) {
            return 0;
        }
        return this.iPlatform;
    }

    public void setIPlatform(Integer iPlatform) {
        this.iPlatform = iPlatform;
    }
}
