/*
 * Contract for a profile screen that shows error codes; the nested AvatarCallback receives an
 * avatar list by type with a set of download positions, or a load failure code.
 */
package com.syvitia.android.fenbevo.ui.profile.game;

import com.syvitia.android.fenbevo.model.GameAvatarBean;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.HashSet;
import java.util.List;

public interface ProfileView extends ActivityPresenter {
    void showError(int result);

    interface AvatarCallback {
        void onAvatarsLoaded(int type, List<GameAvatarBean> gameAvatarBeans, HashSet<Integer> downloadPosSet);
        void onAvatarLoadFailed(int errorCode);
    }
}
