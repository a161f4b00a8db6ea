/*
 * Turns a system head-image response into one flat list for a grouped grid. Each game adds a
 * header entry (type 1) followed by one type 2 entry per head image, all tagged with the game's
 * name and belong id. The header positions are then recomputed into the presenter's index set.
 * Both collections are cleared and refilled in place and go to the view with the response's new
 * skip value. A nonzero result code goes to onAvatarLoadFailed instead.
 */
package com.syvitia.android.fenbevo.ui.profile.detail;

import com.syvitia.android.fenbevo.model.GameAvatarBean;
import com.syvitia.android.im.core.model.GameHeadImgItem;
import com.syvitia.android.im.core.response.GetSysHeadImgResponse;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

final class GameAvatarCallback extends ResultCallback {
    final GameAvatarPresenter presenter;

    final int skip;

    GameAvatarCallback(final GameAvatarPresenter presenter, final ApiRecycler recycler, final int n) {
        super(recycler);
        this.presenter = presenter;
        this.skip = 0;
    }

    @Override
    public final void onResult(final int what, final Object payload) {
        final GetSysHeadImgResponse resp = (GetSysHeadImgResponse)payload;
        if (what == 0) {
            presenter.avatarList.clear();
            // The loops use the response counts, not the array lengths, so ptGameList and each
            // ptHeadImgList must hold at least that many items. Example: games with 2 and 1 images
            // give 5 entries, with headers at 0 and 3.
            for (int i = 0; i < resp.iGameCount; ++i) {
                final GameHeadImgItem game = resp.ptGameList[i];
                final GameAvatarBean item = new GameAvatarBean();
                item.pcGameName = game.pcGameName;
                item.iGameBelongId = game.iGameBelongId;
                item.type = 1;
                presenter.avatarList.add(item);
                for (int j = 0; j < game.iHeadImgCount; ++j) {
                    final GameAvatarBean avatar = new GameAvatarBean();
                    avatar.pcGameName = game.pcGameName;
                    avatar.iGameBelongId = game.iGameBelongId;
                    avatar.type = 2;
                    avatar.ptHeadImg = game.ptHeadImgList[j];
                    presenter.avatarList.add(avatar);
                }
            }
            presenter.groupHeaderIndexes.clear();
            for (int j = 0; j < presenter.avatarList.size(); ++j) {
                if (presenter.avatarList.get(j).type == 1) {
                    presenter.groupHeaderIndexes.add(j);
                }
            }
            presenter.view.onAvatarsLoaded((int) resp.iNewSkip, presenter.avatarList, presenter.groupHeaderIndexes);
        } else {
            presenter.view.onAvatarLoadFailed(what);
        }
    }
}
