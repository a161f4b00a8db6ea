/*
 * Drives pull-to-refresh for a child topic page. When a child callback is set, a pull is allowed
 * only if the callback's canLoadMore and the default check both return true; without a callback,
 * the default check alone decides. A refresh notifies the callback and hides the empty view. It
 * then resets the last topic id, clears the adapter and loads topics again.
 */
package app.game.discussion.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.game.GameTopicChildFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GameTopicChildRefreshHandler extends PtrDefaultHandler {

    public final GameTopicChildFragment fragment;
    public GameTopicChildRefreshHandler(GameTopicChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (GameTopicChildFragment.getChildCallback(fragment) != null) {
            return GameTopicChildFragment.getChildCallback(fragment).canLoadMore() && super.checkCanDoRefresh(frame, content, header);
        }
        return super.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (GameTopicChildFragment.getChildCallback(fragment) != null) {
            GameTopicChildFragment.getChildCallback(fragment).onTopicsEmpty();
        }
        GameTopicChildFragment.getEmptyView(fragment).setVisibility(View.GONE);
        // The load below reads the last id back, so it must be reset first; otherwise the request
        // would carry the id of the old last topic instead of 0.
        GameTopicChildFragment.setLastTopicId(fragment, 0L);
        // Clearing before the load means the adapter holds no rows from before the refresh when
        // the new topics arrive.
        GameTopicChildFragment.getTopicAdapter(fragment).clear();
        GameTopicChildFragment.getTopicList(fragment).loadTopics(GameTopicChildFragment.getChildGameId(fragment), GameTopicChildFragment.getLastTopicId(fragment), GameTopicChildFragment.getChildTopicType(fragment));
    }
}
