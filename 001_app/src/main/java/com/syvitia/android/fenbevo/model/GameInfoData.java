/*
 * Holds a GameInfoType tag, a bound game record, a game record and two flags, each behind a plain
 * getter and setter. Nothing ties the tag to which record is set.
 */
package com.syvitia.android.fenbevo.model;

import com.syvitia.im.core.dao.model.BindGameInfo;
import com.syvitia.im.core.dao.model.GameInfo;

public class GameInfoData {

    /**
     * Null until setType is called, because no constructor sets it.
     */
    private GameInfoType type;
    private boolean isFirstIndex;
    private BindGameInfo bindGameInfo;
    private GameInfo gameInfo;
    private boolean isOwnChild;

    public boolean isFirstIndex() {
        return isFirstIndex;
    }

    /**
     * The setter is named setIsFirstIndex while the getter is isFirstIndex, so callers must use
     * these exact names.
     */
    public void setIsFirstIndex(boolean isFirstIndex) {
        this.isFirstIndex = isFirstIndex;
    }
    public BindGameInfo getBindGameInfo() {
        return bindGameInfo;
    }

    public void setBindGameInfo(BindGameInfo bindGameInfo) {
        this.bindGameInfo = bindGameInfo;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public GameInfoType getType() {
        return type;
    }

    public void setType(GameInfoType type) {
        this.type = type;
    }

    public boolean isIsOwnChild() {
        return isOwnChild;
    }

    public void setIsOwnChild(boolean isOwnChild) {
        this.isOwnChild = isOwnChild;
    }
}
