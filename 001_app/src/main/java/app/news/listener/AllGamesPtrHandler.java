/*
 * Pull-to-refresh rules for the all-games list. An empty or missing item list always allows a
 * pull; otherwise PtrDefaultHandler's own check decides. Starting a refresh reloads the fragment's
 * data.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsAllGamesFragment;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class AllGamesPtrHandler extends PtrDefaultHandler {
    public final NewsAllGamesFragment fragment;

    public AllGamesPtrHandler(NewsAllGamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        List<GameCategoryContentInfo> infos = NewsAllGamesFragment.getAdapter(fragment).getItems();
        // With no rows there is nothing to scroll, so the pull is allowed without asking the
        // default check.
        if (infos == null || infos.isEmpty()) {
            return true;
        }
        return super.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        NewsAllGamesFragment.reloadDataOf(fragment);
    }
}
