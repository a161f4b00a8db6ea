/*
 * Holds one guard record with nullable fields, a full constructor and per-field accessors; numeric
 * getters report null as zero.
 */
package com.syvitia.livecore.db.dao.model;

public class GuardEntity {

    private Long _id;
    private Integer id;
    private String name;
    private Integer level1Price;
    private String icon;

    public GuardEntity() {
    }

    /**
     * Arguments follow field order; a null for any of them is kept as is.
     */
    public GuardEntity(Long _id, Integer id, String name, Integer level1Price, String icon) {
        this._id = _id;
        this.id = id;
        this.name = name;
        this.level1Price = level1Price;
        this.icon = icon;
    }

    public Long get_id() {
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

    public Integer getLevel1Price() {
        // An unset level1Price reads as 0, so callers cannot tell a missing price from a zero
        // price here.
        return level1Price == null ? 0 : level1Price;
    }

    public void setLevel1Price(Integer level1Price) {
        this.level1Price = level1Price;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
