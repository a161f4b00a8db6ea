/*
 * Row of a picker that can hold a union, union member, game room, game-room member or user, with a
 * title, a first-in-section flag and a selection status. The kind is recorded separately in
 * beanType.
 */
package com.syvitia.android.fenbevo.model;

import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;

public class SelectUserBean {
    /**
     * These are the values for beanType. The entity setters don't touch beanType, so callers must
     * keep it in step with the entity stored.
     */
    public static final int GAMEROOM_INFO = 0;
    public static final int UNION_INFO = 1;
    public static final int FRIEND_INFO = 2;
    public static final int UNION_MEMBER_INFO = 3;
    public static final int GAMEROOM_MEMBER_INFO = 4;

    /**
     * These are the values for iSelectedStatus. A new bean starts at 0, which matches none of them
     * until setSelectedStatus runs.
     */
    public static final int SELECT_STATUS_NONE = 1;
    public static final int SELECT_STATUS_CANNOT_CLICK = 2;
    public static final int SELECT_STATUS_SELECTED = 3;

    private UnionInfo unionInfo;
    private UnionMemberInfo unionMemberInfo;
    private GameRoomInfo gameRoomInfo;
    private GameRoomMemberInfo gameRoomMemberInfo;
    private UserInfo userInfo;

    private String strTitle;
    private boolean isFirstIndex;
    private int beanType;
    private int	iSelectedStatus;


    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    public String getStrTitle() {
        return strTitle;
    }

    public int getSelectedStatus() {
        return iSelectedStatus;
    }

    public void setSelectedStatus(int iSelectedStatus) {
        this.iSelectedStatus = iSelectedStatus;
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
     * The setter is named setGameroomInfo while the getter is getGameRoomInfo, and the member pair
     * differs the same way, so search for both spellings when renaming.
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

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UnionMemberInfo getUnionMemberInfo() {
        return unionMemberInfo;
    }

    public void setUnionMemberInfo(UnionMemberInfo unionMemberInfo) {
        this.unionMemberInfo = unionMemberInfo;
    }

    public GameRoomMemberInfo getGameRoomMemberInfo() {
        return gameRoomMemberInfo;
    }

    public void setGameroomMemberInfo(GameRoomMemberInfo gameroomMemberInfo) {
        this.gameRoomMemberInfo = gameroomMemberInfo;
    }

    public boolean isFirstIndex() {
        return isFirstIndex;
    }

    public void setFirstIndex(boolean firstIndex) {
        isFirstIndex = firstIndex;
    }
}
