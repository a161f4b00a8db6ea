/*
 * Handles the follow or unfollow reply from the follow module. On success it shows a toast chosen
 * by the requested follow value: 1 for follow, any other value for unfollow. It then resolves the
 * target audience member through showAudienceList and hands off to FollowResultCallback. On
 * failure it shows a toast and reports the code and the requested state through onSeatChanged.
 */
package com.syvitia.app.live.ui.live.presenter.impl;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

final class FollowCallback extends ResultCallback {
    final int userId;
    final String key;
    final int follow;
    final boolean flag;
    final LiveBottomPresenter presenter;

    FollowCallback(LiveBottomPresenter presenter, ApiRecycler apiRecycler, int follow, boolean _flag, int userId, String key) {
        super(apiRecycler);
        this.presenter = presenter;
        this.follow = follow;
        this.flag = _flag;
        this.userId = userId;
        this.key = key;
    }

    @Override
    public final void onResult(int iCode, Object data) {
        // Once the view has been cleared, the reply is dropped with no toast and no state change.
        if (presenter.view == null) return;
        if (iCode == 0) {   //关注成功
            if (follow == 1) {
                ToastUtil.showToast(R.string.live_scene_msg_successfollow);
            } else {
                ToastUtil.showToast(R.string.me_game_txt_canceltis);
            }
            presenter.showAudienceList(userId, new FollowResultCallback(this, iCode));
        } else {        //关注失败
            ToastUtil.showToast(R.string.live_scene_toast_errorcode5);
            presenter.view.onSeatChanged(iCode, follow);
        }
    }
}
