/*
 * Holds one user-and-game record as plain mutable fields with getters and setters, with no logic
 * beyond null handling. Every numeric getter except getId turns a null field into 0, so callers
 * reading counts, flags or times never unbox null, but they cannot tell an unset value from a
 * stored zero; getId returns the raw value, null included. String getters return whatever was
 * stored, null included. The full constructor fills the first eighteen fields, and the rest, along
 * with isAddGame, start null or false and change only through setters or direct assignment.
 */
package com.syvitia.im.core.dao.model;

public class UserGameInfo {
    /**
     * This is the only numeric field whose getter does not replace null with 0, so any code
     * reading getId must handle null itself.
     */
    private Long id;
    private String userName;
    private Long recordID;
    private String gameName;
    private Long joinTime;
    private String gameSmallHeadImgUrl;
    private Integer iFlag;
    private String gameTagId;
    private Long gameTagPostCount;
    /**
     * Kept as raw JSON text; nothing in this class parses or checks it, so readers get exactly
     * what was stored, malformed or null content included.
     */
    private String gameTagJson;
    private String pcGamePkgId;
    private Long iGameBeloneId;
    private Long iPlayerCount;
    private Long iGroupCount;
    private Long iGBCMeldeLorCount;
    private Long iLiveRoomCount;
    private Long iInformationCount;
    private Integer iPlatform;
    /**
     * No constructor takes the fields from here down, so they stay null until a setter runs and
     * read back as 0 or null until then.
     */
    private Integer iSnsCount;
    private Integer iSnsAddCount;
    private Integer iFollowNum;
    private Integer iIsBindGame;
    private Integer iPlayerCardType;
    private Integer iPlayerCardStatus;
    private Integer iPlayerCardCreateTime;
    private Integer iPlayerCardLikeCount;
    private Integer iPlayerCardLikeFlag;
    private String llPlayerCardId;
    private String pcPlayerCardScreenshotUrl;
    /**
     * Another raw JSON string, stored and returned untouched with no parsing here.
     */
    private String jsonGPlayerCardItemInfo;
    private String pcGameBanner;

    /**
     * This public flag sits outside the getter/setter scheme and no constructor sets it, so it
     * starts false and changes only by direct assignment.
     */
    public boolean isAddGame=false;

    public UserGameInfo() {
    }

    /**
     * Sets only id, so every numeric getter returns 0 and every string getter returns null until
     * setters run.
     */
    public UserGameInfo(Long id) {
        this.id = id;
    }

    /**
     * Takes the first eighteen fields in declaration order, from id through iPlatform. Boxed
     * arguments may be null and are stored as given; the null-to-0 mapping is applied later by the
     * getters, not here.
     */
    public UserGameInfo(Long id, String userName, Long recordID, String gameName, Long joinTime, String gameSmallHeadImgUrl, Integer iFlag, String gameTagId, Long gameTagPostCount, String gameTagJson, String pcGamePkgId, Long iGameBeloneId, Long iPlayerCount, Long iGroupCount, Long iGBCMeldeLorCount, Long iLiveRoomCount, Long iInformationCount, Integer iPlatform) {
        this.id = id;
        this.userName = userName;
        this.recordID = recordID;
        this.gameName = gameName;
        this.joinTime = joinTime;
        this.gameSmallHeadImgUrl = gameSmallHeadImgUrl;
        this.iFlag = iFlag;
        this.gameTagId = gameTagId;
        this.gameTagPostCount = gameTagPostCount;
        this.gameTagJson = gameTagJson;
        this.pcGamePkgId = pcGamePkgId;
        this.iGameBeloneId = iGameBeloneId;
        this.iPlayerCount = iPlayerCount;
        this.iGroupCount = iGroupCount;
        this.iGBCMeldeLorCount = iGBCMeldeLorCount;
        this.iLiveRoomCount = iLiveRoomCount;
        this.iInformationCount = iInformationCount;
        this.iPlatform = iPlatform;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getRecordID() {
        // The conditional mixes the int literal 0 with a Long, so the result is widened to long
        // and reboxed. A null recordID therefore comes back as 0L instead of throwing on unboxing,
        // and a stored 0 looks the same as an unset value.
        return recordID == null ? 0 : recordID;
    }

    public void setRecordID(Long recordID) {
        this.recordID = recordID;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public Long getJoinTime() {
        // Uses the same guard as getRecordID, so a missing joinTime reads as 0L and any arithmetic
        // on the result never meets null.
        return joinTime == null ? 0 : joinTime;
    }

    public void setJoinTime(Long joinTime) {
        this.joinTime = joinTime;
    }

    public String getGameSmallHeadImgUrl() {
        return gameSmallHeadImgUrl;
    }

    public void setGameSmallHeadImgUrl(String gameSmallHeadImgUrl) {
        this.gameSmallHeadImgUrl = gameSmallHeadImgUrl;
    }

    public Integer getIFlag() {
        // This is the Integer form of the guard: 0 and the Integer unify to int, so null yields 0
        // and a stored value passes through unchanged.
        return iFlag == null ? 0 : iFlag;
    }

    public void setIFlag(Integer iFlag) {
        this.iFlag = iFlag;
    }

    public String getGameTagId() {
        return gameTagId;
    }

    public void setGameTagId(String gameTagId) {
        this.gameTagId = gameTagId;
    }

    public Long getGameTagPostCount() {
        return gameTagPostCount == null ? 0 : gameTagPostCount;
    }

    public void setGameTagPostCount(Long gameTagPostCount) {
        this.gameTagPostCount = gameTagPostCount;
    }

    public String getGameTagJson() {
        return gameTagJson;
    }

    public void setGameTagJson(String gameTagJson) {
        this.gameTagJson = gameTagJson;
    }

    public String getPcGamePkgId() {
        return pcGamePkgId;
    }

    public void setPcGamePkgId(String pcGamePkgId) {
        this.pcGamePkgId = pcGamePkgId;
    }

    public Long getIGameBeloneId() {
        return iGameBeloneId == null ? 0 : iGameBeloneId;
    }

    public void setIGameBeloneId(Long iGameBeloneId) {
        this.iGameBeloneId = iGameBeloneId;
    }

    public Long getIPlayerCount() {
        // Count-style getters like this one default to 0 when null, so summing or comparing their
        // results needs no null check.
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

    public Long getILiveRoomCount() {
        return iLiveRoomCount == null ? 0 : iLiveRoomCount;
    }

    public void setILiveRoomCount(Long iLiveRoomCount) {
        this.iLiveRoomCount = iLiveRoomCount;
    }

    public Long getIInformationCount() {
        return iInformationCount == null ? 0 : iInformationCount;
    }

    public void setIInformationCount(Long iInformationCount) {
        this.iInformationCount = iInformationCount;
    }

    public Integer getIPlatform() {
        return iPlatform == null ? 0 : iPlatform;
    }

    public void setIPlatform(Integer iPlatform) {
        this.iPlatform = iPlatform;
    }

    public Integer getISnsCount() {
        return iSnsCount == null ? 0 : iSnsCount;
    }

    public void setISnsCount(Integer iSnsCount) {
        this.iSnsCount = iSnsCount;
    }

    public Integer getISnsAddCount() {
        return iSnsAddCount == null ? 0 : iSnsAddCount;
    }

    public void setISnsAddCount(Integer iSnsAddCount) {
        this.iSnsAddCount = iSnsAddCount;
    }

    public Integer getIFollowNum() {
        return iFollowNum == null ? 0 : iFollowNum;
    }

    public void setIFollowNum(Integer iFollowNum) {
        this.iFollowNum = iFollowNum;
    }

    public Integer getIIsBindGame() {
        // A never-set value also returns 0 here, so it reads the same as a stored 0.
        return iIsBindGame == null ? 0 : iIsBindGame;
    }

    public void setIIsBindGame(Integer iIsBindGame) {
        this.iIsBindGame = iIsBindGame;
    }

    public Integer getIPlayerCardType() {
        return iPlayerCardType == null ? 0 : iPlayerCardType;
    }

    public void setIPlayerCardType(Integer iPlayerCardType) {
        this.iPlayerCardType = iPlayerCardType;
    }

    public Integer getIPlayerCardStatus() {
        return iPlayerCardStatus == null ? 0 : iPlayerCardStatus;
    }

    public void setIPlayerCardStatus(Integer iPlayerCardStatus) {
        this.iPlayerCardStatus = iPlayerCardStatus;
    }

    public Integer getIPlayerCardCreateTime() {
        return iPlayerCardCreateTime == null ? 0 : iPlayerCardCreateTime;
    }

    public void setIPlayerCardCreateTime(Integer iPlayerCardCreateTime) {
        this.iPlayerCardCreateTime = iPlayerCardCreateTime;
    }

    public Integer getIPlayerCardLikeCount() {
        return iPlayerCardLikeCount == null ? 0 : iPlayerCardLikeCount;
    }

    public void setIPlayerCardLikeCount(Integer iPlayerCardLikeCount) {
        this.iPlayerCardLikeCount = iPlayerCardLikeCount;
    }

    public Integer getIPlayerCardLikeFlag() {
        return iPlayerCardLikeFlag == null ? 0 : iPlayerCardLikeFlag;
    }

    public void setIPlayerCardLikeFlag(Integer iPlayerCardLikeFlag) {
        this.iPlayerCardLikeFlag = iPlayerCardLikeFlag;
    }

    /**
     * This value is stored as a String, so unlike the numeric getters it has no null default and
     * may return null.
     */
    public String getLlPlayerCardId() {
        return llPlayerCardId;
    }

    public void setLlPlayerCardId(String llPlayerCardId) {
        this.llPlayerCardId = llPlayerCardId;
    }

    public String getPcPlayerCardScreenshotUrl() {
        return pcPlayerCardScreenshotUrl;
    }

    public void setPcPlayerCardScreenshotUrl(String pcPlayerCardScreenshotUrl) {
        this.pcPlayerCardScreenshotUrl = pcPlayerCardScreenshotUrl;
    }

    public String getJsonGPlayerCardItemInfo() {
        return jsonGPlayerCardItemInfo;
    }

    public void setJsonGPlayerCardItemInfo(String jsonGPlayerCardItemInfo) {
        this.jsonGPlayerCardItemInfo = jsonGPlayerCardItemInfo;
    }

    public String getPcGameBanner() {
        // Returned as stored, and null when no setter has run.
        return pcGameBanner;
    }

    public void setPcGameBanner(String pcGameBanner) {
        this.pcGameBanner = pcGameBanner;
    }
}
