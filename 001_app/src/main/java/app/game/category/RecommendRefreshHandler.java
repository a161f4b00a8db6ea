/*
 * When the pull-to-refresh layout begins refreshing, starts a refresh of the recommend fragment's
 * data by calling RecommendAttentionFragment.refreshData.
 */
package app.game.category;

import com.syvitia.android.fenbevo.ui.main.game.community.RecommendAttentionFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Refresh judgment
 */
public class RecommendRefreshHandler extends PtrDefaultHandler {
    private final RecommendAttentionFragment fragment;

    public RecommendRefreshHandler(RecommendAttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        RecommendAttentionFragment.refreshData(fragment);
    }
}
