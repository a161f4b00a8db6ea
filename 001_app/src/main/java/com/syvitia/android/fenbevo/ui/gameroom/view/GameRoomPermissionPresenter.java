/*
 * Sets the contract for a presenter that lists a room's member titles, tracks one selected title
 * type and changes a member's title, reporting the result through PermissionCallback.
 */
package com.syvitia.android.fenbevo.ui.gameroom.view;

import com.syvitia.android.fenbevo.ui.base.LifecycleListener;
import com.syvitia.im.core.dao.model.UnionMemberTitle;

import java.util.List;

public interface GameRoomPermissionPresenter extends LifecycleListener{
    void setRoomId(final long roomId);

    UnionMemberTitle getTitleByType(final long titleType);

    void setSelectedTitle(long titleType);

    void updateMemberTitle(long titleType, long memberId);

    List<UnionMemberTitle> getTitleList();

    long getSelectedTitleType();

    interface PermissionCallback {
        void onResult(int result);
    }
}
