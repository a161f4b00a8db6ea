/*
 * Mutable model for one game row in a list, holding the selection flag, display name and avatar,
 * the wrapped game info, a category with its selected games and a PC download URL. The two
 * constants are the named values for beanType, though its setter accepts any int.
 */
package com.syvitia.android.fenbevo.model;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GameCategoryInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.dao.model.UserGameInfo;

import java.util.ArrayList;

public class UserGameBean {

    private boolean bSelected;

    /**
     * Stays -1 until a caller assigns an index.
     */
    public int selectedIndex = -1;

    private boolean isFirstIndex;

    public String showAvatarUrl;
    public String showName;

    public final static int PUBLIC_GAME = 1;
    public final static int PRIVATE_GAME = 2;
    private int beanType;

    public boolean isbSelected() {
        return bSelected;
    }

    public void setSelected(boolean bSelected) {
        this.bSelected = bSelected;
    }

    public int getBeanType() {
        return beanType;
    }

    public void setBeanType(int beanType) {
        this.beanType = beanType;
    }

    public boolean hasNext;

    private UserGameInfo userGameInfo;
    public GameCategoryInfo mGameCategoryInfo;     //游戏分组对象
    public String pcGameDownloadUrl; //游戏pc安装地址
    public ArrayList<SelectGameDetail> mGameDetails;     //已选游戏列表
    public boolean bShowButton; //是否显示按钮

    public UserGameInfo getUserGameInfo() {
        return userGameInfo;
    }

    public void setUserGameInfo(UserGameInfo userGameInfo) {
        this.userGameInfo = userGameInfo;
    }

    public boolean isFirstIndex() {
        return isFirstIndex;
    }

    public void setFirstIndex(boolean isFirstIndex) {
        this.isFirstIndex = isFirstIndex;
    }

    /**
     * True only when the download URL is non-null and non-empty; setDownUrl and direct writes to
     * the public field both affect the result.
     */
    public boolean isExistDownUrl() {
        return pcGameDownloadUrl != null && !TextUtils.isEmpty(pcGameDownloadUrl)
                && pcGameDownloadUrl != null && !TextUtils.isEmpty(pcGameDownloadUrl);
    }

    public void setDownUrl(String pcGameDownloadUrl) {
        this.pcGameDownloadUrl = pcGameDownloadUrl;
    }
}
