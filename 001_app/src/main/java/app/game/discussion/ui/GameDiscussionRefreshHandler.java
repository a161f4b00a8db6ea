package app.game.discussion.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.game.GameProfileDiscussionBaseFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh for the discussion list.
 */
public class GameDiscussionRefreshHandler extends PtrDefaultHandler {

    private final GameProfileDiscussionBaseFragment fragment;

    public GameDiscussionRefreshHandler(GameProfileDiscussionBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.setListLoading(true);
    }

    /**
     * Allows a pull whenever the list is at its top; while refreshing is disabled
     * (LoadMoreHelper.setRefreshEnabled(false)) the frame takes no pull at all.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
