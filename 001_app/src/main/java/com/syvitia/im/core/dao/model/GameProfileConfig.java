/*
 * Keeps a gameID string with an Integer isFirstView and a Long _id. The Integer and Long getters
 * report null as 0, so a record made from a gameID alone reads isFirstView as 0.
 */
package com.syvitia.im.core.dao.model;

public class GameProfileConfig {

    public Long _id;
    public String gameID;
    public Integer isFirstView;

    public GameProfileConfig() {
    }

    public String getGameID() {
        return gameID;
    }

    public Integer getIsFirstView() {
        return isFirstView == null ? 0 : isFirstView;
    }

    public Long get_id() {
        return _id == null ? 0 : _id;
    }

    public void setGameID(String gameID) {
        this.gameID = gameID;
    }

    public void setIsFirstView(Integer isFirstView) {
        this.isFirstView = isFirstView;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Leaves _id and isFirstView null, so both of their getters return 0.
     */
    public GameProfileConfig(String gameID) {
        this.gameID = gameID;
    }

    public GameProfileConfig(Long _id, String gameID, Integer isFirstView) {
        this._id = _id;
        this.gameID = gameID;
        this.isFirstView = isFirstView;
    }

}
