/*
 * Starts the system head-image load for the avatar picker. showError sends one MM_GetSysHeadImg
 * request from skip 0, and the response reaches GameAvatarCallback through SysHeadImgCallback.
 * That callback rebuilds avatarList and groupHeaderIndexes on this presenter and reports to the
 * view.
 */
package com.syvitia.android.fenbevo.ui.profile.detail;

import com.syvitia.android.fenbevo.model.GameAvatarBean;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.GetSysHeadImgRequest;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.module.account.AccountManager2;
import com.syvitia.im.core.module.account.SysHeadImgCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class GameAvatarPresenter extends PresenterDelegate implements ProfileView {
    /**
     * Package-visible so GameAvatarCallback can clear and refill it; the view receives this same
     * list instance on each success, along with the index set below.
     */
    List<GameAvatarBean> avatarList = new ArrayList<>();
    HashSet<Integer> groupHeaderIndexes = new HashSet<>();
    /**
     * Receives both the loaded list and failure codes from GameAvatarCallback.
     */
    ProfileView.AvatarCallback view;

    public GameAvatarPresenter(final ProfileView.AvatarCallback view) {
        this.view = view;
    }

    @Override
    public final void showError(final int error) {
        final AccountManager2 accountManager = CoreModuleHolder.getInstance().getAccountManager();
        final GameAvatarCallback callback = new GameAvatarCallback(this, getApiRecycler(), 0);
        // The request always starts from the first entry.
        final GetSysHeadImgRequest request = new GetSysHeadImgRequest();
        request.iSkip = 0;
        // The avatar callback goes to SysHeadImgCallback along with the account manager; it is
        // not handed to sendRequest directly.
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetSysHeadImg, request,
                new SysHeadImgCallback(accountManager, callback));
    }
}
