/*
 * Holds a game room record, a union record, a visibility flag, a first-index flag and an int
 * beanType. beanType starts at 0, which equals GAMEROOM_INFO until it is set, and nothing checks
 * beanType against which record is filled.
 */
package com.syvitia.android.fenbevo.model;

import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;

public class GroupPrivacyBean {

	public static final int GAMEROOM_INFO = 0;
	public static final int UNION_INFO = 1;

	private boolean bVisible;
    private GameRoomInfo gameRoomInfo;
    private UnionInfo unionInfo;
    private boolean isFirstIndex;
    private int beanType;

    /**
     * Reads bVisible, which pairs with setGroupVisible, so the field name and the accessor names
     * differ.
     */
    public boolean isGroupVisible() {
        return bVisible;
    }

    public void setGroupVisible(boolean bVisible) {
        this.bVisible = bVisible;
    }

    public int getBeanType() {
        return beanType;
    }

    public void setBeanType(int beanType) {
        this.beanType = beanType;
    }

    public void setUnionInfo(UnionInfo unionInfo) {
        this.unionInfo = unionInfo;
    }

    /**
     * The setter is spelled setGameroomInfo while the getter is getGameRoomInfo.
     */
    public void setGameroomInfo(GameRoomInfo gameroomInfo) {
        this.gameRoomInfo = gameroomInfo;
    }

    public UnionInfo getUnionInfo() {
        return unionInfo;
    }

    public GameRoomInfo getGameRoomInfo() {
        return gameRoomInfo;
    }

    public boolean isFirstIndex() {
        return isFirstIndex;
    }

    public void setFirstIndex(boolean isFirstIndex) {
        this.isFirstIndex = isFirstIndex;
    }

}
