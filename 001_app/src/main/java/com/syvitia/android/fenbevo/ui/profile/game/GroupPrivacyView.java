/*
 * Contract for a group privacy screen: the view takes privacy settings with an owner flag and the
 * open-join state and reports whether it is private, while its nested callback receives save
 * outcomes and loaded room and union lists.
 */
package com.syvitia.android.fenbevo.ui.profile.game;

import com.syvitia.android.fenbevo.model.GroupPrivacyBean;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;

import java.util.List;

public interface GroupPrivacyView extends ActivityPresenter {
    void setPrivacy(GroupPrivacyBean privacyBean, boolean isOwner);
    void setOpenJoin(boolean openJoin);
    boolean isPrivate();
    void dismissLoading();

    interface GroupPrivacyCallback {
        void onPrivacySaved(int errorCode, GroupPrivacyBean privacyBean, boolean privacyChanged);
        void onRoomsLoaded(List<GameRoomInfo> roomList, List<UnionInfo> unionList);
    }
}
