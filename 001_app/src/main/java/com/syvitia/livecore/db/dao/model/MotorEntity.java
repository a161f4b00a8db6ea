/*
 * Mutable holder for one row of MotorEntityDao's table; the DAO reads and writes it only through
 * these getters and setters.
 */
package com.syvitia.livecore.db.dao.model;

/**
 * Holds one mount row (the live config's model.Motor). Numeric getters return 0 when unset.
 */
public class MotorEntity {

    private Long _id;
    private Integer id;
    private String swf;
    private String icon;

    public Long get_id() {
        // Null reads as 0L, so callers cannot tell an unset id from a stored 0.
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

    public String getSwf() {
        return swf;
    }

    public void setSwf(String swf) {
        this.swf = swf;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
