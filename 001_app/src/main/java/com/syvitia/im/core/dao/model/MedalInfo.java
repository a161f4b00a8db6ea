/*
 * Holds one medal record tied to a chat room: ids, type, image URL, name, how-to-get text, skill
 * intro and a validity window given by begin and end times. Each Long getter returns 0 for a null
 * field, and each String getter returns the stored value, null included.
 */
package com.syvitia.im.core.dao.model;

public class MedalInfo {

    private Long iMedalId;
    private Long chatroomId;
    private Long iMedalType;
    private String tImgUrl;
    private String tMedalName;
    private String tGetWay;
    private String tSkillIntro;
    private Long iValidBeginTime;
    private Long iValidEndTime;

    public MedalInfo() {
    }
    /**
     * Arguments are positional; iMedalId, chatroomId and iMedalType are all Long and adjacent, as
     * are the two times at the end, so a swap among them compiles unnoticed.
     */
    public MedalInfo(Long iMedalId, Long chatroomId, Long iMedalType, String tImgUrl, String tMedalName, String tGetWay, String tSkillIntro, Long iValidBeginTime, Long iValidEndTime) {
        this.iMedalId = iMedalId;
        this.chatroomId = chatroomId;
        this.iMedalType = iMedalType;
        this.tImgUrl = tImgUrl;
        this.tMedalName = tMedalName;
        this.tGetWay = tGetWay;
        this.tSkillIntro = tSkillIntro;
        this.iValidBeginTime = iValidBeginTime;
        this.iValidEndTime = iValidEndTime;
    }
    public Long getIMedalId() {
        // A null medal id reads as 0, so through this getter an unset medal id looks like medal 0.
        return this.iMedalId == null ? Long.valueOf(0L) : this.iMedalId;
    }
    public void setIMedalId(Long iMedalId) {
        this.iMedalId = iMedalId;
    }
    public Long getChatroomId() {
        return this.chatroomId == null ? Long.valueOf(0L) : this.chatroomId;
    }
    public void setChatroomId(Long chatroomId) {
        this.chatroomId = chatroomId;
    }
    public Long getIMedalType() {
        return this.iMedalType == null ? Long.valueOf(0L) : this.iMedalType;
    }
    public void setIMedalType(Long iMedalType) {
        this.iMedalType = iMedalType;
    }
    /**
     * String fields have no default here; a medal built with the no-arg constructor returns null
     * for its image URL, name and texts.
     */
    public String getTImgUrl() {
        return this.tImgUrl;
    }
    public void setTImgUrl(String tImgUrl) {
        this.tImgUrl = tImgUrl;
    }
    public String getTMedalName() {
        return this.tMedalName;
    }
    public void setTMedalName(String tMedalName) {
        this.tMedalName = tMedalName;
    }
    public String getTGetWay() {
        return this.tGetWay;
    }
    public void setTGetWay(String tGetWay) {
        this.tGetWay = tGetWay;
    }
    public String getTSkillIntro() {
        return this.tSkillIntro;
    }
    public void setTSkillIntro(String tSkillIntro) {
        this.tSkillIntro = tSkillIntro;
    }
    public Long getIValidBeginTime() {
        // A never-set begin or end time reads as 0, so any window check using these getters sees
        // an unset bound as 0 rather than as missing.
        return this.iValidBeginTime == null ? Long.valueOf(0L) : this.iValidBeginTime;
    }
    public void setIValidBeginTime(Long iValidBeginTime) {
        this.iValidBeginTime = iValidBeginTime;
    }
    public Long getIValidEndTime() {
        return this.iValidEndTime == null ? Long.valueOf(0L) : this.iValidEndTime;
    }
    public void setIValidEndTime(Long iValidEndTime) {
        this.iValidEndTime = iValidEndTime;
    }

}
