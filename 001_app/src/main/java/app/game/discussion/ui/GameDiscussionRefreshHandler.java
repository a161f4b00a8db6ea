package app.game.discussion.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.game.GameProfileDiscussionBaseFragment;

import e.a.a.a.b.f_2;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh for the discussion list.
 */
public class GameDiscussionRefreshHandler extends f_2 {

    private final GameProfileDiscussionBaseFragment fragment;

    public GameDiscussionRefreshHandler(GameProfileDiscussionBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void e(PtrFrameLayout frame) {
        GameProfileDiscussionBaseFragment.reloadDiscussions(fragment);
    }

    /**
     * Returns the fragment's canRefresh value unchanged.
     */
    @Override
    public boolean a(PtrFrameLayout frame, View content, View header) {
        return GameProfileDiscussionBaseFragment.canRefresh(fragment);
    }
}
