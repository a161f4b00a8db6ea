/*
 * Contract for editing a room's member titles: the presenter tracks an edit mode, a selected room
 * and a working title list it can add to, remove from, check and save.
 */
package com.syvitia.android.fenbevo.ui.union.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.UnionMemberTitle;

import java.util.List;

public interface MemberTitleEditView extends ActivityPresenter {
    int getEditMode();

    void setTitleName(String key);

    long getRoomId();

    void addTitleItem(UnionMemberTitle title);

    void removeTitleItem(UnionMemberTitle title);

    boolean isTitleValid();

    void selectRoom(long mRid);

    void loadEditorData();

    void saveTitleEdit();

    public interface MemberTitleEditCallback {
        void onTitleListLoaded(List<UnionMemberTitle> list);

        void onTitleSaved();
    }
}
