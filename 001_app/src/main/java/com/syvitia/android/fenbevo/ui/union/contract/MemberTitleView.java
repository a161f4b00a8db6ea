/*
 * Contract for a member title screen: the presenter selects a room, loads and saves its titles,
 * and reports them with an isTitleEnabled flag.
 */
package com.syvitia.android.fenbevo.ui.union.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.UnionMemberTitle;

import java.util.List;

public interface MemberTitleView extends ActivityPresenter {
    void loadTitles();

    void saveTitles();

    void selectRoom(long mRid);

    void addTitle(UnionMemberTitle title);

    long getRoomId();

    void setUserName(String name);

    public interface MemberTitleCallback {
        void onTitlesLoaded(List<UnionMemberTitle> titles, boolean isTitleEnabled);

        void onTitlesSaved();
    }
}
