/*
 * Holds one history record: ids of the logged-in user, a user and a studio, display text and image
 * fields, and several integer counters and times. Every numeric getter maps null to zero and every
 * String getter returns the raw field, so text may be null while numbers never are. The full
 * constructor and the setters store values unchanged, nulls included.
 */
package com.syvitia.livecore.db.dao.model;

public class HistoryEntity {

    private Long _id;
    /**
     * loginUserId and userid are separate fields of the same type; keep them distinct in the
     * constructor, where they sit side by side.
     */
    private Integer loginUserId;
    private Integer userid;
    private Integer studioid;
    private String nickname;
    private String avtar;
    private String lvicon;
    private Integer viewer;
    private Integer olstatus;
    private Integer airtime;
    private Integer neartime;
    private String thumb;
    private String title;
    private String tags;

    public HistoryEntity() {
    }

    /**
     * Takes all fourteen fields in declaration order; adjacent runs of one type, such as viewer
     * through neartime or nickname through lvicon, accept swapped values without a compile error.
     */
    public HistoryEntity(Long _id, Integer loginUserId, Integer userid, Integer studioid, String nickname, String avtar, String lvicon, Integer viewer, Integer olstatus, Integer airtime, Integer neartime, String thumb, String title, String tags) {
        this._id = _id;
        this.loginUserId = loginUserId;
        this.userid = userid;
        this.studioid = studioid;
        this.nickname = nickname;
        this.avtar = avtar;
        this.lvicon = lvicon;
        this.viewer = viewer;
        this.olstatus = olstatus;
        this.airtime = airtime;
        this.neartime = neartime;
        this.thumb = thumb;
        this.title = title;
        this.tags = tags;
    }

    public Long get_id() {
        // Null _id reads as 0L, matching the zero default of the other numeric getters.
        return _id == null ? 0L : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Integer getLoginUserId() {
        return loginUserId == null ? 0 : loginUserId;
    }

    public void setLoginUserId(Integer loginUserId) {
        this.loginUserId = loginUserId;
    }

    public Integer getUserid() {
        return userid == null ? 0 : userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public Integer getStudioid() {
        return studioid == null ? 0 : studioid;
    }

    public void setStudioid(Integer studioid) {
        this.studioid = studioid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvtar() {
        return avtar;
    }

    public void setAvtar(String avtar) {
        this.avtar = avtar;
    }

    public String getLvicon() {
        return lvicon;
    }

    public void setLvicon(String lvicon) {
        this.lvicon = lvicon;
    }

    public Integer getViewer() {
        return viewer == null ? 0 : viewer;
    }

    public void setViewer(Integer viewer) {
        this.viewer = viewer;
    }

    public Integer getOlstatus() {
        return olstatus == null ? 0 : olstatus;
    }

    public void setOlstatus(Integer olstatus) {
        this.olstatus = olstatus;
    }

    public Integer getAirtime() {
        // A null airtime reads as 0, which looks the same as a stored zero.
        return airtime == null ? 0 : airtime;
    }

    public void setAirtime(Integer airtime) {
        this.airtime = airtime;
    }

    public Integer getNeartime() {
        // neartime follows the same rule, giving 0 for null.
        return neartime == null ? 0 : neartime;
    }

    public void setNeartime(Integer neartime) {
        this.neartime = neartime;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTags() {
        // tags is returned raw and may be null, unlike the numeric fields.
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

}
