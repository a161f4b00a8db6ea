/*
 * Holds one level record with nullable fields, a full constructor and accessors; every numeric
 * getter reports null as zero, while icon is returned raw.
 */
package com.syvitia.livecore.db.dao.model;

public class LevelEntity {

    private Long _id;
    private Integer id_db;
    private Integer lv;
    private Integer reftype;
    private String icon;
    /**
     * exp is a Long, unlike the other counters, and getExp reports null as 0L.
     */
    private Long exp;
    public LevelEntity() {
    }

    /**
     * Arguments follow field order, with _id first and id_db second.
     */
    public LevelEntity(Long _id, Integer id_db, Integer lv, Integer reftype, String icon, Long exp) {
        this._id = _id;
        this.id_db = id_db;
        this.lv = lv;
        this.reftype = reftype;
        this.icon = icon;
        this.exp = exp;
    }

    public Long get_id() {
        return _id == null ? 0L : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Integer getId_db() {
        return id_db == null ? 0 : id_db;
    }

    /**
     * The parameter is named id but writes id_db; there is no separate id field here.
     */
    public void setId_db(Integer id) {
        this.id_db = id;
    }

    public Integer getLv() {
        return lv == null ? 0 : lv;
    }

    public void setLv(Integer lv) {
        this.lv = lv;
    }

    public Integer getReftype() {
        return reftype == null ? 0 : reftype;
    }

    public void setReftype(Integer reftype) {
        this.reftype = reftype;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Long getExp() {
        return exp == null ? 0L : exp;
    }

    public void setExp(Long exp) {
        this.exp = exp;
    }

}
