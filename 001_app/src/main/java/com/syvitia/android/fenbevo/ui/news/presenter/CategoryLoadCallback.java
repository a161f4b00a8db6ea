/*
 * Finishes a category refresh: after a successful fetch it rereads the game assistant manager's
 * category list for the news language, splits it by followed flag and reports both groups to the
 * view; an error goes to onCategoryLoadFailed.
 */
package com.syvitia.android.fenbevo.ui.news.presenter;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

import java.util.ArrayList;
import java.util.List;

final class CategoryLoadCallback extends ResultCallback {

    final CategoryPresenter presenter;

    CategoryLoadCallback(CategoryPresenter presenter, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errCode, Object data) {
        if (errCode == 0) {
            String language = CoreModuleHolder.getInstance().getNewsManager().getLanguageCode();
            // The data argument is not used; the list comes from the manager for the current
            // language code, so the result reflects whatever that manager holds when this runs.
            List<GameCategoryContentInfo> infos = CoreModuleHolder.getInstance().getGameAssistantManager().getGameCategoryContents(language, false);
            List<GameCategoryContentInfo> followedCategories = new ArrayList<GameCategoryContentInfo>();
            List<GameCategoryContentInfo> unfollowedCategories = new ArrayList<GameCategoryContentInfo>();
            for (GameCategoryContentInfo info : infos) {
                if (info.getIIsFollowed()) {
                    followedCategories.add(info);
                } else {
                    unfollowedCategories.add(info);
                }
            }
            // Unfollowed categories go out through the refreshed callback before followed ones
            // through the loaded callback; either list may be empty.
            if (presenter.view != null) {
                presenter.view.onCategoryContentRefreshed(unfollowedCategories);
                presenter.view.onCategoryContentLoaded(followedCategories);
            }
        } else {
            if (presenter.view != null) {
                presenter.view.onCategoryLoadFailed(errCode);
            }
        }
    }
}
