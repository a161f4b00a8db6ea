/*
 * Declares the presenter for a member's title type in a room. It keeps the chosen type, looks up
 * titles, and assigns a type to a member, with the result reported to UnionTitleView.
 */
package com.syvitia.android.fenbevo.ui.gameroom.member;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.UnionMemberTitle;

import java.util.List;

public interface UnionTitleContract extends ActivityPresenter{
    void setRoomId(long roomId);

    void setSelectedTitleType(long titleType);

    long getSelectedTitleType();

    UnionMemberTitle getMemberTitle(long titleType);

    void updateMemberTitle(long memberId, long titleType);

    List<UnionMemberTitle> getTitlesWithMembers();

    interface UnionTitleView{
        /**
         * Does nothing by default, so a view needs to override it only if it reacts to selection.
         */
        default void onTitleSelected(int index) {
        }

        /**
         * Result of updateMemberTitle: 0 on success, else the error code.
         */
        void onTitleUpdated(int errorCode);
    }
}
