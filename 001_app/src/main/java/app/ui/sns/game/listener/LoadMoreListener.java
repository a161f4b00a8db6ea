/*
 * Bridges the load-more container to the fragment. Each time the container asks for more items,
 * the fragment's loadMomentsData is called with true.
 */
package app.ui.sns.game.listener;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;

/**
 * 加载更多
 */
public class LoadMoreListener implements LoadMoreHandler {
    public final BaseGameMonentFragment fragment;

    public LoadMoreListener(BaseGameMonentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        fragment.loadMomentsData(true);
    }
}
