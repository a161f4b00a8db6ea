/*
 * Read-only profile data shared by ProfileGameView and ProfileUserView, which both extend it:
 * nickname, avatar URL, follow and live-forbid flags, gamer tags and anchor info.
 */
package com.syvitia.android.fenbevo.ui.profile.game;

import com.syvitia.android.im.core.model.TopGamerTagInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.ProfileAnchorInfo;

public interface ProfileInfoView extends ActivityPresenter {
    String getNickName();
    String getAvatarUrl();
    boolean isFollowed();
    boolean isLiveForbid();
    TopGamerTagInfo[] getGamerTags();
    ProfileAnchorInfo getAnchorInfo();
}
