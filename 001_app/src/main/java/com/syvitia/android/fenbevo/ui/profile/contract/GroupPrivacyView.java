/*
 * Contract between the group privacy screen and its presenter. The screen calls the outer methods
 * to load game rooms and unions, change one group's visibility and track a one-time tip. Results
 * come back through GroupPrivacyCallback.
 */
package com.syvitia.android.fenbevo.ui.profile.contract;

import com.syvitia.android.fenbevo.model.GroupPrivacyBean;
import com.syvitia.android.fenbevo.ui.base.LifecycleListener;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;

import java.util.List;

public interface GroupPrivacyView extends LifecycleListener {

    void loadGroupsAndUnions();

    void setGroupPrivacy(GroupPrivacyBean bean, boolean isOpen);

    boolean isInvisibleGroupTipShown();

    void saveInvisibleGroupTipShown(boolean saved);

    interface GroupPrivacyCallback {
        void onGroupsLoaded(List<GameRoomInfo> gameRoomInfos, List<UnionInfo> unionInfos);

        void onPrivacyChanged(int result, GroupPrivacyBean bean, boolean isOpen);
    }
}
