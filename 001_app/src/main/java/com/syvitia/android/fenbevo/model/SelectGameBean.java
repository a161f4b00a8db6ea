/*
 * One row of a game picker: either a category with its games or one game, with display fields, a
 * selection flag and a type from the three codes. isExistDownUrl checks whether any held game has
 * a download URL. createExistDownUrl builds a copy whose game list keeps only those games, while
 * every other field is shared by reference.
 */
package com.syvitia.android.fenbevo.model;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GameCategoryInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.ArrayList;

public class SelectGameBean {

    public GameCategoryInfo mGameCategoryInfo;
    public ArrayList<SelectGameDetail> mGameDetails;		//分组下的数据
    public SelectGameDetail gameDetail;					//单个游戏数据
    public String displayName;
    public String displayAvatar;
    public boolean bShowButton;
    private boolean bSelected;

    public int isSimpleServer;
    public String pkgId;
    public int selectedIndex;

    public static final int CURRENT_SELECT_GAME = 0;
    public static final int HOT_GAME = 1;
    public static final int MORE_GAME = 2;
    private int beanType;
    private boolean isFirstIndex;

    {
        // selectedIndex starts at -1 rather than 0 for every instance.
        selectedIndex = -1;
    }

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

    public SelectGameDetail getGameDetail() {
        return gameDetail;
    }

    public void setGameDetail(SelectGameDetail gameDetail) {
        this.gameDetail = gameDetail;
    }

    public boolean isFirstIndex() {
        return isFirstIndex;
    }

    public void setFirstIndex(boolean firstIndex) {
        isFirstIndex = firstIndex;
    }


    /**
     * The single game is checked first; the list is scanned only when that game is null or has no
     * URL. The method returns true on the first non-empty URL found.
     */
    public boolean isExistDownUrl() {
        if(gameDetail != null && !TextUtils.isEmpty(gameDetail.getPcGameDownloadUrl())) {
            return true;
        } else if (mGameDetails != null && !mGameDetails.isEmpty()) {
            for (SelectGameDetail gameDetail : mGameDetails) {
                if(!TextUtils.isEmpty(gameDetail.getPcGameDownloadUrl())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * For example, three list games with one URL among them give a copy list of one. A null or
     * empty list leaves the copy's list null. The single gameDetail is copied even when it has no
     * URL.
     */
    public SelectGameBean createExistDownUrl() {
        SelectGameBean selectGameBean = new SelectGameBean();
        selectGameBean.setBeanType(beanType);
        selectGameBean.setFirstIndex(isFirstIndex);
        selectGameBean.setSelected(bSelected);
        if (mGameDetails != null && !mGameDetails.isEmpty()) {    //所有有下载地址数据
            // A new list holding the same SelectGameDetail objects, so edits to a game show in
            // both beans.
            selectGameBean.mGameDetails = new ArrayList<>();
            for (SelectGameDetail gameDetail : mGameDetails) {
                if(!TextUtils.isEmpty(gameDetail.getPcGameDownloadUrl())) {
                   selectGameBean.mGameDetails.add(gameDetail);
                }
            }
        }
        selectGameBean.gameDetail = gameDetail;
        selectGameBean.mGameCategoryInfo = mGameCategoryInfo;
        selectGameBean.bShowButton = bShowButton;
        selectGameBean.isSimpleServer = isSimpleServer;
        selectGameBean.displayName = displayName;
        selectGameBean.displayAvatar = displayAvatar;
        selectGameBean.pkgId = pkgId;
        selectGameBean.selectedIndex = selectedIndex;
        return selectGameBean;
    }
}
