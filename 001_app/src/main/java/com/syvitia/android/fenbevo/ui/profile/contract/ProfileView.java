/*
 * Contract for a profile screen. The outer interface answers privacy, friendship and display-name
 * queries, and ProfileCallback is the set of name displays, tips, completion and error reports
 * sent back to the screen.
 */
package com.syvitia.android.fenbevo.ui.profile.contract;

import com.syvitia.android.fenbevo.ui.base.LifecycleListener;

public interface ProfileView extends LifecycleListener {

    boolean isGroupPrivacyOn(boolean isPrivacy);

    boolean isFriendOf(String userName);

    String getDisplayName(String remark);

    interface ProfileCallback {
        void showNames(String displayName, String signature);

        void showPrivacyOn(boolean isSelf);

        void showPrivacyOff(boolean isSelf);

        void showFriendTip(String displayName);

        void showBlockTip(String displayName);

        void showFollowTip(String displayName);

        void onShowDone();

        void onUpdateError(int errorCode, int msg);
    }
}
