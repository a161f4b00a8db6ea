/*
 * Holds one gift record as nullable wrapper fields with a full constructor and a getter and setter
 * per field. Numeric getters turn a null field into zero, while string getters hand back null
 * unchanged, so callers must null-check only text values.
 */
package com.syvitia.livecore.db.dao.model;

public class GiftsEntity {

    private Long _id;
    private Integer id;
    private String name;
    private Integer lv;
    private Integer isguard;
    private String icon;
    private String swf;
    private String desc;
    private Integer coin;
    private Integer type;
    /**
     * langdata, continuity and sicon match the columns added by upgrade group 1 in UpdateDbLive,
     * so records from older schemas may hold null here.
     */
    private String langdata;
    private Integer continuity;
    private String sicon;

    public GiftsEntity() {
    }

    /**
     * Arguments follow field order; several neighbours share a type, so icon and swf, or coin and
     * type, swapped by mistake still compile.
     */
    public GiftsEntity(Long _id, Integer id, String name, Integer lv, Integer isguard, String icon, String swf, String desc, Integer coin, Integer type, String langdata, Integer continuity, String sicon) {
        this._id = _id;
        this.id = id;
        this.name = name;
        this.lv = lv;
        this.isguard = isguard;
        this.icon = icon;
        this.swf = swf;
        this.desc = desc;
        this.coin = coin;
        this.type = type;
        this.langdata = langdata;
        this.continuity = continuity;
        this.sicon = sicon;
    }

    public Long get_id() {
        // An unset _id reads as 0L, so through this getter a null and a real zero look the same.
        return _id == null ? 0L : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Integer getId() {
        return id == null ? 0 : id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getLv() {
        return lv == null ? 0 : lv;
    }

    public void setLv(Integer lv) {
        this.lv = lv;
    }

    public Integer getIsguard() {
        return isguard == null ? 0 : isguard;
    }

    public void setIsguard(Integer isguard) {
        this.isguard = isguard;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSwf() {
        return swf;
    }

    public void setSwf(String swf) {
        this.swf = swf;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getCoin() {
        return coin == null ? 0 : coin;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public Integer getType() {
        return type == null ? 0 : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getLangdata() {
        return langdata;
    }

    public void setLangdata(String langdata) {
        this.langdata = langdata;
    }

    public Integer getContinuity() {
        // A null continuity, as in rows from before its column existed, reports 0.
        return continuity == null ? 0 : continuity;
    }

    /**
     * Storing null is allowed; getContinuity later reports it as 0.
     */
    public void setContinuity(Integer continuity) {
        this.continuity = continuity;
    }

    public String getSicon() {
        return sicon;
    }

    public void setSicon(String sicon) {
        this.sicon = sicon;
    }

}
