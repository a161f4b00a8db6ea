/*
 * Records one bound game entry: a Long _id, seven String fields and an Integer syncDataState. It
 * is filled by an empty or a nine-argument constructor and changed by setters. Only get_id and
 * getSyncDataState substitute a default, 0 in both cases. Every String getter returns null when
 * its field is unset.
 */
package com.syvitia.im.core.dao.model;

/**
 * 绑定的游戏信息
 */

public class BindGameInfo{

    /**
     * Read through get_id, which maps null to 0.
     */
    private Long _id;
    private String gameId;
    private String gameName;
    private String gameUserId;
    private String gameIcon;
    private String accountId;
    private String roleName;
    private Integer syncDataState;
    private String subGameId;

    public BindGameInfo() {
    }

    /**
     * Stores every parameter unchecked, null included. Seven of the parameters are Strings, so
     * their order must match the declared order exactly, since a swap still compiles.
     */
    public BindGameInfo(Long _id, String gameId, String gameName, String gameUserId, String gameIcon, String accountId, String roleName, Integer syncDataState, String subGameId) {
        this._id = _id;
        this.gameId = gameId;
        this.gameName = gameName;
        this.gameUserId = gameUserId;
        this.gameIcon = gameIcon;
        this.accountId = accountId;
        this.roleName = roleName;
        this.syncDataState = syncDataState;
        this.subGameId = subGameId;
    }

    public Long get_id() {
        return _id==null?0:_id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameUserId() {
        return gameUserId;
    }

    public void setGameUserId(String gameUserId) {
        this.gameUserId = gameUserId;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Integer getSyncDataState() {
        // A null sync state reads as 0, so callers cannot tell an unset state from one set to 0.
        return syncDataState==null?0:syncDataState;
    }

    public void setSyncDataState(Integer syncDataState) {
        this.syncDataState = syncDataState;
    }

    public String getSubGameId() {
        return subGameId;
    }

    public void setSubGameId(String subGameId) {
        this.subGameId = subGameId;
    }
}
