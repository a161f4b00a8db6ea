/*
 * Stores one record pairing a package name string and a pcGamePkgId string with a Long
 * iGameBelongId and a Long _id, as public fields plus getters and setters. The two Long getters
 * turn null into 0, while the two String getters return the stored value, which may be null.
 */
package com.syvitia.im.core.dao.model;

public class GameDisturbInfo {

    public Long _id;
    public String packname;
    public Long iGameBelongId;
    public String pcGamePkgId;

    public GameDisturbInfo() {
    }

    public Long getIGameBelongId() {
        return iGameBelongId == null ? 0 : iGameBelongId;
    }

    public String getPackname() {
        return packname;
    }

    public String getPcGamePkgId() {
        return pcGamePkgId;
    }

    public Long get_id() {
        return _id == null ? 0 : _id;
    }

    public void setIGameBelongId(Long iGameBelongId) {
        this.iGameBelongId = iGameBelongId;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public void setPcGamePkgId(String pcGamePkgId) {
        this.pcGamePkgId = pcGamePkgId;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Parameters follow field order; packname and pcGamePkgId are both Strings, so swapping them
     * still compiles.
     */
    public GameDisturbInfo(Long _id, String packname, Long iGameBelongId, String pcGamePkgId) {
        this._id = _id;
        this.packname = packname;
        this.iGameBelongId = iGameBelongId;
        this.pcGamePkgId = pcGamePkgId;
    }

}
